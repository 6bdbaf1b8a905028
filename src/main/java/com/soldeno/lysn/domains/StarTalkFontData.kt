/*
 * Holds optional start and end time strings, built from a loosely typed map by key.
 */
package com.soldeno.lysn.domains

data class StarTalkFontData

(var endDT: String? = null,
var startDT: String? = null){

companion object {
    private val END_DT = "endDT"
    private val START_DT = "startDT"

    fun build(body: Map<String, Any?>?): StarTalkFontData? {
        if (body == null) {
            return null
        }

        // A missing key or a non-string value gives null rather than throwing.
        val endDT = body[END_DT] as? String
        val startDT = body[START_DT] as? String

        return StarTalkFontData(endDT, startDT)
    }
}
}
