/*
 * Connects the confirm view of a GetMBiDialog to the dialog's onClick method, and removes that
 * connection again on unbind. The one-argument constructor searches the dialog window's decor
 * view, while the two-argument one searches any given root and fails if R.id.confirm_text is
 * absent. Unbind may run only once, because a cleared target makes a second call throw.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class GetMBiDialog_ViewBinding implements Unbinder {
    private GetMBiDialog target;

    /**
     * Kept so that unbind can detach the listener it installed.
     */
    private View view2131230808;

    @UiThread
    public GetMBiDialog_ViewBinding(GetMBiDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetMBiDialog_ViewBinding(final GetMBiDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm_text, "method 'onClick'");
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131230808.setOnClickListener(null);
        view2131230808 = null;
    }
}
