package com.ux.iot.jetlinks.service.auth;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ux.iot.jetlinks.bo.JetlinkResult;
import com.ux.iot.jetlinks.bo.LoginInfo;
import com.ux.iot.jetlinks.pro.AuthProperties;
import com.ux.iot.jetlinks.util.NetUtilsTool;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName JetlinkTokenManager
 */

public class JetlinkTokenManager {

    private static final Logger log = LoggerFactory.getLogger(JetlinkTokenManager.class);


    AuthProperties authProperties;
    /**
     * The field is static, so every instance shares one cached login. A new login replaces it once
     * it expires.
     */
    static LoginInfo loginInfo;
    /**
     * When the cached login's token expires: login time + expires, or never without expires.
     */
    static long expireAt;

    /**
     * 获取当前token信息
     *
     * @return LoginInfo
     * @throws Exception
     */
    public LoginInfo getToken() throws Exception {
        // Logs in when the cache is empty or its token has expired, else returns the cached value.
        if (ObjectUtil.isEmpty(loginInfo) || System.currentTimeMillis() >= expireAt) {
            // Missing auth settings give null, not an exception.
            if (ObjectUtil.isEmpty(authProperties)) {
                log.error("授权配置信息为空");
                return null;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("username", authProperties.getUsername());
            param.put("password", authProperties.getPassword());
            param.put("tokenType", authProperties.getTokenType());
            param.put("expires", authProperties.getExpires());
            // Posts the credentials as JSON to the configured url with "/authorize/login"
            // appended.
            String result = NetUtilsTool.unHeaderPost(authProperties.getUrl() + "/authorize/login", JSON.toJSONString(param));
            JetlinkResult<LoginInfo> re = JSON.parseObject(result, new TypeReference<JetlinkResult<LoginInfo>>(LoginInfo.class) {
            });
            // If the reply has no result, the cache stays empty and the next call logs in again.
            loginInfo = re.getResult();
            expireAt = ObjectUtil.isNull(authProperties.getExpires()) ? Long.MAX_VALUE : System.currentTimeMillis() + authProperties.getExpires();
            return re.getResult();
        }
        return loginInfo;
    }

    /**
     * @param authProperties
     */
    public JetlinkTokenManager(AuthProperties authProperties) {
        this.authProperties = authProperties;
    }
}
