/*
 * Download callbacks: reported length, percent progress, then the saved file or an error message.
 */
package com.peldavia.news.common.http.download;

import java.io.File;

public interface DownloadListener {
    void onProgress(int progress);

    void onContentLength(long contentLength);

    void onSuccess(File file);

    void onFailure(String errorInfo);
}
