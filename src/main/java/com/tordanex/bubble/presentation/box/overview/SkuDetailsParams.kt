package com.tordanex.bubble.presentation.box.overview

/** Box overview item of an emoticon bubble. */
class SkuDetailsParams(val bgColor: String?, val emoticonId: String?) : SkuDetailsResult()
