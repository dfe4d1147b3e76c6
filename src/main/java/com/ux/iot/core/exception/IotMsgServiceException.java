/*
 * Unchecked base exception for message service errors, carrying only a message string.
 */
package com.ux.iot.core.exception;

/**
 * 消息异常
 */
public class IotMsgServiceException extends RuntimeException {
    public IotMsgServiceException(String message) {
        super(message);
    }
}
