/*
 * Binds a LuckyBoxDialog's reward TextView into its tv_reward field and sends taps on the OK view
 * to its onClick, which dismisses the dialog. unbind clears both and fails if called twice.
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

public class LuckyBoxDialog_ViewBinding implements Unbinder {
    private LuckyBoxDialog target;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    private View okView;

    @UiThread
    public LuckyBoxDialog_ViewBinding(final LuckyBoxDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks this id, naming the field in the message.
        target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);

        okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyBoxDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_reward = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
