/*
 * Downloads splash ad background images into a local directory on an AsyncTask. startDownload
 * collects each bean's image URL and starts the task. doInBackground saves each file under the
 * last segment of its URL and records a "url&&&absolutePath" entry. onPostExecute then joins the
 * entries with commas and stores them through SharedPreferenceTool.saveImagePaths for the splash
 * screen to read.
 */
package com.peldavia.news.common.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.peldavia.news.bean.TaskInfoBean;
import com.peldavia.news.common.app.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SplashDownLoadUtil {
    private static final String TAG = "SplashDownLoadUtil";

    public static void startDownload(String path, List<TaskInfoBean> splashAdsImages) {
        // A null or empty list starts no task, so the previously saved paths stay as they are.
        if (splashAdsImages == null || splashAdsImages.isEmpty()) {
            return;
        }
        String[] list = new String[splashAdsImages.size()];
        for (int i = 0; i < splashAdsImages.size(); i++) {
            list[i] = splashAdsImages.get(i).getBackgroundImgUrl();
        }
        new DownLoadTask(path).execute(list);
    }
    private static class DownLoadTask extends AsyncTask<String, Integer, ArrayList<String>> {

        private String dirPath;//存放文件的本地目录

        private DownLoadTask(String dirPath) {
            this.dirPath = dirPath;
        }

        //doInBackground方法内部执行后台任务，可以调用publishProgress方法来更新实时任务进度
        @Override
        protected ArrayList<String> doInBackground(String... params) {
            // Runs on a worker thread; AsyncTask delivers the returned list to onPostExecute on
            // the main thread.
            return downloadFiles(params);
        }

        //onPostExecute方法用于在执行完后台任务后更新UI,显示结果
        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            handleResult(strings);
        }

        protected ArrayList<String> downloadFiles(String... params) {

            ArrayList<String> strings = new ArrayList();
            String path = dirPath;
            for (String url : params) {

                // An empty URL is skipped, and so is every URL while external storage is not
                // mounted. The loop carries on with the next URL either way.
                if (TextUtils.isEmpty(url) || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    continue;
                }
                HttpURLConnection connection = null;
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();//阻塞方法
                    input = connection.getInputStream();//获取输入流
                    //将 InputStream 写入到本地文件
                    File directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdirs();//递归创建多级文件目录
                    }
                    // The file name is the text after the last slash, so a URL ending in
                    // "/img/p1.png" saves as "p1.png". Two URLs with the same last segment write
                    // to the same file, and the second overwrites the first.
                    String[] split = url.split("/");
                    String substring = split[split.length - 1];
                    File file = new File(path, substring);
                    strings.add(url + "&&&" + file.getAbsolutePath());
                    // false opens the file for overwrite rather than append.
                    output = new FileOutputStream(file, false);
                    byte[] buffer = new byte[1024];//数据缓冲
                    int byteCount = -1;
                    int totalLen = 0;
                    //阻塞方法
                    while ((byteCount = input.read(buffer)) != -1) {
                        output.write(buffer, 0, byteCount);
                        totalLen += byteCount;
                        // totalLen restarts at 0 for each URL, so progress counts bytes of the
                        // current file only.
                        publishProgress(totalLen);//可以调用该方法实时更新进度
                    }
                    output.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return strings;
        }

        /**
         * 处理执行结果
         *
         * @param strings
         */
        protected void handleResult(ArrayList<String> strings) {
            super.onPostExecute(strings);
            LogUtils.e(TAG + ", strings: " + strings);

            //使用StringBuffer拼串
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < strings.size(); i++) {
                // Two entries join to "u1&&&p1,u2&&&p2&&&", so the trailing comma is trimmed
                // below.
                sb.append(strings.get(i)).append(",");
            }

            // An empty list leaves the buffer at length 0, so nothing is saved and the earlier
            // value stays.
            if (sb.length() > 1) {
                String jsonArr = sb.deleteCharAt(sb.length() - 1).toString();//去掉最后一个","
                LogUtils.e("result: " + jsonArr);
                LogUtils.e(TAG + ", jsonArr: " + jsonArr);
                SharedPreferenceTool.getInstance().saveImagePaths(BaseApplication.getInstance().getApplicationContext(), jsonArr);
            }

        }
    }
}
