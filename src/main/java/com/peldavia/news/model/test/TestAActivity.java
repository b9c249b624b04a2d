/*
 * A test screen: tapping tv or btn shows a short toast, and initView sends a phone login request
 * through CommonProtocol. Most framework callbacks are left empty, and onSuccessCallBack only
 * hands on to the base class.
 */
package com.peldavia.news.model.test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrano.util.tool.MD5Tool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.base.BaseActivity;
import com.peldavia.news.base.CommonProtocol;

import java.util.HashMap;
import java.util.Map;

public class TestAActivity extends BaseActivity {

    /**
     * Kept for the toast calls in doOnClick.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Binding attaches the click handlers from TestAActivity$$ViewBinder. The tv and btn views
        // must be in the content view by this point, or the bind fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.tv, R.id.btn})
    void doOnClick(View v){
        // Ids other than tv and btn fall through the switch and show no toast.
        switch (v.getId()){
            case R.id.tv:
                ToastUtil.showWithDuration(context, "文本测试", Toast.LENGTH_SHORT);
                break;

            case R.id.btn:
                ToastUtil.showWithDuration(context, "按钮测试", Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        String phone = "13800000000";
        String password = "YOUR_PASSWORD";
        params.put("phone", phone);
        // The password goes through MD5Tool.md5 before it is put in the params.
        params.put("password", MD5Tool.md5(password));
        // The reply comes back through the callback built by callBackWealth.
        new CommonProtocol().loginByPhone2(callBackWealth(false, false), params);
    }

    @Override
    public void onSuccessCallBack(int method, String url) {
        super.onSuccessCallBack(method, url);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_test_a;
    }

    /**
     * These hooks are empty, so nothing else is loaded, shown or listened to.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(Object o, String url) {

    }

    @Override
    public void onError2(int code, String msg) {

    }

    @Override
    public void onFailure2(int status, String error, String action) {

    }

    @Override
    public void onSuccessMsg(int code, String msg) {

    }

    @Override
    public void onSuccessMsg(int method, String url, Object data, String tag) {

    }

    @Override
    public void onComplete(int method, String url) {

    }
}
