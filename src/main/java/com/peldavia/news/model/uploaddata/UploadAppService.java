/*
 * Collects a CommonUtil.getAppMd5Sha1 entry for every installed package not flagged as a system
 * app and sends the list through the presenter's addData. Before sending, it builds a string from
 * a stored user id plus the list and compares it with the string saved after the last successful
 * upload. If they match, the service stops without a request. On success the new string is saved
 * and an "upload_app_success" event is posted; every callback stops the service.
 */
package com.peldavia.news.model.uploaddata;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.service.BaseService;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.baidu.TaskBaiduDetailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传已安装应用信息（非系统应用的 md5sha1），成功后通知任务页面刷新
 */
public class UploadAppService extends BaseService<TaskBaiduDetailPresenter> {

    private String uploading;

    @Override
    public TaskBaiduDetailPresenter createPresenter() {
        return new TaskBaiduDetailPresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<String> list = new ArrayList<>();
        for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                list.add(CommonUtil.getAppMd5Sha1(this, info.packageName));
            }
        }
        // 同一用户已上传过同样的应用列表时不再上传（否则任务页收到 upload_app_success 重新加载后又会启动本服务）
        String userId = SharedPreferenceTool.getInstance().getString("saveFileAppData", "SIM_KEY", this);
        // The key is the user id concatenated with List.toString(), e.g. "u1" and [a, b] give
        // "u1[a, b]". A null id becomes "null", and the same apps in another order count as a
        // different list.
        if (TextUtils.equals(userId + list, SharedPreferenceTool.getInstance().getString("saveFileAppData", "app_list", this))) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Held in a field so onSuccess saves exactly what was sent; it is not saved on failure, so
        // a later start sends it again.
        uploading = userId + list;
        Map<String, Object> map = new HashMap<>();
        map.put("packageList", list);
        presenter.addData(map);
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        SharedPreferenceTool.getInstance().saveValue("saveFileAppData", "app_list", uploading, this);
        EventBus.getDefault().post(new BaseEventBean<>("upload_app_success"));
        stopSelf();
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {
        super.onSuccessMsg(code, msg, object, tag);
        stopSelf();
    }

    @Override
    public void onError2(int error_code, String error) {
        super.onError2(error_code, error);
        stopSelf();
    }
}
