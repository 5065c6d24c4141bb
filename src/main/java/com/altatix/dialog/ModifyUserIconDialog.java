/*
 * Shows a dialog pinned to the bottom of the screen and stretched to its full width, offering two
 * rows: use the photo album or take a photo. Each tap is handed to the callback given at
 * construction, together with the dialog itself. The dialog never dismisses itself, so the
 * callback decides whether to close it.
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

public class ModifyUserIconDialog extends Dialog{

  /**
   * Used in setViewLocation to query the activity's display.
   */
  private Activity mActivity;

  /**
   * Receives both choices. It must not be null, because onClick calls it without a check.
   */
  private ModifyUserIconDialogInterFace mInterFace;
  public ModifyUserIconDialog(@NonNull Activity context,
      ModifyUserIconDialogInterFace mInterFace) {
    super(context, R.style.ModifyUserIconDialog);
    mActivity = context;
    this.mInterFace = mInterFace;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_modify_usericon);
    // Binding looks up ids in the window's content, so this call must follow setContentView.
    ButterKnife.bind(this);
    setViewLocation();
    setCanceledOnTouchOutside(true);
  }

  /**
   * 设置dialog位置
   */
  private void setViewLocation() {
    DisplayMetrics m = new DisplayMetrics();
    mActivity.getWindowManager().getDefaultDisplay().getMetrics(m);
    Window dialogWindow = this.getWindow();
    // p is the window's own attributes object, so setting its width here changes the layout the
    // window uses when shown.
    WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
    p.width = WindowManager.LayoutParams.MATCH_PARENT;    // 宽度
    dialogWindow.setGravity(Gravity.BOTTOM);
    this.onWindowAttributesChanged(p);
  }
  @OnClick({R.id.rl_use_photo_album,R.id.rl_take_photo})
  public void onClick(View v) {
    // Only the two row ids are wired to this method. Any other id falls through the switch without
    // effect.
    switch (v.getId()) {
      //使用相册
      case R.id.rl_use_photo_album:
        mInterFace.usePhotoAlbumOnClick(this);
        break;
      //拍照
      case R.id.rl_take_photo:
        mInterFace.takePhotoOnClick(this);
        break;
    }
  }
  public interface ModifyUserIconDialogInterFace { //接口回调的接口

    void usePhotoAlbumOnClick(ModifyUserIconDialog dialog);//使用相册

    void takePhotoOnClick(ModifyUserIconDialog dialog);//拍照
  }
}
