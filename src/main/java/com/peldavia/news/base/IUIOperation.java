/*
 * Declares layout, view, listener and data setup steps plus onClick(View) handling.
 */
package com.peldavia.news.base;

import android.view.View;

public interface IUIOperation extends View.OnClickListener {

    int getLayoutRes();

    void initView();

    void initListener();

    void initData();
}
