/*
 * Serializable, read-only wrapper around the task list returned for a channel.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道下的任务列表
 */
public class ListByCatalogBean implements Serializable {

    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }
}
