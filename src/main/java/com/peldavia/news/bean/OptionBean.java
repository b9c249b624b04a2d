/*
 * Holds a set of option values, mostly Strings, with plain accessors and no checks or conversions.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class OptionBean implements Serializable{
    private String uvtAfterAuth;
    /**
     * sellLogoShowTime is the only int field; it reads 0 when never set, and no unit or range is
     * checked here.
     */
    private int sellLogoShowTime;
    private String activityOpen;
    /**
     * Fields named in snake_case keep their underscores in the accessor names, such as
     * getBlock_chain_switch, so renaming a field means renaming its accessors too.
     */
    private String block_chain_switch;
    private String block_chain_detail_url;
    private String shareIncome;

    public String getUvtAfterAuth() {
        return uvtAfterAuth;
    }

    public void setUvtAfterAuth(String uvtAfterAuth) {
        this.uvtAfterAuth = uvtAfterAuth;
    }

    public int getSellLogoShowTime() {
        return sellLogoShowTime;
    }

    public void setSellLogoShowTime(int sellLogoShowTime) {
        this.sellLogoShowTime = sellLogoShowTime;
    }

    public String getActivityOpen() {
        return activityOpen;
    }

    public void setActivityOpen(String activityOpen) {
        this.activityOpen = activityOpen;
    }

    public String getBlock_chain_switch() {
        return block_chain_switch;
    }

    public void setBlock_chain_switch(String block_chain_switch) {
        this.block_chain_switch = block_chain_switch;
    }

    public String getBlock_chain_detail_url() {
        return block_chain_detail_url;
    }

    public void setBlock_chain_detail_url(String block_chain_detail_url) {
        this.block_chain_detail_url = block_chain_detail_url;
    }

    public String getShareIncome() {
        return shareIncome;
    }

    public void setShareIncome(String shareIncome) {
        this.shareIncome = shareIncome;
    }

    /**
     * user_answer_task and videoshort_switch have getters but no setters, so only a field-level
     * mechanism such as Java deserialization can fill them; otherwise they stay null.
     */
    private String user_answer_task;
    private String videoshort_switch;

    public String getUser_answer_task() {
        return user_answer_task;
    }

    public String getVideoshort_switch() {
        return videoshort_switch;
    }
}
