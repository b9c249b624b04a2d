/*
 * Binds UserFragment's view fields and click handling to a layout through ButterKnife's Finder,
 * and returns an Unbinder that undoes the binding. bind looks up each required id in source, casts
 * it to the field's type and stores it on the target. Twenty of the views also get a
 * DebouncingOnClickListener that forwards every click to target.doOnClick, which switches on the
 * view id. The InnerUnbinder created at the start of bind keeps those twenty clickable views,
 * including twelve that have no field on the fragment, so that unbind can detach their listeners
 * and null the fragment's fields. bind must run before the fragment reads any bound field, and
 * unbind may run only once per bind.
 */
package com.peldavia.news.model.user;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrano.util.tool.glide.GlideImageView;
import com.peldavia.news.R;
import com.peldavia.news.common.view.BalanceTextView;
import com.youth.banner.Banner;

/**
 * The type parameter lets a subclass of UserFragment reuse these bindings. Every lookup uses
 * findRequiredView, so a layout that lacks any listed id makes the whole bind fail instead of
 * leaving a field null.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as a root view. The description strings passed to
   * each lookup are used only in the error message when an id is missing or has the wrong type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found. createUnbinder is the hook a subclass overrides to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mNestedScrollView = finder.<NestedScrollView>castView(finder.<View>findRequiredView(source, R.id.vocabulary_nested_scroll, "field 'mNestedScrollView'"), R.id.vocabulary_nested_scroll, "field 'mNestedScrollView'");
    // view is reused by every lookup that also attaches a listener: the cast result goes to the
    // fragment field and the uncast View goes to the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.giv_user_photo, "field 'giv_user_photo' and method 'doOnClick'");
    target.giv_user_photo = finder.<GlideImageView>castView(view, R.id.giv_user_photo, "field 'giv_user_photo'");
    // Kept on the unbinder rather than read back from the fragment, because clearViews nulls the
    // fragment field and still needs the view to remove its listener.
    unbinder.photoClickView = view;
    // Each listener captures the final target and calls the single doOnClick method with the
    // clicked view, so doOnClick can tell the twenty sources apart by id; the debouncing base
    // class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    target.tv_user_name = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'"), R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_id = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_user_id, "field 'tv_user_id'"), R.id.tv_user_id, "field 'tv_user_id'");
    target.btv_money_balance = finder.<BalanceTextView>castView(finder.<View>findRequiredView(source, R.id.btv_money_balance, "field 'btv_money_balance'"), R.id.btv_money_balance, "field 'btv_money_balance'");
    target.tv_yesterday_income = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_yesterday_income, "field 'tv_yesterday_income'"), R.id.tv_yesterday_income, "field 'tv_yesterday_income'");
    view = finder.findRequiredView(source, R.id.rlay_enter_invite_code, "field 'rlay_enter_invite_code' and method 'doOnClick'");
    target.rlay_enter_invite_code = finder.<RelativeLayout>castView(view, R.id.rlay_enter_invite_code, "field 'rlay_enter_invite_code'");
    unbinder.inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    target.tv_invite_red_dot_tip = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_invite_red_dot_tip, "field 'tv_invite_red_dot_tip'"), R.id.tv_invite_red_dot_tip, "field 'tv_invite_red_dot_tip'");
    target.tv_stock_red_dot_tip = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_stock_red_dot_tip, "field 'tv_stock_red_dot_tip'"), R.id.tv_stock_red_dot_tip, "field 'tv_stock_red_dot_tip'");
    target.tv_bind_phone_result = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_bind_phone_result, "field 'tv_bind_phone_result'"), R.id.tv_bind_phone_result, "field 'tv_bind_phone_result'");
    target.tv_convert_red_dot_tip = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_convert_red_dot_tip, "field 'tv_convert_red_dot_tip'"), R.id.tv_convert_red_dot_tip, "field 'tv_convert_red_dot_tip'");
    target.tv_msg_notice_red_dot_tip = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_msg_notice_red_dot_tip, "field 'tv_msg_notice_red_dot_tip'"), R.id.tv_msg_notice_red_dot_tip, "field 'tv_msg_notice_red_dot_tip'");
    target.tv_help_red_dot_tip = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_help_red_dot_tip, "field 'tv_help_red_dot_tip'"), R.id.tv_help_red_dot_tip, "field 'tv_help_red_dot_tip'");
    target.banner = finder.<Banner>castView(finder.<View>findRequiredView(source, R.id.banner_activity, "field 'banner'"), R.id.banner_activity, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rlay_menemukan, "field 'rlay_menemukan' and method 'doOnClick'");
    target.rlay_menemukan = finder.<RelativeLayout>castView(view, R.id.rlay_menemukan, "field 'rlay_menemukan'");
    unbinder.menemukanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_subscription, "field 'rlay_subscription' and method 'doOnClick'");
    target.rlay_subscription = finder.<RelativeLayout>castView(view, R.id.rlay_subscription, "field 'rlay_subscription'");
    unbinder.subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    target.tv_stock_result = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_stock_result, "field 'tv_stock_result'"), R.id.tv_stock_result, "field 'tv_stock_result'");
    // The id rlay_total_income is stored in the field named ll_blockChain and cast to
    // LinearLayout, so the layout must declare that id as a LinearLayout or a subclass, or
    // castView fails.
    view = finder.findRequiredView(source, R.id.rlay_total_income, "field 'll_blockChain' and method 'doOnClick'");
    target.ll_blockChain = finder.<LinearLayout>castView(view, R.id.rlay_total_income, "field 'll_blockChain'");
    unbinder.totalIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    // Here tv_total_income fills tv_utcNum, and the next lookup maps tv_lucky_box_open_time to
    // tv_luckybox_time; field and id names differ, so trace views by id.
    target.tv_utcNum = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_total_income, "field 'tv_utcNum'"), R.id.tv_total_income, "field 'tv_utcNum'");
    target.tv_luckybox_time = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_lucky_box_open_time, "field 'tv_luckybox_time'"), R.id.tv_lucky_box_open_time, "field 'tv_luckybox_time'");
    view = finder.findRequiredView(source, R.id.iv_lucky_box, "field 'iv_lucky_box' and method 'doOnClick'");
    target.iv_lucky_box = finder.<ImageView>castView(view, R.id.iv_lucky_box, "field 'iv_lucky_box'");
    unbinder.luckyBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    // iv_uvt_faq and iv_uvt_sell_icon are bound without listeners; UserFragment only changes their
    // visibility.
    target.uvt_question = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_uvt_faq, "field 'uvt_question'"), R.id.iv_uvt_faq, "field 'uvt_question'");
    target.uvt_sell_img = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_uvt_sell_icon, "field 'uvt_sell_img'"), R.id.iv_uvt_sell_icon, "field 'uvt_sell_img'");
    target.tv_uvt_sell_result = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_uvt_sell_result, "field 'tv_uvt_sell_result'"), R.id.tv_uvt_sell_result, "field 'tv_uvt_sell_result'");
    view = finder.findRequiredView(source, R.id.rlay_uvt_sell, "field 'rlay_uvt_sell' and method 'doOnClick'");
    target.rlay_uvt_sell = finder.<RelativeLayout>castView(view, R.id.rlay_uvt_sell, "field 'rlay_uvt_sell'");
    unbinder.uvtSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    target.tv_real_name_result = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_real_name_result, "field 'tv_real_name_result'"), R.id.tv_real_name_result, "field 'tv_real_name_result'");
    view = finder.findRequiredView(source, R.id.rlay_shop, "field 'rlay_shop' and method 'doOnClick'");
    target.rlay_shop = finder.<RelativeLayout>castView(view, R.id.rlay_shop, "field 'rlay_shop'");
    unbinder.shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    // From here on the views have no field on UserFragment: each lookup description names only the
    // method, and the unbinder field is the only reference kept to the view.
    view = finder.findRequiredView(source, R.id.rlay_bind_phone, "method 'doOnClick'");
    unbinder.bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llay_money_balance, "method 'doOnClick'");
    unbinder.moneyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_stock, "method 'doOnClick'");
    unbinder.stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_convert, "method 'doOnClick'");
    unbinder.convertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llay_yesterday_stock, "method 'doOnClick'");
    unbinder.yesterdayStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_help, "method 'doOnClick'");
    unbinder.helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_invite, "method 'doOnClick'");
    unbinder.inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_settings_icon, "method 'doOnClick'");
    unbinder.settingsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg_notice_icon, "method 'doOnClick'");
    unbinder.msgNoticeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_comment_and_collect, "method 'doOnClick'");
    unbinder.commentCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_user_info, "method 'doOnClick'");
    unbinder.userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_real_name, "method 'doOnClick'");
    unbinder.realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    // The caller must keep this Unbinder and call unbind when the view hierarchy goes away;
    // nothing else in this class removes the listeners.
    return unbinder;
  }

  /**
   * Returning a subclass of InnerUnbinder lets a subclass override clearViews to clear extra
   * bindings. bind writes the returned object's view fields directly, so the result must be an
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment plus one View for each clickable id. The fields are package-private
   * so bind can set them without accessors.
   */
  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null as its already-cleared
     * marker.
     */
    private T target;

    /**
     * Each of these twenty fields is set exactly once by bind and read only by clearViews. None of
     * them is nulled on unbind, so the views stay referenced for as long as this object is.
     */
    View photoClickView;

    View inviteCodeView;

    View menemukanView;

    View subscriptionView;

    View totalIncomeView;

    View luckyBoxView;

    View uvtSellView;

    View shopView;

    View bindPhoneView;

    View moneyBalanceView;

    View stockView;

    View convertView;

    View yesterdayStockView;

    View helpView;

    View inviteView;

    View settingsIconView;

    View msgNoticeIconView;

    View commentCollectView;

    View userInfoView;

    View realNameView;

    /**
     * target must be non-null: unbind treats a null target as already cleared and would throw on
     * its very first call.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses change unbinding only through clearViews. A second call throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearViews runs before target is nulled because it receives the target and writes null
      // into the target's fields.
      clearViews(target);
      target = null;
    }

    /**
     * Removes the listener from each clickable view before nulling the matching fragment field,
     * then nulls the remaining bound fields. Afterwards every bound field on the fragment is null,
     * so fragment code that runs later must check them, as UserFragment does for tv_luckybox_time
     * and tv_help_red_dot_tip.
     */
    protected void clearViews(T target) {
      target.mNestedScrollView = null;

      photoClickView.setOnClickListener(null);
      target.giv_user_photo = null;
      target.tv_user_name = null;
      target.tv_user_id = null;
      target.btv_money_balance = null;
      target.tv_yesterday_income = null;
      inviteCodeView.setOnClickListener(null);
      target.rlay_enter_invite_code = null;
      target.tv_invite_red_dot_tip = null;
      target.tv_stock_red_dot_tip = null;
      target.tv_bind_phone_result = null;
      target.tv_convert_red_dot_tip = null;
      target.tv_msg_notice_red_dot_tip = null;
      target.tv_help_red_dot_tip = null;
      target.banner = null;
      menemukanView.setOnClickListener(null);
      target.rlay_menemukan = null;
      subscriptionView.setOnClickListener(null);
      target.rlay_subscription = null;
      target.tv_stock_result = null;
      totalIncomeView.setOnClickListener(null);
      target.ll_blockChain = null;
      target.tv_utcNum = null;
      target.tv_luckybox_time = null;
      luckyBoxView.setOnClickListener(null);
      target.iv_lucky_box = null;
      target.uvt_question = null;
      target.uvt_sell_img = null;
      target.tv_uvt_sell_result = null;
      uvtSellView.setOnClickListener(null);
      target.rlay_uvt_sell = null;
      target.tv_real_name_result = null;
      shopView.setOnClickListener(null);
      target.rlay_shop = null;
      // The last twelve views have no fragment field, so only their listeners are detached.
      bindPhoneView.setOnClickListener(null);
      moneyBalanceView.setOnClickListener(null);
      stockView.setOnClickListener(null);
      convertView.setOnClickListener(null);
      yesterdayStockView.setOnClickListener(null);
      helpView.setOnClickListener(null);
      inviteView.setOnClickListener(null);
      settingsIconView.setOnClickListener(null);
      msgNoticeIconView.setOnClickListener(null);
      commentCollectView.setOnClickListener(null);
      userInfoView.setOnClickListener(null);
      realNameView.setOnClickListener(null);
    }
  }
}
