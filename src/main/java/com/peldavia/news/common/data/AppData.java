/*
 * Holds data loaded after the user enters the app, plus answering state for the current run, in
 * one shared instance. The stored data covers dislike reasons, a task setting, an option bean and
 * a ready flag. getInstance creates the instance lazily. peekInstance returns whatever is present,
 * even null, and setInstance replaces it. needsTaskAnswer joins the option's answer-task flag with
 * the skipped flag.
 */
package com.peldavia.news.common.data;

import android.text.TextUtils;

import com.peldavia.news.bean.OptionBean;
import com.peldavia.news.bean.ReasonBean;
import com.peldavia.news.bean.TaskSettingBean;

import java.util.List;

/**
 * 1、用户进入APP后需要初始化的数据
 * 2、用户状态
 */
public class AppData {

    /**
     * The field is volatile so the double-checked locking in getInstance never gives another
     * thread a partly built object.
     */
    private static volatile AppData instance;

    private boolean ready = false;
    private List<ReasonBean> reasons = null;
    private TaskSettingBean taskSetting = null;
    private OptionBean option = null;

    // 用户是否直接跳过了答题（true表示跳过答题）
    private boolean answerSkipped = true;

    // 此次答题关联的【每日答题】任务是否已显示
    private boolean taskAnswerShown = false;

    private AppData() {

    }

    public static AppData getInstance() {

        if (instance == null) {
            synchronized (AppData.class) {
                if (instance == null) {
                    instance = new AppData();
                }
            }
        }

        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    /**
     * 设置不喜欢理由数据
     */
    public void setReasons(List<ReasonBean> reasons) {
        this.reasons = reasons;
    }

    /**
     * 获取不喜欢理由（选中状态已重置）
     */
    public List<ReasonBean> getReasons() {

        // Every call resets the choose flag on the stored beans themselves and returns the same
        // list, so choices from an earlier use are cleared for every holder of that list.
        if (reasons != null && !reasons.isEmpty()) {
            for (ReasonBean reason : reasons ) {
                reason.setChoose(false);
            }
        }

        return reasons;
    }

    /**
     * 获取任务设置
     */
    public TaskSettingBean getTaskSetting() {
        return taskSetting;
    }

    /**
     * 设置任务设置
     */
    public void setTaskSetting(TaskSettingBean taskSettingBean) {
        this.taskSetting = taskSettingBean;
    }

    public OptionBean getOption() {
        return option;
    }

    public void setOption(OptionBean option) {
        this.option = option;
    }

    /**
     * Unlike getInstance, this never creates an instance and may return null.
     */
    public static AppData peekInstance() {
        return instance;
    }

    /**
     * Passing null makes the next getInstance build a fresh instance with default field values.
     */
    public static void setInstance(AppData instance) {
        AppData.instance = instance;
    }

    /**
     * 设置用户是否跳过答题
     */
    public void setAnswerSkipped(boolean answerSkipped) {
        this.answerSkipped = answerSkipped;
    }

    /**
     * 是否需要进行答题
     */
    public boolean needsTaskAnswer() {
        // Example: an option whose user_answer_task is "Y" with answerSkipped false gives true,
        // while a null option or any other value gives false.
        return option != null && TextUtils.equals(option.getUser_answer_task(), "Y") && !answerSkipped;
    }

    /**
     * 此次答题，用户是否跳过不做
     */
    public boolean isAnswerSkipped() {
        return answerSkipped;
    }

    /**
     * 此次答题对应的任务是否已显示
     */
    public boolean isTaskAnswerShown() {
        return taskAnswerShown;
    }

    public void setTaskAnswerShown(boolean taskAnswerShown) {
        this.taskAnswerShown = taskAnswerShown;
    }
}
