/*
 * Starts the stub server with the sample data, then builds MainActivity on Robolectric. For each
 * ViewPager page it clicks the matching tab, settles the screen, prints the tab title and the
 * visible texts, and renders the decor view into a bitmap saved as a PNG. settle drives the main
 * looper and the layout until the server has stopped receiving new requests, so each snapshot
 * shows the page after its data has arrived.
 */
package com.altatix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.main.MainActivity;
import com.altatix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test; surefire's default includes leave it out): runs MainActivity on
 * Robolectric against the backend stand-in with stubs/sample-data.json, prints each main page's
 * title and visible text and writes a PNG of the screen per page to target/start/page-N.png.
 * <pre>mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /**
     * 1080 by 1920 pixels is the configured 360dp by 640dp screen at xxhdpi, i.e. density 3.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    @Test
    public void start() throws Exception {
        // The server must be serving before the activity is built, because Backend sets the base
        // URL property on its first call and the API reads it then.
        StubServer server = Backend.serve(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        ViewPager vp = activity.findViewById(R.id.vp);
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        File dir = new File("target/start");
        dir.mkdirs();
        List<String> pngs = new ArrayList<>();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            // Assumes the tab strip's children follow the pager's page order one to one.
            tabs.getChildAt(i).performClick();
            settle(server, decor);
            System.out.println("== " + ((TextView) tabs.getChildAt(i)).getText() + " ==");
            List<String> texts = new ArrayList<>();
            collectText(((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView(), texts);
            for (String t : texts) System.out.println(t);

            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            // Drawn through the native graphics mode selected on the class, so the bitmap holds
            // real pixels.
            decor.draw(new Canvas(bitmap));
            File png = new File(dir, "page-" + (i + 1) + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pngs.add(png.getPath());
        }
        System.out.println("== PNGs ==");
        for (String p : pngs) System.out.println(p);
    }

    /** Lays out the screen and runs the main looper until the stand-in has had no new request for a while. */
    private static void settle(StubServer server, View decor) throws InterruptedException {
        // -1 never equals a request count, so the first round cannot count as quiet.
        int seen = -1;
        int quiet = 0;
        // Needs five rounds in a row with no new request; each round idles 100ms of looper time
        // and sleeps 100ms of real time, so roughly one second of quiet.
        while (quiet < 5) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // Re-measured every round so that views added by newly arrived responses get laid out
            // before the snapshot.
            decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, WIDTH, HEIGHT);
            // Real time for the server's threads to answer; idleFor only moves the looper's clock.
            Thread.sleep(100);
            int now = server.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
    }

    private static void collectText(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // no text.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Leaves out empty and whitespace-only texts.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }
}
