/*
 * Purchasable live item identified by product and option IDs together, with nullable fields.
 */
package com.soldeno.lysn.live.store.model

data class LiveStoreItem(
    val productID: String? = null,
    val optionID: String? = null,
    val productName: String? = null,
    val optionName: String? = null,
    val salePrice: Int? = null
)
