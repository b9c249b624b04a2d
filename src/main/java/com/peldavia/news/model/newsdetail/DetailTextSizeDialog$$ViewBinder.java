/*
 * Connects DetailTextSizeDialog's view fields and click handler to the views of its layout. bind
 * looks up each view by id and stores the nine size indicators in the dialog's package-visible
 * fields. It then routes taps on five views to the dialog's onClick through debouncing listeners.
 * It returns an unbinder holding those five views. unbind may be called once; afterwards the
 * dialog's fields are null and the five views have no listeners.
 */
package com.peldavia.news.model.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class DetailTextSizeDialog$$ViewBinder<T extends DetailTextSizeDialog> implements ViewBinder<T> {
    /**
     * findRequiredView fails if the id is absent from source, and the quoted description names the
     * field or method in its message. castView fails the same way when the view is not of the
     * field's type. The dialog must therefore be inflated from a layout that contains every id
     * used here.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.textsize_small_tip = (TextView) finder.castView(finder.findRequiredView(source, R.id.textsize_small_tip, "field 'textsize_small_tip'"), R.id.textsize_small_tip, "field 'textsize_small_tip'");
        target.textsize_big_tip = (TextView) finder.castView(finder.findRequiredView(source, R.id.textsize_big_tip, "field 'textsize_big_tip'"), R.id.textsize_big_tip, "field 'textsize_big_tip'");
        target.textsize_especiallybig_tip = (TextView) finder.castView(finder.findRequiredView(source, R.id.textsize_especiallybig_tip, "field 'textsize_especiallybig_tip'"), R.id.textsize_especiallybig_tip, "field 'textsize_especiallybig_tip'");
        target.textsize_small = (ImageView) finder.castView(finder.findRequiredView(source, R.id.textsize_small, "field 'textsize_small'"), R.id.textsize_small, "field 'textsize_small'");
        target.textsize_big = (ImageView) finder.castView(finder.findRequiredView(source, R.id.textsize_big, "field 'textsize_big'"), R.id.textsize_big, "field 'textsize_big'");
        target.textsize_especiallybig = (ImageView) finder.castView(finder.findRequiredView(source, R.id.textsize_especiallybig, "field 'textsize_especiallybig'"), R.id.textsize_especiallybig, "field 'textsize_especiallybig'");
        target.textsize_especiallybig_press = (ImageView) finder.castView(finder.findRequiredView(source, R.id.textsize_especiallybig_press, "field 'textsize_especiallybig_press'"), R.id.textsize_especiallybig_press, "field 'textsize_especiallybig_press'");
        target.textsize_big_nomal = (ImageView) finder.castView(finder.findRequiredView(source, R.id.textsize_big_nomal, "field 'textsize_big_nomal'"), R.id.textsize_big_nomal, "field 'textsize_big_nomal'");
        target.textsize_small_press = (ImageView) finder.castView(finder.findRequiredView(source, R.id.textsize_small_press, "field 'textsize_small_press'"), R.id.textsize_small_press, "field 'textsize_small_press'");
        // One local variable is reused for each clickable view. Each view is stored in the
        // unbinder before moving on, so unbind can later detach its listener.
        view = finder.findRequiredView(source, R.id.detailtext_close, "method 'onClick'");
        unbinder.closeView = view;
        // DebouncingOnClickListener drops a tap that arrives while the previous one is still being
        // handled, so a quick double tap calls onClick once. All five views forward to the same
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.complaint_click, "method 'onClick'");
        unbinder.complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.textsize_small_click, "method 'onClick'");
        unbinder.smallClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.textsize_big_click, "method 'onClick'");
        unbinder.bigClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.textsize_especiallybig_click, "method 'onClick'");
        unbinder.especiallyBigClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        return unbinder;
    }

  /**
   * This is an overridable factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DetailTextSizeDialog> implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are still live.
     */
    private T target;

    View closeView;
    View complaintView;
    View smallClickView;
    View bigClickView;
    View especiallyBigClickView;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than clearing twice. releaseViews runs before target is
      // nulled, because it needs the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls the fields so the dialog holds no views after unbind, and removes the listeners
     * because each one references the target.
     */
    protected void releaseViews(T target) {
      target.textsize_small_tip = null;
      target.textsize_big_tip = null;
      target.textsize_especiallybig_tip = null;
      target.textsize_small = null;
      target.textsize_big = null;
      target.textsize_especiallybig = null;
      target.textsize_especiallybig_press = null;
      target.textsize_big_nomal = null;
      target.textsize_small_press = null;

      closeView.setOnClickListener(null);
      complaintView.setOnClickListener(null);
      smallClickView.setOnClickListener(null);
      bigClickView.setOnClickListener(null);
      especiallyBigClickView.setOnClickListener(null);
    }
  }
}
