/*
 * Carries an owned item between screens as a Serializable bundle argument; only an isEnoughCoin of
 * true lets a purchase go ahead.
 */
package com.soldeno.lysn.live.store.item.already_have

import java.io.Serializable

data class AlreadyHaveItemData constructor(
    val liveID: String,
    val artistIdx: String,
    val productID: String,
    val optionID: String,
    val productName: String,
    val groupName: String,
    val optionName: String,
    val availableItemCnt: String,
    val title: String,
    val isEnoughCoin: Boolean?
) : Serializable
