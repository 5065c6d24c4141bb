/*
 * Saves a bitmap as a JPEG at quality 80 in the app cache directory, names the file after the
 * current time in milliseconds, and returns that file.
 */
package com.altatix.utlis;

import android.graphics.Bitmap;

import com.altatix.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 把图片压缩成 JPEG 存到缓存目录，返回该文件
     */
    public static File compressImage(Bitmap bitmap) {
        File file = new File(App.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The file is returned even when writing failed, so it may be empty or absent; two calls
        // in the same millisecond share a name, and the later one overwrites.
        return file;
    }
}
