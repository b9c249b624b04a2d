/*
 * Serializable reason option. The id and text are read-only, while choose is a selection flag that
 * starts false and changes through setChoose. ReasonBean extends this class unchanged.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 不感兴趣原因
 */
public class ReasonListBean implements Serializable {

    private int id;
    private String reason;
    private boolean choose;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
