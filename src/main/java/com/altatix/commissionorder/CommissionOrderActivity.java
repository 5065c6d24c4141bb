package com.altatix.commissionorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altatix.R;
import com.altatix.base.AppMainViewPager;
import com.altatix.commissionorder.fragment.DirectPushOrderFragment;
import com.altatix.commissionorder.fragment.PromotionAllowanceFragment;
import com.altatix.commissionorder.fragment.ReportDataFragment;
import com.altatix.commissionorder.fragment.TeamOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人模块-我的对接：报表、直推订单、团队订单、晋升津贴四个页面，顶部一排按钮切换
 */
public class CommissionOrderActivity extends AppCompatActivity {

    AppMainViewPager vp;
    LinearLayout tabs;

    private List<Fragment> fragments = new ArrayList<>();
    private List<TextView> tvButtons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.i5_commission_order_title);
        vp = findViewById(R.id.vp);
        tabs = findViewById(R.id.tabs);

        addPage("报表", new ReportDataFragment());
        addPage("直推订单", new DirectPushOrderFragment());
        addPage("团队订单", new TeamOrderFragment());
        addPage("晋升津贴", new PromotionAllowanceFragment());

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
