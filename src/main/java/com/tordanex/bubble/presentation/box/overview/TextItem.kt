package com.tordanex.bubble.presentation.box.overview

/** Box overview item of a text bubble; isVote also marks vote and special messages. */
class TextItem(val bgColor: String?, val text: String, val isVote: Boolean) : BoxOverviewItem()
