/*
 * Groups a balance string, a today-withdrawal flag string and a list of WithdrawPriceBean options.
 * All three are supplied through the only constructor and can be replaced by setters. The list is
 * stored and returned by reference, so a caller that edits it changes this object. inviteNum and
 * signNum have only getters and hold 0 unless written reflectively, and toString leaves them out.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 提现价格列表
 */
public class WithdrawPriceListBean implements Serializable {
    private String balanceStr;
    /**
     * Kept as a String, so a caller checks its text rather than a boolean; it is null if null was
     * passed to the constructor.
     */
    private String hasWithdrawToday;//今天是否有提现过
    private List<WithdrawPriceBean> withdrawPriceInnerList;

    public WithdrawPriceListBean(String balanceStr, String hasWithdrawToday, List<WithdrawPriceBean> withdrawPriceInnerList) {
        this.balanceStr = balanceStr;
        this.hasWithdrawToday = hasWithdrawToday;
        this.withdrawPriceInnerList = withdrawPriceInnerList;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public List<WithdrawPriceBean> getWithdrawPriceInnerList() {
        return withdrawPriceInnerList;
    }

    public void setWithdrawPriceInnerList(List<WithdrawPriceBean> withdrawPriceInnerList) {
        this.withdrawPriceInnerList = withdrawPriceInnerList;
    }

    public String getHasWithdrawToday() {
        return hasWithdrawToday;
    }

    public void setHasWithdrawToday(String hasWithdrawToday) {
        this.hasWithdrawToday = hasWithdrawToday;
    }

    @Override
    public String toString() {
        return "WithdrawPriceListBean{" +
                "balanceStr='" + balanceStr + '\'' +
                ", hasWithdrawToday='" + hasWithdrawToday + '\'' +
                ", withdrawPriceInnerList=" + withdrawPriceInnerList +
                '}';
    }

    private int inviteNum;
    private int signNum;

    public int getInviteNum() {
        return inviteNum;
    }

    public int getSignNum() {
        return signNum;
    }
}
