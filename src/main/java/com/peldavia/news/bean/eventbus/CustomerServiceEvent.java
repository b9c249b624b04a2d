/*
 * Immutable event for the customer service page, carrying one push flag set at construction.
 */
package com.peldavia.news.bean.eventbus;

/**
 * 客服页事件
 */
public class CustomerServiceEvent {

    private boolean push;

    public CustomerServiceEvent(boolean push) {
        this.push = push;
    }

    public boolean isPush() {
        return push;
    }
}
