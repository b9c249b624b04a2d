/*
 * Pairs a position string with a list of catalog ids. FacebookSettingBean keeps a list of these
 * objects.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class FacebookAdPositionBean implements Serializable {
    private String position;
    private List<Integer> catalogIds;

    /**
     * The accessors are spelled getPostion and setPostion even though the field is position, so
     * callers must use those names. toString uses the same label.
     */
    public String getPostion() {
        return position;
    }

    public void setPostion(String postion) {
        this.position = postion;
    }

    /**
     * Returns the stored list reference, which may be null.
     */
    public List<Integer> getCatalogIds() {
        return catalogIds;
    }

    public void setCatalogIds(List<Integer> catalogIds) {
        this.catalogIds = catalogIds;
    }

    @Override
    public String toString() {
        return "FacebookAdPositionBean{" +
                "postion='" + position + '\'' +
                ", catalogIds=" + catalogIds +
                '}';
    }
}
