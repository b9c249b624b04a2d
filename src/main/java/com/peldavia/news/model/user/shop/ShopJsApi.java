package com.peldavia.news.model.user.shop;

/**
 * Order data for startWeiXinPay must be a JSON string holding all seven listed keys. These are the
 * keys ShopPresenter.payWithWeixin reads with getString, and any one missing fails that payment.
 */
public interface ShopJsApi {
    /**
     * 退出商城
     */
    void exitShop();

    /**
     * 是否已登陆
     * @return true已登陆 false未登陆
     */
    boolean isLogin();
    /**
     * 登陆
     */
    boolean openLogin();
    
    /**
     * 显示loading
     */
    void showLoading(String caption);

    /**
     * 登陆返回
     * @param data 登陆返回数据 Sid
     */
    void onLoginResult(boolean status,String data);

    /**
     * 返回上一页
     */
    void goBack2();

    /**
     * 刷新页面
     */
    void reload();

    /**
     * 显示标题
     */
    void setTitleBarVisible(int visibility);

    /**
     * 进入兑换优惠券
     */
    void enterExchangeCoupon();

    /**
     * 显示优惠券描述按钮
     */
    void showCouponDescButton();

    /**
     * 隐藏优惠券描述按钮
     */
    void hideCouponDescButton();
    
    void showToast(String msg);
    
    String getSidData();

    /**
     * 启动微信支付
     *
     * @param orderData 订单数据 appid、partnerid、prepayid、noncestr、timestamp、package、sign
     */
    void startWeiXinPay(final String orderData);

    /**
     * 启动支付宝支付
     *
     * @param orderInfo 订单数据
     */
    void startAliPay(final String orderInfo);
}
