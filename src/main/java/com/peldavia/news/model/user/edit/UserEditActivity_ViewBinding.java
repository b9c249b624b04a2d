/*
 * Connects UserEditActivity's layout to its fields and click handler. The constructor looks up the
 * four display views and the four clickable rows, and unbind releases them. Each row forwards to
 * doOnClick through a debouncing listener, which drops a click that comes too soon after another.
 * Binding must happen after the layout is set, since every lookup is required and fails when its
 * id is absent.
 */
package com.peldavia.news.model.user.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrano.util.tool.glide.GlideImageView;
import com.peldavia.news.R;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private UserEditActivity target;

  private View rlayUserPhotoView;

  private View rlayUsernameView;

  private View rlayUserPhoneView;

  private View rlayWeixinBindView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    target.giv_user_photo = Utils.findRequiredViewAsType(source, R.id.giv_user_photo, "field 'giv_user_photo'", GlideImageView.class);
    target.tv_username_result = Utils.findRequiredViewAsType(source, R.id.tv_username_result, "field 'tv_username_result'", TextView.class);
    target.tv_user_phone_result = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_result, "field 'tv_user_phone_result'", TextView.class);
    target.tv_weixin_bind_result = Utils.findRequiredViewAsType(source, R.id.tv_weixin_bind_result, "field 'tv_weixin_bind_result'", TextView.class);
    // All four rows share doOnClick, which tells them apart by view id.
    View view;
    view = Utils.findRequiredView(source, R.id.rlay_user_photo, "method 'doOnClick'");
    rlayUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_username, "method 'doOnClick'");
    rlayUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_user_phone, "method 'doOnClick'");
    rlayUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_weixin_bind, "method 'doOnClick'");
    rlayWeixinBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giv_user_photo = null;
    target.tv_username_result = null;
    target.tv_user_phone_result = null;
    target.tv_weixin_bind_result = null;

    // Listeners are removed before the references are dropped, so the rows no longer call back
    // into the activity.
    rlayUserPhotoView.setOnClickListener(null);
    rlayUserPhotoView = null;
    rlayUsernameView.setOnClickListener(null);
    rlayUsernameView = null;
    rlayUserPhoneView.setOnClickListener(null);
    rlayUserPhoneView = null;
    rlayWeixinBindView.setOnClickListener(null);
    rlayWeixinBindView = null;
  }
}
