/*
 * Base activity whose onCreate sets the content from getContentLayout, binds ButterKnife views,
 * stores the context, creates the progress dialog and only then calls the subclass's initData. The
 * toolbar helpers are thin overloads that mostly funnel into configureToolbarFull, which sets the
 * navigation icon, the centred title view and an optional right-side text or image action.
 * createHttpCallback builds a callback that routes each HTTP outcome to an overridable hook
 * (onSuccessMessage, onSuccess, onFail, onError), optionally toasting failures first. onDestroy
 * releases the bindings, clears the Glide cache and closes the dialog.
 */
package com.peldavia.news.common.mvp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.base.BaseProtocol;
import com.peldavia.news.base.BaseResponse;
import com.peldavia.news.common.dialog.ProgressDialog;
import com.peldavia.news.common.utils.LogeUtils;
import com.peldavia.news.common.utils.NetworkUtils;

/**
 * Activity基类 <br/>
 */
public abstract class BaseActivity extends AppCompatActivity {
  /**
   * 上下文
   */
  protected Context context;
  /** Activity主内容的view */
  protected View rootView;
  /**
   * 加载提示框
   */
  protected ProgressDialog progressDialog;
  /**
   * 顶部标题
   */
  public TextView titleView;
  /**
   * Set from ButterKnife.bind in onCreate and released in onDestroy, so onDestroy relies on
   * onCreate having run.
   */
  private Unbinder unbinder;

  /**
   * Runs last in onCreate, so bound views, context and progressDialog are all ready by then.
   */
  public abstract void initData();

