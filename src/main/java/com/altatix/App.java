/*
 * Initialises Fresco, ARouter and LitePal once per process, and keeps the application context in a
 * static field for code that has no Context of its own.
 */
package com.altatix;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.litepal.LitePal;

/**
 * 应用入口：初始化图片加载、路由和本地数据库
 */
public class App extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Fresco.initialize(this);
        ARouter.init(this);
        LitePal.initialize(this);
    }

    /**
     * 全局 Application Context
     */
    public static Context getContext() {
        return mContext;
    }
}
