/*
 * TextView that uses App.typeface when it is set and always reports itself as focused. Any focus
 * check, including TextView's own, therefore sees it as focused whatever its real focus state.
 */
package com.dalvodor.qakqak.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvodor.qakqak.App;

public class SongTiTextView_CustomPadding extends AppCompatTextView {
    /**
     * Delegates with defStyleAttr 0, so the typeface step runs once on either constructor path.
     */
    public SongTiTextView_CustomPadding(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongTiTextView_CustomPadding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomTypeface(context);
    }

    private void applyCustomTypeface(Context context) {
        Typeface typeface = App.typeface;
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
