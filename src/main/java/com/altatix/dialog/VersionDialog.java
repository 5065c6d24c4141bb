/*
 * Update prompt that shows the release notes of a newer app version and, on request, downloads the
 * package, writes it to storage and opens the system installer. onCreate builds the views,
 * switches to a forced-update look when force_update equals 1, and subscribes to FileLoadEvent
 * progress through a RxManager. updateAppVersion runs the download on an IO thread, where saveFile
 * writes the bytes and calls install; the result then returns to the main thread to fill the bar
 * and dismiss. onStop clears the manager, and back presses are ignored.
 */
package com.altatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altatix.R;
import com.altatix.api.download.FileDownloadApi;
import com.altatix.api.download.FileLoadEvent;
import com.altatix.base.RxManager;
import com.altatix.data.bean.AppVersion;
import com.altatix.utlis.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 描述：检测版本更新Dialog
*/
public class VersionDialog extends Dialog {
    private AppVersion.DataBean mVersion;
    private Context mContext;
    private TextView mTitleTV;
    private TextView mMessageTV;
    private ProgressBar mProgressBar;
    private Button btnCancel;
    private Button btnUpdate;
    /**
     * Created in onCreate. Both the progress subscription and the download subscription are handed
     * to it.
     */
    private RxManager manager;

    public VersionDialog(Context context, AppVersion.DataBean version) {
        super(context, R.style.MyDialog);
        mContext = context;
        mVersion = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_version);
        mTitleTV = findViewById(R.id.title);
        mMessageTV = findViewById(R.id.message);
        mProgressBar = findViewById(R.id.progressBar);
        btnCancel = findViewById(R.id.btnCancel);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnCancel.setOnClickListener(v -> dismiss());
        btnUpdate.setOnClickListener(v -> updateAppVersion());
        // Touching outside never closes the dialog. With a forced update the cancel button is
        // hidden and onBackPressed is empty, so updating is the only way out.
        setCanceledOnTouchOutside(false);
        // Only the value 1 means forced; any other value keeps the cancel button and the default
        // texts.
        if (mVersion.getForce_update() == 1) {
            mTitleTV.setText("您当前用的版本太低啦，请更新");
            btnCancel.setVisibility(View.GONE);
            btnUpdate.setText("好的，现在就更新咯");
        }
        mMessageTV.setText(mVersion.getLatest().getUpdate_content().toString());
        manager = new RxManager();
        // Each event sets the bar's max to its total and its progress to the bytes loaded; for
        // example, 5000000 and 2500000 show the bar half full.
        manager.on(this, FileLoadEvent.class,
                event -> {
                    mProgressBar.setMax((int) event.getTotal());
                    mProgressBar.setProgress((int) event.getBytesloaded());
                }
                , Throwable::printStackTrace
        );
    }

    private void updateAppVersion() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Stays disabled unless the download fails, so taps cannot start a second download while
        // one is running.
        btnUpdate.setEnabled(false);
        manager.add(FileDownloadApi.getInstance().service.getDownloadNewAPP(mVersion.getLatest().getDown_url())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        saveFile(responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                // Fills the bar completely, whatever the last progress event
                                // reported.
                                mProgressBar.setProgress(mProgressBar.getMax());
                                dismiss();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                btnUpdate.setEnabled(true);
                                // Any failure, including IO errors rethrown from saveFile,
                                // re-enables the button so the user can retry.
                                ToastUtils.showToast(getContext(), throwable.getMessage());
                            }
                        }));
    }

    /**
     * Streams the response body into a versioned .apk file and then starts the installer; for
     * example, app_version 2.1 gives weixuanshenghuo-2.1.apk. The folder sits under external
     * storage when it is mounted, otherwise in the app's internal files directory. IO errors are
     * wrapped unchecked by Exceptions.propagate, so the Rx chain routes them to the subscriber's
     * error handler; failures while closing are only logged.
     */
    public void saveFile(ResponseBody response) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response.byteStream();
            File file;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory(), "WeiXuanShengHuo");
                if (!file.exists()) {
                    file.mkdir();
                }
            } else {
                file = mContext.getFilesDir();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            File appFile = new File(file, "weixuanshenghuo-" + mVersion.getLatest().getApp_version() + ".apk");
            fos = new FileOutputStream(appFile);
            // Copies in 2048-byte chunks. read returns -1 at end of stream, and writing only ch
            // bytes keeps the last partial chunk exact.
            byte[] buf = new byte[2048];
            int ch;
            while (((ch = is.read(buf)) != -1)) {
                fos.write(buf, 0, ch);
            }
            fos.flush();
            // Runs on the IO thread inside doOnNext, before the subscriber on the main thread
            // dismisses the dialog.
            install(mContext, appFile.getAbsolutePath());
        } catch (FileNotFoundException e) {
            throw Exceptions.propagate(e);
        } catch (IOException e) {
            throw Exceptions.propagate(e);
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Asks the manager to clear what it holds for this dialog once the dialog stops.
        manager.clear(this);
    }

    public void install(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // Builds a file Uri for the saved package and sends it with the package-archive MIME type,
        // so an installer handles the intent.
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Empty override, so the back key neither cancels nor dismisses this dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
