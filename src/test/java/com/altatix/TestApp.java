package com.altatix;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under Robolectric, made anew for each test: SoLoader reads a native library dir that
 * Robolectric does not have, so Fresco starts with SoLoader in its test mode; everything else is
 * App's own start. ButterKnife's click debouncing turns clicks back on by a post to the main
 * looper, which a test that ends right after a click never runs, so each test starts with clicks on.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Must come before super.onCreate, where App's start initialises Fresco.
        SoLoader.setInTestMode();
        super.onCreate();
        try {
            // The private static field is read by name; if it is missing every test fails at
            // start-up with AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
