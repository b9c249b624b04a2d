/*
 * Wires a ChangeBindDialog to its layout. The two tip TextViews are found by id and written into
 * the dialog's fields. Both the cancel and OK views forward taps to the dialog's doOnClick, which
 * tells them apart by view id. unbind clears those fields and listeners, and throws if called
 * again.
 */
package com.peldavia.news.model.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class ChangeBindDialog_ViewBinding implements Unbinder {
    private ChangeBindDialog target;

    /**
     * Both button views are kept only so unbind can remove their listeners.
     */
    private View cancelView;

    private View okView;

    @UiThread
    public ChangeBindDialog_ViewBinding(final ChangeBindDialog target, View source) {
        this.target = target;

        // Throws if either id is missing from source, naming the field that needed it.
        target.tv_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tv_tip_1'", TextView.class);
        target.tv_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tv_tip_2'", TextView.class);

        // The same handler serves both buttons, so doOnClick must switch on v.getId() to tell OK
        // from cancel.
        cancelView = Utils.findRequiredView(source, R.id.dialog_change_bind_cancel, "method 'doOnClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });

        okView = Utils.findRequiredView(source, R.id.dialog_change_bind_ok, "method 'doOnClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeBindDialog target = this.target;
        // target is nulled on the first unbind, so this guards against a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tip_1 = null;
        target.tv_tip_2 = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
