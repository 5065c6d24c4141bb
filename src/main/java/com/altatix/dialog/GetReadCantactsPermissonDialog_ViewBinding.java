/*
 * Connects the confirm and close views of GetReadCantactsPermissonDialog to its one onClick
 * method, which tells them apart by view id. Each click goes through a debouncing listener. Unbind
 * detaches both listeners and drops the target, and calling unbind a second time throws.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class GetReadCantactsPermissonDialog_ViewBinding implements Unbinder {
    private GetReadCantactsPermissonDialog target;

    private View view2131230808;

    private View view2131230975;

    @UiThread
    public GetReadCantactsPermissonDialog_ViewBinding(GetReadCantactsPermissonDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetReadCantactsPermissonDialog_ViewBinding(final GetReadCantactsPermissonDialog target,
                                                      View source) {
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
        // Each lookup is required, so if ivClose is missing the constructor throws after
        // confirm_text already has its listener.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        view2131230975 = view;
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
        view2131230975.setOnClickListener(null);
        view2131230975 = null;
    }
}
