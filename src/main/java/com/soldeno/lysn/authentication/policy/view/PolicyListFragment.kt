/*
 * Shows the policy list from the activity-scoped PolicyItem, so other screens in the same activity
 * share one selection state. onCreateView binds the view model, reads the two layout options from
 * arguments, then builds the adapter and starts observing the row list. Each update is submitted
 * to the adapter and also decides whether the select-all control is shown.
 */
package com.soldeno.lysn.authentication.policy.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.soldeno.lysn.authentication.policy.PolicyItem
import com.soldeno.lysn.databinding.FragmentPolicyListBinding
import com.soldeno.lysn.fragments.DeferredPopFragment

class PolicyListFragment : DeferredPopFragment() {

    private lateinit var binding: FragmentPolicyListBinding
    private var useLeftCheckBox = false
    private var useAllCheckBoxBtn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPolicyListBinding.inflate(inflater, container, false).apply {
            policyItem = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // Must run before setupList, because the adapter takes useLeftCheckBox when it is built.
        arguments?.apply { readArguments(this) }
        setupList()
        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // instead of reaching views behind the fragment.
        binding.root.setOnClickListener {
            // 아무것도 안함
        }
        return binding.root
    }

    private fun readArguments(bundle: Bundle) {
        useLeftCheckBox = bundle.getBoolean(PARAM_LEFT_CHECKBOX, false)
        useAllCheckBoxBtn = bundle.getBoolean(PARAM_ALL_CHECKBOX, false)
    }

    private fun setupList() {
        val listAdapter = PolicyAdapter(useLeftCheckBox, viewModel)
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.getPolicyViewDataList().observe(viewLifecycleOwner) {
            updateSelectAllVisibility(it.size)
            listAdapter.submitList(it)
        }
        binding.policyList.adapter = listAdapter
    }

    fun updateSelectAllVisibility(size: Int) {
        // True only when the option is enabled and there are at least two rows; for example, size
        // 1 gives false.
        binding.policyChecked = useAllCheckBoxBtn && size > 1
    }

    companion object {
        private const val PARAM_LEFT_CHECKBOX = "useLeftCheckBox"
        private const val PARAM_ALL_CHECKBOX = "useAllCheckBoxBtn"

        /**
         * list_item_policy_right_check_box 형태로 보이고 싶은 경우 useCheckBox is false
         * list_item_policy_left_check_box 형태로 보이고 싶은 경우 useCheckBox is true
         */
        fun newInstance(useCheckBox: Boolean, useAllCheckBoxBtn: Boolean) =
            PolicyListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(PARAM_LEFT_CHECKBOX, useCheckBox)
                    putBoolean(PARAM_ALL_CHECKBOX, useAllCheckBoxBtn)
                }
            }
    }

    /**
     * Scoped to the activity, so every fragment of that activity gets the same PolicyItem
     * instance.
     */
    val viewModel by activityViewModels<PolicyItem>()
}
