/*
 * Connects a NewsDetailShareView to its inflated layout. bind fills four view fields for the like
 * and dislike counts and icons. It then puts a debounced click listener on five views, three share
 * buttons plus like and dislike, and all of them forward to the target's single doOnClick, which
 * tells them apart by view id. Each clickable view is also kept on the InnerUnbinder so unbind can
 * detach its listener, since these five views are not fields of the target.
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

public class NewsDetailShareView$$ViewBinder<T extends NewsDetailShareView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with the quoted description when the id is absent, so all nine
    // ids must exist in the layout.
    target.detail_like = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_like, "field 'detail_like'"), R.id.detail_like, "field 'detail_like'");
    target.detail_unlike = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_unlike, "field 'detail_unlike'"), R.id.detail_unlike, "field 'detail_unlike'");
    target.newsdetail_like_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newsdetail_like_img, "field 'newsdetail_like_img'"), R.id.newsdetail_like_img, "field 'newsdetail_like_img'");
    target.newsdetail_unlike_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newsdetail_unlike_img, "field 'newsdetail_unlike_img'"), R.id.newsdetail_unlike_img, "field 'newsdetail_unlike_img'");
    // Only a method is bound to this view, so there is no cast or field assignment; the local is
    // reused for each clickable view in turn.
    view = (View) finder.findRequiredView(source, R.id.share_facebook, "method 'doOnClick'");
    // Recorded before the local is overwritten by the next lookup, because the unbinder needs each
    // view to remove its listener.
    unbinder.shareFacebookView = view;
    // All five listeners are debounced the same way, so rapid repeated taps on one button are
    // suppressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share_whatsapp, "method 'doOnClick'");
    unbinder.shareWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share_more, "method 'doOnClick'");
    unbinder.shareMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.newsdetail_like, "method 'doOnClick'");
    unbinder.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.newsdetail_unlike, "method 'doOnClick'");
    unbinder.unlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsDetailShareView> implements Unbinder {
    private T target;

    View shareFacebookView;
    View shareWhatsappView;
    View shareMoreView;
    View likeView;
    View unlikeView;


    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the four field bindings are nulled on the target; the click views are released by
     * detaching their listeners, which hold the target.
     */
    protected void clearFields(T target) {
      target.detail_like = null;
      target.detail_unlike = null;
      target.newsdetail_like_img = null;
      target.newsdetail_unlike_img = null;

      shareFacebookView.setOnClickListener(null);

      shareWhatsappView.setOnClickListener(null);

      shareMoreView.setOnClickListener(null);

      likeView.setOnClickListener(null);

      unlikeView.setOnClickListener(null);

    }
  }
}
