package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * App 激活上报请求
 */
public class AppActiveRequest extends BaseRequest {
}
