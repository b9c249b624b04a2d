/*
 * Binds CollectionMainActivity's views by id into its fields with Butterknife, and attaches
 * debounced click listeners for the delete icon, the delete text and the return icon, each
 * forwarding to the activity's onClick. The three clickable views are kept in the returned
 * InnerUnbinder so that unbind can detach their listeners and null the fields. unbind may run
 * once, and a second call throws IllegalStateException.
 */
package com.peldavia.news.model.comment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class CollectionMainActivity$$ViewBinder<T extends CollectionMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.viewpager_collection = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager_collection, "field 'viewpager_collection'"), R.id.viewpager_collection, "field 'viewpager_collection'");
    View view;
    // The delete icon is both a field and a click target, and is stored in the unbinder for later
    // listener removal.
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The delete text also toggles mode. The activity shows only one of these two views at a time.
    view = (View) finder.findRequiredView(source, R.id.comment_text_delete, "field 'comment_text_delete' and method 'onClick'");
    target.comment_text_delete = (TextView) finder.castView(view, R.id.comment_text_delete, "field 'comment_text_delete'");
    unbinder.commentDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tablayout_collection = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout_collection, "field 'tablayout_collection'"), R.id.tablayout_collection, "field 'tablayout_collection'");
    // The return icon has no field, only a listener, so the unbinder is its only holder.
    view = (View) finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    unbinder.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CollectionMainActivity> implements Unbinder {
    private T target;

    View deleteView;
    View commentDeleteView;
    View returnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Listeners are cleared on the stored views as well as fields nulled, so no click reaches the
     * activity after unbinding.
     */
    protected void unbindViews(T target) {
      target.viewpager_collection = null;
      deleteView.setOnClickListener(null);
      target.iv_delete = null;
      commentDeleteView.setOnClickListener(null);
      target.comment_text_delete = null;
      target.tablayout_collection = null;
      returnView.setOnClickListener(null);
    }
  }
}
