/*
 * Stand-in for com.paradoxie.autoscrolltextview.VerticalTextview (AutoScrollTextView; not served by
 * any registry): a TextSwitcher that shows a list of texts one at a time, each for the still time,
 * sliding the next one up from below, cycling. Only the members GetUpEarlyAdpter calls. As there,
 * setAnimTime installs the view factory, so it must run before the first startAutoScroll.
 */
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

public class VerticalTextview extends TextSwitcher {

    private final ArrayList<String> mTextList = new ArrayList<>();
    /** Index of the text on screen; -1 before the first one is shown. */
    private int mCurrentIndex = -1;

    private float mTextSize = 14;
    private int mPadding;
    private int mTextColor = 0xff000000;
    private long mStillTime = 3000;

    private OnItemClickListener mItemClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mTextList.isEmpty()) {
                // The list was emptied by setTextList while scrolling: stop.
                return;
            }
            mCurrentIndex = (mCurrentIndex + 1) % mTextList.size();
            // What TextSwitcher.setText does, but finding the next view through getDisplayedChild,
            // which Robolectric's ViewAnimator shadow keeps in step with showNext (getNextView is not).
            ((TextView) getChildAt(1 - getDisplayedChild())).setText(mTextList.get(mCurrentIndex));
            showNext();
            mHandler.postDelayed(this, mStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the texts; the next scroll step starts again from the first one. */
    public void setTextList(ArrayList<String> titles) {
        mTextList.clear();
        mTextList.addAll(titles);
        mCurrentIndex = -1;
    }

    /** Text size (sp), padding (px, every side) and colour of the views setAnimTime's factory makes. */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
    }

    /** How long each text stays before the next one slides in, in ms. */
    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    /** Installs the view factory (once per view) and the slide-up animations of the given length in ms. */
    public void setAnimTime(long animDuration) {
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(mPadding, mPadding, mPadding, mPadding);
            textView.setTextColor(mTextColor);
            textView.setTextSize(mTextSize);
            textView.setClickable(true);
            textView.setOnClickListener((View v) -> {
                if (mItemClickListener != null && mCurrentIndex >= 0 && mCurrentIndex < mTextList.size()) {
                    mItemClickListener.onItemClick(mCurrentIndex);
                }
            });
            return textView;
        });
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Shows the first text now (or, when one is already shown, the next after the still time) and
     * then one every still time. Does nothing when the list is empty.
     */
    public void startAutoScroll() {
        mHandler.removeCallbacks(mScrollTask);
        if (!mTextList.isEmpty()) {
            mHandler.postDelayed(mScrollTask, mCurrentIndex < 0 ? 0 : mStillTime);
        }
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mScrollTask);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /** position: index in the text list of the text that was tapped. */
        void onItemClick(int position);
    }
}
