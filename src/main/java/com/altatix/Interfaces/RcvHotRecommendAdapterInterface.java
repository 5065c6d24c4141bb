package com.altatix.Interfaces;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 热门推荐 / 营销素材列表点击回调
 */
public interface RcvHotRecommendAdapterInterface {

    /**
     * 点击图片
     *
     * @param goods_id 商品 id，没有时为 null
     */
    void GoodsImageOnClick(String imageUrl, String goods_id, SimpleDraweeView view);

    /**
     * 分享
     *
     * @param goods_id 商品 id，没有时为 null
     * @param images   图片地址，可能为 null
     */
    void ShareOnClick(String goods_id, List<String> images, String content);
}
