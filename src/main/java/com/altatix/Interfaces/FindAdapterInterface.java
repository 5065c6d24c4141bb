/*
 * Callbacks through which a list adapter hands clicks to its host: three cancel callbacks carry a
 * List<Object>, the video and welfare ones a link or goods id, and the rest no data.
 */
package com.altatix.Interfaces;

import java.util.List;

/**
 * 发现页列表点击回调（FindAdapter）
 */
public interface FindAdapterInterface {

    void HintsOnClick();

    void WarmCancel(List<Object> listNews);

    void CommissionViewOnClick();

    void LandOnClick();

    void RegionOnClick();

    void VideoRlOnClick(String detail_link);

    void EarlyCancelOnClick(List<Object> listNews);

    void EarlyOnClick();

    void RecommendedCancelOnClick(List<Object> listNews);

    void RecommendedOnClick();

    void WelfareRLOnClick(String goods_id);

    void Bottom2OnClick();

    void Bottom1OnClick();
}
