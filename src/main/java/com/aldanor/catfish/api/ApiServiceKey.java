/*
 * Header key and value strings; T_U_KEYVALUE joins them as "t_u:t_value".
 */
package com.aldanor.catfish.api;

/**
 * 请求header Key
 */
public interface ApiServiceKey {
    String T_U_KEY = "t_u";
    String T_U_VALUE = "t_value";
    String T_U_KEYVALUE = T_U_KEY+":"+T_U_VALUE;
    String LOG_HTTP="http";
}
