/*
 * Carries a user's balance snapshot: current coin and money balances, lifetime totals, yesterday's
 * and today's figures, a user id and a share URL. Every field is a String with a plain getter and
 * setter. No constructor is declared, so the implicit no-argument constructor leaves every field
 * null until it is set. No arithmetic happens here, so any caller that sums or compares amounts
 * must parse the strings and handle null.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * @description 余额
 */
public class UserBalanceBean implements Serializable {
    private String userId;
    private String coinsBalance;
    private String moneyBalance;
    /**
     * shareUrl is stored as given; nothing here checks its form.
     */
    private String shareUrl;

    /**
     * Amount fields keep whatever text they were set with; this class never converts, rounds or
     * cross-checks them.
     */
    private String totalMoney;
    private String totalCoins;
    private String yesterdayCoins;
    private String yesterdayMoney;
    /**
     * The yesterday group has coins, money and exchange, while the today group has only coins and
     * exchange, with no money field.
     */
    private String yesterdayExchange;
    private String todayCoins;
    private String todayExchange;

    public String getYesterdayCoins() {
        return yesterdayCoins;
    }

    public void setYesterdayCoins(String yesterdayCoins) {
        this.yesterdayCoins = yesterdayCoins;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public void setYesterdayMoney(String yesterdayMoney) {
        this.yesterdayMoney = yesterdayMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoinsBalance() {
        return coinsBalance;
    }

    public void setCoinsBalance(String coinsBalance) {
        this.coinsBalance = coinsBalance;
    }

    public String getMoneyBalance() {
        return moneyBalance;
    }

    public void setMoneyBalance(String moneyBalance) {
        this.moneyBalance = moneyBalance;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(String totalCoins) {
        this.totalCoins = totalCoins;
    }

    public String getYesterdayExchange() {
        return yesterdayExchange;
    }

    public void setYesterdayExchange(String yesterdayExchange) {
        this.yesterdayExchange = yesterdayExchange;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTodayCoins() {
        return todayCoins;
    }

    public void setTodayCoins(String todayCoins) {
        this.todayCoins = todayCoins;
    }

    public String getTodayExchange() {
        return todayExchange;
    }

    public void setTodayExchange(String todayExchange) {
        this.todayExchange = todayExchange;
    }
}
