/*
 * Shows an app-update prompt that downloads a new APK, tracks its progress and then offers to
 * install it. showUpdateDialog reuses or creates the dialog under a fixed tag and fills in the
 * version, URL, forced flag and close listener. When the view is created, and on a confirm tap,
 * checkDownloaded looks for the per-version file marked with a "success" suffix.
 * updateButtonVisibility then switches the buttons between cancel/update, forced-confirm and
 * install modes. The download callback renames the finished file with that suffix so the next
 * check finds it, and the first failure starts one more attempt.
 */
package com.dalvodor.qakqak.ui.dialog;

import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.AppConfig;
import app.util.ToastUtils;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.DialogVersionUpdateBinding;
import com.dalvodor.qakqak.model.bean.UpdateInfoBean;
import com.dalvodor.qakqak.ui.base.BaseDialogFragment;

import download.DownloadCallback;
import download.DownloadRequest;

import java.io.File;

public class UpdateVersionDialog extends BaseDialogFragment<DialogVersionUpdateBinding> implements View.OnClickListener {
    /**
     * True when the update type is 1. It hides the cancel and update buttons so only the confirm
     * button remains.
     */
    public boolean forceUpdate;
    public String versionNumber;
    public String downloadUrl;
    public CloseListener closeListener;
    public String saveDir; // 下载路径
    public boolean downloaded; // 是否已下载
    public int retryCount = 0;
    /**
     * Set after the first download error, so later errors only show the toast and start no further
     * attempt.
     */
    public boolean errorOccurred = false; // 错误是否发生过

    /**
     * The arguments bundle is empty; the dialog's settings arrive through the public fields that
     * showUpdateDialog sets.
     */
    public static UpdateVersionDialog newInstance() {
        Bundle args = new Bundle();
        UpdateVersionDialog dialog = new UpdateVersionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static UpdateVersionDialog showUpdateDialog(FragmentActivity activity, UpdateInfoBean updateInfoBean, CloseListener closeListener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Looks up an existing instance by tag, so repeated calls reuse it instead of stacking
        // dialogs.
        Fragment fragment = fragmentManager.findFragmentByTag("UpdateVersionDialog");
        UpdateVersionDialog updateVersionDialog = fragment instanceof UpdateVersionDialog ? (UpdateVersionDialog) fragment : newInstance();
        // Showing is skipped when the activity is finishing or destroyed, or when the dialog is
        // already added. The fields below are still updated on the returned instance in those
        // cases.
        if (!activity.isDestroyed() && !activity.isFinishing() && !updateVersionDialog.isAdded()) {
            updateVersionDialog.show(fragmentManager, "UpdateVersionDialog");
        }
        // For a newly shown dialog, show() commits its transaction asynchronously, so these values
        // are in place before onViewCreated reads them. A dialog that is already added receives
        // the new values without its views being refreshed.
        updateVersionDialog.forceUpdate = updateInfoBean.getType() == 1;
        updateVersionDialog.downloadUrl = updateInfoBean.getUrl();
        updateVersionDialog.versionNumber = updateInfoBean.getVersionNum();
        updateVersionDialog.closeListener = closeListener;
        return updateVersionDialog;
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.windowAnimations = getAnimationStyle();
            window.setAttributes(attributes);
        }
        // Turns off dismissal by back press and outside touch, so the dialog closes through
        // tvCancel.
        setCancelable(false);
    }

    @NonNull
    @Override
    public DialogVersionUpdateBinding createBinding() {
        return DialogVersionUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListeners();
        // Sets saveDir and the button layout before any click can start a download, since
        // startDownload builds its path from saveDir.
        checkDownloaded();
    }

