/*
 * Wires an OpenLuckyBoxDialog's views once its layout exists. bind looks up the reward tip text
 * view and the confirm button in source, stores the tip on the target, and sends debounced clicks
 * on the button to the target's onClick. The returned unbinder keeps the button so that unbind can
 * later null the tip field and remove the click listener. unbind may run only once and throws on a
 * second call.
 */
package com.peldavia.news.model.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

// Generated code from Butter Knife. Do not modify!
public class OpenLuckyBoxDialog$$ViewBinder<T extends OpenLuckyBoxDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both lookups use findRequiredView, so binding fails if either id is absent from the layout.
    target.lucky_reward_tip = finder.castView(finder.findRequiredView(source, R.id.lucky_reward_tip, "field 'lucky_reward_tip'"), R.id.lucky_reward_tip, "field 'lucky_reward_tip'");
    View view;
    view = finder.findRequiredView(source, R.id.open_lucky_ok, "method 'onClick'");
    // The button is not a field of the dialog, so only the unbinder holds it, for clearing its
    // listener later.
    unbinder.okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OpenLuckyBoxDialog> implements Unbinder {
    private T target;

    View okButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Nulling target marks this unbinder as spent, which is what the check above tests.
      target = null;
    }

    protected void clearFields(T target) {
      target.lucky_reward_tip = null;

      okButton.setOnClickListener(null);
    }
  }
}
