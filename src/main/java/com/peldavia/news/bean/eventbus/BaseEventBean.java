/*
 * Generic immutable event carrying a single payload of any type, set once.
 */
package com.peldavia.news.bean.eventbus;

/**
 * EventBus 事件：字符串标记或携带的数据
 */
public class BaseEventBean<T> {

    private T t;

    public BaseEventBean(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }
}
