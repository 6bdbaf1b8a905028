/*
 * Pairs an optional tag index with an optional tag name.
 */
package com.soldeno.lysn.domains

data class HashTagData(
    val idx: Int? = null,
    val name: String? = null
)
