/*
 * Carries a nullable id and type; the companion names two type values.
 */
package com.soldeno.lysn.inappbilling

data class ReqProductPricesByLinkageKey(
    var id: String? = null,
    var type: String? = null
)
{
    companion object {
        const val TYPE_SUBSCRIPTION = "SUBSCRIPTION"

        const val TYPE_CONSUMABLE = "CONSUMABLE"
    }
}
