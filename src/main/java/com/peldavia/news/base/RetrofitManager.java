/*
 * Builds one shared Retrofit client for IHttpService and wraps every call in an interceptor. The
 * interceptor encrypts JSON request bodies and decrypts replies marked with a K1 header, both
 * through ConfigSingleton's data conversion utility. getInstance creates the instance under
 * double-checked locking and builds the client. getHttpService builds the client on first use if
 * it does not exist yet. Each initRetrofit call replaces both static fields, so a service object
 * obtained earlier keeps the older client.
 */
package com.peldavia.news.base;

import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldavia.news.common.http.HttpConfig;
import com.peldavia.news.config.ConfigSingleton;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static Retrofit mRetrofit;
    private static IHttpService mHttpService;
    private static volatile RetrofitManager instance;

    /**
     * Both limits are in milliseconds, so 10000 gives a 10-second timeout.
     */
    public static final int READ_TIME_OUT = 10000;
    public static final int CONNECT_TIME_OUT = 10000;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                    initRetrofit();
                }
            }
        }
        return instance;
    }

    public static IHttpService getHttpService() {
        if(mHttpService == null){
            initRetrofit();
        }
        return mHttpService;
    }

    public static IHttpService initRetrofit() {
        // 加密请求体，并解密带K1头的响应体
        Interceptor interceptor = new Interceptor() {


            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();
                RequestBody requestBody = original.body();
                String path = original.url().url().getPath();
                Request request;
                MediaType type = requestBody == null ? null : requestBody.contentType();
                // Only bodies whose media subtype is exactly json are encrypted. application/json;
                // charset=utf-8 qualifies because the charset is a parameter, while form,
                // multipart and bodiless requests fall to the else branch.
                if (type != null && "json".equals(type.subtype())) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    String str = buffer.readUtf8();

                    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    JsonParser parser = new JsonParser();
                    // The body must be a single JSON object: a top-level array or primitive makes
                    // getAsJsonObject throw before anything is sent.
                    JsonObject jobj = parser.parse(str).getAsJsonObject();
                    byte[] bb = ConfigSingleton.INSTANCE.getDataConversionUtil().encrypt(jobj);


                    // The encrypted bytes are decrypted again only so the log shows readable
                    // request data.
                    String decStr = ConfigSingleton.INSTANCE.getDataConversionUtil().decrypt(bb);

                    LogUtils.e("request url: " + original.url() + "\nrequest data: " + decStr);


                    // The new body carries the encrypted bytes, so the Content-Length set below is
                    // their byte count, not the length of the original JSON.
                    RequestBody body = RequestBody.create(JSON, bb);
                    // OkHttp asks for gzip itself and then unzips the reply before it is decrypted

                    request = original.newBuilder()
                            .header("Content-Type", body.contentType().toString())
                            .header("Content-Length", String.valueOf(body.contentLength()))
                            .method(original.method(), body)
                            .addHeader("Connection", "close")
                            .addHeader("path", path)
                            .build();
                } else {
                    // A request with its values in the query, a form or parts is not JSON: it goes unencrypted
                    request = original.newBuilder().addHeader("Connection", "close").addHeader("path", path).build();
                }

                    Response response = chain.proceed(request);

                String ks = null;

                    // Decryption runs only when the reply has a non-empty K1 header and a 2xx
                    // status. Any other response, including error statuses, is returned as
                    // received.
                    if (!TextUtils.isEmpty(response.header("K1")) && response.isSuccessful()) {
                        LogUtils.e("Response=isSuccessful=" + response.isSuccessful());
                Response.Builder builder = response.newBuilder();

                        response.header("Content-Type");
                        // bytes() reads the whole encrypted body into memory and consumes it, so
                        // the original body cannot be read again and has to be replaced below.
                        ks = ConfigSingleton.INSTANCE.getDataConversionUtil().decrypt(response.body().bytes());
                        LogUtils.e("Response(" + request.url() + ")=decStr=" + ks);
                        BufferedSource bodySource = Okio.buffer(Okio.source(
                                new ByteArrayInputStream(ks.getBytes())));


                        Headers headers = response.headers();


                        // The new body wraps the decrypted text with the original headers, and the
                        // Content-Type header is set to UTF-8 JSON for the Gson converter.
                        return builder
                                .header("Content-Type", "application/json;charset=UTF-8")
                                .body(new RealResponseBody(headers, bodySource))
                                .build();
                    }

                return response;
            }
        };

        // As a network interceptor, this logger runs after the encrypting interceptor on the way
        // out and before decryption on the way back. It therefore logs encrypted bodies at BODY
        // level.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        //设置http请求
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(logging)
                .build();

        // retryOnConnectionFailure is set twice above, and the later true wins. The base URL comes
        // from HttpConfig, not from IHttpService's constants. The Gson converter maps bodies, and
        // the RxJava adapter lets service methods return Observable as well as Call.
        mRetrofit = new Retrofit.Builder().baseUrl(HttpConfig.HttpConfig.getApiServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

        return mHttpService = mRetrofit.create(IHttpService.class);
    }
}
