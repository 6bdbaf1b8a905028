package o

/** Box overview item of a live start bubble. */
class LiveStartItem(val bgColor: String?) : SkuDetailsResult()
