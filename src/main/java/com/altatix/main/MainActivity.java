package com.altatix.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altatix.R;
import com.altatix.base.AppMainViewPager;
import com.altatix.discovery.DiscoveryFragment;
import com.altatix.discovery.fragment.ExemptionFragment;
import com.altatix.findpage.FindFragment;
import com.altatix.getupearly.GetUpEarlyFragment;
import com.altatix.welfare.WelfareFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：主页面放在 AppMainViewPager 里，底部一排按钮切换
 */
public class MainActivity extends AppCompatActivity {

    // FindFragment 用它来创建 Intent
    public static Activity mActivity;

    AppMainViewPager vp;
    LinearLayout tabs;

    private List<Fragment> fragments = new ArrayList<>();
    private List<TextView> tvButtons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_main);
        vp = findViewById(R.id.vp);
        tabs = findViewById(R.id.tabs);

        // 顺序即底部按钮的顺序
        addPage("福利", new WelfareFragment());
        addPage("早起", new GetUpEarlyFragment());
        addPage("发现", new FindFragment());
        addPage("素材", new DiscoveryFragment());
        addPage("免单", new ExemptionFragment());

        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                resetButtons(position);
            }
        });
        resetButtons(0);
    }

    private void addPage(String title, Fragment fragment) {
        final int index = fragments.size();
        fragments.add(fragment);
        TextView tv = new TextView(this);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        tv.setOnClickListener(v -> vp.setCurrentItem(index));
        tabs.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tvButtons.add(tv);
    }

    private void resetButtons(int select) {
        for (int i = 0; i < tvButtons.size(); i++) {
            tvButtons.get(i).setTextColor(i == select ? 0xfffe6249 : 0xffaaaaaa);
        }
    }
}
