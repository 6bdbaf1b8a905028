package com.tordanex.bubble.presentation.box.overview

/** Box overview item of a video bubble: thumbnail address and play time ("m:ss"). */
class VideoItem(val thumbUrl: String?, val time: String) : BoxOverviewItem()
