/*
 * One callback for a tapped goods row; RcvExemptionAdapter always passes null as service_type.
 */
package com.altatix.Interfaces;

/**
 * 免单页商品列表点击回调
 */
public interface RcvExemptionAdapterInterface {

    void GoodsItemOnClick(String goods_id, String service_type);
}
