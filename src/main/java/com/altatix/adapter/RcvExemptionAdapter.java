/*
 * Binds a free-order goods item to the list_exemption layout: image, name, price, sales count,
 * commission and an optional coupon badge. A tap on the row goes to the
 * RcvExemptionAdapterInterface that the host sets.
 */
package com.altatix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.RcvExemptionAdapterInterface;
import com.altatix.R;
import com.altatix.base.rcv.RcvSingleAdapter;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.getupearly.bean.GetUpEarlyGoodsBean;
import com.altatix.utlis.NoDoubleClickListener;

/**
 * 免单页商品：图片、标题、价格、销量、赚x元、优惠券；头部由 RcvMultiAdapter 在两列网格里占满一行
 */
public class RcvExemptionAdapter extends RcvSingleAdapter<GetUpEarlyGoodsBean.DataBean.LikeDataBean> {

    /**
     * Must be set through setRcvExemptionAdapterInterface before any row is tapped, because the
     * click handler calls it without a null check.
     */
    private RcvExemptionAdapterInterface mRcvExemptionAdapterInterface;

    public RcvExemptionAdapter(Context context) {
        super(context, R.layout.list_exemption, null);
    }

    @Override
    public void onBindView(RcvHolder holder, final GetUpEarlyGoodsBean.DataBean.LikeDataBean itemData, int position) {
        //图片
        String imgUrl = itemData.getImg();
        // Only a non-empty URL is loaded; otherwise the image view is left as it already is.
        if (imgUrl != null && !"".equals(imgUrl)) {
            SimpleDraweeView draweeView = holder.findView(R.id.img);
            draweeView.setImageURI(Uri.parse(imgUrl));
        }
        holder.setTvText(R.id.title, itemData.getName());
        holder.setTvText(R.id.price, itemData.getPrice());
        holder.setTvText(R.id.sales, "销量" + itemData.getSales_num());
        holder.setTvText(R.id.btn_get_commision, "赚" + itemData.getCommission() + "元");

        //优惠卷价格
        if (itemData.getCoupon_price() > 0) {
            // A positive coupon price shows the badge with its amount, so 5 is shown as "5元".
            holder.setVisibility(R.id.fl_quan, View.VISIBLE);
            holder.setTvText(R.id.coupon_price_text, itemData.getCoupon_price() + "元");
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
            // coupon lay out the same.
            holder.setVisibility(R.id.fl_quan, View.INVISIBLE);
        }

        RelativeLayout root = holder.findView(R.id.root);
        // A new listener is set on each bind, so a recycled row always reports the item that is
        // bound to it now.
        root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // 商品数据里没有 service_type
                mRcvExemptionAdapterInterface.GoodsItemOnClick(itemData.getGoods_id(), null);
            }
        });
    }

    /**
     * Replaces any earlier callback, and rows already bound use the new one, because their
     * listeners read this field at click time.
     */
    public void setRcvExemptionAdapterInterface(RcvExemptionAdapterInterface rcvExemptionAdapterInterface) {
        mRcvExemptionAdapterInterface = rcvExemptionAdapterInterface;
    }
}
