/*
 * Stand-in for the Xiaomi push SDK (MiPush, on no registry this build can use): a plain stand-in
 * with the members the push SDK calls. It delivers no token by itself.
 */
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * The result of one command: a result code (0 is success) and its arguments (for a registration,
 * the token first).
 */
public class MiPushCommandMessage {
    private final long resultCode;
    private final List<String> commandArguments;

    public MiPushCommandMessage(long resultCode, List<String> commandArguments) {
        this.resultCode = resultCode;
        this.commandArguments = commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
