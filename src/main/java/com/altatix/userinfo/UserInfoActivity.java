/*
 * Shows the user's avatar, nickname and mobile, and lets the user replace the avatar. Tapping the
 * avatar row builds a fresh closure and ModifyUserIconDialog. The closure calls back into
 * showPhotoAlbum or takePhoto, or asks for permissions so that onRequestPermissionsResult can
 * replay its click. onActivityResult uploads the picked or captured bitmap. On success the new URL
 * is shown, saved into UserInfo and broadcast on RxBus, and then a GetMBiDialog is shown.
 */
package com.altatix.userinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.altatix.R;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.RxBus;
import com.altatix.base.RxManager;
import com.altatix.data.bean.Avator;
import com.altatix.data.db.UserInfo;
import com.altatix.dialog.GetMBiDialog;
import com.altatix.dialog.ModifyUserIconDialog;
import com.altatix.manager.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.FileNotFoundException;

import rx.Observable;

/**
 * 个人中心：头像（相册或拍照后上传）、昵称、手机号
 * 权限判断和弹窗在 userinfo 下的三个 Kotlin 闭包里，它们通过下面的公开成员回到本页
 */
@Route(path = "/activity/user/center")
public class UserInfoActivity extends AppCompatActivity {

    // 权限请求码（闭包通过实例访问）
    public final int PERMISSIONS_REQUEST_SHOWPHOTOALBUM = 1;
    public final int PERMISSIONS_REQUEST_TAKEPHOTO = 2;

    // startActivityForResult 的请求码
    private static final int REQUEST_PHOTO_ALBUM = 11;
    /**
     * Codes 11 and 12 send onActivityResult to the album or the camera branch; any other code
     * leaves the bitmap null, and nothing is uploaded.
     */
    private static final int REQUEST_TAKE_PHOTO = 12;

    private AlertDialog mAlertDialog;
    private AlertDialog mSettingAlertDialog;

    private ModifyUserIconDialog mModifyUserIconDialog;
    /**
     * Kept so onRequestPermissionsResult replays the click on the same closure and dialog that
     * asked for the permission; replaced on every tap of the avatar row.
     */
    private UserInfoActivityShowModifyUserIconDialog_modifyUserIconDialogClosure mModifyUserIconDialogClosure;

    private SimpleDraweeView mIvUserImg;
    private RxManager mRxManager = new RxManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        mIvUserImg = findViewById(R.id.ivUserImg);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.rlUserImg).setOnClickListener(v -> showModifyUserIconDialog());

        UserInfo userInfo = UserManager.getUserInfo();
        // A null or empty avatar leaves the layout's default image in place instead of loading an
        // empty URI.
        if (userInfo.getAvator() != null && !userInfo.getAvator().equals("")) {
            mIvUserImg.setImageURI(userInfo.getAvator());
        }
        ((TextView) findViewById(R.id.tvNickname)).setText(userInfo.getNickname());
        ((TextView) findViewById(R.id.tvMobile)).setText(userInfo.getMobile());
    }

    private void showModifyUserIconDialog() {
        // A new closure and dialog are made on each tap, so both fields point at the dialog shown
        // most recently.
        mModifyUserIconDialogClosure = new UserInfoActivityShowModifyUserIconDialog_modifyUserIconDialogClosure(this);
        mModifyUserIconDialog = new ModifyUserIconDialog(this, mModifyUserIconDialogClosure);
        mModifyUserIconDialog.show();
    }

    /**
     * 打开相册选一张图片
     */
    public void showPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chosen image comes back as a content Uri in data.getData(), which onActivityResult
        // opens through the ContentResolver.
        startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
    }

    /**
     * 打开相机拍照，结果里带缩略图 "data"
     */
    public void takePhoto() {
        // No EXTRA_OUTPUT is given, so the result carries only the small thumbnail, and the
        // uploaded avatar has thumbnail resolution.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    /**
     * vivo 的 checkSelfPermission 总说相机已授权，只有真的打开相机才知道
     */
    public boolean isHasPermission() {
        Camera camera = null;
        try {
            // Writing the camera's own parameters back throws when access is denied, and that
            // becomes false; any other failure, such as no camera or a busy camera, also gives
            // false.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The finally block releases the camera on the true path as well, so this check never
            // keeps the camera held.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 授权后替用户再点一次对话框里的按钮，由闭包打开相册或相机并关掉对话框
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request arrives with an empty array. Only the first entry decides whether
        // the dialog click is replayed.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == PERMISSIONS_REQUEST_SHOWPHOTOALBUM) {
            mModifyUserIconDialogClosure.usePhotoAlbumOnClick(mModifyUserIconDialog);
        } else if (requestCode == PERMISSIONS_REQUEST_TAKEPHOTO) {
            mModifyUserIconDialogClosure.takePhotoOnClick(mModifyUserIconDialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or captures, and results without an Intent, upload nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_PHOTO_ALBUM) {
            try {
                // A missing file leaves the bitmap null, and decodeStream also returns null for
                // data it cannot decode; both cases stop at the null check below.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        if (bitmap == null) {
            return;
        }
        // 闭包只发出一个 part、不结束，take(1) 让整条链能走到 onCompleted
        mRxManager.add(Observable.create(new UserInfoActivityUploadAvatorClosure(bitmap))
                .take(1)
                .flatMap(part -> Api.getInstance().service.saveAvator(part))
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<Avator>() {
                    @Override
                    public void onNext(Avator avator) {
                        // Shows the server's URL for the new avatar, then saves it into the
                        // UserInfo from UserManager, which onCreate reads on later visits.
                        mIvUserImg.setImageURI(avator.getAvator());
                        UserInfo userInfo = UserManager.getUserInfo();
                        userInfo.setAvator(avator.getAvator());
                        userInfo.save();
                        // 发现页等订阅 UserInfo 的页面跟着换头像
                        RxBus.getInstance().post(userInfo);
                        // 换好头像得了 M币，提示去 M币页面看看
                        new GetMBiDialog(UserInfoActivity.this,
                                new UserInfoActivityOnActivityResultGetMBiDialogClosure(UserInfoActivity.this)).show();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload chain was added to mRxManager, so clearing it here ties that subscription to
        // this page's lifetime.
        mRxManager.clear();
    }

    /**
     * These dialog getters and setters exist for the closures, which keep their AlertDialog
     * instances on this activity.
     */
    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        mAlertDialog = alertDialog;
    }

    public AlertDialog getSettingAlertDialog() {
        return mSettingAlertDialog;
    }

    public void setSettingAlertDialog(AlertDialog settingAlertDialog) {
        mSettingAlertDialog = settingAlertDialog;
    }
}
