package com.dalvodor.qakqak.ui.activity;

import com.dalvodor.qakqak.model.bean.TaskBean;
import com.dalvodor.qakqak.ui.fragment.TaskFragment;

import org.robolectric.Robolectric;

import java.util.List;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** What the task tests share: the main screen on the task tab, and the task rows it shows. */
final class TaskRun {

    private TaskRun() {
    }

    /** The main screen switched to the task tab, once its rows are there. */
    static TaskFragment taskTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main's first fragment must exist before the tab can be switched.
        StartRun.until(() -> main.currentFragment != null);
        // 4 is the task tab's index.
        main.switchTab(4);
        StartRun.until(() -> main.taskFragment != null && main.taskFragment.isVisible());
        TaskFragment tab = main.taskFragment;
        // Waits until more than one row has loaded.
        StartRun.until(() -> rows(tab).size() > 1);
        return tab;
    }

    /**
     * Gives an empty list until the binding and adapter exist, so waits can poll before the view
     * is made.
     */
    static List<TaskBean> rows(TaskFragment tab) {
        return tab.binding == null || tab.binding.secondaryList.getAdapter() == null
                ? java.util.Collections.emptyList()
                : ((com.dalvodor.qakqak.ui.adapter.TaskAdapter) tab.binding.secondaryList.getAdapter()).getData();
    }

    /** Taps the row's button as the list would. */
    static void tap(TaskFragment tab, int position) {
        com.dalvodor.qakqak.ui.adapter.TaskAdapter adapter = (com.dalvodor.qakqak.ui.adapter.TaskAdapter) tab.binding.secondaryList.getAdapter();
        // The view passed is null, so the listener must not use it.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, null, position);
    }

    static int rowOf(TaskFragment tab, com.dalvodor.qakqak.model.bean.TaskType type) {
        List<TaskBean> rows = rows(tab);
        // Returns the first row of that type.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getTaskType() == type) return i;
        throw new AssertionError("no " + type + " row");
    }

    /** Logs a new user in through LoginActivity's phone login (the code sent by the stand-in). */
    static void loggedIn(ApiServer api) {
        loggedIn(api, "13800000015");
    }

    static void loggedIn(ApiServer api, String phone) {
        com.dalvodor.qakqak.model.remote.RemoteRepository.getInstance().getVerify(phone).blockingFirst();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountInput.setText(phone);
        login.binding.passwordInput.setText(api.smsCode(phone));
        login.loginByPhone();
        // LoginActivity finishes once the login is done.
        StartRun.until(login::isFinishing);
        // An empty oaid after finishing means the login did not take.
        if (AppConfig.oaid.isEmpty()) throw new AssertionError("not logged in");
    }
}
