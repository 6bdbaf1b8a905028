/*
 * Reads a request object stored under "videoThumbnailData" in the saved state and exposes its url,
 * path and id, plus a count state seeded from its width. A flag turns true once that count moves
 * away from the seeded width. When a bitmap arrives, it is written to a file and the listener gets
 * the id, the file path and the current count. If writing fails or no listener is set, a message
 * is emitted on the shared flow instead. So setListener must be called before onThumbnailExtracted
 * for a result to reach the listener.
 */
package com.soldeno.lysn.chatmanage.thumbnail.presentation

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import o.BaseRequest
import o.BitmapUtil
import o.ContextProvider
import o.ExtractThumbnailViewModel
import o.IdGenerator
import o.MoimInfo
import o.ThumbnailResultListener

class ExtractThumbnailViewModelImpl @Inject constructor(
    readManageVideoSchedulesUseCase: SavedStateHandle
) : ViewModel(), ExtractThumbnailViewModel {
    /**
     * Stays null until setListener runs; until then, extracted bitmaps end up as messages.
     */
    private var tokenHolder: ThumbnailResultListener? = null

    /**
     * Each field reads the same key on its own; a missing entry gives "", 0 or null.
     */
    private var thumbnailData: String =
        readManageVideoSchedulesUseCase.get<BaseRequest>("videoThumbnailData")?.url ?: ""
    private val thumbnailWidth: Int =
        readManageVideoSchedulesUseCase.get<BaseRequest>("videoThumbnailData")?.width ?: 0
    private val thumbnailId: Long? =
        readManageVideoSchedulesUseCase.get<BaseRequest>("videoThumbnailData")?.id
    /**
     * Starts equal to the baseline width, so the enabled flag starts false.
     */
    private val thumbnailCountState: MutableStateFlow<Int> = MutableStateFlow(thumbnailWidth)
    private val thumbnailPath: String? =
        readManageVideoSchedulesUseCase.get<BaseRequest>("videoThumbnailData")?.path
    /**
     * Has no replay, so a message emitted while nothing collects is dropped.
     */
    private val thumbnailNames: MutableSharedFlow<String> = MutableSharedFlow()

    // True once the current value differs from the one passed in through the saved state.
    private val thumbnailEnabled: StateFlow<Boolean> = combine(thumbnailCountState) { values ->
        values[0] != thumbnailWidth
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), false)

    override fun getThumbnailData(): String = thumbnailData

    override fun getThumbnailCountState(): StateFlow<Int> = thumbnailCountState

    override fun getThumbnailPath(): String? = thumbnailPath

    override fun getThumbnailNames(): SharedFlow<String> = thumbnailNames

    override fun getThumbnailEnabled(): StateFlow<Boolean> = thumbnailEnabled

    override fun clearThumbnail() {
        // With no listener set, this does nothing.
        tokenHolder?.onThumbnailResult(null, null, null)
    }

    override fun onThumbnailExtracted(bitmap: Bitmap?) {
        // A null bitmap is ignored with no message.
        if (bitmap != null) {
            val cacheUrl = saveThumbnailFile(bitmap)
            val token = tokenHolder
            if (cacheUrl != null && token != null) {
                token.onThumbnailResult(
                    thumbnailId,
                    cacheUrl,
                    thumbnailCountState.value
                )
            } else {
                viewModelScope.launch {
                    // Reads a string resource by its numeric id.
                    val string = ContextProvider.getContext().getString(2131757040)
                    thumbnailNames.emit(string)
                }
            }
        }
    }

    override fun setListener(token: ThumbnailResultListener) {
        tokenHolder = token
    }

    override fun setThumbnailCount(thumbnailCount: Long) {
        // toInt keeps only the low 32 bits, so 4294967297L becomes 1.
        thumbnailCountState.value = thumbnailCount.toInt()
    }

    private fun saveThumbnailFile(bitmap: Bitmap): String? {
        // Any Exception while creating or writing the file yields null.
        return try {
            val filePath = MoimInfo.createFile(
                ContextProvider.getContext(),
                "v_t_${IdGenerator.generate()}"
            ).absolutePath
            // The path is returned only if this call does not throw.
            BitmapUtil.saveBitmap(BitmapUtil.scaleBitmap(bitmap, 584f, 780f), filePath, true, false)
            filePath
        } catch (error: Exception) {
            null
        }
    }
}
