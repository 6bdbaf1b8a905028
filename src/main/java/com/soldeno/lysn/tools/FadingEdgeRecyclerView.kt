/*
 * Moves the fading edges out to the view's outer bounds. Requiring padding offsets, with a top
 * offset of minus paddingTop and a bottom offset of plus paddingBottom, cancels the padding in the
 * fade region, so the fades cover the padded area instead of starting inside it.
 */
package com.soldeno.lysn.tools

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getTopPaddingOffset(): Int {
        return -paddingTop
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }
}
