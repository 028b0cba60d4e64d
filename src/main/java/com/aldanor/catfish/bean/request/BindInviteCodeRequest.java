/*
 * Request body whose invite code is set only once, in the constructor.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 绑定邀请码请求，邀请码只由构造方法传入
 */
public class BindInviteCodeRequest extends BaseRequest {
    /**
     * There is no getter or setter, so the value cannot change after construction.
     */
    private String inviteCode;

    public BindInviteCodeRequest(String inviteCode) {
        this.inviteCode = inviteCode;
    }

}
