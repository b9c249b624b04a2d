/*
 * Shows the user's avatar, nickname, phone binding and WeChat binding, and lets the user change
 * each one. The presenter fetches the profile and returns it through showUserInfo, which caches it
 * in userInfo. The phone and WeChat click handlers do nothing until that cache is filled. Avatar
 * changes go through a chooser dialog to the album picker or the camera, and their results arrive
 * in onActivityResult as a local file path that the presenter uploads. WeChat binding runs through
 * UMShareAPI with one shared listener, and the unbindingWeixin flag makes a delete-auth completion
 * start a fresh authorization instead of a bind.
 */
package com.peldavia.news.model.user.edit;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.FileUtil;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideImageView;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.app.Constants;
import com.peldavia.news.common.dialog.TipDialog;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.user.dialog.ChangeBindDialog;
import com.peldavia.news.model.user.dialog.PicChooseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.werb.pickphotoview.PickPhotoView;

import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
public class UserEditActivity extends CommonActivity implements UserEditContract.View{
    @BindView(R.id.giv_user_photo)
    GlideImageView giv_user_photo;// 头像
    @BindView(R.id.tv_username_result)
    TextView tv_username_result;// 昵称
    @BindView(R.id.tv_user_phone_result)
    TextView tv_user_phone_result;// 手机绑定
    @BindView(R.id.tv_weixin_bind_result)
    TextView tv_weixin_bind_result;// 微信绑定

    /**
     * Holds the latest profile. It is null until the first load and is replaced by whatever
     * showUserInfo receives, including null.
     */
    private UserInfoBean userInfo = null;// 获取用户信息返回的结果
    /**
     * Set by unbindWeixin and cleared in the auth listener, so the onComplete that follows
     * deleteOauth starts a new authorization instead of reading bind data.
     */
    private boolean unbindingWeixin = false;// 是否正在解绑微信

    /*图片选择的监听回调*/
    private PicChooseDialog.OnSelectedListener photoPickListener =  new PicChooseDialog.OnSelectedListener() {
        @Override
        public void onAlbumSelected() {
            // Opens the album picker limited to a single image; onActivityResult reads the album
            // return under request code 21793 from a list extra.
            new PickPhotoView.Builder(UserEditActivity.this)
                    .setPickPhotoSize(1)
                    .setShowCamera(true)
                    .setSpanCount(5)
                    .setLightStatusBar(true)
                    .setStatusBarColor("#ffffff")
                    .setToolbarColor("#ffffff")
                    .setToolbarTextColor("#000000")
                    .start();
        }

        @Override
        public void onCameraSelected() {
            // onActivityResult handles the camera return under request code 1, reading a thumbnail
            // Bitmap from the "data" extra.
            IntentTool.openCamera(UserEditActivity.this);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Both constructor arguments are this activity: one as the contract view and one as the base
     * IView.
     */
    public UserEditPresenter newPresenter() {
        return new UserEditPresenter(this,this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initData() {
        configureToolbarTitleRes(R.id.toolbar_fixed,R.drawable.icon_back_left,R.string.user_info_title);
        // savedState is non-null only when the activity is recreated. Handing it back to
        // UMShareAPI lets an authorization started before recreation still deliver its result to
        // wechatAuthListener, and it pairs with onSaveInstanceState below.
        if (savedState != null) {
            UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedState, wechatAuthListener);
        }
        ((UserEditPresenter) presenter).loadUserInfo();// 加载用户信息

    }

    @Override
    protected void onRestart(){
        // Reloads the profile each time the activity returns to the foreground, so changes made in
        // EditNameActivity or BindPhoneActivity show up without extra wiring.
        super.onRestart();
        ((UserEditPresenter) presenter).loadUserInfo();
    }

    /**
     * Each branch records a click event after starting its action. The phone and WeChat branches
     * record it even when their action returns early because userInfo is still null.
     */
    @OnClick({R.id.rlay_user_photo,R.id.rlay_username,R.id.rlay_user_phone,R.id.rlay_weixin_bind})
    void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rlay_user_photo:
                PicChooseDialog dialog = new PicChooseDialog(UserEditActivity.this);
                dialog.setListener(photoPickListener);
                dialog.build().show();
                TrackUtils.trackEventWithParam("user_info_click", "func_click", "头像");
                break;
            case R.id.rlay_username:
                IntentTool.openActivity(this, EditNameActivity.class);
                TrackUtils.trackEventWithParam("user_info_click","func_click","修改昵称");
                break;
            case R.id.rlay_user_phone:
                bindPhone();
                TrackUtils.trackEventWithParam("user_info_click", "func_click", "绑定手机");
                break;
            case R.id.rlay_weixin_bind:
                bindWeixin();
                TrackUtils.trackEventWithParam("user_info_click", "func_click", "绑定微信");
                break;
        }
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        // Without a loaded profile there is no way to tell binding from rebinding, so the click is
        // ignored.
        if(userInfo == null) return;

        // A non-empty phone means a number is already bound. The confirmation dialog comes first,
        // and only its confirm opens BindPhoneActivity with the current number for rebinding.
        if(!TextUtils.isEmpty(userInfo.getPhone())) {
            /* 已经有手机号，则提示换绑*/
            ChangeBindDialog.show(getSupportFragmentManager(), 0, userInfo.getPhone(), new ChangeBindDialog.OnSelectedListener() {
                @Override
                public void onConfirm() {
                    BindPhoneActivity.start(UserEditActivity.this,userInfo.getPhone());// 换绑
                }
            });
        } else {
            /* 还没绑定手机*/
            BindPhoneActivity.start(this);
        }
    }

    /**
     * 绑定微信
     */
    private void bindWeixin() {
        if(userInfo == null) return;

        // An empty withdraw openid means no WeChat account is bound, so authorization starts
        // directly. Otherwise the user must confirm before the current binding is removed.
        if(TextUtils.isEmpty(userInfo.getWithdrawOpenId())) {
            /* 还没绑定微信*/
            authWeixin();
        } else {
            /* 已经绑定了微信*/
            ChangeBindDialog.show(getSupportFragmentManager(), 1, userInfo.getWithdrawNick(), new ChangeBindDialog.OnSelectedListener() {
                @Override
                public void onConfirm() {
                    unbindWeixin();// 解绑
                }
            });
        }
    }

    /**
     * 微信授权
     */
    private void authWeixin(){
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,wechatAuthListener);
    }

