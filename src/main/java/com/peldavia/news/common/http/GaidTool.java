/*
 * Caches an identifier string in shared preferences under file "gaid_file" and key "gaid_id".
 * getGaid returns the cached value and, when it is empty, starts fetchGaid with gaidHandler. That
 * handler writes a message's string into the same entry, using the context saved by the latest
 * getGaid call.
 */
package com.peldavia.news.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.peldavia.news.common.utils.SharedPreferenceTool;

public class GaidTool {

    private static Context context;
    private static String prefFileName="gaid_file";
    private static String gaidKey="gaid_id";

    //用于获取成功后存储数据
    private static Handler gaidHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String gaidId = (String)msg.obj;
            SharedPreferenceTool.getInstance().saveValue(prefFileName, gaidKey, gaidId, context);
        }
    };

    public static void fetchGaid(final Context context, final Handler handler){
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }

    public static String getGaid(Context context){
        GaidTool.context=context;
        String gaid = SharedPreferenceTool.getInstance().getString(prefFileName, gaidKey, context);
        if(TextUtils.isEmpty(gaid)){
            // fetchGaid runs on a new thread and returns at once, so this second read sees only
            // what is already stored and can still return an empty value.
            fetchGaid(context, gaidHandler);
            gaid = SharedPreferenceTool.getInstance().getString(prefFileName, gaidKey, context);
        }
        return gaid;
    }
}
