/*
 * Presenter for the shop screen that starts WeChat and Alipay payments and checks login. WeChat
 * payment parses a JSON string into a PayReq and hands it to the given IWXAPI. Alipay payment runs
 * the blocking SDK call on a background executor and posts only the result status back to an
 * OnAliPayListener on the main thread. checkLogin reads saved login info and opens the login
 * screen when the user is not logged in.
 */
package com.peldavia.news.model.shop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.AppExecutors;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.login.LoginActivity;

import java.util.Map;

import org.json.JSONObject;

public class ShopPresenter extends CommonIViewPersenter {

    public ShopPresenter(IView iView) {
        super(iView);
    }

    public void startWeiXinPay(final Context context, IWXAPI wxApi, String wxData) {
        // Without a context or API nothing happens and no toast is shown, since the toast itself
        // needs a context.
        if (context == null || wxApi == null) return;

        if (TextUtils.isEmpty(wxData)) {
            ToastUtil.showWithDuration(context, "微信支付参数不能为空", Toast.LENGTH_LONG);
            return;
        }
        //解析数据
        try {
            // getString throws when any of the eight keys is missing, extData included, and the
            // catch below turns that into a parse-failure toast.
            JSONObject jsonData = new JSONObject(wxData);

            PayReq req = new PayReq();
            req.appId = jsonData.getString("appid");
            req.partnerId = jsonData.getString("partnerid");
            req.prepayId = jsonData.getString("prepayid");
            req.nonceStr = jsonData.getString("noncestr");
            req.timeStamp = jsonData.getString("timestamp");
            req.packageValue = jsonData.getString("package");
            req.sign = jsonData.getString("sign");
            req.extData = jsonData.getString("extData");
            wxApi.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showWithDuration(context, "微信支付参数解析失败", Toast.LENGTH_LONG);
        }
    }

    public void startAliPay(final Activity activity, String aliPayData, boolean showPayLoading, final OnAliPayListener listener) {
        LogUtils.log("startAliPay " + aliPayData);
        final String payInfo = aliPayData;
        final boolean showLoading = showPayLoading;
        // payV2 blocks until the payment finishes, so it runs off the main thread.
        AppExecutors.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                final Map<String, String> result = alipay.payV2(payInfo, showLoading);
                LogUtils.log("支付结果：" + result);
                final AliPayResult aliPayResult = new AliPayResult(result);
                // The listener is called back on the main thread with only resultStatus; memo and
                // result are dropped.
                AppExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(aliPayResult.getResultStatus());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when saved login info has isLoginType "Y"; otherwise it opens
     * LoginActivity and returns false. A null activity returns false without opening anything.
     */
    public boolean checkLogin(Activity context) {
        if (context == null) {
            return false;
        }
        LoginNewBean loginBean=SharedPreferenceTool.getInstance().getLoginInfo(context);
        if (loginBean!=null){
            if(TextUtils.equals("Y",loginBean.getIsLoginType())){
                return true;
            }else{
                IntentTool.openActivity(context,LoginActivity.class);
                return false;
            }
        }else{
            IntentTool.openActivity(context,LoginActivity.class);
            return false;
        }
    }
}
