package com.ux.iot.core.service;

/**
 * iot client 管理器
 *
 */
public interface IotClientManager<T> {
    /**
     * 初始化client连接
     */
    void init();
    /**
     * 获取连接
     */
    T getClient();
}
