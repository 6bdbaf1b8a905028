/*
 * Shows text cut to at most maxLength characters plus an ellipsis; a maxLength of 0 or less, the
 * default being -1, shows the text whole.
 */
package com.soldeno.lysn.tools.tagview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tag's name; a name longer than maxLength characters is cut and ends with an ellipsis.
 */
public class TagNameView extends AppCompatTextView {
    private int maxLength = -1;

    public TagNameView(Context context) {
        super(context);
    }

    public TagNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Sends the current text through setText again so the new limit applies at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (maxLength > 0 && text != null && text.length() > maxLength) {
            // For example, maxLength 4 and "#travel" give "#tra…".
            text = text.subSequence(0, maxLength) + "\u2026";
        }
        super.setText(text, type);
    }
}
