package com.garnedor.mp.uicore.interfaces;

/**
 * 标记接口：实现它的页面在网络恢复时不去重连IM服务器
 */
public interface INeedNotConnectIMServer {
}
