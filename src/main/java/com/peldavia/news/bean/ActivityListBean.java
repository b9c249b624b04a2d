/*
 * Serializable holder for a list of ActiveBean entries, exposed through a plain getter and setter.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityListBean implements Serializable{

    private List<ActiveBean> activityList;

    public List<ActiveBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActiveBean> activityList) {
        this.activityList = activityList;
    }
}
