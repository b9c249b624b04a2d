/*
 * Holds the Facebook ad settings: an open flag and a row number, both kept as strings, plus a list
 * of FacebookAdPositionBean entries.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class FacebookSettingBean implements Serializable {
    /**
     * Kept as a string and never parsed or checked here, so callers must compare or convert it
     * themselves.
     */
    private String facebookAdOpen;
    /**
     * Kept as a string. Converting it to a number falls to the caller, who must also handle null
     * or non-numeric text.
     */
    private String facebookAdRowNum;
    /**
     * Null until set.
     */
    private List<FacebookAdPositionBean> facebookAdPosition;

    public String getFacebookAdOpen() {
        return facebookAdOpen;
    }

    public void setFacebookAdOpen(String facebookAdOpen) {
        this.facebookAdOpen = facebookAdOpen;
    }

    public String getFacebookAdRowNum() {
        return facebookAdRowNum;
    }

    public void setFacebookAdRowNum(String facebookAdRowNum) {
        this.facebookAdRowNum = facebookAdRowNum;
    }

    public List<FacebookAdPositionBean> getFacebookAdPosition() {
        return facebookAdPosition;
    }

    public void setFacebookAdPosition(List<FacebookAdPositionBean> facebookAdPosition) {
        this.facebookAdPosition = facebookAdPosition;
    }

    /**
     * Expands each position entry through its own toString, so every position and its catalog ids
     * appear in the output.
     */
    @Override
    public String toString() {
        return "FacebookSettingBean{" +
                "facebookAdOpen='" + facebookAdOpen + '\'' +
                ", facebookAdRowNum='" + facebookAdRowNum + '\'' +
                ", facebookAdPosition=" + facebookAdPosition +
                '}';
    }
}
