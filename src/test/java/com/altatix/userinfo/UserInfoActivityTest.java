/*
 * Drives UserInfoActivity under Robolectric: tapping the avatar opens ModifyUserIconDialog, and
 * choosing the album either asks for the storage permission or starts an image picker whose image
 * is uploaded to StubServer's user/avator_save. setUp empties the saved UserInfo rows and the
 * token before building the activity, so each test starts with no user and no token. pickImage
 * ends with GetMBiDialog on screen, and the last test confirms that dialog to reach a signed web
 * link.
 */
package com.altatix.userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.data.db.TokenInfo;
import com.altatix.data.db.UserInfo;
import com.altatix.dialog.GetMBiDialog;
import com.altatix.dialog.ModifyUserIconDialog;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.manager.TokenManager;
import com.altatix.manager.UserManager;
import com.altatix.stub.StubServer;
import com.altatix.utlis.HashUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The user center: avatar from the album uploaded and shown, then the M-coin dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private UserInfoActivity mActivity;

    @Before
    public void setUp() {
        DataSupport.deleteAll(UserInfo.class);
        TokenManager.clearTokenInfo();
        // Built fresh for each test after the stores are cleared, so it never reads an earlier
        // test's user.
        mActivity = Robolectric.setupActivity(UserInfoActivity.class);
    }

    /** ButterKnife's clicks re-enable themselves by a post on the main looper: run it. */
    private static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Two clicks, each followed by an idle: the avatar row, then the album row of the dialog that
     * opened.
     */
    private ModifyUserIconDialog tapAvatarAndChooseAlbum() {
        click(mActivity.findViewById(R.id.rlUserImg));
        ModifyUserIconDialog dialog = (ModifyUserIconDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rl_use_photo_album));
        return dialog;
    }

    /** Picks a small PNG from the album; the stand-in stores it and answers its URL. */
    private StubServer pickImage(String moreData) {
        // The upload entry stores the multipart avator part under uploads/ and answers its URL;
        // moreData is spliced in as further endpoints, so it must be empty or start with a comma.
        StubServer server = Backend.serve("{'user/avator_save':{'upload':'avator'}" + moreData + "}");
        // Granted before the tap, so choosing the album goes straight to the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModifyUserIconDialog dialog = tapAvatarAndChooseAlbum();
        assertFalse(dialog.isShowing());

        ShadowActivity.IntentForResult picker = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Cleared so that later peeks in a test see only what starts after the image comes back.
        shadowOf(mActivity).clearNextStartedActivities();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 ARGB bitmap compressed to PNG gives real image bytes for the content resolver
        // to hand out.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(mActivity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picker's result with the registered URI, as a gallery would; the upload
        // follows from it.
        shadowOf(mActivity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload tests rely on this wait before they read the recorded requests or the saved
        // user.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetMBiDialog);
        return server;
    }

    @Test
    public void albumImageIsUploadedAndShown() {
        StubServer server = pickImage("");
        // The first recorded request must be the avatar upload, with non-empty bytes in its avator
        // file part.
        StubServer.Recorded upload = server.requests().get(0);
        assertEquals("user/avator_save", upload.path);
        assertTrue(upload.files.get("avator").length > 0);

        String url = UserManager.getUserInfo().getAvator();
        // The server answers {base}uploads/N-name with {base} written out as its base URL, so the
        // saved avatar starts with baseUrl() plus uploads/.
        assertTrue(url, url.startsWith(server.baseUrl() + "uploads/"));
        SimpleDraweeView avatar = mActivity.findViewById(R.id.ivUserImg);
        // The controller's string is only checked to mention the URL, which shows the avatar view
        // was pointed at it.
        assertTrue(avatar.getController().toString().contains(url));
    }

    @Test
    public void withoutPermissionItIsRequested() {
        ModifyUserIconDialog dialog = tapAvatarAndChooseAlbum();
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(mActivity.PERMISSIONS_REQUEST_SHOWPHOTOALBUM, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // the permission prompt is all that started: no picker
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(mActivity).getNextStartedActivityForResult().intent.getAction());
        // After the permission prompt nothing else was started for result, so no picker.
        assertNull(shadowOf(mActivity).getNextStartedActivityForResult());
        // The dialog stays open while the permission is still pending.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void mCoinConfirmOpensTheSignedLinkAndBackCloses() {
        System.setProperty("altatix.signStr", "KEY");
        TokenInfo token = new TokenInfo();
        token.setAccess_token("tok");
        token.save();

        // Adds user/web_url with a full user_mb link, so the app only appends its query to it.
        pickImage(",'user/web_url':{'data':{'result':{'user_mb':'http://h/mb'}}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.confirm_text));
        assertFalse(dialog.isShowing());
        Backend.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent web = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Uri url = Uri.parse(web.getStringExtra("url"));
        String timestamp = url.getQueryParameter("timestamp");
        // With its query cleared, the URL is the configured link unchanged.
        assertEquals("http://h/mb", url.buildUpon().clearQuery().build().toString());
        assertEquals("tok", url.getQueryParameter("token"));
        // SHA-1 of timestamp=T&token=tok&KEY, with T read back from the URL.
        assertEquals(HashUtils.sha1("timestamp=" + timestamp + "&token=tok&KEY"), url.getQueryParameter("sign"));

        // Shown again to check that a back press, down then up, dismisses it.
        dialog.show();
        shadowOf(getMainLooper()).idle();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // This class has no @After, so the property set at the start is cleared here.
        System.clearProperty("altatix.signStr");
    }
}
