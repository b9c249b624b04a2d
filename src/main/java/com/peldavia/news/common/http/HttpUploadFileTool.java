/*
 * Uploads one local file to the API server as multipart data and reports the returned URL through
 * a listener. uploadFile pairs a hand-built multipart text body with a file part and sends both
 * asynchronously through IHttpUrl.uploadFile. It then reads state.code and data.url from the JSON
 * reply, so setCallback must be called before the reply arrives.
 */
package com.peldavia.news.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.velrano.util.LogUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUploadFileTool {
    public static String appName = "newssaku";
    /**
     * Receives the outcome; onSuccess gets the URL string returned by the server.
     */
    private IHttpUploadFileTool callback;
    public void uploadFile(String filePath,String partName,String fileName) {
        // Raw multipart text with a fixed boundary, carrying a field named after partName whose
        // value is uploadTest.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data; boundary=---011000010111000001101001"),
                "-----011000010111000001101001\r\nContent-Disposition: form-data; name=\"file\"; filename=\"[object Object]\"\r\nContent-Type: false\r\n\r\n"
                        + "\r\n-----011000010111000001101001\r\nContent-Disposition: form-data; name=\""
                        + partName + "\"" + "\r\n\r\nuploadTest" + "\r\n-----011000010111000001101001--");


        File file = new File(filePath);
        // The file is read when the request is sent, not here, so an unreadable path shows up
        // later in onFailure.
        RequestBody reqFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        LogUtils.e("uploadFileFilePath=" + file.getAbsolutePath());
        MultipartBody.Part mpart = MultipartBody.Part.createFormData("file", file.getName(), reqFile);

        // No client is set, so Retrofit uses a plain OkHttp client: HttpClient's encryption
        // interceptor and timeouts don't apply, and a new Retrofit is built for every upload.
        new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(HttpConfig.HttpConfig.getApiServerUrl()).build().create(IHttpUrl.class).uploadFile(body, mpart)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // For a non-2xx reply body() is null, so this call throws and the
                            // catch block reports onError.
                            String resultStr = response.body().string();
                            // An empty body ends here without calling either callback method.
                            if (!TextUtils.isEmpty(resultStr)) {
                                JSONObject dataObj = new JSONObject(resultStr);
                                JSONObject stateObj = dataObj.getJSONObject("state");
                                int code = stateObj.getInt("code");
                                // 2000 is the only success code; any other value goes to onError.
                                if (code == 2000) {
                                    JSONObject objData = dataObj.getJSONObject("data");
                                    // getJSONObject throws when data is missing, so that case ends
                                    // in the catch block rather than failing this check.
                                    if (objData != null) {
                                        callback.onSuccess(objData.getString("url"));
                                    }
                                } else {
                                    callback.onError();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if(callback!=null){
                                callback.onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("UPLOAD", "onResponse: " + t);
                        if(callback!=null){
                            callback.onError();
                        }
                    }
                });
    }

    public void setCallback(IHttpUploadFileTool callback) {
        this.callback = callback;
    }

    public interface IHttpUploadFileTool {
        void onSuccess(String path);

        void onError();
    }

}
