/*
 * Binds promotion allowance rows with avatar, nickname, time, payment amount and allowance amount,
 * plus a status area that shows one of two views depending on the status text. Only the claimable
 * status exposes a tap, which calls the optional PromotionAllowanceAdapterInterface without any
 * row data.
 */
package com.altatix.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;
import com.altatix.base.rcv.RcvSingleAdapter;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.PromotionAllowance;

public class RcvPromotionAllowanceAdapter extends RcvSingleAdapter<PromotionAllowance.ResultBean> {

    private PromotionAllowanceAdapterInterface promotionAllowanceAdapterInterface;

    public RcvPromotionAllowanceAdapter(Context c) {
        super(c, R.layout.list_promotion_allowance, null);
    }

    @Override
    public void onBindView(RcvHolder holder, final PromotionAllowance.ResultBean itemData, int i) {
        SimpleDraweeView ivHead = holder.findView(R.id.ivHead);
        ivHead.setImageURI(itemData.getAvator());
        holder.setTvText(R.id.tvUserName, itemData.getNickname());
        holder.setTvText(R.id.tvTime, itemData.getAdd_time());
        String status_desc = itemData.getStatus_desc();
        // The status text is compared with two exact strings: the first shows tvStateNormal, and
        // the second shows tvStateSelect with a click handler. Any other value, null included,
        // leaves both views as the recycled row had them.
        if ("津贴已到账".equals(status_desc)) {
            holder.setVisibility(R.id.tvStateNormal, View.VISIBLE);
            holder.setVisibility(R.id.tvStateSelect, View.GONE);
        } else if ("领取津贴".equals(status_desc)) {
            holder.setVisibility(R.id.tvStateNormal, View.GONE);
            holder.setVisibility(R.id.tvStateSelect, View.VISIBLE);
            holder.setClickListener(R.id.tvStateSelect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional and is read at tap time, so setOnClickListener may
                    // be called after rows are bound.
                    if (promotionAllowanceAdapterInterface != null) {
                        promotionAllowanceAdapterInterface.onClick();
                    }
                }
            });
        }
        // Both amounts are shown as the bean returns them, after a full-width currency sign, with
        // no number formatting.
        holder.setTvText(R.id.tvAmountOfPayment, "￥" + itemData.getPrice());
        holder.setTvText(R.id.tvPromotionAllowance, "￥" + itemData.getSuperior_award());
    }

    /**
     * The callback carries no row data, so the receiver cannot tell from this call which row was
     * tapped.
     */
    public interface PromotionAllowanceAdapterInterface {
        void onClick();
    }

    public void setOnClickListener(PromotionAllowanceAdapterInterface promotionAllowanceAdapterInterface) {
        this.promotionAllowanceAdapterInterface = promotionAllowanceAdapterInterface;
    }
}
