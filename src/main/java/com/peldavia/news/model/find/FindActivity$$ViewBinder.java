/*
 * Binds FindActivity's two status layouts and its grid, and wires the retry button to doOnClick
 * through a debouncing listener. The unbinder is created first so that bind can keep the retry
 * view on it. unbind then nulls the three activity fields, detaches the retry listener, and throws
 * on a second call.
 */
package com.peldavia.news.model.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class FindActivity$$ViewBinder<T extends FindActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.view_id_no_network = finder.castView(finder.findRequiredView(source, R.id.view_id_no_network, "field 'view_id_no_network'"), R.id.view_id_no_network, "field 'view_id_no_network'");
    target.view_id_nodata = finder.castView(finder.findRequiredView(source, R.id.view_id_nodata, "field 'view_id_nodata'"), R.id.view_id_nodata, "field 'view_id_nodata'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_fragment_find, "field 'recyclerView'"), R.id.recycler_fragment_find, "field 'recyclerView'");
    // The retry view is held on the unbinder, not the activity, because the activity has no field
    // for it and clearViews needs it to remove the listener.
    unbinder.nonNetworkTryView = finder.findRequiredView(source, R.id.nonetwork_try, "method 'doOnClick'");
    // DebouncingOnClickListener ignores a further click until the main thread has handled the
    // first one, so a quick double tap does not start two loads.
    unbinder.nonNetworkTryView.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends FindActivity> implements Unbinder {
    private T target;

    View nonNetworkTryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.view_id_no_network = null;
      target.view_id_nodata = null;
      target.recyclerView = null;

      nonNetworkTryView.setOnClickListener(null);
    }
  }
}
