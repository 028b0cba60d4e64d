package com.aldanor.catfish.bean.response;

/**
 * 提现结果（界面只用外层的 code 和 message）
 */
public class WithdrawSuccesBean {
}
