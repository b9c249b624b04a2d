/*
 * Links the service's timer-start callback with the presenter's task-list load.
 */
package com.peldavia.news.model.task;

public class TaskServiceContract {

    interface View {
        void startTimer();
    }

    interface Presenter {
        void loadTaskList(String catalogId);
    }
}
