/*
 * Starting activity that registers the five main pages in bottom-button order and then shows them
 * through TabPagerActivity. It also publishes itself in a static field for code elsewhere to use.
 */
package com.altatix.main;

import android.app.Activity;
import android.os.Bundle;

import com.altatix.R;
import com.altatix.base.TabPagerActivity;
import com.altatix.discovery.DiscoveryFragment;
import com.altatix.discovery.fragment.ExemptionFragment;
import com.altatix.findpage.FindFragment;
import com.altatix.getupearly.GetUpEarlyFragment;
import com.altatix.welfare.WelfareFragment;

/**
 * 启动页：主页面放在 AppMainViewPager 里，底部一排按钮切换
 */
public class MainActivity extends TabPagerActivity {

    // FindFragment 用它来创建 Intent
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout and pages exist, so readers of mActivity get this instance as soon
        // as onCreate begins.
        mActivity = this;
        setContentView(R.layout.activity_main);

        // 顺序即底部按钮的顺序
        addPage("福利", new WelfareFragment());
        addPage("早起", new GetUpEarlyFragment());
        addPage("发现", new FindFragment());
        addPage("素材", new DiscoveryFragment());
        addPage("免单", new ExemptionFragment());

        // Pages are only collected by addPage; showPages is the step that displays them, so it
        // must come after all addPage calls.
        showPages();
    }
}
