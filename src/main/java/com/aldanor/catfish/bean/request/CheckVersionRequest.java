/*
 * Request whose only own field is a public channelId that defaults to 1.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class CheckVersionRequest extends BaseRequest {
    public int channelId = 1;
}
