/*
 * Tests VersionDialog, which is built from an AppVersion whose latest entry carries the update
 * text, download URL and version. show fills that bean and opens the dialog. The download tests
 * point the URL at a StubServer from Backend.serve, tap update, and poll with Backend.waitFor.
 * Progress reaches the dialog as FileLoadEvent posts on RxBus.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.api.download.FileLoadEvent;
import com.altatix.base.RxBus;
import com.altatix.data.bean.AppVersion;
import com.altatix.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app update dialog: a forced update offers no cancel; update downloads, saves and installs. */
@RunWith(RobolectricTestRunner.class)
public class VersionDialogTest {

    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * forceUpdate goes into setForce_update; 1 is the forced case in forcedUpdateHidesCancel, and
     * 0 is the optional case used by the download tests.
     */
    private VersionDialog show(int forceUpdate, String downUrl) {
        AppVersion.DataBean.LatestBean latest = new AppVersion.DataBean.LatestBean();
        latest.setUpdate_content("修复了一些问题");
        latest.setDown_url(downUrl);
        latest.setApp_version("2.0");
        AppVersion.DataBean version = new AppVersion.DataBean();
        version.setForce_update(forceUpdate);
        version.setLatest(latest);
        VersionDialog dialog = new VersionDialog(mActivity, version);
        dialog.show();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void forcedUpdateHidesCancel() {
        VersionDialog dialog = show(1, "http://h/a.apk");
        // With force_update 1 the cancel button is GONE, and the update button, title and message
        // carry the texts checked below.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
        assertEquals("好的，现在就更新咯", ((Button) dialog.findViewById(R.id.btnUpdate)).getText().toString());
        assertEquals("您当前用的版本太低啦，请更新", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void updateDownloadsSavesAndAsksToInstall() {
        StubServer server = Backend.serve("{'app/new.apk':{'file':{'size':100000}}}");
        VersionDialog dialog = show(0, server.baseUrl() + "app/new.apk");
        ProgressBar bar = dialog.findViewById(R.id.progressBar);
        // the bar follows the progress events on the bus
        RxBus.getInstance().post(new FileLoadEvent(100000, 40000));
        shadowOf(getMainLooper()).idle();
        assertEquals(100000, bar.getMax());
        assertEquals(40000, bar.getProgress());

        // the download posts them as it reads (a fast one may end before they reach the bar)
        List<FileLoadEvent> events = new CopyOnWriteArrayList<>();
        Subscription progress = RxBus.getInstance().toObservable(FileLoadEvent.class).subscribe(events::add);
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        Backend.waitFor(() -> !dialog.isShowing());
        progress.unsubscribe();
        // The last event must report all 100000 bytes the stub serves, which shows that the
        // download read to the end.
        FileLoadEvent last = events.get(events.size() - 1);
        assertEquals(100000, last.getTotal());
        assertEquals(100000, last.getBytesloaded());
        Intent install = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data path names the saved file, named from app version 2.0, and its
        // length must equal the full served size.
        File apk = new File(install.getData().getPath());
        assertEquals("weixuanshenghuo-2.0.apk", apk.getName());
        assertEquals(100000, apk.length());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSaveThatFailsLeavesTheDialogOpenAndInstallsNothing() {
        StubServer server = Backend.serve("{'app/new.apk':{'file':{'size':100000}}}");
        // a folder stands where the package goes, so it cannot be written
        new File(mActivity.getFilesDir(), "weixuanshenghuo-2.0.apk").mkdirs();
        VersionDialog dialog = show(0, server.baseUrl() + "app/new.apk");
        dialog.findViewById(R.id.btnUpdate).performClick();
        // The wait ends on either a toast or a closed dialog, so it stops whichever way the failed
        // save shows itself.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || !dialog.isShowing());
        assertTrue(dialog.isShowing());
        // After the failure the update button is enabled again, and no install screen has been
        // started.
        assertTrue(dialog.findViewById(R.id.btnUpdate).isEnabled());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
