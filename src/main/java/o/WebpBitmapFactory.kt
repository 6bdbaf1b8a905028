package o

import android.graphics.Bitmap

/** The image that the photo position screen hands back. */
sealed class WebpBitmapFactory {
    /** No image was chosen. */
    object Empty : WebpBitmapFactory()

    /** The image cropped at the chosen position. */
    class Cropped(val position: Number, val bitmap: Bitmap?) : WebpBitmapFactory()
}
