package com.soldeno.lysn.domains

/**
 * The "specialMessage" entry of a talk's common metadata: its items, text colour and date.
 */
data class SpecialMessageInfo(
    val items: List<SpecialMessageItem>?,
    val color: String?,
    val date: String
)

/**
 * One item of a special message: a text (with the id its translation is stored under) or a file.
 */
data class SpecialMessageItem(
    var type: String?,
    var textId: String?,
    var text: String?,
    var fileKey: String?
) {
    companion object {
        @JvmStatic
        fun copyOf(item: SpecialMessageItem) = item.copy()
    }
}

object SpecialMessageParser {
    fun read(map: Map<String, Any?>?): SpecialMessageInfo? {
        map ?: return null
        val items = (map["items"] as? List<*>)?.filterIsInstance<Map<String, Any?>>()?.map {
            SpecialMessageItem(
                it["type"] as String?, it["textId"] as String?, it["text"] as String?, it["fileKey"] as String?
            )
        }
        return SpecialMessageInfo(items, map["color"] as String?, map["date"] as String? ?: "")
    }
}
