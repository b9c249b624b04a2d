/*
 * Binds a ChooseTypeActivity to its views with ButterKnife. The constructor fills the activity's
 * recycler view, title and button fields from the given root, and routes debounced clicks on the
 * button to doOnClick. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.peldavia.news.model.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class ChooseTypeActivity_ViewBinding implements Unbinder {
  private ChooseTypeActivity target;

  private View chooseTypeBtnView;

  @UiThread
  public ChooseTypeActivity_ViewBinding(ChooseTypeActivity target) {
    // Searches the whole window through its decor view, so setContentView must have run first.
    // Each required lookup throws an exception naming the field if the id is absent or of another
    // type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTypeActivity_ViewBinding(final ChooseTypeActivity target, View source) {
    this.target = target;

    View view;
    target.choosetype_recyclerview = Utils.findRequiredViewAsType(source, R.id.choosetype_recyclerview, "field 'choosetype_recyclerview'", RecyclerView.class);
    target.choosetype_title = Utils.findRequiredViewAsType(source, R.id.choosetype_title, "field 'choosetype_title'", TextView.class);
    // Looked up once as a View, so the same instance can be cast for the field and also kept in
    // chooseTypeBtnView.
    view = Utils.findRequiredView(source, R.id.choosetype_btn, "field 'choosetype_btn' and method 'doOnClick'");
    target.choosetype_btn = Utils.castView(view, R.id.choosetype_btn, "field 'choosetype_btn'", TextView.class);
    chooseTypeBtnView = view;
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
    ChooseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choosetype_recyclerview = null;
    target.choosetype_title = null;
    target.choosetype_btn = null;

    // The button's listener holds the activity, so it is removed before the reference is dropped.
    chooseTypeBtnView.setOnClickListener(null);
    chooseTypeBtnView = null;
  }
}
