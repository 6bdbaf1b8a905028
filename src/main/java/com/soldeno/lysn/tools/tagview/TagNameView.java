package com.soldeno.lysn.tools.tagview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tag's name, cut to at most maxLength characters.
 */
public class TagNameView extends AppCompatTextView {
    public TagNameView(Context context) {
        super(context);
    }

    public TagNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
