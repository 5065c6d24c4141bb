package com.altatix.discovery.fragment;

import android.app.Activity;

import com.altatix.dialog.DiscoveryShareDialog;
import com.altatix.dialog.OnLongClickImageDialog;

/**
 * 热门推荐、营销素材共用的弹窗：点图片弹出图片操作，点分享弹出分享面板。
 * 分享、保存图片属社交服务，本项目不实现，这些按钮（和取消）只关闭弹窗。
 */
class DiscoveryDialogs {

    static void showImageDialog(Activity activity) {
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

            @Override
            public void saveImageOnClick() {
                dialog[0].dismiss();
            }
        });
        dialog[0].show();
    }

    static void showShareDialog(Activity activity) {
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
