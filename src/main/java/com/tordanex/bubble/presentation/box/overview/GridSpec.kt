package com.tordanex.bubble.presentation.box.overview

/** Grid of the box overview: column count and cell width in pixels (-1 while unknown). */
data class GridSpec(
    val spanCount: Int,
    val cellWidth: Int,
)
