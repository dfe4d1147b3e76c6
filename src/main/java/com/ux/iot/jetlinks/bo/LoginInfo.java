/*
 * Login response body, keeping only the issued token.
 */
package com.ux.iot.jetlinks.bo;

import lombok.Data;

/**
 * jetlinks 登录返回信息
 */
@Data
public class LoginInfo {
    String token;
}
