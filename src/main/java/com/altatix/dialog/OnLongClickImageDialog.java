/*
 * Bottom sheet dialog with four rows: cancel, two share targets and saving an image. Each row
 * calls one method of the callback interface, with no arguments. None of the handlers dismisses
 * the dialog or passes it along, so closing it, even on cancel, is left to whoever holds the
 * dialog.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

public class OnLongClickImageDialog extends Dialog {

  /**
   * Must be non-null before any tap, because each handler calls it directly.
   */
  private OnLongClickImageDialogInterFace interFace;
  /**
   * Used only to read display metrics while the window is positioned.
   */
  private Activity activity;

  public OnLongClickImageDialog(Activity context, OnLongClickImageDialogInterFace interFace) {
    super(context, R.style.SuperShareDialog);
    this.activity = context;
    this.interFace = interFace;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_onlongclick_image);
    // Must follow setContentView so that the four row ids exist when they are bound.
    ButterKnife.bind(this);
    setViewLocation();
    setCanceledOnTouchOutside(true);
  }

  /**
   * 设置dialog位置
   */
  private void setViewLocation() {
    DisplayMetrics m = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(m);
    Window dialogWindow = this.getWindow();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
    // The width fills the screen and the gravity pins the window to the bottom edge. The height
    // keeps whatever value the window attributes already had.
    p.width = WindowManager.LayoutParams.MATCH_PARENT;    // 宽度
    dialogWindow.setGravity(Gravity.BOTTOM);
    this.onWindowAttributesChanged(p);
  }

  //取消
  @OnClick(R.id.tv_cancle)
  public void cancleOnClick() {
    interFace.cancleOnClick();
  }

  //分享给微信好友
  @OnClick(R.id.share_to_wechat_friend_rl)
  public void shareToWechatFriendOnClick() {
    interFace.shareToWechatFriendOnClick();
  }

  //分享到朋友圈
  @OnClick(R.id.share_to_circle_of_friends_rl)
  public void shareToCircleOfFriends() {
    interFace.shareToCircleOfFriends();
  }

  //保存图片
  @OnClick(R.id.save_image_rl)
  public void saveImageOnClick() {
    interFace.saveImageOnClick();
  }

  public interface OnLongClickImageDialogInterFace {

    void cancleOnClick();

    void shareToWechatFriendOnClick();

    void shareToCircleOfFriends();

    void saveImageOnClick();
  }
}
