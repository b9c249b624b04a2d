/*
 * Connects UserCommentFragment's view fields and click handler to its inflated layout. bind looks
 * up each required view by id, casts it into the matching target field, and sends clicks on the
 * select-all image and the confirm button to target.onClick through debouncing listeners. The
 * unbinder it returns keeps those two clickable views so that unbind can remove their listeners
 * and null the fields. unbind works once; a second call throws.
 */
package com.peldavia.news.model.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class UserCommentFragment$$ViewBinder<T extends UserCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.module_user_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.module_user_comment, "field 'rv_comment'");
    view = finder.findRequiredView(source, R.id.module_user_comment_bottom_layout, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.module_user_comment_bottom_layout, "field 'rl_bottom'");
    // The description string names both the field and the method, and it is what a failed lookup
    // reports.
    view = finder.findRequiredView(source, R.id.module_user_comment_bottom_click, "field 'iv_allSelect' and method 'onClick'");
    target.iv_allSelect = finder.castView(view, R.id.module_user_comment_bottom_click, "field 'iv_allSelect'");
    unbinder.allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = finder.castView(view, R.id.layout_temp, "field 'tempLayout'");
    // The confirm button has no field on the fragment. It is kept only on the unbinder so its
    // listener can be cleared later.
    view = finder.findRequiredView(source, R.id.module_user_comment_bottom_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserCommentFragment> implements
          Unbinder {
    private T target;

    View allSelectView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored on the unbinder, because the fragment holds
     * no reference to the confirm button.
     */
    protected void unbindFields(T target) {
      target.rv_comment = null;
      target.rl_bottom = null;
      allSelectView.setOnClickListener(null);
      target.iv_allSelect = null;
      target.tempLayout = null;
      confirmView.setOnClickListener(null);
    }
  }
}
