/*
 * One-call download and upload helpers; each call builds a fresh manager against the configured
 * API server URL.
 */
package com.peldavia.news.common.http.download;

import java.io.File;

public class DownloadUtils {

    public static void download(String url, File file, DownloadListener listener) {
        new DownloadManager(listener).download(url, file);
    }

    public static void upload(String filePath, UploadListener listener) {
        new UploadManager(listener).upload(filePath);
    }
}
