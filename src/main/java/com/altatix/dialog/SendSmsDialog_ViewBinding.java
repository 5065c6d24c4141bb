/*
 * Wires two click targets in a SendSmsDialog's view tree to the dialog's onClick, and can later
 * release them. The one-argument constructor searches the dialog window's decor view. The
 * two-argument one looks up each view by id, keeps it in a field and attaches a debouncing
 * listener that passes the clicked view through, so onClick must tell the two apart by id. unbind
 * clears the target and both listeners, and may run only once.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class SendSmsDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared, so a second
     * unbind throws.
     */
    private SendSmsDialog target;

    private View view7f08028f;
    private View view7f080290;

    @UiThread
    public SendSmsDialog_ViewBinding(SendSmsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendSmsDialog_ViewBinding(final SendSmsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source tree, so the layout must
        // contain both views.
        view = Utils.findRequiredView(source, R.id.tvSendInterfaceSms, "method 'onClick'");
        view7f08028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSendMobileSms, "method 'onClick'");
        view7f080290 = view;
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

        view7f08028f.setOnClickListener(null);
        view7f08028f = null;
        view7f080290.setOnClickListener(null);
        view7f080290 = null;
    }
}
