/*
 * Result codes, each pairing a machine code such as 00000 or B0001 with a readable message.
 */
package com.ux.iot.core.bo;

/**
 * 返回结果码
 */
public enum ResultCode {
    SUCCESS("00000", "成功"),
    SYSTEM_ERROR_B0001("B0001", "系统执行出错");

    private final String code;
    private final String msg;

    ResultCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
