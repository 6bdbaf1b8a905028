/*
 * Holds the state of one animated like: fixed origin size, alpha, shape, amplitude and color
 * filter, plus a mutable position, start delay, alpha, size, duration and alive/animating flags.
 */
package com.soldeno.lysn.livelike

import android.graphics.ColorFilter
import java.util.UUID

data class Like(
    val uuid: UUID,
    val originSize: Float = 0f,
    val originAlpha: Int = 0,
    val shape: LikeShape = LikeShape.HEART,
    val graphType: Int = 0,
    var x: Float = 0f,
    var y: Float = 0f,
    var startDelay: Long = 0,
    val amplitude: Float = 0f,
    var alpha: Int = 0,
    var alive: Boolean = true,
    var animating: Boolean = false,
    val colorFilter: ColorFilter? = null,
    val isRevers: Boolean = false,
    var size: Float = 0f,
    var duration: Long = 0,
)
