/*
 * Draws a filled bar under each line of text, then draws the text over it. Line spacing and
 * measured height grow by extraSpace (top offset plus bar height) to make room. setLineSpacing
 * records the caller's spacing and applies it with that room added. The geometry setters call it
 * again whenever the bar changes. linePosition 0 places the bar from the baseline, and 1 places it
 * from the line's bottom bound.
 */
package com.soldeno.lysn.tools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tordanex.bubble.playm.R

class UnderlineTextView : AppCompatTextView {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    var lineColor: Int
        get() = linePaint.color
        set(value) { if (linePaint.color != value) { linePaint.color = value; invalidate(); } }
    var lineHeight: Float
        get() = linePaint.strokeWidth
        set(value) { if (linePaint.strokeWidth != value) { linePaint.strokeWidth = value; applyLineSpacing() }}
    var lineTopOffset = 0f
        set(value) { if (field != value) { field = value; applyLineSpacing() }}
    var lineHorizontalPadding = 0f
        set(value) { if (field != value) { field = value; applyLineSpacing() }}
    var linePosition = 0

    /**
     * Spacing the caller asked for, without the bar room; applyLineSpacing reapplies it so
     * extraSpace is never added on top of itself.
     */
    private var originalLineSpacing = lineSpacingExtra

    private val lineBounds = Rect()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val metrics = context.resources.displayMetrics

        val arr = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView, defStyleAttr, 0)

        // Line color defaults to the current text color and bar height to 1dp, e.g. 2.75px at
        // density 2.75; styleable indexes 0–4 map to position, color, height, horizontal padding
        // and top offset.
        lineColor = arr.getColor(1, currentTextColor)
        lineTopOffset = arr.getDimension(4, 0f)
        lineHorizontalPadding = arr.getDimension(3, 0f)
        lineHeight = arr.getDimension(2, 1 * metrics.density)
        linePosition = arr.getInt(0, 0)

        arr.recycle()
    }

    private fun applyLineSpacing() {
        // The multiplier is dropped here and setLineSpacing always passes 1f, so only additive
        // spacing is kept.
        setLineSpacing(originalLineSpacing, 1f)
    }

    private val extraSpace: Float
        get() = lineTopOffset + lineHeight

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null || text == null || text?.isEmpty() == true) {
            super.onDraw(canvas)
            return
        }

        val count = lineCount
        val layout = layout
        // Spacing the TextView adds below a line, which already includes extraSpace through
        // setLineSpacing.
        val ls = lineSpacingExtra * lineSpacingMultiplier

        if (count > 0)
            for (i in 0 until count) {
                val baseline = getLineBounds(i, lineBounds)
                val isLastLine = (i == count - 1)
                // A non-last line's end offset points past its trailing space or newline, so end -
                // 1 ends the bar at that character's start rather than after it.
                val ln = if (isLastLine) 0 else 1

                val start = layout.getLineStart(i)
                val end = layout.getLineEnd(i)

                val startX = layout.getPrimaryHorizontal(start) + paddingLeft - lineHorizontalPadding
                // lineHorizontalPadding widens the bar on both sides; with 4px padding, text from
                // x=10 to x=90 gets a bar from 6 to 94.
                val endX = layout.getPrimaryHorizontal(end - ln) + paddingLeft + lineHorizontalPadding

                val startY = when(linePosition) {
                    0 -> baseline + lineTopOffset
                    // Non-last lines' bounds include the spacing added below them, so ls is
                    // subtracted to put the bar just under the text instead of at the next line's
                    // top.
                    1 -> lineBounds.bottom + lineTopOffset - (if (isLastLine) 0f else ls)
                    else -> throw NotImplementedError("")
                }
                val endY = startY + lineHeight

                canvas.drawRect(startX, startY, endX, endY, linePaint)
            }

        // Bars are drawn first so the text paints over them.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Adds extraSpace once, rounded to the nearest pixel, e.g. 3.6px becomes 4, to fit the bar
        // under the last line.
        setMeasuredDimension(measuredWidth, measuredHeight + (extraSpace + 0.5f).toInt())
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        originalLineSpacing = add
        // The super call adds bar room to the requested spacing, e.g. add 2px with extraSpace 3px
        // gives 5px.
        super.setLineSpacing(add + extraSpace, 1f)
    }
}
