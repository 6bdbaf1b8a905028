package o

/** Box overview item of an audio bubble: background colour and play time ("m:ss"). */
class AudioItem(val bgColor: String?, val time: String) : SkuDetailsResult()
