package com.tordanex.bubble.presentation.box.overview

/**
 * Cell of the box overview grid: its width and the corner radius dimens (top left, top right,
 * bottom right, bottom left).
 */
data class CellSpec(
    val width: Int,
    val topLeft: Int,
    val topRight: Int,
    val bottomRight: Int,
    val bottomLeft: Int,
)
