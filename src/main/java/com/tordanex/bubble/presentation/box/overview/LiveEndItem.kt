package com.tordanex.bubble.presentation.box.overview

/** Box overview item of a live end bubble with the live duration. */
class LiveEndItem(val bgColor: String?, val duration: String) : BoxOverviewItem()
