/*
 * Shows the user's profile (avatar, nickname, phone, and Facebook and Google binding state) and
 * lets the user change the avatar or open the name and phone screens. initData and every onRestart
 * ask the UserPresenter for user info, which comes back through onSuccess under the tag
 * getUserInfo and fills the views and the phone field. An avatar change starts from the edit click
 * through PicChooseDialog, whose callbacks start the photo picker or the camera. onActivityResult
 * uploads the chosen file, onSuccess(String) sends the new URL with setPersonInfo, and the
 * uploadingAvatar flag makes the next onSuccessMsg reload the profile.
 */
package com.peldavia.news.model.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.FileUtil;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.ToastUtil;
import com.velrano.util.tool.glide.GlideImageView;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.app.Constants;
import com.peldavia.news.common.http.HttpUploadFileTool;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.login.LoginLogic;
import com.werb.pickphotoview.PickPhotoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户编辑
 */
public class UserEditActivity extends CommonActivity implements HttpUploadFileTool.IHttpUploadFileTool, PicChooseDialog.IPicChooseDialog {

    @BindView(R.id.giv_user_photo)
    GlideImageView user_head_top_iamge;
    @BindView(R.id.user_edit_name_tip)
    TextView user_edit_name_tip;
    @BindView(R.id.user_edit_phone_tip)
    TextView user_edit_phone_tip;
    @BindView(R.id.user_edit_facebook_tip)
    TextView user_edit_facebook_tip;
    @BindView(R.id.user_edit_google_tip)
    TextView user_edit_google_tip;
    /**
     * Last phone number from getUserInfo. It is null until the first load returns, so until then
     * doOnClick's phone branch opens PhoneActivity with no extra.
     */
    private String phone;
    /**
     * Paths returned by the photo picker. Only the first is uploaded, which matches the limit of
     * one photo set in onShareMore.
     */
    private List<String> selectedImages;
    LoginLogic loginLogic;
    /**
     * The onRequestPermissionsResult parameter of the same name shadows this array, so that method
     * reads the array it is given, not this one.
     */
    String[] permissions = new String[]{
            android.Manifest.permission.CAMERA
    };
    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    public UserPresenter createUserPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initData() {
        configureToolbarLogo(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.user_info);
        loginLogic = new LoginLogic();
        // The progress dialog shown here is closed in onSuccess when the info arrives.
        showProgressDialog();
        reloadUserInfo();
    }

