/*
 * Shows a non-cancelable, centered dialog whose text comes from the first entry of a string array
 * and contains two tappable titles that open the privacy policy and user agreement pages through
 * WebViewLauncher. The constructor only sets up the window and stores the two caller listeners.
 * onCreate inflates the layout, builds the spanned text, and attaches both listeners directly to
 * the confirm and cancel layouts, so closing the dialog is left to those listeners.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.WebViewLauncher;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public class AgreementDialog extends Dialog {

    public View.OnClickListener confirmListener, cancelListener;
    public LinearLayout confirmButton;
    public LinearLayout cancelButton;
    public Context context;
    public SongTiTextView_New contentText;
    public AgreementDialog(Context context, View.OnClickListener confirmListener,View.OnClickListener cancelListener) {
        super(context, R.style.walkFootDialog);
        this.confirmListener = confirmListener;

        this.context = context;

        this.cancelListener = cancelListener;

        // Gravity is written here on the live attributes and again through setAttributes below, so
        // the window is centered and sized to its content before onCreate runs.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The back key and outside touches are disabled both here and in onCreate, so the user
        // must answer through the buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.dialog_animation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        confirmButton = (LinearLayout) findViewById(R.id.ll_1);
        cancelButton =  (LinearLayout) findViewById(R.id.ll_11);
        contentText =  (SongTiTextView_New)findViewById(R.id.content);

        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewLauncher.openPrivacyPolicyPage(context);
                // Resets the highlight color after the tap so the link keeps no colored selection
                // background; the service span does not repeat this call.
                removeHighlight(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both spans draw their title in the agreement blue without underline; only this
                // one also clears any shadow layer.
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.blue_dialog_agreement));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewLauncher.openUserAgreementPage(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.blue_dialog_agreement));
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder contentStr = new SpannableStringBuilder();
        // Uses the first element of the configured array, so the array must not be empty.
        String text = context.getResources().getStringArray(R.array.agreement_config)[0];
        contentStr.append(text);

        // The text must contain this title, otherwise indexOf returns -1 and setSpan throws for
        // the negative start. For example, a six-character title found at index 10 is spanned from
        // 10 to 16.
        int info_1 = text.indexOf("《隐私协议》");

        contentStr.setSpan(terms, info_1, info_1 + "《隐私协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // the three characters right after the privacy link are tinted orange
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(Color.parseColor("#fc5e00"));
        // At least three characters must follow the title, or the end index runs past the text and
        // setSpan throws.
        contentStr.setSpan(agreementColor, info_1 + "《隐私协议》".length(), info_1 + "《隐私协议》".length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int info_2 = text.indexOf("《服务协议》");
        contentStr.setSpan(serviceSpan, info_2, info_2 + "《服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        contentText.setText(contentStr);
        removeHighlight(contentText);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        cancelButton.setOnClickListener(cancelListener);
        confirmButton.setOnClickListener(confirmListener);



    }

    public final void removeHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Any exception from super.show is printed and dropped, so the caller gets no signal that the
     * dialog failed to appear.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
