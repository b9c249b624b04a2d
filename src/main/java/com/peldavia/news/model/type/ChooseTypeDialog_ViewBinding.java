/*
 * Binds a ChooseTypeDialog's title TextView and routes debounced clicks on the dismiss view to its
 * doOnClick; unbind undoes both, once.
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

public class ChooseTypeDialog_ViewBinding implements Unbinder {
  private ChooseTypeDialog target;

  private View dismissView;

  /**
   * Only a root-view constructor exists, so the caller must pass the view inflated for the dialog.
   */
  @UiThread
  public ChooseTypeDialog_ViewBinding(final ChooseTypeDialog target, View source) {
    this.target = target;

    View view;
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    // The dismiss view is bound only for its click; dismissView keeps it so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.choosetype_dialog_dimss, "method 'doOnClick'");
    dismissView = view;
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
    ChooseTypeDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
