/*
 * Gives ContentsAdapter its diff rules for posts. Items match by attach key, so two posts whose
 * keys are both null count as the same item. Contents match through equals.
 */
package com.soldeno.lysn.contentsViewer.view.item

import com.soldeno.lysn.contentsViewer.view.item.base.BaseDiffCallback
import com.soldeno.lysn.moim.domain.PostItem

class PostDiffCallback : BaseDiffCallback<PostItem>() {
    override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
        // attachKey로 같은 항목인지 판단
        return oldItem.getAttachKey() == newItem.getAttachKey()
    }
    override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
        // equals()로 내용이 같은지 확인
        return oldItem == newItem
    }
}
