/*
 * Shows PolicyViewData rows in a RecyclerView using one of two data-binding layouts, chosen once
 * by useCheckBox for the whole list. Items arrive through submitList, and PolicyDiffCallback
 * decides which rows changed. Each holder hands its row and the shared PolicyItem view model to
 * its binding, so the layout's expressions can reach both.
 */
package com.soldeno.lysn.authentication.policy.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.soldeno.lysn.authentication.policy.PolicyItem
import com.soldeno.lysn.authentication.policy.data.PolicyViewData
import com.soldeno.lysn.databinding.ListItemPolicyLeftCheckBoxBinding
import com.soldeno.lysn.databinding.PolicyRightCheckBoxBinding

class PolicyAdapter(private val useCheckBox: Boolean, private val viewModel: PolicyItem) : ListAdapter<PolicyViewData, RecyclerView.ViewHolder>(PolicyDiffCallback()) {

    /**
     * Holder types other than these two are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PolicyItemViewHolder -> holder.bind(getItem(position))
            is PolicyCompactViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is not used, so every row of one adapter gets the same holder type.
        return if (useCheckBox) {
            PolicyItemViewHolder(ListItemPolicyLeftCheckBoxBinding.inflate(inflater, parent, false), viewModel)
        } else {
            PolicyCompactViewHolder(PolicyRightCheckBoxBinding.inflate(inflater, parent, false), viewModel)
        }
    }

    class PolicyItemViewHolder(private val binding: ListItemPolicyLeftCheckBoxBinding,
                               private val viewModel: PolicyItem) : RecyclerView.ViewHolder(binding.root) {
        fun bind(policyViewData: PolicyViewData) {
            binding.policyData = policyViewData
            binding.policyItem = viewModel
            // Applies the new variables now instead of on the next frame, so a recycled row never
            // briefly shows its previous item.
            binding.executePendingBindings()
        }
    }

    class PolicyCompactViewHolder(private val binding: PolicyRightCheckBoxBinding,
                               private val viewModel: PolicyItem) : RecyclerView.ViewHolder(binding.root) {
        fun bind(policyViewData: PolicyViewData) {
            binding.policy = policyViewData
            binding.policyItem = viewModel
            binding.executePendingBindings()
        }
    }


}
