/*
 * Binds the fragment's view fields by id and wires the commit button's click to doOnClick through
 * ButterKnife's debouncing listener; unbind releases them. The fields are usable only after
 * construction, and unbind may run once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.peldavia.news.model.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class WithdrawCashFragment_ViewBinding implements Unbinder {
	private WithdrawCashFragment target;
	
	/**
	 * Kept so that unbind can remove the click listener from the same view it was set on.
	 */
	private View clickedView;
	
	@UiThread
	public WithdrawCashFragment_ViewBinding(WithdrawCashFragment target, View source) {
		this.target = target;
		
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw_cash, "field 'mRecyclerView'", RecyclerView.class);
		target.layout_temp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layout_temp'", TempLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'doOnClick'");
		target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
		clickedView = view;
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
		WithdrawCashFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Target is cleared before the fields are nulled, so any later unbind call fails fast at
		// the check above.
		this.target = null;
		
		target.mRecyclerView = null;
		target.layout_temp = null;
		target.tv_commit = null;
		
		clickedView.setOnClickListener(null);
		clickedView = null;
	}
}
