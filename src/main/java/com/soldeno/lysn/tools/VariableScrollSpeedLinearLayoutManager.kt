/*
 * Makes smoothScrollToPosition run at an adjustable speed by multiplying the
 * LinearSmoothScroller's time per pixel by speedFactor. A factor of 2 makes each pixel take twice
 * as long, which halves the speed, and 0.5 doubles it.
 */
package com.soldeno.lysn.tools

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class VariableScrollSpeedLinearLayoutManager(context: Context, private val speedFactor: Float) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return super.calculateSpeedPerPixel(displayMetrics) * speedFactor
            }
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Scroll direction is delegated to this layout manager's own vector computation.
                return this@VariableScrollSpeedLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
