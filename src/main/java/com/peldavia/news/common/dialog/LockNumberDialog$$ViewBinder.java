/*
 * Binds the locknumber_konfirmasi view of a LockNumberDialog to its doOnClick method through
 * ButterKnife and clears that listener on unbind. bind returns an InnerUnbinder that holds both
 * the found view and the target.
 */
package com.peldavia.news.common.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class LockNumberDialog$$ViewBinder<T extends LockNumberDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the view is missing, and the description passed here names
        // doOnClick in that error.
        unbinder.view = finder.findRequiredView(source, R.id.locknumber_konfirmasi, "method \'doOnClick\'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doOnClick.
        unbinder.view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LockNumberDialog> implements Unbinder {
        private T target;
        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is cleared after the first one.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            view.setOnClickListener(null);
        }
    }
}
