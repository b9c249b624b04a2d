/*
 * Builds the Retrofit instance for the app's API calls once, on first use, and wraps each request
 * in an encoding step and each marked reply in a decoding step. commonInterceptor reads the
 * outgoing body as a JSON object, encrypts it through ConfigSingleton's data conversion util and
 * resends it with a "path" header. A successful response carrying a K1 header has its body
 * decrypted and replaced with plain JSON, which Gson and the RxJava adapter then turn into typed
 * results.
 */
package com.peldavia.news.common.http;

import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

public class HttpClient {

    /**
     * 10 * 1000 = 10000 ms, a 10-second limit; the connect limit below is the same.
     */
    public static final int READ_TIMEOUT_MS = 10 * 1000;
    public static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {

        // Built on the first call and reused afterwards, so the base URL and system property are
        // read only once.
        if (retrofit == null) {
            Interceptor commonInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    RequestBody requestBody = request.body();

                    // The body is copied into a buffer so its text can be parsed; requests sent
                    // through this client must carry a body holding a JSON object, since
                    // getAsJsonObject rejects anything else.
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    String requestData = buffer.readUtf8();
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                    JsonObject jsonObject = new JsonParser().parse(requestData).getAsJsonObject();

                    LogUtils.e("request url: " + request.url() + "\n" + "request data: " + jsonObject.toString());

                    byte[] encodeData = ConfigSingleton.INSTANCE.getDataConversionUtil().encrypt(jsonObject);
                    String urlPath = request.url().url().getPath();

                    RequestBody newRequestBody = RequestBody.create(JSON, encodeData);

                    // OkHttp asks for gzip itself and then unzips the reply before it is decrypted
                    Request.Builder requestBuilder = request.newBuilder()
                            .header("Content-Type", newRequestBody.contentType().toString())
                            .header("Content-Length", String.valueOf(newRequestBody.contentLength())).method(request.method(), newRequestBody)
                            .addHeader("Connection", "close")
                            .addHeader("path", urlPath);

                    request = requestBuilder.build();
                    Response originalResponse = chain.proceed(request);
                    String k1 = originalResponse.header("K1");
                    if (!TextUtils.isEmpty(k1)) {
                        // Only responses carrying the K1 header hold an encoded body that needs decoding
                        if (originalResponse.isSuccessful()) {
                            Response.Builder builder = originalResponse.newBuilder();
                            originalResponse.header("Content-Type");
                            // bytes() reads the original body to the end and closes it, so the
                            // response must be rebuilt with a fresh body instead of being passed
                            // on.
                            byte[] buf = originalResponse.body().bytes();
                            String json = ConfigSingleton.INSTANCE.getDataConversionUtil().decrypt(buf);
                            LogUtils.e("K1 " + k1 + " Response (" + request.url() + ") \n" + "response ==> " + json);

                            // String.getBytes uses the default charset, which on Android is UTF-8,
                            // matching the Content-Type set below.
                            ByteArrayInputStream bais = new ByteArrayInputStream(json.getBytes());
                            BufferedSource source = Okio.buffer(Okio.source(bais));
                            Headers headers = originalResponse.headers();
                            RealResponseBody realResponseBody = new RealResponseBody(headers, source);
                            String contentTypeOut = "application/json;charset=UTF-8";
                            // Replaces the server's Content-Type so the Gson converter reads the
                            // decoded text as JSON.
                            builder.header("Content-Type", contentTypeOut);
                            Response httpFile = builder.body(realResponseBody).build();
                            return httpFile;
                        }
                    } else {
                        LogUtils.e("K1 " + k1 + " Response (" + request.url() + ") ");
                    }
                    // Reached by replies without K1 and by unsuccessful K1 replies.
                    return originalResponse;
                }
            };

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // retryOnConnectionFailure is set twice; the builder keeps the last value, so retries
            // are on.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(commonInterceptor)
                    .addNetworkInterceptor(logging)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.HttpConfig.getApiServerUrl())
                    .addConverterFactory(GsonConverterFactory.create(ConfigSingleton.INSTANCE.getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }
}