    public final void setClickListeners() {
        getBinding().tvCancel.setOnClickListener(this);
        getBinding().buttonView.setOnClickListener(this);
        getBinding().tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvCancel :
                // Allows state loss when dismissing, then clears the global video-playing flag and
                // notifies the listener if one was set.
                dismissAllowingStateLoss();
                AppConfig.isVideoPlaying = false;
                if (closeListener != null) {
                    closeListener.close();
                }
                break;
            case R.id.tvConfirm :
                // Checks the disk again on every tap. A finished download goes straight to
                // deleteApk, which passes the marked file to AppUtils.installApp; otherwise a
                // download starts.
                if (checkDownloaded()) { // 检查是否已经下载过
                    deleteApk();
                } else {
                    showProgress();
                    startDownload(downloadUrl);
                }
                break;
            case R.id.buttonView :
               // The non-forced update button always starts a new download without checking for an
               // existing file.
               showProgress();
               startDownload(downloadUrl);
               break;
        }
    }

    public final boolean checkDownloaded() {
        // Needs an attached context. The marker file is saveDir + versionNumber + "/" +
        // apkFileName + "success"; for example, version "2.1" gives
        // .../Playlet/2.1/<apkFileName>success.
        saveDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/Playlet/";
        downloaded = new File(saveDir+versionNumber+"/"+AppConfig.apkFileName+"success").exists();
        // Refreshes the buttons from the new downloaded flag, so a caller gets both the answer and
        // an updated layout.
        updateButtonVisibility();
        return downloaded;
    }

    /**
     * Replaces all three buttons with the progress bar and percentage text, so the UI offers no
     * way to start a second download while one runs.
     */
    public final void showProgress() {
        getBinding().progressBar.setVisibility(View.VISIBLE);
        getBinding().progressText.setVisibility(View.VISIBLE);
        getBinding().tvCancel.setVisibility(View.GONE);
        getBinding().buttonView.setVisibility(View.GONE);
        getBinding().tvConfirm.setVisibility(View.GONE);
    }

    public final void updateButtonVisibility() {
        // The base state depends on forceUpdate: optional updates show cancel and the update
        // button, forced updates show only confirm. A completed download then overrides this with
        // a confirm button labelled for installing.
        getBinding().progressBar.setVisibility(View.INVISIBLE);
        getBinding().progressText.setVisibility(View.GONE);
        getBinding().tvCancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        getBinding().buttonView.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        getBinding().tvConfirm.setVisibility(forceUpdate ? View.VISIBLE : View.GONE);
        // 如果已经下载，更新按钮和其他视图的可见性
        if (downloaded) {
            getBinding().tvCancel.setVisibility(View.GONE);
            getBinding().buttonView.setVisibility(View.GONE);
            getBinding().tvConfirm.setVisibility(View.VISIBLE);
            getBinding().tvConfirm.setText(getContext().getResources().getString(R.string.update_confirm_install));
        }
    }

    public final void startDownload(String downloadUrl) {
        DownloadRequest.create() // 启动下载任务
                .setSavePath(saveDir + "/" + versionNumber)
                .setFileName(AppConfig.apkFileName)
                .setUrl(downloadUrl)
                .setCallback(new DownloadCallback() {
                    // 自定义一个方法来处理通知进度更新
                    private void reportProgress(int progress) {
                        updateProgress(progress);
                    }
                    @Override
                    public void onComplete(File file) {
                        // Only a file that reached onComplete carries the suffix that
                        // checkDownloaded and deleteApk look for.
                        String newFilePath = file.getPath() + "success"; // 添加自定义的后缀
                        File newFile = new File(newFilePath);
                        file.renameTo(newFile);
                        downloaded = true;
                        updateButtonVisibility();
                    }
                    @Override
                    public void onProgress(int progress) {
                        // Posts progress to the UI thread before the views are touched.
                        getActivity().runOnUiThread(() -> reportProgress(progress));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The failure toast appears on every error. Only the first error, while
                        // retryCount is 0, starts a second attempt with the same URL.
                        ToastUtils.showCustomToast(getContext().getResources().getString(R.string.update_download_fail));
                        if (!errorOccurred && retryCount == 0) {
                            startDownload(downloadUrl); // 重试下载
                        }
                        errorOccurred = true;
                    }
                })
                .start(this);
    }

    public void updateProgress(int progress) {
        getBinding().progressBar.setProgress(progress);
        // For example, a progress of 42 sets the bar to 42 and the text to "42%".
        getBinding().progressText.setText(progress + "%");
    }

    public final void deleteApk() {
        // Uses the same marked path that checkDownloaded builds, so the two must stay in step.
        com.blankj.utilcode.util.AppUtils.installApp(saveDir+versionNumber+"/"+AppConfig.apkFileName+"success");
    }

    /**
     * Callback run after the user closes the dialog with tvCancel.
     */
    public interface CloseListener {
        void close();
    }

}
