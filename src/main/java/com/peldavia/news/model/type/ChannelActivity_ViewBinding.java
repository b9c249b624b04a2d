/*
 * Wires a ChannelActivity to its layout with ButterKnife. The constructor looks up two grid views
 * and the edit TextView by id and stores them in the activity's fields. It also attaches debounced
 * click listeners to the edit view and the return view, and both call the activity's onClick.
 * unbind reverses this by clearing the fields and listeners, and it may be called only once.
 */
package com.peldavia.news.model.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  private View editView;

  private View returnView;

  @UiThread
  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    target.userGridView = Utils.findRequiredViewAsType(source, R.id.userGridView, "field 'userGridView'", DragGrid.class);
    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.otherGridView, "field 'otherGridView'", OtherGridView.class);
    // The edit view is both a field and a click target. It is found once as a plain View, cast for
    // the field, and kept in editView for unbind.
    view = Utils.findRequiredView(source, R.id.my_category_tip_edit_iv, "field 'iv_edit' and method 'onClick'");
    target.iv_edit = Utils.castView(view, R.id.my_category_tip_edit_iv, "field 'iv_edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The return view has no field on the activity; returnView holds it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userGridView = null;
    target.otherGridView = null;
    target.iv_edit = null;

    editView.setOnClickListener(null);
    editView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
