/*
 * A second Retrofit client, built once, whose network interceptor wraps every response body so
 * that reading the body reports progress. The wrapped body reads through a forwarding source that
 * counts bytes. After each read it posts a FileLoadEvent with the total length and the count so
 * far, on whatever thread is reading. Progress is posted only as the caller consumes the body, so
 * subscribers see nothing until the stream is actually read.
 */
package com.altatix.api.download;

import com.altatix.api.ApiService;
import com.altatix.base.RxBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件下载，单例
 * 读取响应体时在 RxBus 上发送 FileLoadEvent(总长度, 已读长度)，供下载进度条使用
 * 服务器地址与 Api 相同：JVM 属性 "altatix.api.baseUrl"，未设置时用 ApiService.BASE_URL
 */
public class FileDownloadApi {

    /**
     * volatile for the double-checked lock in getInstance.
     */
    private static volatile FileDownloadApi mInstance;

    public ApiService service;

    private FileDownloadApi() {
        // The read timeout is 60 seconds, against 20 in Api, and no write timeout is set here.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    // Every response this client receives is wrapped, so any call made through
                    // this service posts progress events, not only file downloads.
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new FileResponseBody(response.body()))
                            .build();
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("altatix.api.baseUrl", ApiService.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static FileDownloadApi getInstance() {
        if (mInstance == null) {
            synchronized (FileDownloadApi.class) {
                if (mInstance == null) {
                    mInstance = new FileDownloadApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 包装响应体，每次读取后发送下载进度
     */
    private static class FileResponseBody extends ResponseBody {

        private ResponseBody mResponseBody;
        /**
         * Created on the first source() call and then reused, so all readers share one buffer and
         * one byte count.
         */
        private BufferedSource mBufferedSource;

        FileResponseBody(ResponseBody responseBody) {
            mResponseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return mResponseBody.contentType();
        }

        @Override
        public long contentLength() {
            return mResponseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapping only once matters: a second wrapper would restart the count at zero over
            // the same underlying source.
            if (mBufferedSource == null) {
                mBufferedSource = Okio.buffer(source(mResponseBody.source()));
            }
            return mBufferedSource;
        }

        /**
         * Bytes pass through unchanged; only the running total is added on top.
         */
        private Source source(Source source) {
            return new ForwardingSource(source) {
                long mBytesLoaded = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A result of -1 marks the end of the stream and adds nothing. For example,
                    // reads of 8192, 8192 and 3000 followed by -1 post 8192, 16384, 19384 and
                    // 19384 again.
                    mBytesLoaded += bytesRead == -1 ? 0 : bytesRead;
                    // contentLength is -1 when the length is unknown, so the total in the event
                    // can be -1; one event is posted per read, including the final end-of-stream
                    // read.
                    RxBus.getInstance().post(new FileLoadEvent(contentLength(), mBytesLoaded));
                    return bytesRead;
                }
            };
        }
    }
}
