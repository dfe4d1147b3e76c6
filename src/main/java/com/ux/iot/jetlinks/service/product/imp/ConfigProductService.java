/*
 * Serves the product list given at construction, handing back a new empty list in place of a null
 * or empty one so callers can iterate without a null check.
 */
package com.ux.iot.jetlinks.service.product.imp;

import cn.hutool.core.util.ObjectUtil;

import com.ux.iot.jetlinks.pro.ProductConfig;
import com.ux.iot.jetlinks.service.product.ProductService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 读取配置信息产品
 * @ClassName ConfigProductService
 */
public class ConfigProductService implements ProductService {

    private static final Logger log = LoggerFactory.getLogger(ConfigProductService.class);


    List<ProductConfig> configs;

    @Override
    public List<ProductConfig> getProductList() {
        // A non-empty list is returned as the same instance, so changes a caller makes to it show
        // up in later calls.
        if (ObjectUtil.isNotEmpty(configs)) {
            return configs;
        }
        return new ArrayList<>();
    }

    /**
     * @param configs
     */
    public ConfigProductService(List<ProductConfig> configs) {
        this.configs = configs;
    }
}
