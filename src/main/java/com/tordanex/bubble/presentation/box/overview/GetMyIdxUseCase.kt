package com.tordanex.bubble.presentation.box.overview

/** The user index of the signed-in user. */
interface GetMyIdxUseCase {
    suspend fun getMyIdx(): String?
}
