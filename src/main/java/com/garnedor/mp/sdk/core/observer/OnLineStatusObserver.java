/*
 * Single-method callback that receives each OnLineStatus, whether a predefined constant or a
 * custom one.
 */
package com.garnedor.mp.sdk.core.observer;

/**
 * 接收IM连接状态变化的观察者
 */
public interface OnLineStatusObserver {

    void onEvent(OnLineStatus onLineStatus);
}
