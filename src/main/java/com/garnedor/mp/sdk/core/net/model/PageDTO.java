package com.garnedor.mp.sdk.core.net.model;

/**
 * 分页结果（ICommonService 的收藏列表用），本仓库中没有调用方读取其内容
 */
public class PageDTO<T> {
}
