/*
 * View contract with a single argument-free callback, onLogout.
 */
package app.contract;

import base.BaseView;

public interface SettingsView extends BaseView {
    void onLogout();
}
