/*
 * Immutable event with an int type and an optional payload. The poster defines what each type and
 * payload mean, and subscribers cast getData to the expected class.
 */
package com.garnedor.mp.sdk.core.utils.event;

/**
 * SDK 的事件：事件类型与可选的数据
 */
public class MessageEventSDK {
    private final int type;
    private final Object data;

    public MessageEventSDK(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
