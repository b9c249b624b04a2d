/*
 * Binds ChannelActivity's two grids, its edit label and its return button by resource id, and
 * routes clicks on the edit and return views to the activity's onClick through debouncing
 * listeners. bind looks up each required view, casts it into the matching target field, and hands
 * back an InnerUnbinder that keeps the two clickable views. unbind may run once: it detaches those
 * listeners, nulls the fields, then clears its own target, so a second call throws.
 */
package com.peldavia.news.model.type;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass can return its own InnerUnbinder subtype while
    // bind stays unchanged.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.userGridView, "field 'userGridView'");
    target.userGridView = finder.castView(view, R.id.userGridView, "field 'userGridView'");
    view = finder.findRequiredView(source, R.id.otherGridView, "field 'otherGridView'");
    target.otherGridView = finder.castView(view, R.id.otherGridView, "field 'otherGridView'");
    view = finder.findRequiredView(source, R.id.my_category_tip_edit_iv, "field 'iv_edit' and method 'onClick'");
    target.iv_edit = finder.castView(view, R.id.my_category_tip_edit_iv, "field 'iv_edit'");
    // The view is kept in the unbinder so its listener can still be removed after iv_edit has been
    // nulled.
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // iv_return has no field on the activity, so the unbinder's reference is the only handle later
    // used to detach its listener.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    unbinder.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelActivity> implements Unbinder {
    private T target;

    View editView;

    View returnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; the check turns a repeat call into an
      // IllegalStateException rather than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.userGridView = null;
      target.otherGridView = null;
      editView.setOnClickListener(null);
      target.iv_edit = null;
      returnView.setOnClickListener(null);
    }
  }
}
