/*
 * String constants naming configuration fields. The first group covers per-unit values such as
 * ids, content, adapter class, caps, pacing, ecpm, request count, timeout and cache time. The
 * second group covers bidding values.
 */
package ad.cache;

public final class AdConfigKeys {
    public static final String notploadUnitIdkey = "unit_id";
    public static final String notploadUgIdkey = "ug_id";
    public static final String notploadFirmIdkey = "nw_firm_id";
    public static final String notploadContentkey = "content";
    public static final String notploadAdapterclasskey = "adapter_class";
    public static final String notploadcapsddkey = "caps_d";
    public static final String notploadcapshkey = "caps_h";
    public static final String notploadpacingkey = "pacing";
    public static final String notploaddefaultecpmkey = "ecpm";
    public static final String notpostloadReqnumkey = "nw_req_num";
    public static final String notpostloadtimekey = "nw_timeout";
    public static final String notploadCachetimekey = "nw_cache_time";

    /**
     * These keys hold the bid type, payload, error and bidding timeout.
     */
    public static final String postloadbiddingTypeKey = "bid_type";
    public static final String postloadpayloadKey = "payload";
    public static final String postloadErrorKey = "error";
    public static final String postloadbiddingTimekey = "hb_timeout";
}
