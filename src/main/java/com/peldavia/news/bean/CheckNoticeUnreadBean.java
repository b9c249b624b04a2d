/*
 * Serializable, read-only holder of the unread notice count.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class CheckNoticeUnreadBean implements Serializable {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
