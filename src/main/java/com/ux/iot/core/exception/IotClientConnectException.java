/*
 * Runtime exception for client connection failures. It logs its message at error level as soon as
 * it is built, so every throw site is recorded even if the exception is later caught.
 */
package com.ux.iot.core.exception;

import com.ux.iot.core.constant.ErrorCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IotClientConnectException extends IotMsgServiceException {
    private static final Logger log = LoggerFactory.getLogger(IotClientConnectException.class);

    public IotClientConnectException(String message) {
        super(message);
        log.error("异常{}", message);
    }

    /**
     * The message text comes from the ErrorCode, while the log line prints the ErrorCode object
     * itself.
     */
    public IotClientConnectException(ErrorCode message) {
        super(message.getText());
        log.error("异常{}", message);
    }

    /**
     * Only msg becomes the exception message and the log text.
     */
    public IotClientConnectException(ErrorCode code, String msg) {
        super(msg);
        log.error("异常{}", msg);
    }
}
