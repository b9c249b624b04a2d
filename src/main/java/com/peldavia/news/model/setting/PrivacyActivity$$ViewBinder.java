/*
 * Finds the privacy text view, stores it in the target's tv_privacy field, and returns an unbinder
 * that clears that field once.
 */
package com.peldavia.news.model.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is passed along with the id so a missing view can be reported
    // by field name.
    view = finder.findRequiredView(source, R.id.privacy_text, "field 'tv_privacy'");
    target.tv_privacy = finder.castView(view, R.id.privacy_text, "field 'tv_privacy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrivacyActivity> implements Unbinder {
    /**
     * Nulled after the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Runs before target is dropped; subclasses can override it to clear further fields.
     */
    protected void unbindViews(T target) {
      target.tv_privacy = null;
    }
  }
}
