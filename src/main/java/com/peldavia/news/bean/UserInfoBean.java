/*
 * Holds a user's profile as serializable data: identity and contact fields, balance and income
 * figures, account-binding flags and real-name verification details. Almost every field is a
 * String with a matching getter and setter. This includes flag-like values such as isBindPhone and
 * canInputInviteCode, so callers compare or parse text rather than read booleans. withdrawNick and
 * withdrawOpenId are the exception: they have only getters. No constructor is declared, so a new
 * instance starts with every field null.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * @description 用户信息数据
 *
 */
public class UserInfoBean implements Serializable {

    private String userId;
    private String avatar;
    /**
     * balance and moneyBlance are separate strings; this class does not relate them or derive one
     * from the other.
     */
    private String balance;
    private String canInputInviteCode;
    private String email;
    private String gender;
    private String moneyBlance;
    private String nickName;
    private String phone;
    private String rewarTaskNew;
    /**
     * todayWin, totalExchange, totalIncome and totalIncomeMoney are stored exactly as set, with no
     * formatting or parsing here.
     */
    private String todayWin;
    private String totalExchange;
    private String totalIncome;
    /**
     * willEndVip is a String like the rest, not a date or number type, so any time comparison
     * needs parsing by the caller.
     */
    private String willEndVip;
    private String totalIncomeMoney;
    private String yesterdayMoney;
    /**
     * The flag-like fields from subscriptionOpen through isBindFacebook are Strings. Getters
     * return exactly the text the setters received, and null means the value was never set, not
     * false.
     */
    private String subscriptionOpen;
    private String isBindPhone;
    private String isBindGoogle;
    //是否关联过facebook
    private String isBindFacebook;

    /**
     * realAuthState, realName and idcardNo are plain strings, unmasked here. The class declares no
     * toString, so logging an instance prints only the class name and hash code, not these values.
     */
    private String realAuthState;//是否实名认证
    private String realName;//真实姓名
    private String idcardNo;//身份证


    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getRealAuthState() {
        return realAuthState;
    }

    public void setRealAuthState(String realAuthState) {
        this.realAuthState = realAuthState;
    }

    public String getIsBindFacebook() {
        return isBindFacebook;
    }

    public void setIsBindFacebook(String isBindFacebook) {
        this.isBindFacebook = isBindFacebook;
    }

    public String getIsBindGoogle() {
        return isBindGoogle;
    }

    public void setIsBindGoogle(String isBindGoogle) {
        this.isBindGoogle = isBindGoogle;
    }

    public String getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(String isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public String getSubscriptionOpen() {
        return subscriptionOpen;
    }

    public void setSubscriptionOpen(String subscriptionOpen) {
        this.subscriptionOpen = subscriptionOpen;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCanInputInviteCode() {
        return canInputInviteCode;
    }

    public void setCanInputInviteCode(String canInputInviteCode) {
        this.canInputInviteCode = canInputInviteCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMoneyBlance() {
        return moneyBlance;
    }

    public void setMoneyBlance(String moneyBlance) {
        this.moneyBlance = moneyBlance;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRewarTaskNew() {
        return rewarTaskNew;
    }

    public void setRewarTaskNew(String rewarTaskNew) {
        this.rewarTaskNew = rewarTaskNew;
    }

    public String getTodayWin() {
        return todayWin;
    }

    public void setTodayWin(String todayWin) {
        this.todayWin = todayWin;
    }

    public String getTotalExchange() {
        return totalExchange;
    }

    public void setTotalExchange(String totalExchange) {
        this.totalExchange = totalExchange;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalIncomeMoney() {
        return totalIncomeMoney;
    }

    public void setTotalIncomeMoney(String totalIncomeMoney) {
        this.totalIncomeMoney = totalIncomeMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWillEndVip() {
        return willEndVip;
    }

    public void setWillEndVip(String willEndVip) {
        this.willEndVip = willEndVip;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public void setYesterdayMoney(String yesterdayMoney) {
        this.yesterdayMoney = yesterdayMoney;
    }

    /**
     * These two fields have getters but no setter or constructor parameter. Within this class they
     * stay null unless something writes the fields directly, such as a reflective deserializer.
     */
    private String withdrawNick;
    private String withdrawOpenId;

    public String getWithdrawNick() {
        return withdrawNick;
    }

    public String getWithdrawOpenId() {
        return withdrawOpenId;
    }
}
