/*
 * Starts Alipay and WeChat payments for the shop and records a tracking event for each attempt and
 * outcome. The Alipay path runs the SDK call on a background executor, wraps the returned map in
 * AliPayResult, and posts only its status code to the listener on the main thread. It then maps
 * that code to a success or failure event. The WeChat path parses a JSON string of order fields
 * into a PayReq and sends it through a freshly registered IWXAPI. Bad input for that path is
 * reported with a toast rather than thrown.
 */
package com.peldavia.news.model.user.shop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.velrano.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peldavia.news.R;
import com.peldavia.news.common.app.Constants;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.AppExecutors;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state of its own, so both payment methods can be called independently on one instance.
 */
public class ShopPresenter extends CommonIViewPersenter {


    public ShopPresenter(IView mView) {
        super(mView);
    }

    /**
     * 支付宝支付
     */
    public void payWithAliPay(final Activity activity, final String orderInfo, final boolean waitForResult, final OnAliPayListener onAliPayListener) {
        LogUtils.log("startAliPay " + orderInfo);
        TrackUtils.onEvent("shop_event", "pay", "拉起支付宝支付");
        // The Alipay payV2 call blocks until the payment flow ends, so it must run off the main
        // thread.
        AppExecutors.background().execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // waitForResult is passed unchanged as the SDK's second argument, and the raw
                // result map is logged before wrapping.
                Map<String, String> result = alipay.payV2(orderInfo, waitForResult);
                LogUtils.log("支付结果：" + result);
                final AliPayResult payResult = new AliPayResult(result);
                // Only the listener callback is posted to the main thread; the tracking below
                // keeps running on the background thread, so the two may run in either order.
                AppExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed and simply skips the callback, but tracking
                        // still runs.
                        if (onAliPayListener != null) {
                            onAliPayListener.onPayResult(payResult.getResultStatus());
                        }
                    }
                });
                try {
                    // A null status, from a null map or a missing key, makes this switch on a
                    // String throw a NullPointerException. The catch below handles it, so no
                    // tracking event is sent in that case.
                    switch (payResult.getResultStatus()) {
                        // Only "9000" is tracked as a success, matching the class comment on
                        // AliPayResult; every other code, known or not, is tracked as pay_fail.
                        case "9000":
                            TrackUtils.onEvent("shop_event", "pay_success", "支付宝支付成功");
                            break;
                        case "8000":
                            TrackUtils.onEvent("shop_event", "pay_fail", "支付宝支付失败_" + ResUtils.getString(R.string.shop_ali_pay_status_8000));
                            break;
                        case "4000":
                            TrackUtils.onEvent("shop_event", "pay_fail", "支付宝支付失败_" + ResUtils.getString(R.string.shop_ali_pay_status_4000));
                            break;
                        case "5000":
                            TrackUtils.onEvent("shop_event", "pay_fail", "支付宝支付失败_" + ResUtils.getString(R.string.shop_ali_pay_status_5000));
                            break;
                        case "6001":
                            TrackUtils.onEvent("shop_event", "pay_fail", "支付宝支付失败_" + ResUtils.getString(R.string.shop_ali_pay_status_6001));
                            break;
                        case "6002":
                            TrackUtils.onEvent("shop_event", "pay_fail", "支付宝支付失败_" + ResUtils.getString(R.string.shop_ali_pay_status_6002));
                            break;
                        case "6004":
                            TrackUtils.onEvent("shop_event", "pay_fail", "支付宝支付失败_" + ResUtils.getString(R.string.shop_ali_pay_status_6004));
                            break;
                        // Any code not listed falls here, e.g. "1234" is tracked with the
                        // shop_ali_pay_status_other text.
                        default:
                            TrackUtils.onEvent("shop_event", "pay_fail", "支付宝支付失败_" + ResUtils.getString(R.string.shop_ali_pay_status_other));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 微信支付
     *
     * @param context 上下文
     * @param sign    调起微信支付的参数
     */
    public void payWithWeixin(Context context, String sign) {
        // A null context returns silently, with no toast and no tracking.
        if (context == null) {
            return;
        }
        // An empty or null order string shows a toast but sends no tracking event.
        if (TextUtils.isEmpty(sign)) {
            ToastUtils.show(R.string.shop_weixin_pay_param_cannot_be_empty);
            return;
        }
        try {
            // getString throws a JSONException if any of the seven keys is absent, so a partial
            // order never reaches the SDK and goes to the catch instead.
            JSONObject recored = new JSONObject(sign);
            PayReq request = new PayReq();
            request.appId = recored.getString("appid");
            request.partnerId = recored.getString("partnerid");
            request.prepayId = recored.getString("prepayid");
            request.nonceStr = recored.getString("noncestr");
            request.timeStamp = recored.getString("timestamp");
            request.packageValue = recored.getString("package");
            request.sign = recored.getString("sign");

            LogUtils.log("调用微信支付 appId=" + request.appId + " partnerId=" + request.partnerId + " prepayId="
                    + request.prepayId + " nonceStr=" + request.nonceStr + " timeStamp=" + request.timeStamp
                    + " packageValue=" + request.packageValue + " sign=" + request.sign);

            // The parsed appid is written into the shared static Constants.APP_ID before
            // registering, so later readers of that field see the app id of the most recent order.
            Constants.APP_ID = request.appId;
            // A new IWXAPI is created and registered on every call rather than reused.
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(Constants.APP_ID);
            api.sendReq(request);
            TrackUtils.onEvent("shop_event", "pay", "拉起微信支付");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.shop_weixin_pay_param_parse_failure);
            TrackUtils.onEvent("shop_event", "pay_fail", "微信支付失败_" + ResUtils.getString(R.string.shop_weixin_pay_param_parse_failure));
        }
    }
}
