/*
 * Test event with a type string and a push flag, exposed only through getters.
 */
package com.peldavia.news.bean.eventbus;

/**
 * 测试事件
 */
public class EventTest {

    private String type;
    private boolean push;

    public String getType() {
        return type;
    }

    public boolean isPush() {
        return push;
    }
}
