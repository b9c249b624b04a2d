/*
 * Fills a UserEditActivity's view fields and click handlers from a view source, and returns an
 * unbinder that undoes both. bind looks up each required view by id through the Finder, casts it
 * and stores the five display views in the target. It then wires five clickable views to the
 * target's doOnClick, keeping each one in the InnerUnbinder so their listeners can be cleared
 * later. unbind must follow a completed bind and may run only once.
 */
package com.peldavia.news.model.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrano.util.tool.glide.GlideImageView;
import com.peldavia.news.R;

public class UserEditActivity$$ViewBinder<T extends UserEditActivity> implements ViewBinder<T> {
  /**
   * The description string passed with each id goes into the Finder's error when a required view
   * is absent, so a layout missing any of these ids fails here instead of leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.user_head_top_iamge = finder.castView(finder.findRequiredView(source,
        R.id.giv_user_photo, "field 'user_head_top_iamge'"), R.id.giv_user_photo, "field 'user_head_top_iamge'");
    target.user_edit_name_tip = finder.castView(finder.findRequiredView(source,
        R.id.user_edit_name_tip, "field 'user_edit_name_tip'"), R.id.user_edit_name_tip, "field 'user_edit_name_tip'");
    target.user_edit_phone_tip = finder.castView(finder.findRequiredView(source,
        R.id.user_edit_phone_tip, "field 'user_edit_phone_tip'"), R.id.user_edit_phone_tip, "field 'user_edit_phone_tip'");
    target.user_edit_facebook_tip = finder.castView(finder.findRequiredView(source,
        R.id.user_edit_facebook_tip, "field 'user_edit_facebook_tip'"), R.id.user_edit_facebook_tip, "field 'user_edit_facebook_tip'");
    target.user_edit_google_tip = finder.castView(finder.findRequiredView(source,
        R.id.user_edit_google_tip, "field 'user_edit_google_tip'"), R.id.user_edit_google_tip, "field 'user_edit_google_tip'");
    // All five click views call the same target method, and doOnClick tells them apart by the
    // view's id.
    view = finder.findRequiredView(source, R.id.user_edit_name, "method 'doOnClick'");
    unbinder.nameView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset after an earlier click
    // has run, so a fast double tap reaches doOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_edit_phone, "method 'doOnClick'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_iamge, "method 'doOnClick'");
    unbinder.editImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_edit_facebook, "method 'doOnClick'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_edit_google, "method 'doOnClick'");
    unbinder.googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own InnerUnbinder, for example one whose
   * releaseViews clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserEditActivity> implements Unbinder {
    private T target;

    View nameView;

    View phoneView;

    View editImageView;

    View facebookView;

    View googleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws
      // IllegalStateException instead of releasing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.user_head_top_iamge = null;

      target.user_edit_name_tip = null;

      target.user_edit_phone_tip = null;

      target.user_edit_facebook_tip = null;

      target.user_edit_google_tip = null;

      // These view fields are filled only in bind, so releaseViews relies on bind having run with
      // this same unbinder. Clearing the listeners drops the anonymous listeners' references to
      // the activity.
      nameView.setOnClickListener(null);
      phoneView.setOnClickListener(null);
      editImageView.setOnClickListener(null);
      facebookView.setOnClickListener(null);
      googleView.setOnClickListener(null);
    }
  }
}
