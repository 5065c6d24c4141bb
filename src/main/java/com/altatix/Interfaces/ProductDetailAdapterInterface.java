/*
 * Click and long-press callbacks that a product detail list hands to its host.
 */
package com.altatix.Interfaces;

/**
 * 商品详情列表点击回调
 */
public interface ProductDetailAdapterInterface {

    void TitleOnLongClick(String name);

    void ContentOnClick();

    void LikeItemOnClick(String id, String goods_id);
}
