package com.aldanor.catfish.ui.view.video.view;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Chooses which of several holders registered for one data class handles a given item. It must
 * return 0 or more.
 */
public interface Linker<T> {
    /**
     * 获取类型，通过内容获取对应的type
     * @param t 数据
     * @return 类型
     */
    @IntRange(from = 0)
    int index(@NonNull T t);
}
