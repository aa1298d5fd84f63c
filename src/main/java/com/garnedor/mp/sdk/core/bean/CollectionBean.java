package com.garnedor.mp.sdk.core.bean;

/**
 * 收藏事项（ICommonService 用），本仓库中没有调用方读取其内容
 */
public class CollectionBean {
}
