/*
 * Shows quality options in a RecyclerView and reports taps by adapter position. Each assignment to
 * items runs a DiffUtil pass from the old list to the new one, so only changed rows are redrawn.
 * Rows are matched by option label and redrawn when the label or the default flag differs. Each
 * holder binds its OptionDataItem through data binding and forwards clicks to the listener given
 * at construction.
 */
package com.soldeno.lysn.live.replay.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.soldeno.lysn.databinding.ItemReplayQualityBinding
import com.soldeno.lysn.live.replay.data.OptionDataItem
import kotlin.properties.Delegates

class OptionAdapter(private val callback: OptionSelectListener) :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * The diff is computed synchronously on the assigning thread; assigning an equal list
     * dispatches no updates.
     */
    var items: List<OptionDataItem> by Delegates.observable(listOf()) { _, old, new ->
        val diffCallback = OptionDiffCallback(old, new)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        holder.binding.replayQuality = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemReplayQualityBinding.inflate(inflater, parent, false)
        return OptionViewHolder(binding)
    }

    inner class OptionViewHolder(val binding: ItemReplayQualityBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending, so
            // the listener must range-check it.
            itemView.setOnClickListener { callback.onOptionSelected(adapterPosition) }
        }
    }

    interface OptionSelectListener {
        fun onOptionSelected(position: Int)
    }

    inner class OptionDiffCallback(
        private val oldItems: List<OptionDataItem>,
        private val newItems: List<OptionDataItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Identity is the label alone, so a row whose isDefault flips is reported as changed
         * rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem.option == newItem.option
        }

        /**
         * Data-class equality compares both option and isDefault.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
