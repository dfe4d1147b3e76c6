/*
 * Client error kinds, each carrying only a display text, for authorization and connection
 * failures.
 */
package com.ux.iot.core.constant;

/**
 * 客户端错误码
 */
public enum ErrorCode {
    AUTH_EXCEPTION("授权异常"),
    CONNECT_EXCEPTION("连接异常");

    private final String text;

    ErrorCode(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
