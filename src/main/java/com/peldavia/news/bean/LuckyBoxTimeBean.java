/*
 * Holds two countdowns in seconds as long values. It only stores and returns them, with no timing
 * logic of its own.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class LuckyBoxTimeBean implements Serializable {

    /**
     * 距离下次开箱子倒计时，单位秒
     */
    private long nextOpenBoxSeconds;
    /**
     * 	距离最大一次开箱子倒计时，单位秒，秒
     */
    private long maxOpenBoxSeconds;

    /**
     * Returns the stored value as given, or 0 if it was never set.
     */
    public long getNextOpenBoxSeconds() {
        return nextOpenBoxSeconds;
    }

    public void setNextOpenBoxSeconds(long nextOpenBoxSeconds) {
        this.nextOpenBoxSeconds = nextOpenBoxSeconds;
    }

    public long getMaxOpenBoxSeconds() {
        return maxOpenBoxSeconds;
    }

    public void setMaxOpenBoxSeconds(long maxOpenBoxSeconds) {
        this.maxOpenBoxSeconds = maxOpenBoxSeconds;
    }
}
