/*
 * Holds the settings bound from the "spring.jetlinks" configuration prefix: an on/off switch,
 * nested login settings, the websocket endpoint, a list of product configurations and a flag to
 * subscribe to every product. Value equality and hashing cover all five fields, so two instances
 * loaded with the same settings compare equal.
 */
package com.ux.iot.jetlinks.pro;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

/**
 * Keys under spring.jetlinks reach these fields through the public setters, so a field without a
 * setter would not be filled from configuration.
 */
@ConfigurationProperties(prefix = "spring.jetlinks")
public class JetlinksProperties {

    // 是否启用jetlinks 连接
    private boolean enable;

    /**
     * Marks auth as its own group, so its keys bind under spring.jetlinks.auth; the field stays
     * null when no such keys are given.
     */
    @NestedConfigurationProperty
    //鉴权配置信息
    private AuthProperties auth;

    @NestedConfigurationProperty
    private WebsocketProperties websocket;

    /**
     * Elements bind from indexed keys such as spring.jetlinks.product[0]; the list stays null when
     * none are configured.
     */
    @NestedConfigurationProperty
    private List<ProductConfig> product;

    //自动订阅所有产品
    private boolean autoSub;

    public boolean isEnable() {
        return enable;
    }

    public AuthProperties getAuth() {
        return auth;
    }

    public WebsocketProperties getWebsocket() {
        return websocket;
    }

    public List<ProductConfig> getProduct() {
        return product;
    }

    public boolean isAutoSub() {
        return autoSub;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setAuth(AuthProperties auth) {
        this.auth = auth;
    }

    public void setWebsocket(WebsocketProperties websocket) {
        this.websocket = websocket;
    }

    public void setProduct(List<ProductConfig> product) {
        this.product = product;
    }

    public void setAutoSub(boolean autoSub) {
        this.autoSub = autoSub;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JetlinksProperties)) return false;
        final JetlinksProperties other = (JetlinksProperties) o;
        // Asking the other object's canEqual keeps equality symmetric: a subclass whose canEqual
        // rejects this type cannot be equal in one direction only.
        if (!other.canEqual(this)) return false;
        if (this.isEnable() != other.isEnable()) return false;
        if (this.isAutoSub() != other.isAutoSub()) return false;
        final Object this$auth = this.getAuth();
        final Object other$auth = other.getAuth();
        if (this$auth == null ? other$auth != null : !this$auth.equals(other$auth)) return false;
        final Object this$websocket = this.getWebsocket();
        final Object other$websocket = other.getWebsocket();
        if (this$websocket == null ? other$websocket != null : !this$websocket.equals(other$websocket)) return false;
        final Object this$product = this.getProduct();
        final Object other$product = other.getProduct();
        if (this$product == null ? other$product != null : !this$product.equals(other$product)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof JetlinksProperties;
    }

    @Override
    public int hashCode() {
        // True adds 79 and false adds 97, a null object adds 43, and each step multiplies by 59;
        // with enable true, autoSub false and the rest null the result is 1692269844.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isEnable() ? 79 : 97);
        result = result * PRIME + (this.isAutoSub() ? 79 : 97);
        final Object $auth = this.getAuth();
        result = result * PRIME + ($auth == null ? 43 : $auth.hashCode());
        final Object $websocket = this.getWebsocket();
        result = result * PRIME + ($websocket == null ? 43 : $websocket.hashCode());
        final Object $product = this.getProduct();
        result = result * PRIME + ($product == null ? 43 : $product.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JetlinksProperties(enable=" + this.isEnable() + ", auth=" + this.getAuth() + ", websocket=" + this.getWebsocket() + ", product=" + this.getProduct() + ", autoSub=" + this.isAutoSub() + ")";
    }
}
