/*
 * Holds the display values for one header or body row of the item-select list, with coin totals
 * and prices kept as strings. Its hand-written equals and hashCode compare every field, which is
 * what ItemDiffCallback relies on to decide whether a row's contents changed.
 */
package com.soldeno.lysn.live.store.item.live_item_select.adapter

/**
 * viewType 0 selects the header layout in ItemAdapter, and any other value selects the body
 * layout.
 */
class LiveItemViewData(
    val viewType: Int,
    val myTotalCoin: String,
    val productID: String,
    val optionID: String,
    val productName: String,
    val groupName: String,
    val optionName: String,
    val salePrice: String,
    val isLastItem: Boolean
) {
    override fun equals(other: Any?): Boolean {
        // The same reference short-circuits the field checks.
        if (this === other) return true
        if (other !is LiveItemViewData) return false

        if (viewType != other.viewType) return false
        if (myTotalCoin != other.myTotalCoin) return false
        if (productID != other.productID) return false
        if (optionID != other.optionID) return false
        if (productName != other.productName) return false
        if (groupName != other.groupName) return false
        if (optionName != other.optionName) return false
        if (salePrice != other.salePrice) return false
        if (isLastItem != other.isLastItem) return false

        return true
    }

    /**
     * Mixes the same fields as equals, in the same order, with multiplier 31, so equal objects
     * give equal hashes. isLastItem adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = viewType
        result = 31 * result + myTotalCoin.hashCode()
        result = 31 * result + productID.hashCode()
        result = 31 * result + optionID.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + optionName.hashCode()
        result = 31 * result + salePrice.hashCode()
        result = 31 * result + if (isLastItem) 1 else 0
        return result
    }

    override fun toString(): String {
        return "LiveItemViewData(viewType=$viewType, myTotalCoin=$myTotalCoin, productID=$productID, " +
                "optionID=$optionID, productName=$productName, groupName=$groupName, optionName=$optionName, " +
                "salePrice=$salePrice, isLastItem=$isLastItem)"
    }
}
