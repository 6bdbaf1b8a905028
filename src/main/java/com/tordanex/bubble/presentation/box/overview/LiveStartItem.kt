package com.tordanex.bubble.presentation.box.overview

/** Box overview item of a live start bubble. */
class LiveStartItem(val bgColor: String?) : BoxOverviewItem()
