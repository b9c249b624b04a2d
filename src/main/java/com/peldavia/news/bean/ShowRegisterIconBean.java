/*
 * Holds two text values, registerReward and show, as a serializable bean; show is a String, not a
 * boolean, so a check on it compares text.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class ShowRegisterIconBean implements Serializable{

    private String registerReward;
    private String show;

    public String getRegisterReward() {
        return registerReward;
    }

    public void setRegisterReward(String registerReward) {
        this.registerReward = registerReward;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
