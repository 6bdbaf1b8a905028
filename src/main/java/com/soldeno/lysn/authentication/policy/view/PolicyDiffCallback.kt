/*
 * Tells ListAdapter that rows with the same msgType are the same policy, and that a row must be
 * rebound when its data or its checked flag differs.
 */
package com.soldeno.lysn.authentication.policy.view

import androidx.recyclerview.widget.DiffUtil
import com.soldeno.lysn.authentication.policy.data.PolicyViewData

class PolicyDiffCallback : DiffUtil.ItemCallback<PolicyViewData>() {
    override fun areItemsTheSame(oldItem: PolicyViewData, newItem: PolicyViewData): Boolean =
        oldItem.policy.msgType == newItem.policy.msgType

    override fun areContentsTheSame(oldItem: PolicyViewData, newItem: PolicyViewData): Boolean =
        oldItem == newItem && oldItem.checked == newItem.checked
}
