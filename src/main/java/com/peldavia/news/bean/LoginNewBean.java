/*
 * Serializable session record from login, registration or guest sign-in. It holds the session and
 * user ids, account details, invite data, a registration reward, and three flags for showing the
 * catalog, age and gender customization screens. Only sid, isLoginType, registerReward and the
 * three flags have setters. These are the only fields that can change after the object is built;
 * the rest keep their received values.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 登录 / 注册 / 游客会话信息：isLoginType "Y" 为注册用户
 */
public class LoginNewBean implements Serializable {

    private String sid;
    private String userId;
    private String regType;
    /**
     * A string, not a boolean, so callers compare its text rather than test a flag.
     */
    private String isLoginType;
    private String nickName;
    private String email;
    private String phone;
    private String inviteCode;
    private String inviteUrl;
    private String registerReward;
    /**
     * The three show flags start false in a new object until they are set.
     */
    private boolean showCustomizeCatalog;
    private boolean showCustomizeAge;
    private boolean showCustomizeGender;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserId() {
        return userId;
    }

    public String getRegType() {
        return regType;
    }

    public String getIsLoginType() {
        return isLoginType;
    }

    public void setIsLoginType(String isLoginType) {
        this.isLoginType = isLoginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getRegisterReward() {
        return registerReward;
    }

    public void setRegisterReward(String registerReward) {
        this.registerReward = registerReward;
    }

    public boolean isShowCustomizeCatalog() {
        return showCustomizeCatalog;
    }

    public void setShowCustomizeCatalog(boolean showCustomizeCatalog) {
        this.showCustomizeCatalog = showCustomizeCatalog;
    }

    public boolean isShowCustomizeAge() {
        return showCustomizeAge;
    }

    public void setShowCustomizeAge(boolean showCustomizeAge) {
        this.showCustomizeAge = showCustomizeAge;
    }

    public boolean isShowCustomizeGender() {
        return showCustomizeGender;
    }

    public void setShowCustomizeGender(boolean showCustomizeGender) {
        this.showCustomizeGender = showCustomizeGender;
    }
}
