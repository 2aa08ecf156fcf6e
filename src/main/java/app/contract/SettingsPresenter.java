/*
 * Presenter bound to SettingsView with a single exitLogin request.
 */
package app.contract;

import base.BasePresenter;

public interface SettingsPresenter extends BasePresenter<SettingsView> {
    void exitLogin();
}
