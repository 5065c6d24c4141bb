package com.altatix.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.altatix.R;
import com.altatix.base.AppMainViewPager;
import com.altatix.member.fragment.AllMemberFragment;
import com.altatix.member.fragment.DirectluUnderFragment;
import com.altatix.member.fragment.UnDirectluUnderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队：全部成员、直属成员、非直属成员三个页面，顶部一排按钮切换
 */
@Route(path = "/activity/menber")
public class MemberActivity extends AppCompatActivity {

    AppMainViewPager vp;
    LinearLayout tabs;

    private List<Fragment> fragments = new ArrayList<>();
    private List<TextView> tvButtons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.i5_member_title);
        vp = findViewById(R.id.vp);
        tabs = findViewById(R.id.tabs);

        addPage("全部", new AllMemberFragment());
        addPage("直属", new DirectluUnderFragment());
        addPage("非直属", new UnDirectluUnderFragment());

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
