/*
 * Connects a UserFragment to the views of its inflated layout, and later disconnects them, using
 * ButterKnife's helper types. The constructor finds each required view by resource id and stores
 * it in a fragment field. For twenty clickable views it installs a debouncing listener that
 * forwards the click to the fragment's doOnClick. Those clickable views are also kept in this
 * object's own fields, because unbind must remove their listeners even when the fragment has no
 * field for them. unbind then nulls every fragment field and listener, and a second call throws.
 */
package com.peldavia.news.model.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrano.util.tool.glide.GlideImageView;
import com.peldavia.news.R;
import com.peldavia.news.common.view.BalanceTextView;
import com.youth.banner.Banner;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, non-null from construction until unbind; unbind treats a null here as
   * proof that it already ran.
   */
  private UserFragment userFragment;

  /**
   * This and the following view fields each hold a clickable view so unbind can detach its
   * listener. Seven of them are views the fragment also stores; the other thirteen are referenced
   * only here.
   */
  private View viewUserPhoto;

  private View viewUserAbnormalTip;

  private View viewEnterInviteCode;

  private View viewLuckyBoxDisabled;

  private View viewLuckyBoxEnabled;

  private View viewShop;

  private View viewFind;

  private View viewBindPhone;

  private View viewMoneyBalance;

  private View viewStock;

  private View viewConvert;

  private View viewYesterdayStock;

  private View viewHelp;

  private View viewInvite;

  private View viewSettingsIcon;

  private View viewCollect;

  private View viewTotalIncome;

  private View viewMsgNoticeIcon;

  private View viewUserInfo;

  private View viewRealName;

  /**
   * Must run on the main thread after the layout holding every id below has been inflated into
   * source. A missing id or a wrong view type makes the lookup throw an IllegalStateException
   * naming the quoted field or method, so layout ids and this code must change together.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment userFragment, View source) {
    this.userFragment = userFragment;

    userFragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.vocabulary_nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    // Reused for each clickable view: it is found once, cast into a fragment field if there is
    // one, remembered here and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.giv_user_photo, "field 'giv_user_photo' and method 'doOnClick'");
    userFragment.giv_user_photo = Utils.castView(view, R.id.giv_user_photo, "field 'giv_user_photo'", GlideImageView.class);
    viewUserPhoto = view;
    // The anonymous listener captures the fragment, so the view keeps the fragment reachable until
    // unbind removes it. DebouncingOnClickListener ignores a click that arrives before the
    // previously accepted click has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this class reaches this same method, so doOnClick must tell the views
        // apart from v, for example by its id.
        userFragment.doOnClick(v);
      }
    });
    userFragment.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    userFragment.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    // The description names both a field and a method, so this view is both stored on the fragment
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_user_abnormal_tip, "field 'tv_user_abnormal_tip' and method 'doOnClick'");
    userFragment.tv_user_abnormal_tip = Utils.castView(view, R.id.tv_user_abnormal_tip, "field 'tv_user_abnormal_tip'", TextView.class);
    viewUserAbnormalTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    // Typed lookups like this one bind display-only views, which get no listener and need no entry
    // among this class's own fields.
    userFragment.btv_money_balance = Utils.findRequiredViewAsType(source, R.id.btv_money_balance, "field 'btv_money_balance'", BalanceTextView.class);
    userFragment.tv_yesterday_income = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tv_yesterday_income'", TextView.class);
    userFragment.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_enter_invite_code, "field 'rlay_enter_invite_code' and method 'doOnClick'");
    userFragment.rlay_enter_invite_code = Utils.castView(view, R.id.rlay_enter_invite_code, "field 'rlay_enter_invite_code'", RelativeLayout.class);
    viewEnterInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    userFragment.tv_invite_red_dot_tip = Utils.findRequiredViewAsType(source, R.id.tv_invite_red_dot_tip, "field 'tv_invite_red_dot_tip'", TextView.class);
    userFragment.tv_stock_red_dot_tip = Utils.findRequiredViewAsType(source, R.id.tv_stock_red_dot_tip, "field 'tv_stock_red_dot_tip'", TextView.class);
    userFragment.tv_bind_phone_result = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_result, "field 'tv_bind_phone_result'", TextView.class);
    userFragment.tv_convert_red_dot_tip = Utils.findRequiredViewAsType(source, R.id.tv_convert_red_dot_tip, "field 'tv_convert_red_dot_tip'", TextView.class);
    userFragment.tv_msg_notice_red_dot_tip = Utils.findRequiredViewAsType(source, R.id.tv_msg_notice_red_dot_tip, "field 'tv_msg_notice_red_dot_tip'", TextView.class);
    userFragment.tv_help_red_dot_tip = Utils.findRequiredViewAsType(source, R.id.tv_help_red_dot_tip, "field 'tv_help_red_dot_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flay_lucky_box_disabled, "field 'flay_lucky_box_disabled' and method 'doOnClick'");
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    userFragment.flay_lucky_box_disabled = view;
    viewLuckyBoxDisabled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    userFragment.tv_lucky_box_downcount_time = Utils.findRequiredViewAsType(source, R.id.tv_lucky_box_downcount_time, "field 'tv_lucky_box_downcount_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lucky_box_enabled, "field 'iv_lucky_box_enabled' and method 'doOnClick'");
    userFragment.iv_lucky_box_enabled = Utils.castView(view, R.id.iv_lucky_box_enabled, "field 'iv_lucky_box_enabled'", ImageView.class);
    viewLuckyBoxEnabled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    userFragment.banner = Utils.findRequiredViewAsType(source, R.id.banner_activity, "field 'banner'", Banner.class);
    // Untyped lookup as well: the divider is kept only as a View, which is enough for changing its
    // visibility.
    userFragment.view_banner_bottom_divier = Utils.findRequiredView(source, R.id.view_banner_bottom_divier, "field 'view_banner_bottom_divier'");
    view = Utils.findRequiredView(source, R.id.rlay_shop, "field 'rlay_shop' and method 'doOnClick'");
    userFragment.rlay_shop = Utils.castView(view, R.id.rlay_shop, "field 'rlay_shop'", RelativeLayout.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_find, "field 'rlay_find' and method 'doOnClick'");
    userFragment.rlay_find = Utils.castView(view, R.id.rlay_find, "field 'rlay_find'", RelativeLayout.class);
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    userFragment.tv_real_name_result = Utils.findRequiredViewAsType(source, R.id.tv_real_name_result, "field 'tv_real_name_result'", TextView.class);
    // From here on the descriptions name only the method. These views get listeners but are never
    // assigned to the fragment, so the field here is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.rlay_bind_phone, "method 'doOnClick'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_money_balance, "method 'doOnClick'");
    viewMoneyBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_stock, "method 'doOnClick'");
    viewStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_convert, "method 'doOnClick'");
    viewConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_yesterday_stock, "method 'doOnClick'");
    viewYesterdayStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_help, "method 'doOnClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_invite, "method 'doOnClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings_icon, "method 'doOnClick'");
    viewSettingsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_collect, "method 'doOnClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_total_income, "method 'doOnClick'");
    viewTotalIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg_notice_icon, "method 'doOnClick'");
    viewMsgNoticeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_user_info, "method 'doOnClick'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
    // Last binding; the listener removals at the end of unbind follow the same order as these
    // lookups.
    view = Utils.findRequiredView(source, R.id.rlay_real_name, "method 'doOnClick'");
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        userFragment.doOnClick(v);
      }
    });
  }

  /**
   * CallSuper requires an overriding subclass to still call this, so the bindings are always
   * cleared. The target is copied to a local before the field is nulled so the later steps can
   * still reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.userFragment;
    // Without this check a second call would reach the listener fields below, already null, and
    // fail there instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.userFragment = null;

    // Clears every view field the constructor set, so the fragment holds no views of a destroyed
    // layout. A new binding must be added here too.
    target.mNestedScrollView = null;
    target.giv_user_photo = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.tv_user_abnormal_tip = null;
    target.btv_money_balance = null;
    target.tv_yesterday_income = null;
    target.tv_total_income = null;
    target.rlay_enter_invite_code = null;
    target.tv_invite_red_dot_tip = null;
    target.tv_stock_red_dot_tip = null;
    target.tv_bind_phone_result = null;
    target.tv_convert_red_dot_tip = null;
    target.tv_msg_notice_red_dot_tip = null;
    target.tv_help_red_dot_tip = null;
    target.flay_lucky_box_disabled = null;
    target.tv_lucky_box_downcount_time = null;
    target.iv_lucky_box_enabled = null;
    target.banner = null;
    target.view_banner_bottom_divier = null;
    target.rlay_shop = null;
    target.rlay_find = null;
    target.tv_real_name_result = null;

    // Detaching each listener drops the view's hidden reference to the fragment; each listener
    // removal is paired with nulling its field.
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewUserAbnormalTip.setOnClickListener(null);
    viewUserAbnormalTip = null;
    viewEnterInviteCode.setOnClickListener(null);
    viewEnterInviteCode = null;
    viewLuckyBoxDisabled.setOnClickListener(null);
    viewLuckyBoxDisabled = null;
    viewLuckyBoxEnabled.setOnClickListener(null);
    viewLuckyBoxEnabled = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewMoneyBalance.setOnClickListener(null);
    viewMoneyBalance = null;
    viewStock.setOnClickListener(null);
    viewStock = null;
    viewConvert.setOnClickListener(null);
    viewConvert = null;
    viewYesterdayStock.setOnClickListener(null);
    viewYesterdayStock = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewSettingsIcon.setOnClickListener(null);
    viewSettingsIcon = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewTotalIncome.setOnClickListener(null);
    viewTotalIncome = null;
    viewMsgNoticeIcon.setOnClickListener(null);
    viewMsgNoticeIcon = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    // The last of the twenty listener removals, matching the final lookup in the constructor.
    viewRealName.setOnClickListener(null);
    viewRealName = null;
  }
}
