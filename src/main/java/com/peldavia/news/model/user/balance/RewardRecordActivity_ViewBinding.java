/*
 * Connects RewardRecordActivity's ButterKnife fields and click handler to its layout. The
 * constructor looks up each required view by id, assigns it to the activity field, and routes
 * clicks on the exchange icon and the share layout to doOnClick through debouncing listeners. It
 * keeps those two clicked views so that unbind can detach their listeners. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.peldavia.news.model.user.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrano.widget.viewpager.NoScrollViewPager;
import com.peldavia.news.R;

public class RewardRecordActivity_ViewBinding implements Unbinder {

    private RewardRecordActivity target;
    private View exchangeView;
    private View shareView;

    @UiThread
    public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
        // With no source view given, the activity window's decor view is used as the root for
        // every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardRecordActivity_ViewBinding(final RewardRecordActivity target, View source) {
        this.target = target;

        target.flay_cards = Utils.findRequiredViewAsType(source, R.id.flay_cards, "field 'flay_cards'", FrameLayout.class);
        target.mCardViewPager = Utils.findRequiredViewAsType(source, R.id.wiewpager_card, "field 'mCardViewPager'", ViewPager.class);
        target.mRecordViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_record, "field 'mRecordViewPager'", NoScrollViewPager.class);
        // This view serves both as the iv_exchange field and as a click target, so the same lookup
        // is used for the cast and for the listener.
        View view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'iv_exchange' and method 'doOnClick'");
        target.iv_exchange = Utils.castView(view, R.id.iv_exchange, "field 'iv_exchange'", ImageView.class);
        exchangeView = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so one tap calls
        // doOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doOnClick(clicked);
            }
        });
        target.tv_share_rewardnum = Utils.findRequiredViewAsType(source, R.id.tv_share_rewardnum, "field 'tv_share_rewardnum'", TextView.class);

        // Only the click is bound for llay_share; the activity has no field for it.
        shareView = Utils.findRequiredView(source, R.id.llay_share, "method 'doOnClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doOnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardRecordActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flay_cards = null;
        target.mCardViewPager = null;
        target.mRecordViewPager = null;
        target.iv_exchange = null;
        target.tv_share_rewardnum = null;

        // Listeners are removed so the retained views no longer hold a reference to the activity.
        exchangeView.setOnClickListener(null);
        exchangeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