  /**
   * Must return an Integer layout id or a View; any other value leaves rootView null and no
   * content view set. It is called up to three times per initContentView, so returning a new View
   * on each call means the View actually set is the one from the third call.
   */
  public abstract Object getContentLayout();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content must be set before ButterKnife.bind, which looks views up in it; context is
    // still null here, so getContentLayout cannot use that field.
    initContentView();
    unbinder = ButterKnife.bind(this);
    context = this;
    progressDialog = ProgressDialog.create(context);
    initData();
  }

  /**
   * 设置内容布局，Integer时候加载布局，View时候直接设置
   */
  protected void initContentView() {
    if (getContentLayout() instanceof Integer) {
      getLayoutInflater();
      // Inflating with a null parent means the root element's layout_* attributes are not applied.
      rootView = LayoutInflater.from(this).inflate((Integer) getContentLayout(), null);
      setContentView(rootView);
    } else if (getContentLayout() instanceof View) {
      rootView = (View) getContentLayout();
      setContentView(rootView);
    }
  }

  /**
   * 初始化左侧返回键Toolbar
   *
   * @param toolBarId toolbar id
   * @param backId toolbar icon id
   */
  protected Toolbar initToolbarIcon(int toolBarId, int backId) {
    // The id must resolve to a Toolbar in the current content view.
    Toolbar toolbar = (Toolbar) this.findViewById(toolBarId);
    toolbar.setNavigationIcon(backId);
    toolbar.setTitleTextColor(getResources().getColor(R.color.material_white));
    // setSupportActionBar has to come first so that getSupportActionBar returns the action bar
    // backed by this toolbar.
    setSupportActionBar(toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    supportActionBar.setHomeButtonEnabled(true);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    toolbar.setContentInsetsRelative(0, 0);
    // The navigation icon behaves like the system back key.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    return toolbar;
  }

  /**
   * 初始化居中标题Toolbar
   *
   * @param toolBarId toolbar id
   * @param title 标题
   */
  protected Toolbar initToolbarTitle(int toolBarId, String title) {
    Toolbar toolbar = (Toolbar) this.findViewById(toolBarId);
    // A null or empty title falls back to app_name; this reads the context field, so it only works
    // after onCreate has set it.
    title = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
    toolbar.setTitle(title);
    toolbar.setNavigationIcon(R.drawable.icon_close);
    toolbar.setTitleTextColor(getResources().getColor(R.color.black_2C292D));
    setSupportActionBar(toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    supportActionBar.setHomeButtonEnabled(true);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    toolbar.setContentInsetsRelative(0, 0);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    return toolbar;
  }

  /**
   * Toast:短时间显示Toast显示
   *
   * @param message Toast文本消息
   */
  public void showToast(String message) {
    // Uses the context field, which stays null until onCreate assigns it.
    Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  /**
   * 打印日志
   *
   * @param msg 消息
   */
  public void logInfo(String msg) {
    // Delegates to LogeUtils.logErrorAlt with the message alone; the level applied is whatever
    // that method uses.
    LogeUtils.logErrorAlt(msg);
  }

  /**
   * 打印日志
   *
   * @param tag 标签
   * @param msg 消息
   */
  public void logVerbose(String tag, String msg) {
    LogeUtils.logErrorFlow(tag, msg);
  }

  /**
   * 打印日志
   *
   * @param msg 消息
   */
  public void logDebug(String msg) {
    LogeUtils.logInfoAlt(msg);
  }

  /**
   * 打印日志
   *
   * @param tag 标签
   * @param msg 消息
   */
  public void logWarning(String tag, String msg) {
    LogeUtils.logInfoFlow(tag, msg);
  }

  /**
   * configure toolbar
   *
   * @param toolBarId Toolbar id
   * @param toolBarLeftIconId 导航Icon
   */
  protected void configureToolbar(int toolBarId, int toolBarLeftIconId) {
    // Passes 0 for the title, which configureToolbarFull turns into an empty title, and null for
    // the right side, which hides both right-side views.
    configureToolbarFull(toolBarId, toolBarLeftIconId, 0, 0, null, null);
  }

  /**
   * configure toolbar
   *
   * @param toolBarId Toolbar id
   * @param toolBarLeftIconId 导航Icon
   * @param toolBarLogoResId 标题logo的id
   * @param toolBarTitleId 标题字符Id
   */
  protected void configureToolbarLogo(int toolBarId, int toolBarLeftIconId, int toolBarLogoResId,
      int toolBarTitleId) {
    configureToolbarFull(toolBarId, toolBarLeftIconId, toolBarLogoResId, toolBarTitleId, null, null);
  }

  /**
   * configure toolbar
   *
   * @param toolBarId Toolbar id
   * @param toolBarLeftIconId 导航Icon
   * @param toolBarTitleId 标题字符Id
   */
  protected void configureToolbarTitleRes(int toolBarId, int toolBarLeftIconId, int toolBarTitleId) {
    configureToolbarFull(toolBarId, toolBarLeftIconId, 0, toolBarTitleId, null, null);
  }

  /**
   * configure toolbar
   *
   * @param toolBarId Toolbar id
   * @param toolBarLeftIconId 导航Icon
   * @param toolBarTitle 标题字符
   */
  protected void configureToolbarTitleText(int toolBarId, int toolBarLeftIconId, String toolBarTitle) {
    // A String title goes down the String branch of configureToolbarFull, so null clears the
    // title.
    configureToolbarFull(toolBarId, toolBarLeftIconId, 0, toolBarTitle, null, null);
  }

  /**
   * configure toolbar (标题为字符)
   */
  protected void configureToolbarRightText(int toolBarId, int toolBarLeftIconId, String toolBarTitle) {
    // The text becomes the centred title; no right-side object is passed, so the right-side views
    // are hidden.
    configureToolbarTitleText(toolBarId, toolBarLeftIconId, toolBarTitle);
  }

  /**
   * configure toolbar
   *
   * @param toolBarId Toolbar id
   * @param toolBarLeftIconId 导航Icon
   * @param toolBarLogoResId logo描述
   * @param toolBarTitleId 标题字符Id
   */
  protected void configureToolbarTitleRes(int toolBarId, int toolBarLeftIconId, int toolBarLogoResId, int toolBarTitleId) {
    configureToolbarLogo(toolBarId, toolBarLeftIconId, toolBarLogoResId, toolBarTitleId);
  }

  protected void initToolbar(int toolBarId, int toolBarLeftIconId, int toolBarLogoResId, int toolBarTitleId) {
    configureToolbarLogo(toolBarId, toolBarLeftIconId, toolBarLogoResId, toolBarTitleId);
  }

  /**
   * configure toolbar (标题字符Id, 无logo)
   */
  protected void configureToolbarLogo(int toolBarId, int toolBarLeftIconId, int toolBarTitleId) {
    // Ends in configureToolbarFull with logo 0, so no logo description is set.
    configureToolbarTitleRes(toolBarId, toolBarLeftIconId, toolBarTitleId);
  }

  /**
   * @param rightIconClick 右侧图标事件绑定
   */
  protected void configureToolbarRightIcon(int toolBarId, int toolBarNavigationIconId, int toolBarTitleIconId,
      OnClickListener rightIconClick) {
    // The int right icon is boxed to Integer, so configureToolbarFull shows it in the image view;
    // the title is 0 and ends up empty.
    configureToolbarFull(toolBarId, toolBarNavigationIconId, 0, 0, toolBarTitleIconId,
        rightIconClick);
  }

  /**
   * configure toolbar
   *
   * @param toolBarId Toolbar id
   * @param toolBarLeftIconId 导航Icon
   * @param toolBarTitle 标题字符Id
   * @param toolBarRightText 右侧字符
   * @param rightIconClick 右侧点击事件
   */
  protected void configureToolbarTextAction(int toolBarId, int toolBarLeftIconId, int toolBarTitle,
      String toolBarRightText, final OnClickListener rightIconClick) {
    configureToolbarFull(toolBarId, toolBarLeftIconId, 0, toolBarTitle, toolBarRightText, rightIconClick);
  }

  protected void configureToolbarIconAction(int toolBarId, int toolBarLeftIconId, int toolBarTitle,
      int toolBarRightIcon, final OnClickListener rightIconClick) {
    // The Integer right icon selects the image branch; configureToolbarTextAction passes a String
    // and gets the text branch instead.
    configureToolbarFull(toolBarId, toolBarLeftIconId, 0, toolBarTitle, toolBarRightIcon, rightIconClick);
  }

  /**
   * 配置toolbar
   *
   * @param toolBarId Toolbar id
   * @param toolBarLeftIconId 导航Icon
   * @param toolBarLogoResId logo描述
   * @param toolBarTitle 标题字符Id、标题字符
   * @param toolBarTitleIcon 右侧为字符 右侧字符，右侧为图片对应的资源
   * @param rightIconClick 右侧icon点击事件
   */
  protected void configureToolbarFull(int toolBarId, int toolBarLeftIconId, int toolBarLogoResId,
      Object toolBarTitle, Object toolBarTitleIcon, final OnClickListener rightIconClick) {
    // The toolbar layout must contain the views R.id.btnRight, R.id.lt_main_title_right and
    // R.id.toolbar_title, since all three are used without null checks.
    Toolbar toolBar = (Toolbar) findViewById(toolBarId);
    // 设置导航Icon
    if (toolBarLeftIconId > 0) {
      toolBar.setNavigationIcon(toolBarLeftIconId);
    }
    // Clears the activity title so the action bar installed below shows no title of its own beside
    // the custom title view.
    setTitle(null);
    ImageView ivRight = (ImageView) toolBar.findViewById(R.id.btnRight);
    TextView tvRight = (TextView) toolBar.findViewById(R.id.lt_main_title_right);

    // A String selects the text view and any other non-null object is cast to an Integer drawable
    // id. In the String case the image view's visibility is left as the layout has it. A null
    // object hides both views.
    if (toolBarTitleIcon != null) {
      if (toolBarTitleIcon instanceof String) {// 右侧是字符
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText((String) toolBarTitleIcon);
        if (rightIconClick != null) {
          tvRight.setOnClickListener(rightIconClick);
        }
      } else {
        ivRight.setVisibility(View.VISIBLE);
        // The resource is decoded through BitmapFactory, so it has to be a bitmap resource.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), ((Integer) toolBarTitleIcon).intValue());
        ivRight.setImageBitmap(bmp);
        if (rightIconClick != null) {
          ivRight.setOnClickListener(rightIconClick);
        }
      }
    } else {
      ivRight.setVisibility(View.GONE);
      tvRight.setVisibility(View.GONE);
    }

    // The id is used as a string resource for the logo's content description; no logo image is
    // set.
    if (toolBarLogoResId > 0) {
      toolBar.setLogoDescription(toolBarLogoResId);
    }

    // Kept in a field so that setTitleText can change the title later.
    titleView = (TextView) toolBar.findViewById(R.id.toolbar_title);
    // 设置标题
    if (toolBarTitle instanceof Integer) { // 标题为字符资源Id
      int sToolTitle = (Integer) toolBarTitle;
      if (sToolTitle > 0) {
        titleView.setText(StringTool.getStringResource(context, sToolTitle));
      } else {
        titleView.setText("");
      }
    } else {
      titleView.setText((String) toolBarTitle);
    }

    setSupportActionBar(toolBar);
    ActionBar supportActionBar = getSupportActionBar();
    supportActionBar.setHomeButtonEnabled(true);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    toolBar.setContentInsetsRelative(0, 0);
    toolBar.setNavigationOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  /**
   * 设置title文字
   */
  public void setTitleText(String title) {
    // titleView stays null until configureToolbarFull has run, and until then calls are ignored.
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  /**
   * 显示进度框
   */
  protected void showProgressDialog() {
    // Skipped while the activity is finishing or its window lacks focus, because showing a dialog
    // on a window that is going away can fail. Calls made from initData during onCreate usually
    // find no focus yet and are silently dropped.
    if (isFinishing() || !hasWindowFocus()) {
      return;
    }
    if (context != null && progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  /**
   * 隐藏进度框
   */
  protected void dismissProgressDialog() {
    // Skipped while finishing; onDestroy dismisses the dialog in that case instead.
    if (isFinishing()) {
      return;
    }
    if (context != null && progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
    // Clears the Glide cache for this activity every time it is destroyed.
    GlideUtils.clearCache(this);
    // 销毁进度对话框
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * 创建http连接回调
   *
   * @param isShowErrorMessage 是否显示失败消息
   * @param isShowErrorToast 是否显示异常Toast
   * @return {@link BaseProtocol.OnHttpCallback}
   */
  public BaseProtocol.OnHttpCallback createHttpCallback(final boolean isShowErrorMessage,
      final boolean isShowErrorToast) {
    // Delegates with an empty error tag.
    return createHttpCallback("", isShowErrorMessage, isShowErrorToast);
  }

  /**
   * 创建http连接回调
   *
   * @param isShowErrorMessage 是否显示失败消息
   * @param isShowErrorToast 是否显示异常Toast
   * @return {@link BaseProtocol.OnHttpCallback}
   */
  public BaseProtocol.OnHttpCallback createHttpCallback(String errorTag, final boolean isShowErrorMessage,
      final boolean isShowErrorToast) {
    return new BaseProtocol.OnHttpCallback() {

      @Override
      public void onHttpSuccess(int reqType, String json) {
        // Raw JSON results go to onSuccessMessage and parsed objects go to onSuccess; a subclass
        // overrides whichever form its requests deliver.
        BaseActivity.this.onSuccessMessage(reqType, json);
      }

      @Override
      public void onHttpSuccess(int reqType, Object response) {
        BaseActivity.this.onSuccess(reqType, response);
      }

      @Override
      public void onHttpFail(int reqType, Message message) {
        // With the flag on, message.obj must be a String; the toast is shown before onFail runs.
        if (isShowErrorMessage) {
          String msg = (String) message.obj;
          showToast(msg);
        }
        BaseActivity.this.onFail(reqType, message);
      }

      @Override
      public void onHttpError(int reqType, Throwable error) {
        if (isShowErrorToast) {
          // The network check picks the toast text: a general request error when a network is
          // available, otherwise a no-connection message.
          if (NetworkUtils.isNetworkAvailable(context)) {
            BaseActivity.this.showToast(BaseActivity.this.getString(R.string.request_error_message));
          } else {
            BaseActivity.this.showToast(BaseActivity.this.getString(R.string.net_no_connected_message));
          }
        }
        // onError runs whether or not a toast was shown.
        BaseActivity.this.onError(reqType, error);
      }
    };
  }

  /**
   * http请求失败回调
   *
   * @param reqType 标识OnHttpCallback.onHttpSuccess方法中reqType的值被用来区分不同http请求回调
   * @param message handler消息obj字段包含了提示消息
   */
  public void onFail(int reqType, Message message) {
  }

  /**
   * http请求成功回调
   *
   * @param reqType 标识OnHttpCallback.onHttpSuccess方法中reqType的值被用来区分不同http请求回调
   * @param baseResponse 响应数据
   */
  public void onResponse(int reqType, BaseResponse baseResponse) {
  }

  /**
   * http请求成功回调
   *
   * @param reqType 标识OnHttpCallback.onHttpSuccess方法中reqType的值被用来区分不同http请求回调
   * @param msg 响应对象
   */
  public void onSuccess(int reqType, Object msg) {
  }

  /**
   * http请求异常回调
   *
   * @param reqType 标识OnHttpCallback.onHttpSuccess方法中reqType的值被用来区分不同http请求回调
   * @param error 异常信息
   */
  public void onError(int reqType, Throwable error) {
  }

  /**
   * OnHttpCallback http请求成功回调
   *
   * @param reqType 标识OnHttpCallback.onHttpSuccess方法中reqType的值被用来区分不同http请求回调
   * @param json json数据
   */
  public void onSuccessMessage(int reqType, String json) {
  }

  /**
   * OnHttpCallback http请求失败回调
   *
   * @param reqType 标识OnHttpCallback.onHttpSuccess方法中reqType的值被用来区分不同http请求回调
   * @param json 失败返回字段
   */
  public void onFailMessage(int reqType, String json) {
  }
}
