/*
 * Mutable holder of room, sender and status fields plus a MateResource, each nullable and
 * defaulting to null.
 */
package com.tordanex.bubble.data.dto.push

import com.soldeno.lysn.domains.MateResource

data class PushMateDTO(
    var roomIdx: String? = null,
    var roomType: String? = null,
    var sender: String? = null,
    var sendStatus: Int? = null,
    var res: MateResource? = null,
    var dormantStatus: Int? = null
)
