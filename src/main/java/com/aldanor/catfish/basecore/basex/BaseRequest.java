package com.aldanor.catfish.basecore.basex;

/**
 * 所有请求体的基类（登录 token 由 OkHttpHeadInterceptor 放在请求头里）
 */
public class BaseRequest {
}