    /**
     * 解绑微信。
     * 删除授权完成后，会重新进行一次微信授权
     */
    private void unbindWeixin(){
        unbindingWeixin = true;
        // deleteOauth reports its completion through wechatAuthListener, where the flag set above
        // turns that completion into a new authWeixin call.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Shared by authorize, delete-auth and the saved-state restore. onComplete branches on
     * unbindingWeixin to tell a delete completion from an authorization result.
     */
    UMAuthListener wechatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platfrom, int action, Map<String, String> data) {
            LogUtils.e("UM Login: action=" + action);
            if (platfrom == SHARE_MEDIA.WEIXIN) {
                /* 正在解绑 */
                if(unbindingWeixin) {
                    // Restarts authorization so the user can pick an account. The flag is cleared
                    // so that a later completion is handled as an authorization.
                    authWeixin();// 解绑需要进行一次重新授权的操作
                    unbindingWeixin = false;
                    return;
                }

                if (data == null) {
                    return;
                }
                // Example: if the returned openid equals userInfo's withdraw openid, that account
                // is already bound, so a tip dialog is shown and nothing is sent. Otherwise openid
                // and name go to the presenter, which itself ignores an empty openid.
                String openid = data.get("openid");
                // 当前登录微信的openid 和获取个人信息返回的openid 一致，则弹出提示
                if (userInfo != null && TextUtils.equals(openid, userInfo.getWithdrawOpenId())) {
                    String title = ResUtils.getString(R.string.bind_dialog_title);
                    String content = ResUtils.getString(R.string.bind_dialog_content_change_login_wechat);
                    TipDialog.showTipDialog(getSupportFragmentManager(), title, content, null);
                    return;
                }

                /* 和原本的绑定微信不一致，则绑定当前微信*/

                String nick = data.get("name");
                ((UserEditPresenter) presenter).bindWeixin(openid, nick);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platfrom, int action, Throwable errinfo) {
            // Every auth error is reported with the not-installed message, whatever its cause.
            ToastUtils.showLong(R.string.bind_not_installed_app);
        }

        @Override
        public void onCancel(SHARE_MEDIA platfrom, int action) {
            ToastUtils.show(R.string.bind_cancel);
        }
    };

    /**
     * Holds the picker's last result list; only its first entry is uploaded.
     */
    private List<String> selectedImages;
    @Override
    public void showUserInfo(UserInfoBean info) {
        // The cache is assigned before the null check, so a null profile also clears the old one,
        // and the phone and WeChat clicks become no-ops.
        this.userInfo = info;
        if(info == null) return;

        GlideUtils.loadCircleImage(this,info.getAvatar(),giv_user_photo);
        tv_username_result.setText(info.getNickName());

        /* 绑定手机 */
        if(TextUtils.equals("Y",info.getIsBindPhone()))  {
            tv_user_phone_result.setTextColor(getResources().getColor(R.color.color_zebra_black));
            tv_user_phone_result.setText(info.getPhone());
        } else {
            tv_user_phone_result.setTextColor(getResources().getColor(R.color.color_zebra_light_gray));
            tv_user_phone_result.setText(getString(R.string.user_info_unbound));
        }

        /* 绑定微信*/
        if(!TextUtils.isEmpty(info.getWithdrawOpenId())) {
            tv_weixin_bind_result.setTextColor(getResources().getColor(R.color.color_zebra_black));
            tv_weixin_bind_result.setText(info.getWithdrawNick());
        } else {
            tv_weixin_bind_result.setTextColor(getResources().getColor(R.color.color_zebra_light_gray));
            tv_weixin_bind_result.setText(getString(R.string.user_info_unbound));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves UMShareAPI's pending auth state so initData can restore it through
        // fetchAuthResultWithBundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the early returns, so WeChat authorization results reach UMShareAPI
        // whatever the result code or data.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled pick or capture uploads nothing.
        if (resultCode == 0) return;

        if (data == null) return;

        // 相册选择图片返回
        if (requestCode == 21793) {
            // Unchecked cast of the picker's serializable extra. A null or empty list means
            // nothing was chosen.
            selectedImages = (List<String>) data.getSerializableExtra("intent_img_list_select");
            if (selectedImages == null || selectedImages.isEmpty()) return;

            ((UserEditPresenter) presenter).uploadImage(selectedImages.get(0));
            return;
        }

        // 拍照返回
        if(requestCode == 1){
            // The current time in milliseconds is used as the file name, so each capture gets its
            // own name in Constants.PHOTO_DIR.
            String fileName = String.valueOf(System.currentTimeMillis());

                if (data != null && data.hasExtra("data")) {
                    // Only the thumbnail Bitmap from the "data" extra is used. It is saved to
                    // disk, and the returned path is uploaded the same way as an album pick.
                    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                    if (thumbnail != null) {
                        String  mUploadPhotoPath = FileUtil.saveBitmap(thumbnail, fileName, Constants.PHOTO_DIR);
                        ((UserEditPresenter) presenter).uploadImage(mUploadPhotoPath);
                    }
                }
        }
    }
}
