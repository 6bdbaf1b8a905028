/*
 * Converts a reply's name to and from a map entry keyed "name"; either direction yields null when
 * no usable name exists.
 */
package com.soldeno.lysn.domains

import java.util.HashMap

data class BubbleReplyInfo(
    val name: String?
) {
    companion object {
        const val REPLY_NAME = "name"

        @JvmStatic
        fun fromMap(map: Map<String, Any>?): BubbleReplyInfo? {
            if (map != null) {
                val name = map[REPLY_NAME]
                if (name != null && name is String) {
                    return BubbleReplyInfo(name)
                }
            }

            return null
        }
    }

    fun toMap(): Map<String, Any>? {
        val map = HashMap<String, Any>()

        // An empty name also yields null, so fromMap on the result returns null.
        if (!this.name.isNullOrEmpty()) {
            map[REPLY_NAME] = this.name!!
            return map
        }

        return null
    }

}
