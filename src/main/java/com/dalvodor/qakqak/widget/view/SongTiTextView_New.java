/*
 * TextView that inherits the shared typeface and always-focused behaviour, and adds
 * R.dimen.dimen_1px to the bottom padding. It keeps the start, top and end padding it already has.
 */
package com.dalvodor.qakqak.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvodor.qakqak.R;

public class SongTiTextView_New extends SongTiTextView_CustomPadding {
    public SongTiTextView_New(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongTiTextView_New(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyExtraPadding(context);
    }

    /**
     * إضافة حشو إضافي مباشر عن طريق padding
     */
    private void applyExtraPadding(Context context) {
        // getDimension returns pixels as a float, truncated here to an int. It is added on top of
        // any bottom padding from XML, once per construction.
        int extraPadding = (int) getResources().getDimension(R.dimen.dimen_1px);
        
        // استخدام الحشو الحالي مع إضافة حشو في الأسفل
        setPadding(
            getPaddingStart(),
            getPaddingTop(),
            getPaddingEnd(),
            getPaddingBottom() + extraPadding
        );
    }

    /**
     * Repeats the parent's always-focused override.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
