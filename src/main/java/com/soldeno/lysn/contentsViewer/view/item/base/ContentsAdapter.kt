/*
 * Shows posts in a RecyclerView by mapping each list item to a PostViewState through the
 * subclass's toContentsData, then picking one of four view holders from that state's type.
 * getItemViewType and onBindViewHolder each recompute the state from the current item. Both go
 * through viewTypeOf, so the holder created for a view type is the one cast to at bind time. Each
 * holder pushes the view model, state and position into its data binding and flushes it at once.
 * TimerViewHolder can later refresh its audio state and time text in place through updateTime.
 */
package com.soldeno.lysn.contentsViewer.view.item.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel
import com.soldeno.lysn.databinding.AudioTypeContentsBinding
import com.soldeno.lysn.databinding.GifTypeContentsViewBinding
import com.soldeno.lysn.databinding.ImageTypeContentsViewBinding
import com.soldeno.lysn.databinding.ItemVideoTypeContentsViewBinding
import com.soldeno.lysn.tools.loadImage
import com.soldeno.lysn.v3.audio.AudioStateAndTime
import com.soldeno.lysn.v3.audio.PostViewState

/** 게시물 아이템의 `type`에 따라 적절한 ViewHolder를 반환하는 adapter. */
abstract class ContentsAdapter<T>(
    private val items: List<T>?,
    private val viewModel: ContentsViewModel<T>,
    private val diffCallback: BaseDiffCallback<T>
) : ListAdapter<T, ViewHolder>(diffCallback) {

    /**
     * View type 2 has no constant here. viewTypeOf produces it, and the else branches handle it.
     */
    companion object {
        const val TYPE_IMAGE: Int = 0
        const val TYPE_VIDEO: Int = 1
        const val TYPE_TIMER: Int = 3
    }

    /**
     * The item is mapped to its state on every call, so toContentsData runs here and again in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val contentsData = getContentsData(position)
        return viewTypeOf(contentsData)
    }

    /**
     * Subclasses turn one item into the state used both for choosing the view type and for
     * binding.
     */
    abstract fun toContentsData(item: T): PostViewState

    fun getContentsData(position: Int): PostViewState {
        return toContentsData(getItem(position))
    }

    /**
     * State type 0 gives the image holder. Type 1 gives view type 2, and so the preview holder.
     * Type 3 gives the timer holder. Any other type, such as 2, gives TYPE_VIDEO and the holder
     * built on the gif layout.
     */
    fun viewTypeOf(contentsData: PostViewState): Int {
        return when(contentsData.type) {
            0 -> TYPE_IMAGE
            1 -> 2
            3 -> TYPE_TIMER
            else -> TYPE_VIDEO
        }
    }

    /**
     * [ListAdapter.getItem]을 public으로 노출.
     *
     * @param index 아이템 index
     * @return item T 객체
     */
    public override fun getItem(index: Int): T {
        return super.getItem(index)
    }

    /**
     * Must stay in step with viewTypeOf and onBindViewHolder, because a holder created here but
     * sent to another bind branch would fail its cast.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return when(viewType) {
            TYPE_IMAGE   -> ImageViewHolder.create(viewGroup)
            TYPE_VIDEO   -> BindingViewHolder.create(viewGroup)
            TYPE_TIMER   -> TimerViewHolder.create(viewGroup)
            else         -> PreviewViewHolder.create(viewGroup)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val contentsData = getContentsData(position)
        // Stores the bound state on the item view so it can be read back from the view itself.
        viewHolder.itemView.tag = contentsData

        // Recomputes the view type from the freshly mapped state instead of reading the holder's
        // type, so toContentsData must give the same type here as in getItemViewType.
        when(viewTypeOf(contentsData)) {
            TYPE_IMAGE   -> (viewHolder as ImageViewHolder).bind   (viewModel, contentsData, position)
            TYPE_VIDEO   -> (viewHolder as BindingViewHolder).bind (viewModel, contentsData, position)
            TYPE_TIMER   -> (viewHolder as TimerViewHolder).bind(viewModel, contentsData, position)
            else         -> (viewHolder as PreviewViewHolder).bind (viewModel, contentsData, position)
        }
    }

    /**
     * 아이템 viewtype 에 대응하는 ViewHolder.
     */
    class BindingViewHolder(private var binding: GifTypeContentsViewBinding) : ViewHolder(binding.getRoot()) {
        /**
         * executePendingBindings applies the new values immediately instead of waiting for the
         * next frame.
         */
        fun <T> bind(viewModel: ContentsViewModel<T>, contentsData: PostViewState, index: Int) {
            binding.setContentsViewer(viewModel)
            binding.setContentsEntry(contentsData)
            binding.setIndex(index)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): BindingViewHolder {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                val binding = GifTypeContentsViewBinding.inflate(layoutInflater, parent, false)
                return BindingViewHolder(binding)
            }
        }
    }

    /**
     * 아이템 viewtype 에 대응하는 ViewHolder.
     */
    class PreviewViewHolder(private var binding: ItemVideoTypeContentsViewBinding) : ViewHolder(binding.getRoot()) {
        /**
         * Serves view type 2, which comes from state type 1.
         */
        fun <T> bind(viewModel: ContentsViewModel<T>, contentsData: PostViewState, position: Int) {
            binding.setContentsViewModel(viewModel)
            binding.setVideoItem(contentsData)
            binding.setIndex(position)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): PreviewViewHolder {
                val layoutInflater = LayoutInflater.from(parent.getContext())
                val binding = ItemVideoTypeContentsViewBinding.inflate(layoutInflater, parent, false)
                return PreviewViewHolder(binding)
            }
        }
    }

    /**
     * 아이템 viewtype 에 대응하는 ViewHolder.
     */
    class ImageViewHolder private constructor(
        private var binding: ImageTypeContentsViewBinding
    ) : ViewHolder(binding.getRoot()) {
        fun <T> bind(viewModel: ContentsViewModel<T>, contentsData: PostViewState, position: Int) {
            binding.setContentsViewerItem(viewModel)
            binding.setImageItem(contentsData)
            binding.setPosition(position)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): ImageViewHolder {
                val layoutInflater = LayoutInflater.from(parent.getContext())
                val binding = ImageTypeContentsViewBinding.inflate(layoutInflater, parent, false)
                // Double tap zooms and centres on the tapped point without animation, zoom is
                // capped at 10x, and the image's EXIF orientation is honoured.
                binding.scaleImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
                binding.scaleImageView.setMaxScale(10.0f)
                binding.scaleImageView.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
                return ImageViewHolder(binding)
            }
        }
    }

    /**
     * Holder for state type 3, showing an audio entry. Besides binding, it lets playback progress
     * be pushed in through updateTime without a full rebind.
     */
    class TimerViewHolder private constructor(private var binding: AudioTypeContentsBinding)
        : ViewHolder(binding.root) {
        fun <T> bind(viewModel: ContentsViewModel<T>, contentsData: PostViewState, position: Int) {
            binding.contentsView = viewModel
            binding.audioType = contentsData
            binding.index = position
            binding.executePendingBindings()

            // The icon is chosen from the state's mimeType after the binding has been flushed.
            loadImage(binding.iconView, contentsData.mimeType)
        }

        /**
         * Update the state and time of the viewHolder if the position matches.
         *
         * @param stateAndTime The updated audio state and time.
         */
        fun updateTime(stateAndTime: AudioStateAndTime) {
            // Get the current position from the binding
            val position = binding.index

            // Check if the position is not set or doesn't match the updated position
            if (position == null || position != stateAndTime.position) {
                // If the position doesn't match, do not update the state or time
                return
            }

            // Get the current audio type from the binding
            val type = binding.audioType

            // audioType is null until bind has run on this holder.
            if (type != null) {
                // Format the time to display in minutes:seconds
                val message = VoiceTimeFormatter.formatDuration(stateAndTime.time / 1000)

                // Check if the downloaded state or message needs to be updated
                if (type.isDownloaded != (stateAndTime.state == 1)
                    || type.message != message
                ) {
                    // Update the downloaded state and message
                    type.isDownloaded = (stateAndTime.state == 1)
                    // This changes the same PostViewState object that was set at bind, which is
                    // also the one on itemView.tag, so the new values persist in it. For time
                    // 125000 and state 1, the message becomes Voiceㆍ2:05 and isDownloaded becomes
                    // true.
                    type.message = message

                    // Set the updated audio type to the binding
                    binding.audioType = type

                    // Perform any pending binding updates immediately
                    binding.executePendingBindings()
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): TimerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.getContext())
                val binding = AudioTypeContentsBinding.inflate(layoutInflater, parent, false)
                return TimerViewHolder(binding)
            }
        }
    }

}
