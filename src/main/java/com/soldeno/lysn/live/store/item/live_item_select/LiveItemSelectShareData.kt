/*
 * Serializable arguments identifying the live and artist whose items are listed.
 */
package com.soldeno.lysn.live.store.item.live_item_select

import java.io.Serializable

class LiveItemSelectShareData(
    val liveID: String,
    val artistIdx: String,
    val extra: String? = null,
    var enabled: Boolean = false
) : Serializable
