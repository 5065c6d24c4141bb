/*
 * Shows a centred, title-less dialog with a confirm control and a close control, and reports only
 * confirm to the caller through GetReadCantactsPermissonDialogInterface. Views are bound in
 * onCreate after the layout is set, and touches outside the dialog do not close it.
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

public class GetReadCantactsPermissonDialog extends Dialog {

    private Activity mActivity;

    private GetReadCantactsPermissonDialogInterface mInterface;

    public GetReadCantactsPermissonDialog(@NonNull Activity context, GetReadCantactsPermissonDialogInterface mInterface) {
        super(context, R.style.WithdrawIncreaseTheLimitDialog);
        this.mActivity = context;
        this.mInterface  = mInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_get_read_contacts_permisson);
        ButterKnife.bind(this);
        setViewLocation();
        setCanceledOnTouchOutside(false);
    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p;//定义一个WindowManager.LayoutParams对象
        Window mWindow = getWindow();
        p = mWindow.getAttributes();    //获取对话框当前的参数值
        mWindow.setGravity(Gravity.CENTER);    //窗口居中显示
        // Pushes the fetched attributes back to the window so the centre gravity takes effect.
        onWindowAttributesChanged(p);  //设置生效
    }

    @OnClick({R.id.confirm_text,R.id.ivClose})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.confirm_text:
                // Dismissing before the callback means confirm() runs with this dialog already
                // closing. mInterface must be non-null, as it is used without a check.
                dismiss();
                mInterface.confirm();
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public interface GetReadCantactsPermissonDialogInterface {
        void confirm();
    }
}
