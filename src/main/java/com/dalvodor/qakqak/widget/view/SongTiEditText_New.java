/*
 * EditText that applies the shared App typeface when one is set and reads a dimension attribute
 * into paddingOffset. Its InputConnection is wrapped so that a one-character backspace from the
 * input method is sent as DEL key down and up events rather than as a direct text deletion. All
 * other input passes through unchanged.
 */
package com.dalvodor.qakqak.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.R;

import android.view.View.OnFocusChangeListener;

public class SongTiEditText_New extends AppCompatEditText {
    /**
     * Filled from the attribute at index 0 of the SongTiEditText_New styleable, cast to int; it
     * stays 0 when the attribute is absent.
     */
    private int paddingOffset = 0;

    public SongTiEditText_New(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    // The listener is not kept.
    public void setFocusChangeListener(OnFocusChangeListener listener) {
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // With mutable false, the wrapper's target cannot be replaced later through setTarget.
        return new DeleteAwareInputConnection(connection, false);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // If App.typeface is null, the theme's default typeface stays.
        Typeface typeface = App.typeface;
        if (typeface != null) {
            setTypeface(typeface);
        }
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SongTiEditText_New);
            paddingOffset = (int) ta.getDimension(0, paddingOffset);
            // The TypedArray must be recycled after use.
            ta.recycle();
        }
    }

    private class DeleteAwareInputConnection extends InputConnectionWrapper implements InputConnection {

        public DeleteAwareInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // This path covers only exactly one character before the cursor and none after. The &&
            // skips the UP event if DOWN fails, and the method returns true only when both are
            // sent.
            if (beforeLength == 1 && afterLength == 0){
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }
    }
}
