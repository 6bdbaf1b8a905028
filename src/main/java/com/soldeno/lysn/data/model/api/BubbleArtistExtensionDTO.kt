/*
 * Plain data holder for artist details. Every property is nullable and defaults to null, so any of
 * them may be left out.
 */
package com.soldeno.lysn.data.model.api

data class BubbleArtistExtensionDTO(
    val useridx: String? = null,
    val groupName: String? = null,
    val nickname: String? = null,
    val tagList: List<String>? = null,
    val storeUrl: String? = null,
    val fontStoreUrl: String? = null,
    val isMate: Boolean? = null
)
