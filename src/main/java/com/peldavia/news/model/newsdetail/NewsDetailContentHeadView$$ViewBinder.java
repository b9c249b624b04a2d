/*
 * Connects a NewsDetailContentHeadView to the views of its inflated layout. bind looks up each
 * required view by id in the source, casts it and writes it into the target's package-visible
 * fields. It also puts a debounced click listener on the source-URL view that forwards to the
 * target's doOnClick. The returned InnerUnbinder keeps the target and that clicked view, so unbind
 * can later null the fields and detach the listener; it runs after bind and only once.
 */
package com.peldavia.news.model.newsdetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrano.util.tool.glide.GlideImageView;
import com.peldavia.news.R;

public class NewsDetailContentHeadView$$ViewBinder<T extends NewsDetailContentHeadView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the click view can be recorded on it as soon as that view
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    target.medium_text_view = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.medium_text_view, "field 'medium_text_view'"), R.id.medium_text_view, "field 'medium_text_view'");
    target.news_detail_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_detail_title, "field 'news_detail_title'"), R.id.news_detail_title, "field 'news_detail_title'");
    target.news_detail_resources_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_detail_resources_time, "field 'news_detail_resources_time'"), R.id.news_detail_resources_time, "field 'news_detail_resources_time'");
    target.author_re = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.author_re, "field 'author_re'"), R.id.author_re, "field 'author_re'");
    target.author_img = (GlideImageView) finder.castView((View) finder.findRequiredView(source, R.id.author_img, "field 'author_img'"), R.id.author_img, "field 'author_img'");
    target.author_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author_name, "field 'author_name'"), R.id.author_name, "field 'author_name'");
    target.author_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author_time, "field 'author_time'"), R.id.author_time, "field 'author_time'");
    // This view is both a field and a click source, so it is looked up once into a local and
    // reused for the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.newsdetail_sourceUrl, "field 'newsdetail_sourceUrl' and method 'doOnClick'");
    target.newsdetail_sourceUrl = (TextView) finder.castView(view, R.id.newsdetail_sourceUrl, "field 'newsdetail_sourceUrl'");
    // Kept so clearFields can remove the listener even after the target's field has been set to
    // null.
    unbinder.clickTargetView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps does not
    // reach doOnClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsDetailContentHeadView> implements Unbinder {
    private T target;

    View clickTargetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // touching the nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.medium_text_view = null;
      target.news_detail_title = null;
      target.news_detail_resources_time = null;
      target.author_re = null;
      target.author_img = null;
      target.author_name = null;
      target.author_time = null;

      // Detaching the listener drops the anonymous listener, which holds a reference to the
      // target.
      clickTargetView.setOnClickListener(null);
      target.newsdetail_sourceUrl = null;
    }
  }
}
