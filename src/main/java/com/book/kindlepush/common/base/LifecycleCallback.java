/*
 * Two data hooks, init then release, that the base screens call in that order right after
 * initView.
 */
package com.book.kindlepush.common.base;

public interface LifecycleCallback {
    /**
     * 初始化数据
     */
    void init();

    /**
     * 释放资源
     */
    void release();
}
