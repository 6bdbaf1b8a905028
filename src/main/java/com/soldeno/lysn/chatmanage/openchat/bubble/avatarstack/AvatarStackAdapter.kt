/*
 * Keeps a stack of joined-user avatars ordered with the latest joinTime first, capped at
 * maxVisibleCount rows, where the last row can fold the overflow users into a "+N" count.
 * insertVoucher and removeVoucher edit itemList in place and then send the matching fine-grained
 * RecyclerView notifications. itemList is the caller's list, passed in through the constructor.
 * Each AvatarStackItem holds either a single voucher, shown in an ImageView, or a subVouchers
 * list, shown in a TextView, and getItemViewType picks the layout by whether voucher is null.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.avatarstack

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.StarUserJoinInfo
import com.soldeno.lysn.tools.image.ProfileImageLoader
import com.soldeno.lysn.userobject.UserInfoManager

class AvatarStackAdapter(val itemList: ArrayList<AvatarStackItem>) :
    RecyclerView.Adapter<AvatarStackViewHolder>() {
    private val avatarViewType = 0
    private val countViewType = 1
    /**
     * Row cap: once itemList grows past 10, the last two rows merge into one count row, so at most
     * 10 rows show, e.g. 9 avatars plus "+2".
     */
    val maxVisibleCount = 10
    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A row with no single voucher is the overflow row, so it gets the count layout.
        return if (itemList[position].voucher != null) {
            avatarViewType
        } else {
            countViewType
        }
    }

    // joinTime 이 늦을수록 앞에 배치된다. 따라서 데이터를 삽입할 때 적절한 위치를 계산해야 한다.
    fun insertVoucher(value: StarUserJoinInfo) {
        // First pass: drop any earlier entry for the same user, so the value is re-inserted where
        // its new joinTime belongs. An identical joinTime means nothing changed, and the method
        // returns.
        for (item in itemList) {
            if (item.voucher != null && item.voucher?.userIdx == value.userIdx) {
                if (item.voucher?.joinTime == value.joinTime) {
                    // 변경사항이 없으면 아무것도 하지 않는다.
                    return
                } else {
                    // joinTime 이 변경되었으므로 일단 삭제하고 다시 삽입한다.
                    val index = itemList.indexOf(item)
                    // Removing while iterating works only because the loop breaks right after.
                    itemList.removeAt(index)
                    notifyItemRemoved(index)
                }
                break
            } else {
                item.subVouchers?.run {
                    for (subItem in this) {
                        if (subItem.userIdx == value.userIdx) {
                            if (subItem.joinTime == value.joinTime) {
                                // 변경사항이 없으면 아무것도 하지 않는다.
                                return
                            } else {
                                // joinTime 이 변경되었으므로 일단 삭제하고 다시 삽입한다.
                                remove(subItem)
                                // An overflow list left with one user no longer needs a count, so
                                // the row turns back into a plain avatar.
                                if (this.size == 1) {
                                    item.apply {
                                        voucher = this@run[0]
                                        subVouchers = null
                                    }
                                }
                                notifyItemChanged(itemList.indexOf(item))
                                // Leaves only the sub-list loop; the outer scan of itemList goes
                                // on.
                                break
                            }
                        }
                    }
                }
            }
        }

        // Empty list: the first user simply becomes the only row.
        if (itemList.size == 0) {
            itemList.add(AvatarStackItem(value))
            notifyDataSetChanged()
            return
        } else {
            var inserted = false
            for (item in itemList) {
                if (item.voucher != null) {
                    // Elvis binds tighter than <=, so this reads (existing ?: 0) <= 0. The new
                    // user goes before the first avatar whose joinTime is not later, ties
                    // included. E.g. joinTimes [50, 30, 10] with 40 inserted give [50, 40, 30,
                    // 10].
                    if (item.voucher?.joinTime?.compareTo(value.joinTime) ?: 0 <= 0) {
                        // 시간 역순으로 정렬한다.
                        val index = itemList.indexOf(item)
                        itemList.add(index, AvatarStackItem(value))
                        notifyItemInserted(index)
                        inserted = true
                        break
                    }
                }
                // Reaching the overflow row means the new user is older than every avatar before
                // it. It joins the sub-list, kept newest first, and the method returns before the
                // size check because the row count did not change.
                if (item.subVouchers != null) {
                    for (subItem in item.subVouchers!!) {
                        // Only a strictly older sub-entry gives up its index, so here a tied
                        // joinTime lands after the existing entries, unlike the avatar rows.
                        if ((subItem?.joinTime?.compareTo(value.joinTime) ?: 0) < 0) {
                            item.subVouchers?.add(
                                item.subVouchers?.indexOf(subItem) ?: 0, value
                            )
                            inserted = true
                            break
                        }
                    }
                    if (!inserted) {
                        item.subVouchers?.add(value)
                    }
                    notifyItemChanged(itemList.indexOf(item))
                    return
                }
            }
            // Older than all rows and no overflow row: append at the end.
            if (!inserted) {
                itemList.add(AvatarStackItem(value))
                notifyItemInserted(itemList.lastIndex)
            }
        }

        // Trim: the second-to-last row folds into the last one. E.g. with 11 avatars, index 9 is
        // removed and merged with the former index 10 into a "+2" row, leaving 10 rows. An
        // existing count row instead takes the removed user at its front, which keeps newest
        // first.
        if (itemList.size > maxVisibleCount) {
            val removePosition = itemList.size - 2
            val removed = itemList.removeAt(removePosition)
            notifyItemRemoved(removePosition)
            val last = itemList[itemList.size - 1]
            if (last.voucher != null) {
                val subLit = ArrayList<StarUserJoinInfo>()
                removed.voucher?.let { subLit.add(it) }
                last.voucher?.let { subLit.add(it) }
                last.voucher = null
                last.subVouchers = subLit
            } else if (last.subVouchers != null) {
                removed.voucher?.let {
                    last.subVouchers?.add(0, it)
                }
            }
            // The last row changed type or count, so it must rebind.
            notifyItemChanged(itemList.size - 1)
        }
    }

    /**
     * Removes the user's avatar or overflow entry. When removing an avatar leaves a full list one
     * row short, the newest overflow user is promoted back to an avatar.
     */
    fun removeVoucher(value: StarUserJoinInfo) {
        for (item in itemList) {
            if (item.voucher != null && item.voucher?.userIdx == value.userIdx) {
                val index = itemList.indexOf(item)
                itemList.removeAt(index)
                notifyItemRemoved(index)
                // A size of 9 after removal means the list was full. E.g. 9 avatars plus "+3",
                // minus one avatar: the first sub-entry becomes an avatar placed before the count
                // row, giving 9 avatars plus "+2". Starting from "+2", the remaining user
                // collapses into a plain avatar.
                if (itemList.size == maxVisibleCount - 1) {
                    val last = itemList[itemList.lastIndex]
                    val voucherLit = last.subVouchers
                    if (voucherLit != null && voucherLit.size > 0) {
                        val moved = voucherLit.removeAt(0)
                        val newItem = AvatarStackItem(moved)
                        itemList.add(itemList.size - 1, newItem)
                        notifyItemInserted(itemList.indexOf(newItem))
                        if (voucherLit.size == 1) {
                            last.run {
                                voucher = voucherLit[0]
                                subVouchers = null
                            }
                        }
                        notifyItemChanged(itemList.lastIndex)
                    }
                }
                break
            } else {
                item.subVouchers?.run {
                    for (subItem in this) {
                        if (subItem.userIdx == value.userIdx) {
                            // Returning right after this removal stops iteration over the changed
                            // list.
                            this.remove(subItem)
                            if (this.size == 1) {
                                item.apply {
                                    voucher = this@run[0]
                                    subVouchers = null
                                }
                            }
                            notifyItemChanged(itemList.indexOf(item))
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the views in code. Both layouts are 30dp squares: the avatar ImageView gets a white
     * circle with 1.5dp padding, and the count TextView gets centered 10sp text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarStackViewHolder {
        if (viewType == avatarViewType) {
            return AvatarStackViewHolder(ImageView(parent.context).also {
                val imageLength = AppUtils.dpToPx(parent.context, 30f)
                it.layoutParams = RecyclerView.LayoutParams(imageLength, imageLength)
                it.setBackgroundResource(R.drawable.bg_wh_circle)
                val padding = AppUtils.dpToPx(parent.context, 1.5f)
                it.setPadding(padding, padding, padding, padding)
            })
        } else if (viewType == countViewType) {
            return AvatarStackViewHolder(TextView(parent.context).also {
                val imageLength = AppUtils.dpToPx(parent.context, 30f)
                it.layoutParams = RecyclerView.LayoutParams(imageLength, imageLength)
                it.setTextColor(parent.context.resources.getColor(R.color.clr_bk_80))
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                it.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            })
        } else {
            return AvatarStackViewHolder(TextView(parent.context))
        }
    }

    /**
     * Each holder sets only one of avatarView and countView, so each block runs only for its own
     * layout.
     */
    override fun onBindViewHolder(holder: AvatarStackViewHolder, position: Int) {
        holder.avatarView?.run {
            itemList[position].voucher?.let { item ->
                val me = item.userIdx == UserInfoManager.inst().myUserIdx
                // Padding and background are set on every bind, in both cases, because a recycled
                // view would otherwise keep the previous user's 3dp "me" styling.
                val padding = AppUtils.dpToPx(this.context, if (me) 3f else 1.5f)
                this.setPadding(padding, padding, padding, padding)
                this.setBackgroundResource(if (me) R.drawable.ic_mark_me else R.drawable.bg_wh_circle)
                ProfileImageLoader.loadUserProfileWithManager(
                    this.context,
                    GlideUtils.getRequestManager(this),
                    null,
                    item.userIdx,
                    this,
                    true,
                    true,
                    R.color.clr_wh
                )
            }
        }
        holder.countView?.run {
            // The count is the number of users folded into the row, e.g. "+3" for three
            // sub-vouchers.
            itemList[position].subVouchers?.let { dataList ->
                this.text = "+${dataList.size}"
                this.setBackgroundResource(R.drawable.bg_dear_u_voucher_more_count)
            }
        }
    }
}
