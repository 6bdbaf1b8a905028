/*
 * Groups a chat entry, brief live info and a trace index, any of which may be absent.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.live.model.LiveChat
import com.soldeno.lysn.live.model.LiveSimpleInfo

class PlayerPublicData(
    val chat: LiveChat? = null,
    val info: LiveSimpleInfo? = null,
    val traceIdx: Long? = null
)
