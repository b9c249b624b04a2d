/*
 * Serializable, read-only pair of a beginner task's name and its done flag.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 新手任务
 */
public class BeginnerTaskBean implements Serializable {

    private String taskName;
    private boolean doneTask;

    public String getTaskName() {
        return taskName;
    }

    public boolean isDoneTask() {
        return doneTask;
    }
}
