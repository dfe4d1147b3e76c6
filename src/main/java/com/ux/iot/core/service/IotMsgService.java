/*
 * Generic send contract: takes a message of type T and returns a result of type R.
 */
package com.ux.iot.core.service;

/**
 * iot 消息传递服务
 */
public interface IotMsgService<T, R> {
    R send(T msg);
}
