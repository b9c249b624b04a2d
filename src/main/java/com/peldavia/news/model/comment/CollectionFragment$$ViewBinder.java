/*
 * Binds CollectionFragment's views by id into its package-visible fields with Butterknife, and
 * attaches debounced click listeners that forward to the fragment's onClick. bind returns an
 * InnerUnbinder that keeps the two clickable views. Its unbind detaches their listeners and nulls
 * the fields. Unbinding is allowed once, and a second call throws IllegalStateException.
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

public class CollectionFragment$$ViewBinder<T extends CollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.rv_collection = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.module_user_collection_recyclerview, "field 'rv_collection'"), R.id.module_user_collection_recyclerview, "field 'rv_collection'");
    target.rl_bottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.module_user_collection_bottom_layout, "field 'rl_bottom'"), R.id.module_user_collection_bottom_layout, "field 'rl_bottom'");
    View view;
    // The select-all image is both a field and a click target. It is also stored in the unbinder
    // so its listener can be removed later.
    view = (View) finder.findRequiredView(source, R.id.module_user_collection_bottom_click, "field 'iv_allSelected' and method 'onClick'");
    target.iv_allSelected = (ImageView) finder.castView(view, R.id.module_user_collection_bottom_click, "field 'iv_allSelected'");
    unbinder.allSelectedView = view;
    // Debounced, so rapid repeated taps are delivered once, and the tap is forwarded to the
    // fragment's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tempLayout = (TempLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    // The confirm button has no field, only a listener. The unbinder is the only holder of this
    // view.
    view = (View) finder.findRequiredView(source, R.id.module_user_collection_bottom_confirm, "method 'onClick'");
    unbinder.confirmView = view;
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

  protected static class InnerUnbinder<T extends CollectionFragment> implements Unbinder {
    private T target;

    View allSelectedView;
    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Listeners are cleared on the stored views as well as fields nulled, so the views no longer
     * call back into the fragment.
     */
    protected void unbindViews(T target) {
      target.rv_collection = null;
      target.rl_bottom = null;
      allSelectedView.setOnClickListener(null);
      target.iv_allSelected = null;
      target.tempLayout = null;
      confirmView.setOnClickListener(null);
    }
  }
}
