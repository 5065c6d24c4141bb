/*
 * Shows a two-tab screen backed by a ViewPager of two child fragments, plus a user avatar and a
 * new-message dot. The selected index SELECT_PAGE is shared by the swipe listener and the tab
 * clicks, and both paths restyle the tab texts and underlines by that index, so the order of
 * fragments, tvButtons and bottomLines must match. The dot mirrors the HAS_NEW_PUSH_MESSAGE
 * preference, which is re-read on view creation, on resume and on each push event, and is cleared
 * when notifications are opened. The bound views are usable only after onCreateView has bound
 * them.
 */
package com.altatix.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;
import com.altatix.base.AppMainViewPager;
import com.altatix.base.RxBus;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.db.UserInfo;
import com.altatix.discovery.fragment.HotRecommendFragment;
import com.altatix.discovery.fragment.MarketingMaterialFragment;
import com.altatix.manager.TokenManager;
import com.altatix.manager.UserManager;
import com.altatix.receiver.MessageReceiver;
import com.altatix.utlis.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 * Discovery
 */

public class DiscoveryFragment extends SimpleBaseFragment {

    @BindView(R.id.newsDot)
    ImageView ivNewsDot;
    @BindView(R.id.userImg)
    SimpleDraweeView ivUserImg;
    @BindView(R.id.vp)
    AppMainViewPager vp;

    @BindViews({R.id.tvHotRecommend,R.id.tvMarketingMaterial})
    List<TextView> tvButtons;
    @BindViews({R.id.vHotRecommend,R.id.vMarketingMaterial})
    List<View> bottomLines;

    /**
     * Page indices are positions in fragments and in both bound view lists, so 0 is the hot
     * recommend tab and 1 the marketing material tab.
     */
    private int HOT_RECOMMEND_PAGE = 0;
    private int MARKETING_MATERIAL_PAGE = 1;
    private int SELECT_PAGE = HOT_RECOMMEND_PAGE;

