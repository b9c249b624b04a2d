/*
 * Serializable, read-only holder of the URL returned for an upload.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 上传结果
 */
public class UploadBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
