/*
 * A TextSwitcher whose text changes with a 3D flip, the old line turning about the horizontal axis
 * while the new one turns in and slides into place. init installs the view factory and builds four
 * animations, two for an upward change and two for a downward one. next() and previous() only pick
 * which pair is active, so the caller sets the new text afterwards to play it. Each rotation runs
 * about the switcher's centre and its vertical slide is half the switcher's height.
 */
package com.altatix.getupearly.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.altatix.R;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private float mHeight;

    private Context mContext;

    private Rotate3dAnimation mInUp;

    private Rotate3dAnimation mOutUp;

    private Rotate3dAnimation mInDown;

    private Rotate3dAnimation mOutDown;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.auto3d);
        mHeight = a.getDimension(R.styleable.auto3d_textSizeAuto3d, 16);
        a.recycle();

        // mContext must be set before init(), because setFactory calls makeView right away and
        // makeView uses it.
        mContext = context;
        init();
    }

    private void init() {
        setFactory(this);
        // Incoming text turns from edge-on (-90 or 90) to flat. Outgoing text turns from flat to
        // edge-on the other way, so the two meet at the same edge.
        mInUp = createAnim(-90, 0, true, true);
        mOutUp = createAnim(0, 90, false, true);
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, -90, false, false);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    public void next() {
        // Compared by reference, so an animation already in place is not set again.
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }

    public void previous() {
        if (getInAnimation() != mInDown) {
            setInAnimation(mInDown);
        }
        if (getOutAnimation() != mOutDown) {
            setOutAnimation(mOutDown);
        }
    }

    /**
     * Each flip lasts 800 ms and speeds up over time. With fillAfter false the child is not left
     * rotated once the flip ends.
     */
    private Rotate3dAnimation createAnim(float start, float end, boolean turnIn, boolean turnUp) {
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turnIn, turnUp);
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private float mCenterY;
        private float mCenterX;
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private Camera mCamera;

        public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // The centre comes from the switcher's size when the animation starts, not from the
            // child size passed in. Integer division applies, so a height of 41 gives a centre of
            // 20.
            mCenterY = AutoTextView.this.getHeight() / 2;
            mCenterX = AutoTextView.this.getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // Linear in interpolated time: for the incoming upward flip at 0.5, -90 + (0 - -90) *
            // 0.5 = -45 degrees.
            float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            final int direction = mTurnUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            // The same camera is used on every frame, so save and restore keep the translate and
            // rotate from piling up.
            camera.save();
            if (mTurnIn) {
                // With a centre of 20 and the upward direction, incoming text moves from an offset
                // of -20 to 0. Outgoing text in the branch below moves from 0 to 20, and the
                // downward direction flips the signs.
                camera.translate(0.0f, direction * mCenterY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, direction * mCenterY * (interpolatedTime), 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting to the centre before the camera matrix and back after it makes the rotation
            // pivot on the middle, not the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }


    }

    @Override
    public View makeView() {
        // Each child is a centred single-line TextView at 16 sp, which ignores the styled
        // dimension read in the constructor.
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setMaxLines(1);
        return tv;
    }
}
