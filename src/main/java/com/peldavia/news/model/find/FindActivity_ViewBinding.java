/*
 * Attaches the activity's no-network panel, no-data panel and list view to its fields, and sends
 * clicks on the retry button to doOnClick. The one-argument constructor searches the whole window
 * starting from the decor view, and the two-argument constructor searches any root it is given.
 * unbind undoes both steps and throws if it is called twice.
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

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  private View viewNonetworkTry;

  @UiThread
  public FindActivity_ViewBinding(FindActivity target) {
    // The layout must already be set on the window, because every lookup below is required and
    // fails with an exception naming the field when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActivity_ViewBinding(final FindActivity target, View source) {
    this.target = target;

    View view;
    target.view_id_no_network = Utils.findRequiredViewAsType(source, R.id.view_id_no_network, "field 'view_id_no_network'", LinearLayout.class);
    target.view_id_nodata = Utils.findRequiredViewAsType(source, R.id.view_id_nodata, "field 'view_id_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_find, "field 'recyclerView'", RecyclerView.class);
    // The retry button has no field on the activity, so it is kept only here, where unbind can
    // still reach it to detach the listener.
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
    FindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_id_no_network = null;
    target.view_id_nodata = null;
    target.recyclerView = null;

    // The anonymous listener holds the target captured in the constructor, so removing it lets the
    // view drop its hold on the activity.
    viewNonetworkTry.setOnClickListener(null);
    viewNonetworkTry = null;
  }
}
