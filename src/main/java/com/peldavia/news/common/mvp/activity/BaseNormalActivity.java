/*
 * Lighter base activity on FragmentActivity that does the same start-up as BaseActivity. onCreate
 * sets the content from getContentLayout (an inflated layout id or a View used directly), binds
 * ButterKnife views, stores the context, creates the progress dialog and then calls the subclass's
 * initData. setListeners and loadData are empty hooks for subclasses.
 */
package com.peldavia.news.common.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.velrano.util.LogUtils;
import com.peldavia.news.common.dialog.ProgressDialog;

import java.util.Map;

/**
 * Activity基类 <br/>
 */
public abstract class BaseNormalActivity extends FragmentActivity {

  /** 上下文 */
  protected Context context;
  /** Activity主内容的view */
  protected View rootView;
  /** 页面的临时数据 */
  protected Map<String, Object> dataMap;
  /** 加载提示框 */
  protected ProgressDialog progressDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initContentView();
    // The Unbinder returned here is not kept, so onDestroy has nothing to release.
    ButterKnife.bind(this);
    context = this;
    progressDialog = ProgressDialog.create(context);
    // Runs last, once views, context and progressDialog are ready.
    initData();
  }

  public abstract void initData();

  /** 事件设置 */
  protected void setListeners() {

  }

  /** 设置内容布局，Integer时候加载布局，View时候直接设置 */
  protected void initContentView() {
    if (getContentLayout() instanceof Integer) {
      getLayoutInflater();
      rootView = LayoutInflater.from(this).inflate((Integer) getContentLayout(), null);
      setContentView(rootView);
    } else if (getContentLayout() instanceof View) {
      rootView = (View) getContentLayout();
      setContentView(rootView);
    }
  }

  /**
   * 获取布局：1、Integer：布局资源id 2、View：布局对应的View对象
   */
  public abstract Object getContentLayout();

  @Override
  protected void onResume() {
    super.onResume();
    // Writes a fixed log line on every resume.
    LogUtils.e("BaseNormalActivity onResume SIM Data");

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  protected void loadData() {

  }
}
