package com.tordanex.bubble.presentation.bubblevote.photo

import kotlinx.coroutines.flow.SharedFlow

/** View model of the screen that positions a bubble vote photo. */
interface SetPhotoPositionViewModel {
    val imageUrl: String?
    val coordinate: Int?
    val actions: SharedFlow<SetPhotoPositionAction>
    var currentPosition: Int?

    fun sendImage(image: SetPhotoPositionImage)
}
