package com.tordanex.bubble.presentation.box.overview

/** Box overview item of an emoticon bubble. */
class EmoticonItem(val bgColor: String?, val emoticonId: String?) : BoxOverviewItem()
