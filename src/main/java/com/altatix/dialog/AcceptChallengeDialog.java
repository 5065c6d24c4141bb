/*
 * Shows a bottom-sheet dialog for accepting a friend's challenge, built from the challenger's
 * FriendBean data and the user's balance string. onCreate inflates the layout, binds the views,
 * docks the window to the bottom and fills in the texts. The stake tier is fixed by the
 * challenger's price, and the amount shown is that tier minus the balance when deduction is on. A
 * pay-type sub-dialog temporarily replaces this one. The pay button reports the deduction flag and
 * pay type to the listener set through setOnPayClickListener.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;
import com.altatix.getupearly.bean.FriendBean;
import com.altatix.utlis.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 * 接受挑战框
 * </p>
 */
public class AcceptChallengeDialog extends Dialog {

    /**
     * Used to read window metrics, to show toasts and as the parent of the pay-type dialog.
     */
    private Activity activity;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.signinTime)
    TextView tvSigninTime;
    @BindView(R.id.returnTitle)
    TextView tvReturnTitle;
    @BindView(R.id.returnGold)
    TextView tvReturnGold;
    @BindView(R.id.moneyCB)
    ImageView ivMoneyCB;
    @BindView(R.id.balance)
    TextView tvBalance;
    @BindView(R.id.payTypeIcon)
    ImageView ivPayTypeIcon;
    @BindView(R.id.payTypeName)
    TextView tvPayTypeName;
    @BindView(R.id.payBtn)
    TextView tvPay;
    /**
     * List position is the index used by initCheckbox and selectIndex, so reordering these ids
     * changes which view is highlighted.
     */
    @BindViews({R.id.contractGold10, R.id.contractGold50, R.id.contractGold100, R.id.contractGold500, R.id.contractGold1000})
    List<TextView> tvContractGolds;
    @BindViews({R.id.contractGoldImg10, R.id.contractGoldImg50, R.id.contractGoldImg100, R.id.contractGoldImg500, R.id.contractGoldImg1000})
    List<ImageView> ivContractGoldImgs;

    //挑战信息
    private FriendBean.DataBean findChallengeBothBean;
    //契约金档位
    private int[] mContractGolds = {10, 50, 100,300, 500};
    //选择的挑战赌注索引
    private int selectIndex = 0;
    //是否使用余额抵扣
    private boolean payRMB = true;
    //支付方式
    private int payType = 1;
    //余额
    private String balance;

    /**
     * 初始化数据
     */
	public AcceptChallengeDialog(@NonNull Activity context, String balance, FriendBean.DataBean findChallengeBothBean) {
        // The SuperShareDialog theme is applied to the dialog window.
        super(context, R.style.SuperShareDialog);
        this.activity = context;
        this.balance = balance;
        this.findChallengeBothBean = findChallengeBothBean;
    }

    /**
     * The order matters: the layout must be set before binding so the views exist, and initView
     * comes last because it writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_accept_challenge);
        ButterKnife.bind(this);

        this.setViewLocation();

        this.setCanceledOnTouchOutside(true);

        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The nickname is wrapped in a black font tag and rendered through Html.fromHtml, so it
        // appears in a different colour from the rest of the title.
        String nickname = findChallengeBothBean.getNickname();
        String day = String.valueOf(findChallengeBothBean.getDay());
        String title = "接受<font color='#000000'>" + nickname + "</font>"
                + "发起的连续坚持" + day + "天早起挑战";
        String price = String.valueOf(findChallengeBothBean.getPrice());
        tvTitle.setText(Html.fromHtml(title));
        tvSigninTime.setText("约定打卡时间：" + findChallengeBothBean.getChallenge_time());
        tvReturnTitle.setText("2、连续坚持" + day + "天早起后预计总回报");
        // The projected return is twice the stake. For example, price "50" shows "¥100.00".
        // Non-numeric text throws NumberFormatException here.
        tvReturnGold.setText(String.format("¥%.2f", Double.parseDouble(price) * 2));
        // A null balance makes Double.parseDouble throw NullPointerException, and non-numeric text
        // throws NumberFormatException.
        tvBalance.setText(String.format("余额抵扣 ¥%.2f", Double.parseDouble(balance)));
        // Only the exact strings "10", "50", "100", "300" and "500" match. Any other text, such as
        // "50.0", leaves selectIndex at 0 and no option highlighted.
        switch (price) {
            case "10":
                this.selectIndex = 0;
                initCheckbox(selectIndex);
                break;
            case "50":
                this.selectIndex = 1;
                initCheckbox(selectIndex);
                break;
            case "100":
                this.selectIndex = 2;
                initCheckbox(selectIndex);
                break;
            case "300":
                this.selectIndex = 3;
                initCheckbox(selectIndex);
                break;
            case "500":
                this.selectIndex = 4;
                initCheckbox(selectIndex);
                break;
        }

        // The payable amount is the tier minus the balance, clamped at 0. For example, tier 50
        // with balance "20.5" shows 29.50, and with balance "80" it shows 0.00. This matches the
        // payRMB default of true.
        BigDecimal subtract = new BigDecimal(mContractGolds[selectIndex]).subtract(new BigDecimal(balance));
        if (subtract.doubleValue() < 0) {
            subtract = new BigDecimal(0);
        }
        tvPay.setText(String.format("支付¥ %.2f 明天开始打卡", subtract.doubleValue()));
    }

    /**
     * 初始化选择控件
     *
     * @param index 索引
     */
    private void initCheckbox(int index) {
        // Only highlights the given index and never resets the other options. That is enough here
        // because it runs once, from initView.
        TextView tvContractGold = tvContractGolds.get(index);
        ImageView ivContractGoldImg = ivContractGoldImgs.get(index);
        tvContractGold.setBackgroundResource(R.drawable.shape_rectangle_stroke_green_1);
        tvContractGold.setTextColor(Color.parseColor("#fe6249"));
        ivContractGoldImg.setBackgroundResource(R.mipmap.select_bg);
    }


    /**
     * Keeps only the characters '0' to '9' (codes 48 to 57) in their original order. For example,
     * " a1b2 " gives "12", and input with no digits gives "".
     */
    private String fromStringGetNumber(String str) {
        String s = str.trim();
        String temp = "";
        if (null != s && !"".equals(s)) {
            for (int i = 0; i < s.length(); i++){
                if (s.charAt(i) >= 48 && s.charAt(i) <= 57)
                    temp += s.charAt(i);
            }
        }
        return temp;
    }



    /**
     * Stretches the dialog to full width and pins it to the bottom of the screen.
     * onWindowAttributesChanged applies the changed layout params.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        onWindowAttributesChanged(lp);

    }

    @OnClick({R.id.cancel, R.id.deductible, R.id.payType, R.id.payBtn, R.id.contractGold10, R.id.contractGold50, R.id.contractGold100, R.id.contractGold500, R.id.contractGold1000})
    public void onClick(View view) {
        switch (view.getId()) {
            // 选择付款方式
            case R.id.payType:
                // This dialog is dismissed while the pay-type picker is open. Both callbacks call
                // show() to bring it back, so the picker can close by either route and this dialog
                // still reappears.
                dismiss();
                new SelectPayTypeDialog(activity, payType, new SelectPayTypeDialog.SelectPayTypeDialogInterFace() {
                    @Override
                    public void onSelectClick(int selectedPayType) {
                        show();
                        payType = selectedPayType;
                        // Pay type 1 shows the wxpay icon and label. Any other value shows the
                        // alipay ones.
                        if (payType == 1) {
                            ivPayTypeIcon.setBackgroundResource(R.mipmap.wxpay);
                            tvPayTypeName.setText("微信");
                        } else {
                            ivPayTypeIcon.setBackgroundResource(R.mipmap.alipay);
                            tvPayTypeName.setText("支付宝");
                        }
                    }

                    @Override
                    public void onBackClick() {
                        show();
                    }
                }).show();
                break;

            // 是否抵扣RMB
            case R.id.deductible:
                // Each tap flips the flag and recomputes the amount. With deduction on, the
                // clamped tier-minus-balance is shown. With it off, the full tier is shown, for
                // example 50.00.
                payRMB = !payRMB;
                if (payRMB) {
                    // 使用余额抵扣RMB
                    ivMoneyCB.setBackgroundResource(R.mipmap.icon_cb_select_1);
                    BigDecimal subtract = new BigDecimal(mContractGolds[selectIndex]).subtract(new BigDecimal(balance));
                    if (subtract.doubleValue() < 0) {
                        subtract = new BigDecimal(0);
                    }
                    tvPay.setText(String.format("支付¥ %.2f 明天开始打卡", subtract.doubleValue()));
                } else {
                    ivMoneyCB.setBackgroundResource(R.mipmap.icon_cb_normal);
                    BigDecimal contractGold = new BigDecimal(mContractGolds[selectIndex]);
                    tvPay.setText(String.format("支付¥ %.2f 明天开始打卡", contractGold.doubleValue()));
                }
                break;

            // 立即支付
            case R.id.payBtn:
                // With no listener set, the tap does nothing. The flag is sent as "1" for deduct
                // and "0" for no deduction.
                if (onPayClickListener != null) {
                    onPayClickListener.onClick(payRMB ? "1" : "0", payType);
                }
                break;

            case R.id.contractGold10:
            case R.id.contractGold50:
            case R.id.contractGold100:
            case R.id.contractGold500:
            case R.id.contractGold1000:
                // The tier buttons never change selectIndex. They only show a toast, because the
                // stake must equal the challenger's price.
                ToastUtils.showToast(activity, "公平起见，双方契约金要对等，无法再选");
                break;

            // 取消
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Optional receiver for the pay tap. It stays null until setOnPayClickListener is called.
     */
    private OnPayClickListener onPayClickListener;

    public void setOnPayClickListener(OnPayClickListener o) {
        this.onPayClickListener = o;
    }

    public interface OnPayClickListener {
        /**
         * 支付
         * @param isRMB 是否使用余额抵扣，0不抵扣，1使用抵扣
         * @param payType 支付类型
         */
        void onClick(String isRMB, int payType);
    }
}
