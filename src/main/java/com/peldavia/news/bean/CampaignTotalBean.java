/*
 * Serializable, read-only holder of the campaign popups and the count of times they need to be
 * shown.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运营活动列表与每日展示次数
 */
public class CampaignTotalBean implements Serializable {

    private List<CampaignBean> campaignObjs;
    private int needShowCount;

    public List<CampaignBean> getCampaignObjs() {
        return campaignObjs;
    }

    public int getNeedShowCount() {
        return needShowCount;
    }
}
