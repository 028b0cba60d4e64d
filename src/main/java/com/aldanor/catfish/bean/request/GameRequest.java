package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 绑定游戏信息请求
 */
public class GameRequest extends BaseRequest {
}
