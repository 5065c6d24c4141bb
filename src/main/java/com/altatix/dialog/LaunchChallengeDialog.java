/*
 * A bottom-anchored dialog that sets up a multi-day early-rise challenge. It shows the day count,
 * the check-in window and the balance, and lets the user pick one of five stake amounts, toggle
 * balance deduction and the tuijian option, and choose a pay type. When pay is tapped, it hands
 * everything to OnPayClickListener. Changing the days or time hides this dialog and chains
 * ChallengeDayDialog into ChallengeTimeDialog, whose confirm writes the new values back and
 * re-shows it. Every change to the stake or a checkbox reruns totalMoney, so the pay button shows
 * the current amount.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

import java.math.BigDecimal;
import java.util.List;

public class LaunchChallengeDialog extends Dialog {

    private Activity mContext;

    @Nullable
    @BindView(R.id.updateTime)
    TextView updateTimeTV;

    @Nullable
    @BindView(R.id.title)
    TextView titleTV;

    @Nullable
    @BindView(R.id.returnTitle)
    TextView subTitleTV;

    @Nullable
    @BindView(R.id.signinTime)
    TextView signinTimeTV;

    @Nullable
    @BindView(R.id.payBtn)
    TextView payBtn;

    @Nullable
    @BindView(R.id.returnGold)
    TextView returnGoldTV;

    @Nullable
    @BindView(R.id.balance)
    TextView balanceTV;

    @Nullable @BindView(R.id.deductibleCB)
    CheckBox deductibleCB;

    @Nullable @BindView(R.id.tuijianCB)
    CheckBox tuijianCB;

    @Nullable @BindViews({R.id.contractGold10, R.id.contractGold50, R.id.contractGold100, R.id.contractGold500, R.id.contractGold1000})
    List<TextView> contractGoldTVs;

    @Nullable @BindViews({R.id.contractGoldImg10, R.id.contractGoldImg50, R.id.contractGoldImg100, R.id.contractGoldImg500, R.id.contractGoldImg1000})
    List<ImageView> contractGoldImgs;

    @Nullable
    @BindView(R.id.text14)
    TextView text14;

    @Nullable
    @BindView(R.id.payTypeIcon)
    ImageView ivPayTypeIcon;

    @Nullable
    @BindView(R.id.payTypeName)
    TextView tvPayTypeName;

    /**
     * The check-in window is kept as separate hour and minute fields. They are sent unchanged to
     * OnPayClickListener and formatted by initData.
     */
    private int mBeginHour;
    private int mBeginMinute;
    private int mEndHour;
    private int mEndMinute;
    private int mSelectDay = 3;

    /**
     * Stake amounts chosen by mSelectContractGoldIndex, whose 0 to 4 range follows the order of
     * the contractGold views in the two lists above.
     */
    private int[] mContractGolds = new int[]{10, 50, 100, 300, 500};
    private int mSelectContractGoldIndex = 0;
    private OnPayClickListener onPayClickListener;

    /**
     * A value of 1 is shown as the WeChat option; any other value is shown as Alipay.
     */
    private int payType = 1;
    /**
     * Must hold a decimal number, since both onCreate and totalMoney parse it and would throw
     * otherwise.
     */
    private String mBalance;
    private OnChangePayType changePayType;

    private String mIncome_tips;

    public LaunchChallengeDialog(@NonNull Activity context, String mBalance, String mIncome_tips,int mSelectDay, int mBeginHour, int mBeginMinute, int mEndHour, int mEndMinute) {
        super(context, R.style.SuperShareDialog);
        this.mContext = context;
        this.mBalance = mBalance;
        this.mIncome_tips = mIncome_tips;
        this.mSelectDay = mSelectDay;
        this.mBeginHour = mBeginHour;
        this.mBeginMinute = mBeginMinute;
        this.mEndHour = mEndHour;
        this.mEndMinute = mEndMinute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_launch_challenge);
        // Binding must come before all the view access below. Fields annotated @Nullable stay null
        // if the layout lacks that id.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setViewLocation();
        // For example, a balance of "12.5" shows as 余额抵扣 ¥12.50.
        balanceTV.setText(String.format("余额抵扣 ¥%.2f", Double.parseDouble(mBalance)));
        initData();
        // Runs after binding because it reads both checkboxes and writes the pay and return texts.
        totalMoney();
    }

    private void initData(){
        titleTV.setText(String.format("发起连续坚持%d天早起耐力挑战", mSelectDay));
        subTitleTV.setText(String.format("2、连续坚持%d天早起后预计总回报", mSelectDay));
        // For example, 6, 0, 8, 5 gives 约定打卡时间：6:00~8:05; minutes are zero-padded but hours are
        // not.
        signinTimeTV.setText(String.format("约定打卡时间：%1$d:%2$02d~%3$d:%4$02d", mBeginHour, mBeginMinute, mEndHour, mEndMinute));
        if(mIncome_tips != null) {
            text14.setText(mIncome_tips);
        }
    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p;//定义一个WindowManager.LayoutParams对象
        Window mWindow = getWindow();
        p = mWindow.getAttributes();    //获取对话框当前的参数值
        // Full width plus bottom gravity makes the dialog sit along the bottom edge of the screen.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    //设置窗口宽度为充满全屏
        mWindow.setGravity(Gravity.BOTTOM);    //窗口显示在底部
        onWindowAttributesChanged(p);  //设置生效
    }

    @OnClick({R.id.updateTime, R.id.cancel, R.id.deductible, R.id.tuijianLL, R.id.contractGold10, R.id.contractGold50, R.id.contractGold100, R.id.contractGold500, R.id.contractGold1000, R.id.payBtn, R.id.payType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateTime:
                // Hides this dialog first; the dismiss listener set in showUpdateDayDialog calls
                // show() to bring it back.
                dismiss();
                showUpdateDayDialog();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.deductible:
                // The click comes from the deductible view, not the checkbox itself, so the
                // checkbox is flipped by hand before the total is recomputed.
                deductibleCB.setChecked(!deductibleCB.isChecked());
                totalMoney();
                break;
            case R.id.tuijianLL:
                tuijianCB.setChecked(!tuijianCB.isChecked());
                totalMoney();
                break;
            // Each stake view records its index, restyles the five options and recomputes the
            // total, in that order, because both later steps read the index.
            case R.id.contractGold10:
                mSelectContractGoldIndex = 0;
                resetContractGoldView();
                totalMoney();
                break;
            case R.id.contractGold50:
                mSelectContractGoldIndex = 1;
                resetContractGoldView();
                totalMoney();
                break;
            case R.id.contractGold100:
                mSelectContractGoldIndex = 2;
                resetContractGoldView();
                totalMoney();
                break;
            case R.id.contractGold500:
                mSelectContractGoldIndex = 3;
                resetContractGoldView();
                totalMoney();
                break;
            case R.id.contractGold1000:
                mSelectContractGoldIndex = 4;
                resetContractGoldView();
                totalMoney();
                break;
            case R.id.payBtn:
                // Requires setOnPayClickListener to have been called first. It sends the stake
                // amount, not its index, and leaves this dialog open.
                onPayClickListener.onClick(mSelectDay, payType, mContractGolds[mSelectContractGoldIndex], deductibleCB.isChecked(), tuijianCB.isChecked(), mBeginHour, mBeginMinute, mEndHour, mEndMinute);
                break;
            case R.id.payType:
                // Hidden while SelectPayTypeDialog is open. Both of its callbacks call show(), so
                // this dialog returns whether a type is picked or the user backs out.
                dismiss();
                new SelectPayTypeDialog(mContext, payType, new SelectPayTypeDialog.SelectPayTypeDialogInterFace() {
                    @Override
                    public void onSelectClick(int type) {
                        show();
                        payType = type;
                        if(payType == 1) {
                            ivPayTypeIcon.setBackgroundResource(R.mipmap.wxpay);
                            tvPayTypeName.setText("微信");
                        }else {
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
        }
    }

    /**
     * Opens the day picker seeded with the current values. Next stores the new day at once, before
     * any time is confirmed, and then opens the time picker; the title texts refresh only when the
     * time is confirmed.
     */
    private void showUpdateDayDialog(){
        ChallengeDayDialog updateDayDialog = new ChallengeDayDialog(mContext);
        updateDayDialog.setSelectDay(mSelectDay);
        updateDayDialog.setTime(mBeginHour, mBeginMinute, mEndHour, mEndMinute);
        updateDayDialog.setOnNextListener((selectDay)->{
            this.mSelectDay = selectDay;
            showUpdateTimeDialog();
            updateDayDialog.dismiss();
        });
        updateDayDialog.setDismissListener(()->{
            show();
        });
        updateDayDialog.show();
    }

    private void showUpdateTimeDialog() {
        ChallengeTimeDialog updateTimeDialog = new ChallengeTimeDialog(mContext);
        updateTimeDialog.setTime(mBeginHour, mBeginMinute, mEndHour, mEndMinute);
        // Confirm copies the four values, re-shows this dialog and reruns initData, so the titles
        // pick up both the new day count and the new times.
        updateTimeDialog.setOnConfirmListener((beginHour, beginMinute, endHour, endMinute) -> {
            this.mBeginHour = beginHour;
            this.mBeginMinute = beginMinute;
            this.mEndHour = endHour;
            this.mEndMinute = endMinute;
            show();
            initData();
            updateTimeDialog.dismiss();

        });
        // Going back opens a new day picker seeded from the current fields, including a day count
        // already changed by the earlier Next.
        updateTimeDialog.setPreviousListener(()->{
            showUpdateDayDialog();
        });
        updateTimeDialog.show();
    }

    /**
     * Resets all five options to the grey unselected style and hides every marker, then highlights
     * the option at mSelectContractGoldIndex. The order of the lists must match the index order.
     */
    private void resetContractGoldView() {
        for (TextView textView : contractGoldTVs) {
            textView.setBackgroundResource(R.drawable.shape_rectangle_stroke_e1_1);
            textView.setTextColor(Color.parseColor("#7c7c7c"));
        }
        for (ImageView imageView : contractGoldImgs) {
            imageView.setVisibility(View.GONE);
        }
        TextView textView = contractGoldTVs.get(mSelectContractGoldIndex);
        textView.setBackgroundResource(R.drawable.shape_rectangle_stroke_green_1);
        textView.setTextColor(Color.parseColor("#FE6249"));
        ImageView imageView = contractGoldImgs.get(mSelectContractGoldIndex);
        imageView.setBackgroundResource(R.mipmap.select_bg);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * The return is twice the stake. Payable is the stake, plus 2 when tuijian is checked, minus
     * the balance when deduction is checked, floored at zero. For example, a stake of 50 with
     * tuijian and a deducted balance of 12.5 gives 50 + 2 - 12.5 = 39.5, shown as 支付¥ 39.50, with
     * a return of ¥100.00. A stake of 10 against a balance of 30 gives -20, which is shown as
     * 0.00.
     */
    private void totalMoney() {
        BigDecimal balance = new BigDecimal(mBalance);
        BigDecimal payable = new BigDecimal(mContractGolds[mSelectContractGoldIndex]);
        BigDecimal returnGold = payable.multiply(new BigDecimal(2));
        if(tuijianCB.isChecked()) {
            payable = payable.add(new BigDecimal(2));
        }
        if(deductibleCB.isChecked()) {
            payable = payable.subtract(balance);
        }
        if(payable.doubleValue() < 0) {
            payable = new BigDecimal(0);
        }
        payBtn.setText(String.format("支付¥ %.2f 明天开始打卡", payable.doubleValue()));
        returnGoldTV.setText(String.format("￥%.2f", returnGold.doubleValue()));
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public void setChangePayType(OnChangePayType changePayType) {
        this.changePayType = changePayType;
    }

    /**
     * contractGold is the stake amount, deductible and tuijian are the checkbox states, and the
     * times are the confirmed check-in window.
     */
    public interface OnPayClickListener {
        void onClick(int selectDay, int payType, int contractGold, boolean deductible, boolean tuijian, int beginHour, int beginMinute, int endHour, int endMinute);
    }

    public interface OnChangePayType {
        void onClick(int payType);
    }

}
