/*
 * Reads the install info that the ShareInstall SDK extracts from the launching intent or a later
 * one, and saves any invite code in it. It then opens MainActivity if AppManager already holds
 * one, or SplashActivity otherwise, and closes itself. The static wokeUp flag records that such
 * info was delivered, whatever it contained.
 */
package com.peldavia.news.model.splash;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.velrano.util.tool.AppManager;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.peldavia.news.R;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.model.main.MainActivity;

import org.json.JSONObject;

public class WakeUpActivity extends CommonActivity {
    public static boolean wokeUp = false;

    private View backView;

    @Override
    public BasePresenter createPresenter() {
        return createSimplePresenter();
    }

    public SimplePresenter createSimplePresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_wakeup;
    }

    @Override
    public void initData() {
        Log.e("WakeUpActivity", "baseInit");
        backView = findViewById(R.id.iv_return);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        try {
            // An exception from the SDK call is only printed, which leaves the page open with just
            // its back button.
            ShareInstall.getInstance().getInfo(getIntent(), shareInstallListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Repeats the lookup for an intent delivered to this already-running instance.
            ShareInstall.getInstance().getInfo(intent, shareInstallListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private AppGetInfoListener shareInstallListener = new AppGetInfoListener() {
        @Override
        public void onGetInfoFinish(String info) {
            Log.e("ShareInstall", "info = " + info);
            // Set before parsing, so it is true even when info is empty or not valid JSON.
            wokeUp = true;
            try {
                if (!TextUtils.isEmpty(info)) {
                    JSONObject infoObj = new JSONObject(info);
                    // optString yields an empty string for a missing key, which the next check
                    // skips, so any invite code saved earlier is kept.
                    String inviteCode = infoObj.optString("inviteCode");
                    if (!TextUtils.isEmpty(inviteCode)) {
                        UserCache.setOtherInviteCode(inviteCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Routing runs even if parsing failed, and the activity finishes afterward.
            if (AppManager.getInstance().hasActivity(MainActivity.class)) {
                startActivity(new Intent(WakeUpActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(WakeUpActivity.this, SplashActivity.class));
            }
            finish();
        }
    };
}
