/*
 * Bean bound from spring.jetlinks.auth with getters and setters only; Spring's relaxed binding
 * maps keys such as token-type onto tokenType.
 */
package com.ux.iot.jetlinks.pro;

/**
 * 鉴权配置信息, spring.jetlinks.auth
 */
public class AuthProperties {
    // jetlinks 接口地址 http://xxxx:端口
    private String url;

    /**
     * Sent with the password to log in; a refused pair makes the client's init throw, as
     * PlatformTest shows.
     */
    private String username;

    private String password;

    // token 类型, 如 default
    private String tokenType;

    // token 有效期(毫秒)
    private Long expires;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Null when unset, since the boxed field has no default.
     */
    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }
}
