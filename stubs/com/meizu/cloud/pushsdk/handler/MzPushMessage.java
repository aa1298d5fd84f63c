/*
 * Stand-in for the Meizu (Flyme) push SDK, which is on no registry this build can use: a plain
 * stand-in with the members the push SDK calls. It delivers no push id by itself.
 */
package com.meizu.cloud.pushsdk.handler;

/**
 * One notification as the Meizu push service hands it over.
 */
public class MzPushMessage {
    private final String title;
    private final String content;
    private final int notifyId;
    private final String selfDefineContentString;

    public MzPushMessage(String title, String content, int notifyId, String selfDefineContentString) {
        this.title = title;
        this.content = content;
        this.notifyId = notifyId;
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
