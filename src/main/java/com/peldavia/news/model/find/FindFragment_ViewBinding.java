/*
 * Binds the fragment's no-network panel, no-data panel and list view under the root view passed in
 * by the caller, and routes clicks on the retry button to doOnClick through a debouncing listener.
 * There is no window-based constructor, so the caller must supply the fragment's own view. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.peldavia.news.model.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View viewNonetworkTry;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.view_id_no_network = Utils.findRequiredViewAsType(source, R.id.view_id_no_network, "field 'view_id_no_network'", LinearLayout.class);
    target.view_id_nodata = Utils.findRequiredViewAsType(source, R.id.view_id_nodata, "field 'view_id_nodata'", LinearLayout.class);
    // The list view's id is recycler_fragment_find, which does not match the field name. Any error
    // message uses the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_find, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nonetwork_try, "method 'doOnClick'");
    viewNonetworkTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before any field is cleared, so a repeated call stops at the check
    // above.
    this.target = null;

    target.view_id_no_network = null;
    target.view_id_nodata = null;
    target.recyclerView = null;

    // This detaches the listener that captured the fragment, so the retry view no longer holds it.
    viewNonetworkTry.setOnClickListener(null);
    viewNonetworkTry = null;
  }
}
