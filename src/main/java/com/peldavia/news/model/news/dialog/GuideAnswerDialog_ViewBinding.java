/*
 * Routes clicks on the OK and close views of a GuideAnswerDialog to its doOnClick. No fields are
 * bound here, so unbind only detaches the two listeners and drops the view references.
 */
package com.peldavia.news.model.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class GuideAnswerDialog_ViewBinding implements Unbinder {
  private GuideAnswerDialog target;

  private View viewIvClose;

  private View viewIvOk;

  @UiThread
  public GuideAnswerDialog_ViewBinding(GuideAnswerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'doOnClick'");
    viewIvOk = view;
    // Both listeners call the same doOnClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'doOnClick'");
    viewIvClose = view;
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
    GuideAnswerDialog target = this.target;
    // Throws on a second unbind because target is set to null on the first. Detaching the
    // listeners stops the views from reaching the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewIvOk.setOnClickListener(null);
    viewIvOk = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
