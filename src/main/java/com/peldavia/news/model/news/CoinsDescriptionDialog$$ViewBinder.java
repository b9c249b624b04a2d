/*
 * Connects a CoinsDescriptionDialog to its layout. bind finds the required text_coins and ok views
 * in source, stores the text view in the dialog's field and sends ok clicks to doOnClick. The
 * returned InnerUnbinder keeps the ok view so that unbind can later remove its listener and null
 * the dialog field.
 */
package com.peldavia.news.model.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class CoinsDescriptionDialog$$ViewBinder<T extends CoinsDescriptionDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.text_coins = finder.castView(finder.findRequiredView(source, R.id.text_coins, "field 'text_coins'"), R.id.text_coins, "field 'text_coins'");
    View view;
    view = finder.findRequiredView(source, R.id.ok, "method 'doOnClick'");
    unbinder.okButton = view;
    // ButterKnife's debouncing listener drops clicks that come too soon after an earlier one, so a
    // double tap calls doOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CoinsDescriptionDialog> implements Unbinder {
    private T target;

    View okButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.text_coins = null;

      okButton.setOnClickListener(null);
    }
  }
}
