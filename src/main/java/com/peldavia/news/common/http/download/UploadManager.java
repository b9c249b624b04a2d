/*
 * Uploads a local file as a multipart request through Retrofit and RxJava and passes the result to
 * an UploadListener. Each upload sends a hand-built multipart text body and a form-data file part.
 * The call runs on an io thread, and the ZebraSubscriber's callbacks are mapped to the listener on
 * the Android main thread. Replies are parsed with the app's shared Gson instance.
 */
package com.peldavia.news.common.http.download;

import com.peldavia.news.bean.UploadBean;
import com.peldavia.news.common.http.HttpConfig;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.config.ConfigSingleton;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * http上传文件
 */
public class UploadManager {


    private Retrofit retrofit;
    private UploadListener listener;

    public UploadManager(UploadListener listener) {
        this(HttpConfig.HttpConfig.getApiServerUrl(), listener);
    }

    public UploadManager(String url, UploadListener listener) {
        this.listener = listener;

        // No client is supplied, so Retrofit uses a default OkHttp client without the download
        // interceptor or custom timeouts.
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ConfigSingleton.INSTANCE.getGson()))
                .baseUrl(url)
                .build();
    }

    public void upload(String filePath) {
        // The delimiter lines in the hand-written body below are built from this boundary.
        String boundary = "-----011000010111000001101001";
        // Used only as the name of the second part inside the hand-written body.
        String partName = "newssaku";

        // A complete multipart document with a closing delimiter, sent as one body whose content
        // type carries the same boundary.
        RequestBody description =
                RequestBody.create(MediaType.parse("multipart/form-data; boundary=" + boundary),
                        "--" + boundary + "\r\n" +
                                "Content-Disposition: form-data; name=\"file\"; filename=\"[object Object]\"\r\n" +
                                "Content-Type: false\r\n" +
                                "\r\n" +
                                "\r\n" +
                                "--" + boundary + "\r\n" +
                                "Content-Disposition: form-data; name=\"" + partName + "\"\r\n" +
                                "\r\n" +
                                "demoTest\r\n" +
                                "--" + boundary + "--");

        // The file is not checked here; a missing or unreadable file only fails when OkHttp writes
        // the body during the request.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The part is named "file" and keeps the local file's name as its filename.
        MultipartBody.Part partNameFileBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        retrofit.create(IHttpUrl.class)
                .uploadFileObservable(description, partNameFileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZebraSubscriber<UploadBean>() {
                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        if (listener != null) {
                            listener.onSuccess(uploadBean);
                        }
                    }

                    @Override
                    public void onFail(String message, int code) {
                        if (listener != null) {
                            // The error code is dropped; only the message reaches the listener.
                            listener.onFailure(message);
                        }
                    }
                });
    }
}
