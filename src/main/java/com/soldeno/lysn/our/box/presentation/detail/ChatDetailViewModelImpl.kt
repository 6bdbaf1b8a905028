package com.soldeno.lysn.our.box.presentation.detail

import java.io.File

import o.ImageResourceType
import o.clearStackEntries
import o.isHoldAtEndEnabled
import o.removePlaceholderTextView
import o.setSecondaryProgressTintMode
import o.setStatus
import o.stopAutoManage
import o.FieldSetFieldDescriptorLite

class ChatDetailViewModelImpl : androidx.lifecycle.ViewModel() {

    /**
     * This must be set before loadStarTalkInfo runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomId: String

    /**
     * Both must be assigned before any method here or in FileCallback posts to them, or the first
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var _event: isHoldAtEndEnabled<ImageResourceType>
    private lateinit var _stringResourcesId: isHoldAtEndEnabled<Int>

    fun loadStarTalkInfo() {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            _event.MapBackedMetadataContainer2(ImageResourceType.MapBackedMetadataContainer2(roomId))
        }
    }

    fun loadStarTalkInfoWithData(text: String) {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            _event.MapBackedMetadataContainer2(ImageResourceType.isLastSampleQueued(text))
        }
    }

    /**
     * This is private, but FileCallback.setObjects calls it.
     */
    private fun showResourceId(stringResourcesId: Int) {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            _stringResourcesId.MapBackedMetadataContainer2(stringResourcesId)
        }
    }

    fun showSummary() {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            // string resource 2131757158
            _stringResourcesId.MapBackedMetadataContainer2(2131757158)
        }
    }

    class FileCallback internal constructor(
        private val type: clearStackEntries,
        private val path: String,
        private val viewModel: ChatDetailViewModelImpl
    ) : clearStackEntries.MapBackedMetadataContainer2 {
        /**
         * Emits an event for the file if it exists on disk, otherwise posts string resource 2131757158.
         */
        override fun isLastSampleQueued(): Boolean {
            // Both branches end by returning true, so the caller can't tell a missing file from a
            // found one. A missing file shows up only as the resource id posted to
            // _stringResourcesId.
            val f = FieldSetFieldDescriptorLite.isValidPerfMetric(type.context, path)
            if (f.exists()) {
                stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(viewModel),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
                ) {
                    viewModel._event.MapBackedMetadataContainer2(ImageResourceType.isValidPerfMetric(f))
                }
            } else {
                stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(viewModel),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
                ) {
                    // This is the same resource id that showSummary posts.
                    viewModel._stringResourcesId.MapBackedMetadataContainer2(2131757158)
                }
            }
            return true
        }

        override fun setObjects(id: Int, list: ArrayList<String>) {
            // The list is ignored, and only the id is passed on to _stringResourcesId.
            viewModel.showResourceId(id)
        }

        override fun isValidPerfMetric(list: ArrayList<String>) {
        }
    }
}
