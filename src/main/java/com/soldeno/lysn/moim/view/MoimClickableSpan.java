package com.soldeno.lysn.moim.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable part of a moim text that keeps the text's own colour; the colour and underline
 * come from the spans set beside it.
 */
public abstract class MoimClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
