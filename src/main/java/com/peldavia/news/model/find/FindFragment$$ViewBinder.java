/*
 * Attaches FindFragment's layout views to its fields and wires the retry button to its click
 * handler, returning an unbinder that later releases them. bind looks up each required view by id
 * from the source and casts it into the matching fragment field. It stores the retry view on the
 * unbinder and gives it a debouncing listener that forwards to doOnClick. unbind clears the fields
 * and that listener, and may run only once.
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

public class FindFragment$$ViewBinder<T extends FindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field so that a failed lookup or cast can report which
    // binding broke.
    view = finder.findRequiredView(source, R.id.view_id_no_network, "field 'view_id_no_network'");
    target.view_id_no_network = finder.castView(view, R.id.view_id_no_network, "field 'view_id_no_network'");
    view = finder.findRequiredView(source, R.id.view_id_nodata, "field 'view_id_nodata'");
    target.view_id_nodata = finder.castView(view, R.id.view_id_nodata, "field 'view_id_nodata'");
    view = finder.findRequiredView(source, R.id.recycler_fragment_find, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_fragment_find, "field 'recyclerView'");
    // The retry button has no field on the fragment, so the unbinder keeps the view itself;
    // releaseFields needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.nonetwork_try, "method 'doOnClick'");
    unbinder.clickView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the click to the
    // fragment's doOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    return unbinder;
  }

  /**
   * This overridable factory lets bind obtain its unbinder from a subclass-supplied type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FindFragment> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null after releasing, which is how a second call is detected and
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.view_id_no_network = null;
      target.view_id_nodata = null;
      target.recyclerView = null;

      // Removing the listener drops the anonymous listener's reference to the fragment; it uses
      // the unbinder's own copy of the view.
      clickView.setOnClickListener(null);
    }
  }
}
