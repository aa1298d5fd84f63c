/*
 * Callback with one method per clipboard action, each receiving the affected text.
 */
package com.garnedor.mp.uicore.customview.pasteedittext;

/**
 * PasteListenerEditText 的复制、剪切、粘贴回调，由输入框所在的 Activity 实现
 */
public interface IClipCallback {
    void onCut(String text);

    void onCopy(String text);

    void onPaste(String text);
}
