/*
 * Binds TextSizeActivity's RecyclerView field from a view tree and clears it on unbind; no click
 * listeners are involved. The one-argument constructor searches the window's decor view, and a
 * second unbind throws.
 */
package com.peldavia.news.model.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class TextSizeActivity_ViewBinding implements Unbinder {
  private TextSizeActivity target;

  @UiThread
  public TextSizeActivity_ViewBinding(TextSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextSizeActivity_ViewBinding(TextSizeActivity target, View source) {
    this.target = target;

    // Fails at bind time unless textsize_recyclerview exists and is a RecyclerView.
    target.textsize_recyclerview = Utils.findRequiredViewAsType(source, R.id.textsize_recyclerview, "field 'textsize_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSizeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing target first turns a repeated unbind into the exception above.
    this.target = null;

    target.textsize_recyclerview = null;
  }
}
