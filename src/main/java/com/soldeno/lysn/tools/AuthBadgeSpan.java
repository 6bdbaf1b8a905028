/*
 * Draws the spanned text as a bold badge: a rounded rectangle in a parsed background colour with
 * the text drawn over it in a parsed text colour, with all sizes taken from dimension resources in
 * pixels. getSize and draw both measure the text with a bold copy of the line's paint at the badge
 * text size, so the width the layout reserves matches the rectangle drawn. calculateWidth and
 * calculateHeight enforce the minimum size by permanently enlarging the paddings. draw then
 * offsets the text by those enlarged paddings, which keeps it centred inside a badge stretched to
 * its minimum.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.tordanex.bubble.playm.R;

public class AuthBadgeSpan extends ReplacementSpan {
    private int minHeight;
    private int minWidth;
    private float textSize;
    private String textColor;
    private String backgroundColor;
    private int cornerRadius;
    private float paddingX;
    private float paddingY;
    /**
     * Extra lift of the text baseline above the bottom padding, applied in draw.
     */
    private float centerOffset;

    /**
     * Below minHeight, half the shortfall is added to paddingY and the badge is minHeight tall.
     * The change persists. For example, padding 4, text 30 and minimum 50 give 38, so paddingY
     * becomes 10.
     */
    private float calculateHeight() {
        float ret = paddingY + textSize + paddingY;

        if (ret < minHeight) {
            paddingY += Math.round((minHeight - ret) / 2.0f);
            ret = (float)minHeight;
        }

        return ret;
    }

    /**
     * Width is the bold text width plus paddingX on each side, rounded. Below minWidth, half the
     * shortfall is added to paddingX using integer division, so a shortfall of 1 adds nothing. For
     * example, padding 8, text 40 and minimum 80 give 56, and paddingX becomes 20.
     */
    private int calculateWidth(CharSequence text, int start, int end, Paint paint) {
        int ret = Math.round(paddingX + paint.measureText(text.subSequence(start, end).toString()) + paddingX);

        if (ret < minWidth) {
            paddingX += (float)Math.round((minWidth - ret) / 2);
            ret = minWidth;
        }

        return ret;
    }

    public AuthBadgeSpan(Context context, String backgroundColor, String textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;

        textSize = context.getResources().getDimensionPixelSize(R.dimen.profile_auth_font_size);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.profile_auth_radius);
        minWidth = context.getResources().getDimensionPixelSize(R.dimen.profile_auth_min_width);
        minHeight = context.getResources().getDimensionPixelSize(R.dimen.profile_auth_min_height);
        paddingX = context.getResources().getDimensionPixelSize(R.dimen.profile_auth_padding_x);
        paddingY = context.getResources().getDimensionPixelSize(R.dimen.profile_auth_padding_y);
        centerOffset = context.getResources().getDimensionPixelSize(R.dimen.profile_auth_value_for_center_alignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint leaves the line's own paint unchanged for the text around the badge.
        Paint tempPaint = new Paint(paint);
        tempPaint.setTextSize(textSize);
        tempPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        return calculateWidth(text, start, end, tempPaint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Paint tempPaint = new Paint(paint);
        tempPaint.setTextSize(textSize);
        tempPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
        // accepts.
        tempPaint.setColor(Color.parseColor(backgroundColor));

        float yTop;
        float height = calculateHeight();
        // The badge is centred between the line's top and bottom, e.g. top 0, bottom 60 and
        // height 50 give yTop 5.
        // Leftover of 2 px or less pins it to the line top.
        float diff = bottom - top - height;
        if (diff > 2) {
            yTop = top + Math.round(diff / 2.0f);
        } else {
            yTop = top;
        }
        float yBottom = yTop + height;
        // Width is measured again with the same bold paint as in getSize, so the rectangle fills
        // exactly the space reserved.
        float xRight = x + calculateWidth(text, start, end, tempPaint);

        RectF rect = new RectF(x, yTop, xRight, yBottom);
        // cornerRadius is used for both the horizontal and the vertical radius.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tempPaint);

        tempPaint.setColor(Color.parseColor(textColor));
        tempPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Text starts paddingX in from the left edge, and its baseline sits paddingY plus
        // centerOffset above the rectangle bottom. For example, yBottom 55, paddingY 10 and
        // centerOffset 3 put the baseline at 42.
        canvas.drawText(text, start, end, x + paddingX, yBottom - paddingY - centerOffset, tempPaint);
    }
}
