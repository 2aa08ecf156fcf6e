/*
 * Shows a full-width, non-cancelable confirmation dialog. Its confirm button closes the dialog and
 * then calls ConfirmListener.onConfirm, while the keep button only closes it. The constructor
 * configures the window, and onCreate inflates the layout and binds both buttons to the private
 * click methods.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalvodor.qakqak.R;

public class ConfirmDialog extends Dialog {

    public ConfirmListener listener;
    public Context context;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, R.style.walkFootDialog);
        this.context = context;
        this.listener = listener;

        getWindow().getAttributes().gravity = Gravity.CENTER;

        Window window = this.getWindow();
        // Attributes are applied only when a window exists; they keep the soft keyboard hidden and
        // stretch the dialog to the full screen width.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.dialog_animation;
            window.setAttributes(params);
        }
    }

    private void onConfirmClick(View v) {
        // The dialog is dismissed before the callback runs, and a null listener simply closes it.
        this.dismiss();
        if (listener != null) listener.onConfirm();
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // button_exit confirms and text_keep cancels.
        findViewById(R.id.button_exit).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.text_keep).setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Exceptions from super.show are printed and swallowed, so callers cannot tell whether the
     * dialog was shown.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }


}
