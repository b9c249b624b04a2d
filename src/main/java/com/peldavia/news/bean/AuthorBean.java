/*
 * Serializable, read-only pair of a news author's avatar URL and nickname.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 新闻作者
 */
public class AuthorBean implements Serializable {

    private String avatarUrl;
    private String nickname;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
