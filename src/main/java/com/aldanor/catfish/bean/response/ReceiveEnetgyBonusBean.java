package com.aldanor.catfish.bean.response;

/**
 * 领取能量奖励的结果
 */
public class ReceiveEnetgyBonusBean {
}
