package com.altatix.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: holds rxManager and loads lazily.
 * <p>
 * lazyLoad() is called once per created view, the first time the fragment is visible with it:
 * after the subclass's onViewCreated (from onActivityCreated), when a ViewPager selects the page
 * (setUserVisibleHint(true); FragmentPagerAdapter sets false for the other pages) or when a
 * hidden fragment is shown again (onHiddenChanged(false)). A recreated view is loaded again.
 * Refreshes and tab clicks call lazyLoad() themselves.
 * onVisible()/onInvisible() are hooks called each time that visibility changes; both do nothing
 * here, so they may be called any time.
 * <p>
 * rxManager exists from construction; what was added to it is dropped with the view
 * (onDestroyView) and in onDestroy, and it stays usable for a new view.
 */
public abstract class SimpleBaseFragment extends Fragment {

    /**
     * Created with the fragment, so subscriptions can be added before the view exists.
     */
    protected RxManager rxManager = new RxManager();

    private boolean isViewReady;   //onActivityCreated之后为true，onDestroyView之后为false
    private boolean isLoaded;      //这个View已经调用过lazyLoad
    private boolean isVisibleNow;  //上次通知时是否可见

    /**
     * 延迟加载：第一次可见时加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        // Runs after the subclass's onViewCreated, so its views exist when lazyLoad() runs.
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can arrive before the view exists. isViewReady holds the load back until
        // onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
        // Reset with the view, so a recreated view is loaded again and gets a fresh visibility
        // notice.
        isLoaded = false;
        isVisibleNow = false;
        // Drops the subscriptions that served the destroyed view; rxManager stays usable for the
        // next one.
        rxManager.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.clear();
    }

    private void checkVisible() {
        boolean visible = isViewReady && getUserVisibleHint() && !isHidden();
        // Only changes are acted on, so repeated hints with the same value call neither hook
        // twice.
        if (visible == isVisibleNow) {
            return;
        }
        isVisibleNow = visible;
        if (visible) {
            if (!isLoaded) {
                // Set before the call, so a visibility change caused by lazyLoad() itself does not
                // load again.
                isLoaded = true;
                lazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 可见时调用
     */
    protected void onVisible() {
    }

    /**
     * 不可见时调用
     */
    protected void onInvisible() {
    }
}
