/*
 * Small phone helpers: call state and operator name from TelephonyManager, the SMS composer opened
 * with a number or only a body, and screen interactivity from PowerManager. isPhoneIdle uses the
 * application context held in BaseApplication, not a context passed in.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.peldavia.news.common.app.BaseApplication;


public class PhoneUtils {

	private static String tag = "PhoneUtils";

	/**
	 * 通过 TelephonyManager 判断通话状态
	 *
	 * @return 获取失败时返回false
	 */
	public static boolean isPhoneIdle() {
		// 通话状态
		boolean isIdle = false;
		try {
			// 通过服务来获取是否是通话状态的
			isIdle = ((TelephonyManager) BaseApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() == TelephonyManager.CALL_STATE_IDLE;

		} catch (Exception e) {
		}
		return isIdle;
	}

	/**
	 * 获取当前的运营商名称
	 *
	 * @param context Context
	 * @return 运营商名称
	 */
	public static String getOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the operator name reported for the current network.
		return tm.getNetworkOperatorName();
	}


	/**
	 * 打开短信界面并填入号码和内容
	 *
	 * @param context Context
	 * @param phoneNumber 电话号码
	 * @param message     内容
	 */
	public static void sendSms(Context context, String phoneNumber, String message) {
		Uri uri = Uri.parse("smsto:" + phoneNumber);
		// A number that fails isGlobalPhoneNumber opens nothing and raises no error, so the caller
		// gets no signal.
		if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
			Intent intent =
					new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", message);
			context.startActivity(intent);
		}
	}

	/**
	 * 发送短信
	 *
	 * @param context      Context
	 * @param smsbody      内容
	 */
	public static void composeSms(Context context, String smsbody) {
		try {
			Uri uri = Uri.parse("smsto:");  // 不指定接收号码

			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", smsbody);

			// Any exception, such as no app handling smsto, is swallowed.
			context.startActivity(intent);
		} catch (Exception e) {
		}

	}




    //enhanced version of PowerManager#isScreenOn
    public static boolean isScreenInteractive(Context context, boolean defaultValue) {
        final PowerManager powerManager =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            // defaultValue is returned only when the PowerManager service is unavailable.
            return defaultValue;
        }
        // isInteractive exists from API 20 on. Older devices fall back to the deprecated
        // isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        }
        //noinspection deprecation
        return powerManager.isScreenOn();
    }

}
