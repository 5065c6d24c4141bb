package com.altatix;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: SoLoader reads a native library dir that Robolectric does not have,
 * so Fresco starts with SoLoader in its test mode; everything else is App's own start.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
