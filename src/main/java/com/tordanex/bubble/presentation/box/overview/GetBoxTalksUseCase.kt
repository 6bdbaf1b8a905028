package com.tordanex.bubble.presentation.box.overview

import com.soldeno.lysn.data.local.message.Talk
import kotlinx.coroutines.flow.Flow

/** The talks saved in a box, as they change. */
interface GetBoxTalksUseCase {
    fun getTalks(boxIdx: String, boxName: String): Flow<List<Talk>?>
}
