/*
 * Backs a RecyclerView for a product detail screen with two row kinds, chosen by the runtime class
 * of each list item. A ProductDetailBean becomes the main product card, and a
 * ProductDeatilLikeBean.DataBean becomes a strip of recommended products with one inflated card
 * per entry. Long-presses on the title, taps on the strip header and taps on a card are all
 * forwarded to the ProductDetailAdapterInterface given to setOnClickInterface. SpaceItemDecoration
 * is a separate helper that pads the rows of a RecyclerView.
 */
package com.altatix.welfare;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.ProductDetailAdapterInterface;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.base.rcv.base.RcvBaseItemView;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.utlis.NoDoubleClickListener;
import com.altatix.welfare.bean.ProductDeatilLikeBean;
import com.altatix.welfare.bean.ProductDetailBean;

import java.util.List;

public class ProductDetailAdpter extends RcvMultiAdapter<Object> {

    /**
     * Null until setOnClickInterface is called. It is read only inside listeners when they fire,
     * so it must be set before the user touches a bound row.
     */
    private ProductDetailAdapterInterface mProductDetailAdapterInterface;

    public ProductDetailAdpter(Context context, List<Object> datas) {
        super(context, datas);

        // Each item view claims rows through its own isForViewType test: ProductDetailBean rows go
        // to the content view, and DataBean rows go to the like strip.
        addItemView(new RcvContentItemView());
        addItemView(new RcvLikeItemView());
    }

    /**
     * Listeners read the field at event time, so calling this later also affects rows that are
     * already bound.
     */
    public void setOnClickInterface(ProductDetailAdapterInterface productDetailAdapterInterface) {
        mProductDetailAdapterInterface = productDetailAdapterInterface;
    }

    protected class RcvContentItemView extends RcvBaseItemView<Object> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.productdetail_content_layout;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof ProductDetailBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object item, int position) {
            // The cast holds because isForViewType accepted only ProductDetailBean for this view
            // type.
            final ProductDetailBean mProductDetailBean = (ProductDetailBean) getDatas().get(position);

            // When the bean reports no data, no view in the holder is touched, so the card keeps
            // whatever its layout or an earlier bind left in it.
            if (mProductDetailBean.isHasData()) {

                TextView mTextView = holder.findView(R.id.product_price2_text);// 中划线
                mTextView.getPaint().setAntiAlias(true);//抗锯齿
                mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The second setFlags replaces the whole flag set, which leaves anti-aliasing plus
                // strikethrough on the original price.
                mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                SimpleDraweeView product_img = holder.findView(R.id.product_img);
                String img = mProductDetailBean.getImg();
                // A null or empty image string skips parsing, and the drawee keeps its current
                // image.
                if (img != null && !"".equals(img)) product_img.setImageURI(Uri.parse(img));
                holder.setBackgroundRes(R.id.product_quan, R.mipmap.product_quan);
                holder.setTvText(R.id.product_price1_text, "¥ " + mProductDetailBean.getPrice());
                holder.setTvText(R.id.product_price2_text, "¥ " + mProductDetailBean.getOrg_price());

                // A coupon price of 0 or less hides the coupon frame with INVISIBLE, which still
                // reserves its space. For example, 5 shows "5元".
                if (mProductDetailBean.getCoupon_price() > 0) {
                    holder.setVisibility(R.id.fl_quan, View.VISIBLE);
                    holder.setTvText(R.id.coupon_price_text, mProductDetailBean.getCoupon_price() + "元");
                } else {
                    holder.setVisibility(R.id.fl_quan, View.INVISIBLE);
                }

                holder.setTvText(R.id.product_sales_volume_text, "销量： " + mProductDetailBean.getSales_num());
                holder.setTvText(R.id.productdetail_commission_text, "预计赚" + mProductDetailBean.getCommission() + "元");


                // Two spaces are appended so the last one can carry the icon while the first keeps
                // a gap. For the name "Tea" the string is "Tea  ", its length is 5, and the span
                // covers index 4 to 5.
                SpannableString ss = new SpannableString(mProductDetailBean.getName() + "  ");
                int index = ss.length();
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.product_baoyou);
                // Bounds start 5 pixels from the top, so the icon is drawn 5 pixels lower and 5
                // pixels shorter than its intrinsic size.
                drawable.setBounds(0, 5, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(imgSpan, index - 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.setTvText(R.id.product_title_text, ss);

                TextView product_title_text = holder.findView(R.id.product_title_text);
                product_title_text.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Sends the plain name, not the spanned text. Returning false leaves the
                        // long press unconsumed.
                        mProductDetailAdapterInterface.TitleOnLongClick(mProductDetailBean.getName());
                        return false;
                    }
                });
            }
        }
    }

    protected class RcvLikeItemView extends RcvBaseItemView<Object> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.productdetail_like_layout;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof ProductDeatilLikeBean.DataBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object mItem, int position) {
            // The strip is rebuilt on every bind from the like_data list of this row's DataBean.
            List<ProductDeatilLikeBean.DataBean.LikeDataBean> like_data = ((ProductDeatilLikeBean.DataBean) getDatas().get(position)).getLike_data();
            LinearLayout layout = holder.findView(R.id.linearlayout);

            RelativeLayout relativeLayout = holder.findView(R.id.productdetail_pic_text);
            relativeLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mProductDetailAdapterInterface.ContentOnClick();
                }
            });

            // The strip is cleared first, so a rebound or recycled holder shows each card once.
            layout.removeAllViews();
            for (int i = 0; i < like_data.size(); i++) {
                // The card is inflated with no parent, so its root layout params are not applied;
                // the params built below are passed to addView instead.
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.productdetail_like_item_layout, null);
                SimpleDraweeView product_img = view.findViewById(R.id.product_img);

                final ProductDeatilLikeBean.DataBean.LikeDataBean mLikeDataBean = like_data.get(i);

                // items without an image are skipped entirely
                if (mLikeDataBean.getImg() != null) {
                    String img = mLikeDataBean.getImg();
                    if (img != null && !"".equals(img)) product_img.setImageURI(Uri.parse(img));

                    TextView product_title_text = view.findViewById(R.id.product_title_text);
                    product_title_text.setText(mLikeDataBean.getName());

                    TextView product_price_text = view.findViewById(R.id.product_price_text);
                    product_price_text.setText(mLikeDataBean.getPrice());

                    TextView product_salesnum_text = view.findViewById(R.id.product_salesnum_text);
                    product_salesnum_text.setText("销量：" + mLikeDataBean.getSales_num());

                    // Each card's id and tag are its index in like_data. For example, the third
                    // card gets id 2 and tag "2".
                    view.setId(i);
                    view.setTag(i + "");

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mProductDetailAdapterInterface.LikeItemOnClick("" + mLikeDataBean.getId(), "" + mLikeDataBean.getGoods_id());
                        }
                    });

                    ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int lastIndex = like_data.size() - 1;
                    // setMargins takes pixels, so every card, the first included, gets a 20-pixel
                    // left margin and no other margin.
                    int left = 20;
                    int top = 0;
                    int right = 0;
                    int bottom = 0;
                    marginParams.setMargins(left, top, right, bottom);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(marginParams);

                    layout.addView(view, linearParams);
                }
            }
        }
    }

    /**
     * Pads every row by mSpace on the left, right and bottom, and adds top padding only at adapter
     * position 0, so rows are separated by one mSpace. With mSpace 10, the first row gets 10 on
     * all four sides and later rows get 0 on top.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }

        public SpaceItemDecoration(int mSpace) {
            this.mSpace = mSpace;
        }
    }
}
