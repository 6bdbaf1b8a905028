/*
 * setText records each caller-supplied text as fullText. After each layout, onLayout checks
 * whether the text overflows getMaxLines; if so, it replaces the shown text with a cut copy of
 * fullText plus endText. The trimming flag keeps that internal setText from overwriting fullText.
 * trimmedSource stops the same fullText from being cut again when the new text causes another
 * layout.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that, when its text runs past the maximum line count, cuts the text at the last
 * line and ends it with the given end text (such as "... more").
 */
public class EllipsizingTextView extends TextView {
    private CharSequence endText = "…";
    private CharSequence fullText = "";
    private boolean trimming = false;
    private CharSequence trimmedSource;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndText(CharSequence endText) {
        this.endText = endText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!trimming) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        // A non-positive maxLines skips trimming; getMaxLines reports one when the limit is set as
        // a height.
        if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines || trimming || trimmedSource == fullText) {
            return;
        }
        // Example: with maxLines 2, the second line ending at offset 40, and endText "… more" (6
        // chars), end = 40 - 6 - 1 = 33, so 33 characters plus the end text are shown.
        int end = Math.max(0, layout.getLineEnd(maxLines - 1) - endText.length() - 1);
        SpannableStringBuilder trimmed = new SpannableStringBuilder(fullText.subSequence(0, Math.min(end, fullText.length())));
        trimmed.append(endText);
        trimmedSource = fullText;
        trimming = true;
        setText(trimmed);
        trimming = false;
    }
}
