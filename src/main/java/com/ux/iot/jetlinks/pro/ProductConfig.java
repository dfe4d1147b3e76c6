/*
 * Holds one product's subscription settings as a mutable bean with plain getters and setters; it
 * does no splitting, placeholder substitution or defaulting of the topics string itself.
 */
package com.ux.iot.jetlinks.pro;

/**
 * 产品订阅配置, spring.jetlinks.product[]
 */
public class ProductConfig {
    // 产品id
    private String productId;

    // 订阅主题,逗号分隔,可含 {productId};为空时订阅默认主题
    private String topics;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }
}
