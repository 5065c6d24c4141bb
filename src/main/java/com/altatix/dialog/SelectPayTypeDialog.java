/*
 * Bottom sheet for choosing between two payment options, with a back control: type 1 for the
 * wxpay_rl row and type 2 for the alipay_rl row. The type passed to the constructor decides which
 * check icon starts marked. A tap on a row marks that row, reports its type through the callback
 * and dismisses the dialog. Back reports onBackClick and dismisses as well. selectType is read
 * only in onCreate, which runs once per dialog, so showing a different preselection needs a new
 * dialog.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

public class SelectPayTypeDialog extends Dialog {

  private SelectPayTypeDialogInterFace interFace;
  private Activity activity;

  /**
   * Check icon for option 1. Binding in onCreate fills it, so it is null before that.
   */
  @BindView(R.id.ic_hook_circle_select1)
  ImageView ic_hook_circle_select1;


  @BindView(R.id.ic_hook_circle_select2)
  ImageView ic_hook_circle_select2;

  /**
   * Initial selection. A value of 1 or 2 picks which icon is marked; any other value leaves both
   * icons as the layout defines them.
   */
  private int selectType = 1;

  public SelectPayTypeDialog(Activity context, int selectType,
      SelectPayTypeDialogInterFace interFace) {
    super(context, R.style.SuperShareDialog);
    this.activity = context;
    this.interFace = interFace;
    this.selectType = selectType;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_pay_type);
    // Must come before the icon updates below, which use the bound ImageViews.
    ButterKnife.bind(this);
    setViewLocation();
    setCanceledOnTouchOutside(true);


    // Example: with selectType 2, icon 1 gets the normal image and icon 2 gets the selected image.
    if (selectType == 1) {
      ic_hook_circle_select1.setBackgroundResource(R.mipmap.ic_hook_circle_select);
      ic_hook_circle_select2.setBackgroundResource(R.mipmap.ic_hook_circle_normal);
    } else if (selectType == 2) {
      ic_hook_circle_select1.setBackgroundResource(R.mipmap.ic_hook_circle_normal);
      ic_hook_circle_select2.setBackgroundResource(R.mipmap.ic_hook_circle_select);
    }
  }

  @OnClick({R.id.wxpay_rl, R.id.alipay_rl, R.id.ivBack})
  public void onClick(View v) {
    switch (v.getId()) {
      // The type reported is fixed by the row: 1 here and 2 for alipay_rl. The icons are updated
      // before dismiss so the mark matches the choice.
      case R.id.wxpay_rl:
        ic_hook_circle_select1.setBackgroundResource(R.mipmap.ic_hook_circle_select);
        ic_hook_circle_select2.setBackgroundResource(R.mipmap.ic_hook_circle_normal);
        interFace.onSelectClick(1);
        dismiss();
        break;
      case R.id.alipay_rl:
        ic_hook_circle_select1.setBackgroundResource(R.mipmap.ic_hook_circle_normal);
        ic_hook_circle_select2.setBackgroundResource(R.mipmap.ic_hook_circle_select);
        interFace.onSelectClick(2);
        dismiss();
        break;
      // Back leaves the icons as they are and only notifies the callback.
      case R.id.ivBack:
        interFace.onBackClick();
        dismiss();
        break;
      default:
    }
  }

  /**
   * 设置dialog位置
   */
  private void setViewLocation() {
    DisplayMetrics m = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(m);
    Window dialogWindow = this.getWindow();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
    p.width = WindowManager.LayoutParams.MATCH_PARENT;    // 宽度
    dialogWindow.setGravity(Gravity.BOTTOM);
    this.onWindowAttributesChanged(p);
  }

  /**
   * onSelectClick receives 1 or 2 as set in onClick, and onBackClick follows a tap on ivBack. Both
   * are called before the dialog is dismissed.
   */
  public interface SelectPayTypeDialogInterFace {

    void onSelectClick(int type);

    void onBackClick();

  }
}
