/*
 * Base for clients with an init, start and stop lifecycle; only start may throw checked
 * exceptions.
 */
package com.ux.iot.core.service;

public abstract class AbstractServiceClient {

    /**
     * 初始化client连接
     */
    public abstract void init();

    /**
     * 启动client连接
     */
    public abstract void start() throws Exception;

    /**
     * 停止client连接
     */
    public abstract void stop();
}
