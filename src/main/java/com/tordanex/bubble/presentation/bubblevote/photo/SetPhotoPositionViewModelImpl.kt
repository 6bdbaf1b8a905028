/*
 * Backs a photo-positioning screen. It reads imageUrl, coordinate and imagePosition from saved
 * state once, at construction. Each image passed to sendImage becomes a Finish action on a shared
 * flow that the screen collects. For a cropped image, the bitmap is written to a PNG in the
 * external cache directory, and the action carries the stored imagePosition, the crop position and
 * the file path.
 */
package com.tordanex.bubble.presentation.bubblevote.photo

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.tools.ImageUtils
import java.io.File
import androidx.lifecycle.ViewModel

class SetPhotoPositionViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel(), SetPhotoPositionViewModel {
    override val imageUrl = savedStateHandle.get<String>("imageUrl")
    override val coordinate = savedStateHandle.get<Int>("coordinate")
    /**
     * Has no replay or buffer, so emit suspends until current collectors take the action. An
     * action emitted while nothing collects is dropped.
     */
    private val mutableActions = MutableSharedFlow<SetPhotoPositionAction>()
    override val actions: SharedFlow<SetPhotoPositionAction> = mutableActions
    private val imagePosition = savedStateHandle.get<Int>("imagePosition")

    // Starts out as a resource id
    override var currentPosition: Int? = 2131099755

    override fun sendImage(image: SetPhotoPositionImage) {
        viewModelScope.launch {
            when (image) {
                is SetPhotoPositionImage.Empty -> {
                    // An empty image finishes with no position or path.
                    mutableActions.emit(SetPhotoPositionAction.Finish())
                }
                is SetPhotoPositionImage.Cropped -> {
                    // Failures while saving or emitting are ignored
                    runCatching {
                        // If saving the bitmap throws, Finish is still emitted, with a null path.
                        mutableActions.emit(
                            SetPhotoPositionAction.Finish(
                                imagePosition,
                                image.position.toInt(),
                                runCatching { saveBitmapToCache(image.bitmap) }.getOrNull()
                            )
                        )
                    }
                }
            }
        }
    }

    private companion object {
        fun saveBitmapToCache(bitmap: Bitmap?): String? {
            // A null bitmap gives a null path, and no file is written.
            bitmap ?: return null

            // The nanoTime suffix gives each save a new file name.
            val path = File(AppUtils.getExternalCacheDirectory(MyApplication.getAppContext()), "i_t_${System.nanoTime()}.png").absolutePath
            ImageUtils.saveBitmap(bitmap, path, true, false)

            return path
        }
    }
}
