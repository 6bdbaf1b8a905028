package com.tordanex.bubble.presentation.box.overview

/** Box overview item of an audio bubble: background colour and play time ("m:ss"). */
class AudioItem(val bgColor: String?, val time: String) : BoxOverviewItem()
