/*
 * Receives an upload's outcome: the server's parsed reply, or a failure message.
 */
package com.peldavia.news.common.http.download;

import com.peldavia.news.bean.UploadBean;

public interface UploadListener {
    void onSuccess(UploadBean bean);

    void onFailure(String errorInfo);

}