    /**
     * Filled in onCreateView before the adapter is attached, because VPAdapter reads it directly
     * for both the count and the items.
     */
    private List<Fragment> fragments;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.discovery_fragment_layout,null);
        // Binding has to happen before any use of vp, tvButtons or bottomLines below.
        ButterKnife.bind(this,view);

        fragments = new ArrayList<>();

        fragments.add(new HotRecommendFragment());
        fragments.add(new MarketingMaterialFragment());

        //导航栏滑动
        vp.setScanScroll(true);
        vp.setAdapter(new VPAdapter(getChildFragmentManager()));
        // The page listener is added after this call, so the first tab is styled by the explicit
        // reset calls at the end rather than by onPageSelected.
        vp.setCurrentItem(SELECT_PAGE);
        // With two pages and a limit of one, the page beside the current one is also kept, so
        // neither fragment is torn down when switching tabs.
        vp.setOffscreenPageLimit(1);    //viewpager 的缓存数量
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps SELECT_PAGE in step, so a later tab click starts from the page
                // actually shown.
                SELECT_PAGE = position;
                resetButtons(SELECT_PAGE);
                resetBottomLines(SELECT_PAGE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        resetButtons(SELECT_PAGE);
        resetBottomLines(SELECT_PAGE);
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subscriptions go through the base fragment's rxManager and are keyed by event class: a
        // UserInfo event updates the avatar, an ImageView event (posted from the notify click)
        // hides the dot, and a MessageReceiver event re-reads the flag.
        rxManager.on(this,UserInfo.class,(userInfo)->{
            updateUserImg(userInfo);
        });

        rxManager.on(this,ImageView.class,(object)->{
            ivNewsDot.setVisibility(View.GONE);
        });

        //接收推送的消息
        rxManager.on(this,MessageReceiver.class,(object)->{
            receiverMessage();
        });

        // The flag defaults to false, so a missing preference leaves the dot hidden.
        boolean hasNewMessage = SharedPreferencesUtils.getPrefBoolean(getContext(),"HAS_NEW_PUSH_MESSAGE",false); //有新的消息为true,没有新的消息为false
        if (hasNewMessage){
            ivNewsDot.setVisibility(View.VISIBLE);
        }else{
            ivNewsDot.setVisibility(View.GONE);
        }


        String avator = UserManager.getUserInfo().getAvator();
        // A null or empty avatar falls back to the default head drawable set as the background;
        // otherwise the string is passed on as an image URI.
        if (avator == null || avator.equals("")){
            ivUserImg.setBackgroundResource(R.mipmap.ic_default_head);
        }else
            ivUserImg.setImageURI(avator);

    }

    /**
     * Runs the same flag check as onViewCreated and onResume, but when a push message event
     * arrives.
     */
    private void receiverMessage() {

        boolean hasNewMessage = SharedPreferencesUtils.getPrefBoolean(getContext(),"HAS_NEW_PUSH_MESSAGE",false); //有新的消息为true,没有新的消息为false
        if (hasNewMessage){
            ivNewsDot.setVisibility(View.VISIBLE);
        }else{
            ivNewsDot.setVisibility(View.GONE);
        }

    }

    private void updateUserImg(UserInfo userInfo) {

        ivUserImg.setImageURI(userInfo.getAvator());
    }

    @OnClick({R.id.userImg,R.id.notify,R.id.tvExemption,R.id.tvHotRecommend,R.id.tvMarketingMaterial})
    public void onClick(View view) {
        // Read on every click, including tab clicks that do not use it; a null or empty token is
        // treated as not logged in.
        String access_token = TokenManager.getTokenInfo().getAccess_token();
        switch (view.getId()) {
            case R.id.tvHotRecommend:
                SELECT_PAGE = HOT_RECOMMEND_PAGE;
                resetButtons(SELECT_PAGE);
                resetBottomLines(SELECT_PAGE);
                // If the pager was on the other page, onPageSelected runs the same restyle again,
                // with the same result.
                vp.setCurrentItem(SELECT_PAGE);
                break;

            case R.id.tvMarketingMaterial:
                SELECT_PAGE = MARKETING_MATERIAL_PAGE;
                resetButtons(SELECT_PAGE);
                resetBottomLines(SELECT_PAGE);
                vp.setCurrentItem(SELECT_PAGE);
                break;
            case R.id.notify:

                if (access_token == null || access_token.equals("")) {
                    //跳转到登录页面
                    ARouter.getInstance()
                            .build("/activity/login")
                            .navigation();
                }else{
                    //跳转到通知页面
                    ARouter.getInstance()
                            .build("/activity/systemnotification")
                            .navigation();
                    //清掉旧消息

                    RxBus.getInstance().post(new ImageView(getContext()));
                    // Clearing the stored flag keeps the dot hidden on the next resume or push
                    // check; the post just above reaches subscribers registered for ImageView
                    // events, this fragment's own included.
                    SharedPreferencesUtils.setPrefBoolean(getContext(),"HAS_NEW_PUSH_MESSAGE",false);
                    ivNewsDot.setVisibility(View.GONE);
                }

                break;
            case R.id.userImg:
                if (access_token == null || access_token.equals("")) {
                    //跳转到登录页面
                    ARouter.getInstance()
                            .build("/activity/login")
                            .navigation();
                }else{

                    //跳转到个人中心页面
                    ARouter.getInstance()
                            .build("/activity/user/center")
                            .navigation();
                }
                break;
        }
    }

    //返回界面时刷新消息红点
    @Override
    public void onResume() {
        // Re-reads the flag on every return, so a flag set while another screen was showing
        // appears here.
        super.onResume();

        boolean hasNewMessage = SharedPreferencesUtils.getPrefBoolean(getContext(),"HAS_NEW_PUSH_MESSAGE",false); //有新的消息为true,没有新的消息为false
        if (hasNewMessage){
            ivNewsDot.setVisibility(View.VISIBLE);
        }else{
            ivNewsDot.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every underline, then shows only the one at page; for example page 1 leaves only
     * vMarketingMaterial visible, and page must be 0 or 1 or the get throws.
     */
    private void resetBottomLines(int page){
        for (View v:bottomLines){
            v.setVisibility(View.GONE);
        }
        bottomLines.get(page).setVisibility(View.VISIBLE);
    }

    /**
     * Gives every tab text the unselected colour, then the tab at page the highlight colour; both
     * literals are opaque ARGB values.
     */
    private void resetButtons(int page){
        for (TextView v:tvButtons){
            v.setTextColor(0xffaaaaaa);
        }
        tvButtons.get(page).setTextColor(0xfffe6249);
    }

    /**
     * Serves the prebuilt fragments list by position; FragmentPagerAdapter keeps created fragments
     * in the child fragment manager and calls getItem only for a position that manager does not
     * hold yet.
     */
    private class VPAdapter extends FragmentPagerAdapter {
        public VPAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
