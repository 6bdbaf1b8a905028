/*
 * Carries a nullable time and sender; data lives outside the constructor, so equals, hashCode and
 * copy ignore it.
 */
package com.soldeno.lysn.data.local.message

data class Announce(
    var time: String?,
    var sender: String?
) {
    var data: Map<String, Any>? = null
}
