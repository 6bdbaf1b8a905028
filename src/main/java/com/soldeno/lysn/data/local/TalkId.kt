/*
 * Data class pairing id, which defaults to null, with idx, which defaults to 0.
 */
package com.soldeno.lysn.data.local

data class TalkId(val id: Long? = null, val idx: Long? = 0)
