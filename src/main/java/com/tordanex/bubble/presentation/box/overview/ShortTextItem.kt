package com.tordanex.bubble.presentation.box.overview

/** Box overview item of a short text bubble. */
class ShortTextItem(val bgColor: String?, val text: String) : BoxOverviewItem()
