/*
 * Downloads a URL into a local file with Retrofit and RxJava, and reports length, progress and
 * outcome to one DownloadListener. The listener is handed to a DownloadInterceptor installed as a
 * network interceptor, which reports length and progress while the body is read. The subscriber in
 * download reports success or failure. The body is requested on an io thread, written to the file
 * on a computation thread, and the result is delivered on the Android main thread.
 */
package com.peldavia.news.common.http.download;

import com.peldavia.news.common.http.HttpConfig;
import com.peldavia.news.common.http.IHttpUrl;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * http下载文件
 */
public class DownloadManager {

    /**
     * Used as OkHttp's read timeout, which bounds each wait for data, not the whole download.
     */
    private static final int TIMEOUT_SECONDS = 15;

    private Retrofit retrofit;
    private DownloadListener listener;

    /**
     * Uses the configured API server as Retrofit's base URL.
     */
    public DownloadManager(DownloadListener listener) {
        this(HttpConfig.HttpConfig.getApiServerUrl(), listener);
    }

    public DownloadManager(String url, DownloadListener listener) {
        this.listener = listener;
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new DownloadInterceptor(listener))
                .retryOnConnectionFailure(true)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okClient)
                .build();
    }

    public void download(String url, final File file) {
        retrofit.create(IHttpUrl.class)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, InputStream>() {
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        // The body's stream is consumed by writeToFile after the switch to the
                        // computation thread.
                        return responseBody.byteStream();
                    }
                }).observeOn(Schedulers.computation())
                .doOnNext(new Action1<InputStream>() {
                    @Override
                    public void call(InputStream inputStream) {
                        // writeToFile rethrows its IOExceptions so they reach the subscriber's
                        // onError instead of completing the stream.
                        writeToFile(inputStream, file);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InputStream>() {

                    public void consume(InputStream inputStream) {

                    }

                    @Override
                    public void onNext(InputStream inputStream) {
                        consume(inputStream);
                    }

                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            // Reached after doOnNext has written the file, because the call emits
                            // its single body before completing.
                            listener.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            // For write failures the message is the wrapper's, such as
                            // "IOException" or "FileNotFoundException".
                            listener.onFailure(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Copies the stream into the file in 1024-byte chunks and replaces any existing file. Any
     * FileNotFoundException or IOException is rethrown unchecked. The finally block closes both
     * streams on every path; fos is still null there when the file cannot be opened, and
     * closeQuietly skips a null stream.
     */
    private void writeToFile(InputStream is, File file) {
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int len;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("FileNotFoundException", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("IOException", e);
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    /**
     * Logs a close failure so it does not replace the error already being thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
