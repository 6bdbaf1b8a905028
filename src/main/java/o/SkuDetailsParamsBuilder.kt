package o

/** Box overview item of a live that was canceled. */
class SkuDetailsParamsBuilder(val bgColor: String?) : SkuDetailsResult()
