/*
 * Declares the shop page's host operations: WeChat and Alipay payment, share info, title color,
 * opening URLs, toasts, login, exit and going back.
 */
package com.peldavia.news.model.shop;

public interface ShopJsApi {

	/**启动微信支付 */	
	void startWeiXinPay(String wxData);

	/**开启支付宝支付 */
	void startAliPay(String payInfo);

	/**设置分享信息 */
	void setShareInfo(boolean hasShare,String shareInfo);

	void setTitleBarColor(int colorValue);

	void openUrl(String url);

	void showToast(String message);

	boolean openLogin();

	boolean isLogin();

	void exitShop();

	String getSidData();

	void goBack2();


}
