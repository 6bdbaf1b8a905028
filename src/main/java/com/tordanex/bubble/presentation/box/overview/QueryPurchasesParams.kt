package com.tordanex.bubble.presentation.box.overview

/** Grid of the box overview: column count and cell width in pixels (-1 while unknown). */
data class QueryPurchasesParams(
    val MediaBrowserCompatCustomActionResultReceiver: Int,
    val IconCompatParcelizer: Int,
)
