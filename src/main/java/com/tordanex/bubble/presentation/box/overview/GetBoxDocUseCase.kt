package com.tordanex.bubble.presentation.box.overview

import com.tordanex.bubble.domain.entity.our.box.Box
import kotlinx.coroutines.flow.Flow

/** The saved box with the given name. */
interface GetBoxDocUseCase {
    fun getBox(boxName: String): Flow<Box>
}
