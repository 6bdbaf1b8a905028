/*
 * Character style that paints its text in the given color with underlining off, one per marked
 * ban-word hit.
 */
package com.soldeno.lysn.tools.banword;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class BanWordSpan extends CharacterStyle {
    private final int color;

    public BanWordSpan(int color) {
        super();
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        tp.setUnderlineText(false);
    }
}
