/*
 * Presenter bound to TaskView; only requestTaskReward takes an argument, a task type string.
 */
package app.contract;

import base.BasePresenter;

public interface TaskPresenter extends BasePresenter<TaskView> {
    void requestTaskReward(String taskType);

    void requestTaskStatus();

    void getTaskList();

    void requestFinishTask();

    void getUserInfo();
}
