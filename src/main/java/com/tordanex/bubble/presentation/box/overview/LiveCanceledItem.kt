package com.tordanex.bubble.presentation.box.overview

/** Box overview item of a live that was canceled. */
class LiveCanceledItem(val bgColor: String?) : BoxOverviewItem()
