/*
 * Caps the RecyclerView's measured height at a dimension read from layout attributes, and content
 * taller than that scrolls. Only the constructors given an AttributeSet read the cap. The
 * context-only constructor leaves it at 0, which means no cap.
 */
package com.soldeno.lysn.tools

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R

/**
 * 정해진 높이까지만 직시적으로 늘고, 이를 넘을 경우 스크롤을 사용하는 리사이클러뷰입니다.
 */
class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = 0

    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }


    /**
     * Apply attributes.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // Reads index 0 of the styleable and keeps 0 when the attribute is absent. Negative values
        // such as match_parent or wrap_content fail the > 0 test in onMeasure and so impose no
        // cap.
        maxHeight = array.getLayoutDimension(0, maxHeight)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a cap of 300px, a list needing 120px measures 120 and one needing 800px measures
        // 300. When a cap is set, the parent's own height spec is replaced.
        super.onMeasure(widthMeasureSpec,
            if (maxHeight > 0)
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            else
                heightMeasureSpec
        )
    }
}
