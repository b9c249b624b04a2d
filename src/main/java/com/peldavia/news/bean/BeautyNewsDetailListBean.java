/*
 * Serializable holder for three strings, content, needPay and photo, each with a plain getter and
 * setter. Every field starts null, and needPay is kept as text, not as a boolean.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class BeautyNewsDetailListBean implements Serializable {
    private String content;
    private String needPay;
    private String photo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
