/*
 * Serializable, read-only upgrade check result: the upgrade mode plus target version, download
 * URL, alert text and an openBrowser flag kept as a string. UpgradeBean extends it unchanged.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 版本升级信息：upgrade 0 不升级 1 提示升级 2 强制升级
 */
public class CheckUpgradeDataEntity implements Serializable {

    private int upgrade;
    private String version;
    private String url;
    private String alertMsg;
    private String openBrowser;

    public int getUpgrade() {
        return upgrade;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public String getOpenBrowser() {
        return openBrowser;
    }
}
