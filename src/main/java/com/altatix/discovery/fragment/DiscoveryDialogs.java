/*
 * Both static helpers take the calling Activity, build their dialog with an anonymous callback and
 * show it at once. Each callback reaches its dialog through a one-element array, because the
 * dialog does not exist yet while its own callback is being created. Saving an image runs the
 * download and the file write on an io thread, then reports back on the main thread with a toast.
 */
package com.altatix.discovery.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.altatix.api.download.FileDownloadApi;
import com.altatix.dialog.DiscoveryShareDialog;
import com.altatix.dialog.OnLongClickImageDialog;
import com.altatix.utlis.ToastUtils;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * 热门推荐、营销素材共用的弹窗：点图片弹出图片操作，点分享弹出分享面板。
 * 保存图片把点的图片下载到外部存储的 Pictures 目录；微信、QQ 分享未接入，
 * 这些按钮（和取消）只关闭弹窗。
 */
class DiscoveryDialogs {

    static void showImageDialog(Activity activity, String imageUrl) {
        // A final one-element array lets the callback read the dialog after the constructor
        // returns and the slot is filled.
        final OnLongClickImageDialog[] dialog = new OnLongClickImageDialog[1];
        dialog[0] = new OnLongClickImageDialog(activity, new OnLongClickImageDialog.OnLongClickImageDialogInterFace() {
            @Override
            public void cancleOnClick() {
                dialog[0].dismiss();
            }

            @Override
            public void shareToWechatFriendOnClick() {
                dialog[0].dismiss();
            }

            @Override
            public void shareToCircleOfFriends() {
                dialog[0].dismiss();
            }

            /**
             * 没有存储权限时先申请，弹窗留着，授权后再点一次
             */
            @Override
            public void saveImageOnClick() {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    return;
                }
                // The file name is the last segment of the URL path, so .../img/a.jpg is saved as
                // Pictures/a.jpg, and a later image with the same name overwrites it.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        Uri.parse(imageUrl).getLastPathSegment());
                // Nothing runs until subscribe; both the HTTP call and the write happen on
                // Schedulers.io().
                FileDownloadApi.getInstance().service.getDownloadNewAPP(imageUrl)
                        .subscribeOn(Schedulers.io())
                        .map(body -> {
                            // The result of mkdirs is ignored; if the folder is still missing,
                            // opening the sink throws and the save ends in the error toast.
                            file.getParentFile().mkdirs();
                            // try-with-resources closes the sink on both success and failure,
                            // which flushes the buffered bytes on success.
                            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                sink.writeAll(body.source());
                            } catch (IOException e) {
                                // Wraps the checked IOException so it can leave the lambda and
                                // reach the error callback below.
                                throw Exceptions.propagate(e);
                            }
                            return file;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saved -> {
                            // The dialog is dismissed only after a successful save; on failure it
                            // stays open and only a toast is shown.
                            ToastUtils.showToast(activity, "图片已保存到 " + saved.getPath());
                            dialog[0].dismiss();
                        }, e -> ToastUtils.showToast(activity, "图片保存失败"));
            }
        });
        dialog[0].show();
    }

    static void showShareDialog(Activity activity) {
        // Uses the same one-element array pattern as showImageDialog.
        final DiscoveryShareDialog[] dialog = new DiscoveryShareDialog[1];
        dialog[0] = new DiscoveryShareDialog(activity, new DiscoveryShareDialog.DiscoveryShareDialogInterFace() {
            @Override
            public void cancleOnClick() {
                dialog[0].dismiss();
            }

            @Override
            public void shareToWechatFriendOnClick() {
                dialog[0].dismiss();
            }

            @Override
            public void shareToCircleOfFriends() {
                dialog[0].dismiss();
            }

            @Override
            public void shareToQQfriendOnClick() {
                dialog[0].dismiss();
            }

            @Override
            public void shareToQQZoneOnClick() {
                dialog[0].dismiss();
            }
        });
        dialog[0].show();
    }
}