    private void reloadUserInfo() {
        ((UserPresenter) presenter).loadUserInfo(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart refreshes the labels after returning from UserEditNameActivity or
        // PhoneActivity, both of which this screen opens.
        reloadUserInfo();
    }

    @OnClick({R.id.user_edit_name, R.id.user_edit_phone, R.id.edit_iamge, R.id.user_edit_facebook, R.id.user_edit_google})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.user_edit_name:
                IntentTool.openActivity(this, UserEditNameActivity.class);
                break;
            case R.id.user_edit_phone:
                ConfigSingleton.INSTANCE.trackEventApp(this, "alta_info_edit_phone");
                // A null or empty phone opens PhoneActivity bare; otherwise the current number is
                // passed to it as a string extra.
                if (TextUtils.isEmpty(phone)) {
                    IntentTool.openActivity(this, PhoneActivity.class);
                } else {
                    IntentTool.openActivityWithString(this, PhoneActivity.class, phone);
                }
                break;
            case R.id.edit_iamge:
                // The dialog reports the user's choice through onShareMore or onShareFb, because
                // this activity is set as its listener.
                PicChooseDialog picChooseDialog = new PicChooseDialog(context);
                picChooseDialog.setListener(this);
                picChooseDialog.build().show();
                break;
            case R.id.user_edit_facebook:
                // The Facebook and Google rows only record a tracking event here. Binding results
                // are handled in onSuccess under bindFacebook or bindGoogle.
                ConfigSingleton.INSTANCE.trackEventApp(this, "alta_info_edit_facebook");
                break;
            case R.id.user_edit_google:
                ConfigSingleton.INSTANCE.trackEventApp(this, "alta_info_edit_google");
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        // Only request code 1001 is handled, and the dialog opens only if every result is granted.
        // For example, {GRANTED, DENIED} leaves isGranted false and shows nothing, and an empty
        // array skips the check entirely.
        if (requestCode == 1001) {
            if (grantResults.length > 0) {
                LogUtils.e("1001");
                boolean isGranted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                    }
                }
                if (isGranted) {
                    PicChooseDialog picChooseDialog = new PicChooseDialog(context);
                    picChooseDialog.setListener(this);
                    picChooseDialog.build().show();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // Every successful call closes the progress dialog whatever its tag; tags not listed below
        // do nothing more.
        dismissProgressDialog();
        switch (tag) {
            case "getUserInfo":
                UserInfoBean userInfoBean = (UserInfoBean) data;
                phone = userInfoBean.getPhone();
                GlideUtils.loadCircleImage(this, userInfoBean.getAvatar(), user_head_top_iamge);
                user_edit_name_tip.setText(userInfoBean.getNickName());


                // Only the exact string Y counts as bound. null, a lowercase y or any other value
                // shows the unbound text, since TextUtils.equals compares null without throwing.
                if (TextUtils.equals("Y", userInfoBean.getIsBindPhone())) {
                    user_edit_phone_tip.setText(userInfoBean.getPhone());
                } else {
                    user_edit_phone_tip.setText("未绑定");
                }

                if (TextUtils.equals("Y", userInfoBean.getIsBindFacebook())) {
                    user_edit_facebook_tip.setText("已绑定");
                } else {
                    user_edit_facebook_tip.setText("未绑定");
                }
                if (TextUtils.equals("Y", userInfoBean.getIsBindGoogle())) {
                    user_edit_google_tip.setText("已绑定");
                } else {
                    user_edit_google_tip.setText("未绑定");
                }
                break;
            case "bindFacebook":
            case "bindGoogle":
                // After a bind succeeds the profile is reloaded so the binding labels follow the
                // server state.
                reloadUserInfo();
                break;
        }


    }

    @Override
    public void onShareMore() {
        // Limits the picker to one photo, with a camera tile, five columns and a white bar with
        // black text. Its result returns to onActivityResult.
        new PickPhotoView.Builder(this)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results return before the progress dialog is shown.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            return;
        }
        showProgressDialog();
        // Code 21793 carries the picked paths as a serializable list under intent_img_list_select.
        // Code 1 expects a camera thumbnail Bitmap in the data extra.
        if (requestCode == 21793) {
            //选择相册后返回
            selectedImages = (List<String>) data.getSerializableExtra("intent_img_list_select");
            uploadSelectedImage();
        } else if (requestCode == 1) {
            // The file is named by the current time in milliseconds. A capture at 1234567 ms is
            // saved by FileUtil.saveBitmap under the name 1234567 in Constants.photoDir, and the
            // path it returns is uploaded.
            String name = String.valueOf(System.currentTimeMillis());
            if (data != null) {
                if (data.hasExtra("data")) {
                    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                    if (thumbnail != null) {
                        String fName = FileUtil.saveBitmap(thumbnail, name, Constants.photoDir);
                        ((UserPresenter) presenter).uploadFile(fName, this, HttpUploadFileTool.appName);
                    }
                }
            }
        }
    }

    @Override
    public void onShareFb() {
        IntentTool.captureImage(this);
    }

    /**
     * Expects selectedImages to hold at least one path; an empty list makes get(0) throw.
     */
    private void uploadSelectedImage() {
        showProgressDialog();
        ((UserPresenter) presenter).uploadFile(selectedImages.get(0), this, HttpUploadFileTool.appName);
    }

    private boolean uploadingAvatar = false;

    @Override
    public void onSuccess(String url) {
        // Setting the flag before setPersonInfo lets onSuccessMsg recognise the reply as the
        // avatar update.
        uploadingAvatar = true;
        String fileUrl = url;
        // The new avatar is shown at once from the uploaded URL, before the server confirms the
        // profile change.
        GlideUtils.loadCircleImage(UserEditActivity.this, fileUrl, user_head_top_iamge);
        Map<String, Object> parammap = new HashMap<>();
        parammap.put("infoType", "avatar");
        parammap.put("infoValue", url);
        ((UserPresenter) presenter).setPersonInfo(parammap);
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);
        dismissProgressDialog();
        // Code 2000 broadcasts the string getUserInfo on the default EventBus so its subscribers
        // can refresh.
        if (code == 2000) {
            EventBus.getDefault().post("getUserInfo");
        }
        // The reload runs whenever the avatar flag is set, whatever the code. The flag is cleared
        // first, so only one reply triggers it.
        if (uploadingAvatar) {
            uploadingAvatar = false;
            reloadUserInfo();
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object obj, String tag) {
        super.onSuccessMsg(code, msg, obj, tag);
        // This variant shows the server message as a short toast.
        ToastUtil.showShort(this, msg);

    }

    @Override
    public void onError() {

    }
}
