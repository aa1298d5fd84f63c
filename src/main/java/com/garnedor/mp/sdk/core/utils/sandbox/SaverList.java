package com.garnedor.mp.sdk.core.utils.sandbox;

/**
 * 可替代沙盒的存储器列表，用于指定替代存储器
 */
public interface SaverList {
    /**
     * SP沙盒
     */
    String SAVER_SP = "SAVER_SP";
    /**
     * MMKV沙盒
     */
    String SAVER_MMKV= "SAVER_MMKV";
}
