/*
 * Builds a tab bar from the pages registered with addPage. showPages adds one equally weighted
 * TextView per title to the tabs layout and gives the pager a FragmentPagerAdapter over the same
 * fragments. It also keeps the button colours matched to the selected page. Titles, fragments and
 * buttons are parallel lists, where index i is the same page in each.
 */
package com.altatix.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altatix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面放在 AppMainViewPager（id vp）里、一排按钮（id tabs）切换的 Activity：
 * setContentView 之后逐个 addPage，最后 showPages
 */
public abstract class TabPagerActivity extends AppCompatActivity {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<TextView> tvButtons = new ArrayList<>();

    /**
     * Must come before showPages, which is the only place buttons are made; the order of calls
     * sets the page order.
     */
    protected void addPage(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Call once: a second call adds a second set of buttons to the same row.
     */
    protected void showPages() {
        AppMainViewPager vp = findViewById(R.id.vp);
        LinearLayout tabs = findViewById(R.id.tabs);
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so that each click handler keeps its own page index.
            final int index = i;
            TextView tv = new TextView(this);
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            tv.setOnClickListener(v -> vp.setCurrentItem(index));
            // Zero width with weight 1 shares the row equally, so three titles each get a third.
            tabs.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tvButtons.add(tv);
        }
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
        // setAdapter does not report the starting page as selected, which is why page 0 is
        // coloured by hand below.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                resetButtons(position);
            }
        });
        resetButtons(0);
    }

    private void resetButtons(int select) {
        for (int i = 0; i < tvButtons.size(); i++) {
            // The selected index gets the first colour and every other tab the second; an index
            // outside the range colours all tabs with the second.
            tvButtons.get(i).setTextColor(i == select ? 0xfffe6249 : 0xffaaaaaa);
        }
    }
}
