/*
 * Callback through which image downloads report their progress as an integer.
 */
package com.garnedor.mp.uicore.util.Glide;

/**
 * 下载进度监听接口
 */
public interface ProgressListener {

    void onProgress(int progress);
}
