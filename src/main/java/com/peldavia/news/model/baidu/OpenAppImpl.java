/*
 * Counts app-open events for a task. Once the configured count is reached, it reports the task id,
 * the resolved package name and the open count to TaskBaiduDetailPresenter.openApp. setup must be
 * called before the first onAppOpened, because it supplies the context, the threshold and the
 * presenter.
 */
package com.peldavia.news.model.baidu;

import android.content.Context;

import com.velrano.util.NetWorkUtils;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class OpenAppImpl implements IOpenAppImpl {

    private int threshold = -1;
    private int openCount = 0;
    private TaskBaiduDetailPresenter detailPresenter;
    private Timer timer = new Timer(true);
    private Context context;
    private int taskId;
    private String packageName;

    public void setup(Context context, int times, String pkgName, int taskId, TaskBaiduDetailPresenter presenter) {
        this.threshold = times;
        this.context = context;
        this.taskId = taskId;
        detailPresenter = presenter;
        this.packageName = pkgName;
    }

    /**
     * Counts opens until the threshold is reached (a threshold of 0 reports at once),
     * then reports the opened app to the presenter if the network is available.
     */
    @Override
    public void onAppOpened(Boolean aBoolean) {
        // Example with threshold 3: calls one to three raise openCount to 3, and the fourth call
        // reports openTime 3. With no network, that call neither counts nor reports. openCount is
        // never reset, so every later call made with a connection reports again.
        if (this.threshold != 0 && this.openCount != this.threshold) {
            this.openCount += 1;
        } else if (NetWorkUtils.isNetworkConnected(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            params.put("appPackageName", CommonUtil.resolvePackageName(BaseApplication.getInstance().getApplicationContext(), packageName));
            params.put("openTime", openCount);
            detailPresenter.openApp(params);
            // The null check stops a second report from calling cancel on the timer that the first
            // report already cleared.
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
        }
    }


}
