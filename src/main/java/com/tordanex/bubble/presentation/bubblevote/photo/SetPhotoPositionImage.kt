package com.tordanex.bubble.presentation.bubblevote.photo

import android.graphics.Bitmap

/** The image that the photo position screen hands back. */
sealed class SetPhotoPositionImage {
    /** No image was chosen. */
    object Empty : SetPhotoPositionImage()

    /** The image cropped at the chosen position. */
    class Cropped(val position: Number, val bitmap: Bitmap?) : SetPhotoPositionImage()
}
