/*
 * Generic envelope for responses: a State with a code and message, plus a typed data payload that
 * is public and read directly.
 */
package com.peldavia.news.bean;

/**
 * 接口返回的统一结构: {"state":{"code":2000,"msg":"..."},"data":...}
 */
public class Bean<T> {
    private State state;
    public T data;

    public State getState() {
        return state;
    }

    /**
     * 状态码与提示信息, 2000 表示成功
     */
    public static class State {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
