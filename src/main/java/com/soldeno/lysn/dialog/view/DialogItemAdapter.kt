/*
 * Binds each TypedConfig in the shared list to a DialogItemViewHolder, using the config's type as
 * the view type so each holder is laid out once for its kind. ItemConfig rows get a ripple
 * background and one of three click behaviours. KeywordTipConfig rows get an isNoReShow toggle,
 * and any other config gets plain text on a white background. Selection state is kept in the
 * config objects, and holders are redrawn from them.
 */
package com.soldeno.lysn.dialog.view

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.customdialog.dialog.ItemConfig
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig
import com.soldeno.lysn.customdialog.listener.OnDismissListener

class DialogItemAdapter(private val list: List<TypedConfig>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnDismissListener? = null

    /**
     * Unchecks every ItemConfig with the same count, so count works as a group key: tapping a
     * radio item in group 2 leaves group 1 unchanged.
     */
    private fun clearSelection(count: Int) {
        list.forEach {
            if (it is ItemConfig && it.count == count) {
                it.isCheckable = false
            }
        }
    }

    private fun bindItem(holder: DialogItemViewHolder, position: Int) {
        when (val item = list[position]) {
            is ItemConfig -> {
                holder.getItemView().setItemBackground(true)
                when (item.type) {
                    // 일반 타입
                    20 -> {
                        // The item's listener runs before dismiss, and dismiss is sent only for
                        // isAutoDismiss items.
                        holder.bindClickableItem(item) {
                            if (AppUtils.tryLockBusy()) {
                                item.listener?.onClick(it)
                                if (item.isAutoDismiss) {
                                    listener?.onDismiss()
                                }
                            }
                        }
                    }
                    // 체크박스 타입
                    21 -> {
                        // Flips only this item and redraws only this holder; other rows keep their
                        // state and the dialog stays open.
                        holder.bindRadioItem(item) {
                            if (AppUtils.tryLockBusy()) {
                                item.isCheckable = item.isCheckable.not()
                                holder.setRadioState(item)
                                item.listener?.onClick(it)
                            }
                        }
                    }
                    // 라디오박스 타입
                    22 -> {
                        holder.bindRadioItem(item) {
                            if (AppUtils.tryLockBusy()) {
                                // Clears the group, checks this item, then notifyDataSetChanged
                                // rebinds every row so the other selectors in the group show as
                                // unchecked.
                                clearSelection(item.count)
                                item.isCheckable = true
                                notifyDataSetChanged()
                                item.listener?.onClick(it)
                                if (item.isAutoDismiss) {
                                    listener?.onDismiss()
                                }
                            }
                        }
                    }
                }
            }
            is KeywordTipConfig -> {
                holder.getItemView().setItemBackground(false)
                holder.bindPlainItem(item)
                // Rebinds the text with the toggle listener, which replaces the listener that
                // bindPlainItem just set from item.listener.
                holder.bindCheckableItem(item) {
                    if (AppUtils.tryLockBusy()) {
                        item.isNoReShow = item.isNoReShow.not()
                        holder.setCheckedState(item)
                        item.listener?.onClick(it)
                    }
                }
            }
            else -> {
                holder.getItemView().setItemBackground(false)
                holder.bindPlainItem(item)
            }
        }
    }

    /**
     * Clickable rows get the theme's selectableItemBackground ripple, and other rows a solid
     * clr_wh colour.
     */
    private fun View.setItemBackground(isClickable: Boolean) {
        if (isClickable) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.clr_wh))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    /**
     * Only DialogItemViewHolder instances are bound, and onCreateViewHolder always creates that
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DialogItemViewHolder) {
            bindItem(holder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_custom_dialog_item, viewGroup, false)
        return DialogItemViewHolder(view, viewType)
    }
}
