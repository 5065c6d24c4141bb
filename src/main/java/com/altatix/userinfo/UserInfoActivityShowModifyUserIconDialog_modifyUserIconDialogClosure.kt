/*
 * Handles the two buttons of ModifyUserIconDialog for UserInfoActivity. Picking from the album
 * needs WRITE_EXTERNAL_STORAGE, and taking a photo needs CAMERA. Each handler checks its
 * permission first. If it is missing, the handler either shows a rationale AlertDialog whose
 * positive button requests the permission, or requests it directly, using the activity's request
 * code for that action. Only when the permission is already held does it call showPhotoAlbum or
 * takePhoto and dismiss the icon dialog. The AlertDialogs are stored in activity.alertDialog and
 * activity.settingAlertDialog so that the button lambdas can dismiss them.
 */
package com.altatix.userinfo

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import com.altatix.R
import com.altatix.dialog.ModifyUserIconDialog
import com.altatix.utlis.PermissionPageUtils

class UserInfoActivityShowModifyUserIconDialog_modifyUserIconDialogClosure(val activity: UserInfoActivity) :
    ModifyUserIconDialog.ModifyUserIconDialogInterFace {
    override fun usePhotoAlbumOnClick(dialog: ModifyUserIconDialog?) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Android returns true here after an earlier denial where "don't ask again" was not
            // chosen, so the explanation dialog appears only in that case.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // The field is assigned when show() returns, before any button can be clicked, so
                // the !! reads in the lambdas find it set.
                activity.alertDialog = AlertDialog.Builder(activity)
                    .setTitle("只有授权才能读写手机存储哦")
                    .setPositiveButton(
                        "我需要此权限!"
                    ) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            activity.PERMISSIONS_REQUEST_SHOWPHOTOALBUM
                        )
                        // The permission request is sent first and the rationale dialog is closed
                        // afterwards. The icon dialog stays open, so the user must tap again once
                        // the permission is granted.
                        activity.alertDialog!!.dismiss()
                    }
                    .setNegativeButton(
                        "算了"
                    ) { _, _ -> activity.alertDialog!!.dismiss() }
                    .show()
            } else {
                // This covers the first request, or the case where the user chose "don't ask
                // again". In the second case, the system reports a denial without showing a
                // prompt.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    activity.PERMISSIONS_REQUEST_SHOWPHOTOALBUM
                )
            }
        } else {
            // The permission is already held, so the album opens at once. The dialog parameter may
            // be null, so it is dismissed only when present.
            activity.showPhotoAlbum()
            dialog?.dismiss()
        }
    }

    override fun takePhotoOnClick(modifyUserIconDialog: ModifyUserIconDialog?) {
        // This follows the same flow as the album handler, but uses CAMERA and
        // PERMISSIONS_REQUEST_TAKEPHOTO.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CAMERA
                )
            ) {
                activity.alertDialog =
                    AlertDialog.Builder(activity)
                        .setTitle("只有授权才能拍照哦")
                        .setPositiveButton(
                            "我需要此权限!"
                        ) { _, _ ->
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.CAMERA),
                                activity.PERMISSIONS_REQUEST_TAKEPHOTO
                            )
                            activity.alertDialog!!.dismiss()
                        }
                        .setNegativeButton(
                            "算了"
                        ) { _, _ -> activity.alertDialog!!.dismiss() }
                        .show()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    activity.PERMISSIONS_REQUEST_TAKEPHOTO
                )
            }
        } else {
            // On vivo the system check can report CAMERA as granted, so the activity's own
            // isHasPermission check must also pass before the camera opens.
            if (Build.MANUFACTURER == "vivo") {
                if (activity.isHasPermission) {
                    activity.takePhoto()
                    // The icon dialog is closed only on this success path. On the settings path
                    // below, it stays open so the user can try again after returning.
                    modifyUserIconDialog?.dismiss()
                } else {
                    // If that check fails, the user is sent to the permission settings page
                    // instead of being asked at runtime.
                    activity.settingAlertDialog =
                        AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.app_name) + "需要获取\"相机\"权限，才可以正常使用\"拍照\"，请开启相关权限")
                            .setPositiveButton(
                                "去设置"
                            ) { _, _ ->
                                PermissionPageUtils(activity).jumpPermissionPage()
                                // The settings dialog is dismissed after the jump is made.
                                activity.settingAlertDialog!!.dismiss()
                            }.setNegativeButton(
                                "取消"
                            ) { _, _ -> activity.settingAlertDialog!!.dismiss() }.show()
                }
            } else {
                // On other manufacturers, the system check alone is enough to open the camera.
                activity.takePhoto()
                modifyUserIconDialog?.dismiss()
            }
        }
    }

}
