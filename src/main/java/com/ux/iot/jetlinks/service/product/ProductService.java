package com.ux.iot.jetlinks.service.product;

import com.ux.iot.jetlinks.pro.ProductConfig;

import java.util.List;

/**
 * @ClassName ProductService
 */
public interface ProductService {
    /**
     * 获取产品列表信息
     * @return List
     */
    List<ProductConfig> getProductList();
}
