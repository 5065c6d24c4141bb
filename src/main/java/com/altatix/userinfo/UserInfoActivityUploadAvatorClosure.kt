/*
 * Turns a Bitmap into an RxJava OnSubscribe that, on each subscription, compresses the image to a
 * file with ImageUtils. It then emits one multipart form part named "avator", carrying that file's
 * name and contents. Only onNext is called here.
 */
package com.altatix.userinfo

import android.graphics.Bitmap
import com.altatix.utlis.ImageUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber
import java.io.File

class UserInfoActivityUploadAvatorClosure(val bitmap: Bitmap) : Observable.OnSubscribe<MultipartBody.Part> {

    /**
     * Compression runs again on each subscription, on whichever scheduler the subscription runs
     * on.
     */
    override fun call(subscriber: Subscriber<in MultipartBody.Part>?) {
        val file: File =
            ImageUtils.compressImage(bitmap)
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val photoBody: MultipartBody.Part =
            MultipartBody.Part.createFormData("avator", file.name, requestFile)
        subscriber?.onNext(photoBody)
    }
}
