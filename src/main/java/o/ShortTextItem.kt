package o

/** Box overview item of a short text bubble. */
class ShortTextItem(val bgColor: String?, val text: String) : SkuDetailsResult()
