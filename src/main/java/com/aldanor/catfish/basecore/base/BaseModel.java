package com.aldanor.catfish.basecore.base;

/**
 * MVP 中所有 Model 的标记接口
 */
public interface BaseModel {
}
