/*
 * Declares layout, view, listener and data setup plus initBeforeContent, and an onClick(View, int)
 * overload besides onClick(View).
 */
package com.peldavia.news.base;

import android.view.View;

public interface IUIOperationTwo extends View.OnClickListener{
    int getLayoutRes();
    void onClick(View v, int id);
    void initView();
    void initBeforeContent();
    void initListener();
    void initData();
}
