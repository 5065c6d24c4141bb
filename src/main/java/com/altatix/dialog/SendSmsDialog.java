/*
 * Centered dialog offering two ways to send an SMS, tvSendMobileSms and tvSendInterfaceSms, each
 * forwarded to a callback. Touching outside does not close it. A tap on either option dismisses
 * the dialog first and then calls the matching callback method.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

public class SendSmsDialog extends Dialog {

  private Activity mActivity;

  /**
   * Must be non-null before any tap, because onClick calls it without a check.
   */
  private SendSmsDialogInterface mInterface;

  public SendSmsDialog(@NonNull Activity context, SendSmsDialogInterface inter) {
    super(context, R.style.WithdrawIncreaseTheLimitDialog);
    this.mActivity = context;
    this.mInterface = inter;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Removing the title must happen before setContentView, because requesting a window feature
    // after the content is added throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_send_sms);
    ButterKnife.bind(this);
    setViewLocation();
    // Outside taps do not close this dialog, unlike the bottom sheets that set this to true.
    setCanceledOnTouchOutside(false);
  }

  /**
   * 设置dialog位置
   */
  private void setViewLocation() {
    DisplayMetrics m = new DisplayMetrics();
    mActivity.getWindowManager().getDefaultDisplay().getMetrics(m);
    Window dialogWindow = this.getWindow();
    // Unlike the bottom sheets, the width is left unchanged here and the window is centered
    // instead of pinned to the bottom.
    WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
    dialogWindow.setGravity(Gravity.CENTER);
    this.onWindowAttributesChanged(p);
  }

  @OnClick({R.id.tvSendMobileSms, R.id.tvSendInterfaceSms})
  public void onClick(View view) {
    switch (view.getId()) {
      // dismiss runs before the callback, so the callback runs after the dialog has already been
      // asked to close.
      case R.id.tvSendMobileSms:
        dismiss();
        mInterface.SendMobileSmsOnClick();
        break;

      case R.id.tvSendInterfaceSms:
        dismiss();
        mInterface.SendInterfaceSmsOnClick();
        break;
      default:
    }
  }

  public interface SendSmsDialogInterface {

    void SendMobileSmsOnClick();
    void SendInterfaceSmsOnClick();
  }
}
