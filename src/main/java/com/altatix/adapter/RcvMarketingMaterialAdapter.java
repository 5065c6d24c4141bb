/*
 * Binds each marketing post to a row with its name, time, description, up to nine image tiles and
 * a share button. The image list comes from the item's info block, and every tile is shown or
 * hidden on each bind. Taps on a tile or on share go to the listener stored by
 * setOnClickInterface, which the handlers read only when tapped.
 */
package com.altatix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.RcvHotRecommendAdapterInterface;
import com.altatix.R;
import com.altatix.base.rcv.RcvSingleAdapter;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.MarketBean;

import java.util.ArrayList;
import java.util.List;

public class RcvMarketingMaterialAdapter extends RcvSingleAdapter<MarketBean.DataBean.ResultBean> {

    /**
     * Receives image and share taps; the handlers read this field at click time, so it can be set
     * after binding but must be set before the first tap.
     */
    private RcvHotRecommendAdapterInterface mHotRecommendAdapterInterface;

    public RcvMarketingMaterialAdapter(Context c) {
        super(c, R.layout.list_marketing_material, null);
    }

    @Override
    public void onBindView(RcvHolder holder, final MarketBean.DataBean.ResultBean itemData, int position) {
        holder.setTvText(R.id.tvUserName, itemData.getName());
        holder.setTvText(R.id.tvTime, itemData.getAdd_time());
        holder.setTvText(R.id.tvContent, itemData.getDesc());
        // A null list counts as zero images, so all nine tiles below are hidden.
        final List<String> images = itemData.getInfo().getImages();
        int imagesSize = 0;
        if (images != null) {
            imagesSize = images.size();
        }
        // The nine tile layouts are collected in order, so image index i maps to goods_(i+1); the
        // loop below reads exactly nine entries, so this list must keep nine.
        List<RelativeLayout> goodsList = new ArrayList<>();
        goodsList.add(holder.findView(R.id.goods_1));
        goodsList.add(holder.findView(R.id.goods_2));
        goodsList.add(holder.findView(R.id.goods_3));
        goodsList.add(holder.findView(R.id.goods_4));
        goodsList.add(holder.findView(R.id.goods_5));
        goodsList.add(holder.findView(R.id.goods_6));
        goodsList.add(holder.findView(R.id.goods_7));
        goodsList.add(holder.findView(R.id.goods_8));
        goodsList.add(holder.findView(R.id.goods_9));
        for (int i = 0; i < 9; i++) {
            RelativeLayout rootlayout = goodsList.get(i);
            // Slots past the image count, or with a null or empty address, are set GONE each
            // bind, so a recycled holder never keeps images from an earlier post.
            if (i < imagesSize && images.get(i) != null && !"".equals(images.get(i))) {
                rootlayout.setVisibility(View.VISIBLE);
                final String imageUrl = images.get(i);
                // The tile's first child is cast to the image view, so each tile layout must keep
                // that view at index 0.
                final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootlayout.getChildAt(0);
                if (imageUrl != null && !"".equals(imageUrl)) {
                    simpleDraweeView.setImageURI(Uri.parse(imageUrl));
                }
                // The click listener is replaced on every bind, so a recycled tile reports the
                // current post's URL and view rather than an earlier one.
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHotRecommendAdapterInterface.GoodsImageOnClick(imageUrl, null, simpleDraweeView);
                    }
                });
            } else {
                rootlayout.setVisibility(View.GONE);
            }
        }
        // Share hands over the whole image list, which may be null, together with the description,
        // not the single tapped image.
        holder.setClickListener(R.id.tvShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHotRecommendAdapterInterface.ShareOnClick(null, images, itemData.getDesc());
            }
        });
    }

    public void setOnClickInterface(RcvHotRecommendAdapterInterface rcvHotRecommendAdapterInterface) {
        mHotRecommendAdapterInterface = rcvHotRecommendAdapterInterface;
    }
}
