package com.tordanex.bubble.presentation.box.overview

/** Box overview item of an image bubble: thumbnail address and whether it is a GIF. */
class ImageItem(val thumbUrl: String?, val isGif: Boolean) : BoxOverviewItem()
