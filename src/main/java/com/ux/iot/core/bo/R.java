package com.ux.iot.core.bo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
public class R implements Serializable {
    Object data;
    String msg;
    Object errorCode;
    boolean success = true;
    public static R success(Object re) {
        R responseResult = new R();
        responseResult.setData(re);
        responseResult.setSuccess(true);
        responseResult.setErrorCode(ResultCode.SUCCESS.getCode());
        responseResult.setMsg(ResultCode.SUCCESS.getMsg());
        return responseResult;
    }
    public static R success(Object re,String msg) {
        R responseResult = new R();
        responseResult.setData(re);
        responseResult.setSuccess(true);
        responseResult.setErrorCode(ResultCode.SUCCESS.getCode());
        responseResult.setMsg(msg);
        return responseResult;
    }
    public static R success() {
        R responseResult = new R();
        responseResult.setData(null);
        responseResult.setSuccess(true);
        responseResult.setErrorCode(ResultCode.SUCCESS.getCode());
        responseResult.setMsg(ResultCode.SUCCESS.getMsg());
        return responseResult;
    }
    public static R fail(String msg) {
        R responseResult = new R();
        responseResult.setSuccess(false);
        responseResult.setErrorCode(ResultCode.SYSTEM_ERROR_B0001.getCode());
        responseResult.setMsg(msg);
        return responseResult;
    }

    public static R fail(Object data) {
        R responseResult = new R();
        responseResult.setSuccess(false);
        responseResult.setErrorCode(ResultCode.SYSTEM_ERROR_B0001.getCode());
        responseResult.setData(data);
        return responseResult;
    }
    public static R fail(ResultCode resultCode) {
        R responseResult = new R();
        responseResult.setSuccess(false);
        responseResult.setErrorCode(resultCode.getCode());
        responseResult.setMsg(resultCode.getMsg());
        return responseResult;
    }
    public static R genResult(Object code, boolean success, String msg) {
        R responseResult = new R();
        responseResult.setSuccess(success);
        responseResult.setErrorCode(code);
        responseResult.setMsg(msg);
        return responseResult;
    }
    public static R genResult(boolean success, ResultCode resultCode) {
        R responseResult = new R();
        responseResult.setSuccess(success);
        responseResult.setErrorCode(resultCode.getCode());
        responseResult.setMsg(resultCode.getMsg());
        return responseResult;
    }
    public static R genFailEnum(ResultCode resultCode) {
        R responseResult = new R();
        responseResult.setSuccess(false);
        responseResult.setErrorCode(resultCode.getCode());
        responseResult.setMsg(resultCode.getMsg());
        return responseResult;
    }
}
