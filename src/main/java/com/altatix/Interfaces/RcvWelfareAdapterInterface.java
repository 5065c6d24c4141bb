/*
 * One callback a welfare goods list raises with the tapped row's id and goods id.
 */
package com.altatix.Interfaces;

/**
 * 福利页商品列表点击回调
 */
public interface RcvWelfareAdapterInterface {

    void GoodsItemOnClick(String id, String goods_id);
}
