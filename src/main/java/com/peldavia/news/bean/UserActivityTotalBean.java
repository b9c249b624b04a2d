/*
 * Wraps a list of UserActivityBean entries together with two int settings, needShowCount and
 * showInterval. Each is given in the constructor and can be changed through setters. The list is
 * stored and returned by reference, not copied, so edits a caller makes to the returned ArrayList
 * change this object's contents. The list is null if null was passed in.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 新手活动总数据
 *
 */
public class UserActivityTotalBean implements Serializable {
    private int needShowCount;
    private int showInterval; //间隔
    private ArrayList<UserActivityBean> campaignObjs;

    public UserActivityTotalBean(int needShowCount, int showInterval, ArrayList<UserActivityBean> campaignObjs) {
        this.needShowCount = needShowCount;
        this.showInterval = showInterval;
        this.campaignObjs = campaignObjs;
    }

    public int getNeedShowCount() {
        return needShowCount;
    }

    public void setNeedShowCount(int needShowCount) {
        this.needShowCount = needShowCount;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public ArrayList<UserActivityBean> getCampaignObjs() {
        return campaignObjs;
    }

    public void setCampaignObjs(ArrayList<UserActivityBean> campaignObjs) {
        this.campaignObjs = campaignObjs;
    }

    @Override
    public String toString() {
        // campaignObjs is printed through the list's toString, which calls
        // UserActivityBean.toString for each entry, or prints null.
        return "UserActivityTotalBean{" +
                "needShowCount=" + needShowCount +
                ", showInterval=" + showInterval +
                ", campaignObjs=" + campaignObjs +
                '}';
    }
}
