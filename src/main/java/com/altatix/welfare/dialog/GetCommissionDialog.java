/*
 * Shows a product's name, prices, order link and commission in a full-screen dialog. Each share,
 * copy and upgrade tap is handed to a caller-supplied callback together with the product bean.
 * onCreate keeps a fixed order: set the layout, bind the views, place and size the window, then
 * fill the texts. That order matters because init reads the bound TextViews. init also writes the
 * joined text back into the bean as its share content, so every callback receives the bean with
 * that text already set.
 */
package com.altatix.welfare.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;
import com.altatix.welfare.bean.ProductDetailBean;

public class GetCommissionDialog extends Dialog {
    /**
     * Used only to read the screen metrics in setViewLocation.
     */
    private Activity activity;
    @BindView(R.id.dialog_title_text)
    TextView title;
    @BindView(R.id.dialog_price_text)
    TextView price;
    @BindView(R.id.dialog_coupon_price_text)
    TextView couponPrice;
    @BindView(R.id.dialog_add_oreder_url_text)
    TextView addOrederUrl;
    @BindView(R.id.dialog_commission_text)
    TextView commission;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private ProductDetailBean productDetailBean;
    /**
     * Must be non-null, because every click handler except ivClose calls it without a check.
     */
    private GetCommissionDialogInterFace interFace;

    @OnClick({R.id.share_to_text_rl})
    public void shareToTextOnClick() {
        interFace.shareToTextOnClick(productDetailBean);
    }

    @OnClick({R.id.share_to_wechat_friend_rl})
    public void shareToWechatFriendOnClick() {
        // The two social share callbacks also receive the progress bar, so the receiver can show
        // progress while it works.
        interFace.shareToWechatFriendOnClick(productDetailBean, progressBar);
    }

    @OnClick({R.id.share_to_circle_of_friends_rl})
    public void shareToCircleOfFriendsOnClick() {
        interFace.shareToCircleOfFriendsOnClick(productDetailBean, progressBar);
    }

    @OnClick({R.id.upgrade_get_more_money_rl})
    public void getMoreMoneyOnClick() {
        interFace.getMoreMoneyOnClick(productDetailBean);
    }

    @OnClick({R.id.dialog_copy_btn})
    public void copyOnClick() {
        interFace.copyOnClick(productDetailBean);
    }

    @OnClick({R.id.ivClose})
    public void ivClose() {
        // Closing dismisses the dialog without notifying the callback.
        this.dismiss();
    }

    public GetCommissionDialog(Activity activity, ProductDetailBean productDetailBean, GetCommissionDialogInterFace interFace) {
        super(activity, R.style.MyDialogTheme);
        this.activity = activity;
        this.productDetailBean = productDetailBean;
        this.interFace = interFace;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_product_detail_get_commision);
        // Binding has to follow setContentView, since the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        setViewLocation();
        setCanceledOnTouchOutside(true);

        init();
    }

    private void init() {
        // Needs a non-null good_quan_link on the bean; its H5 link becomes the order address.
        title.setText(productDetailBean.getName());
        price.setText("原价: ¥" + productDetailBean.getOrg_price());
        couponPrice.setText("券后价: ¥" + productDetailBean.getPrice());
        addOrederUrl.setText("下单地址:" + productDetailBean.getGood_quan_link().getH5());
        commission.setText("打开微信粘贴给朋友(自己)领券下单。就赚¥ " + productDetailBean.getCommission());
        // The share content is four lines joined by newlines: title, original price, coupon price
        // and order address. The commission line is left out.
        productDetailBean.setShareContent(title.getText().toString() + "\n" + price.getText().toString() + "\n"
                + couponPrice.getText().toString() + "\n" + addOrederUrl.getText().toString());
    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();    //获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenHeight = dm.heightPixels;

        // The window's attribute object is edited in place and then passed to
        // onWindowAttributesChanged. y is set to the screen height in pixels, and both width and
        // height are set to fill the parent.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = screenHeight;
        layoutParams.width = android.view.WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = android.view.WindowManager.LayoutParams.FILL_PARENT;
        this.onWindowAttributesChanged(layoutParams);
    }

    /**
     * Receives the dialog's button taps; each method gets the bean the dialog was built with.
     */
    public interface GetCommissionDialogInterFace {
        void shareToTextOnClick(ProductDetailBean productDetailBean);

        void shareToWechatFriendOnClick(ProductDetailBean productDetailBean, ProgressBar progressBar);

        void shareToCircleOfFriendsOnClick(ProductDetailBean productDetailBean, ProgressBar progressBar);

        void getMoreMoneyOnClick(ProductDetailBean productDetailBean);

        void copyOnClick(ProductDetailBean productDetailBean);

    }

}
