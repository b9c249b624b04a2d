/*
 * Serializable holder for one channel id string, which stays null until its setter runs.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * channel ids
 */

public class ChannelConfigBean implements Serializable {
    private String td_channel_id;

    public String getTd_channel_id() {
        return td_channel_id;
    }

    public void setTd_channel_id(String td_channel_id) {
        this.td_channel_id = td_channel_id;
    }
}
