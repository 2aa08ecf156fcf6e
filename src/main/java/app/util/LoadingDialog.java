/*
 * Shows and hides one loading dialog, shared through the getInstance singleton. show builds a new
 * Dialog from R.layout.dialog_loading only when none is showing. dismiss closes the dialog and
 * drops the reference, and isShowing reports whether the current dialog is visible.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvodor.qakqak.R;

public class LoadingDialog {

    public static LoadingDialog dialog2;
    public Dialog dialog;

    public static LoadingDialog getInstance(){
        if (dialog2 == null){
            synchronized (LoadingDialog.class){
                if (dialog2 == null){
                    dialog2 = new LoadingDialog();
                }
            }
        }
        return dialog2;
    }
    public void show(Context context, boolean cancelable) {
        try {
            // A call while the dialog is visible does nothing, so this instance holds at most one
            // showing dialog. The new Dialog is created from the given context.
            if (dialog == null || !dialog.isShowing()) {
                View root = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
                dialog = new Dialog(context, R.style.LoadingDialog);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(root, lp);
                // Touches outside never close it; the back key closes it only when cancelable is
                // true.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(cancelable);
                dialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
                // The reference is cleared even if dismiss threw, so the next show always builds a
                // fresh dialog.
                dialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }
}
