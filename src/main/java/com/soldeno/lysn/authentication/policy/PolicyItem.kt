/*
 * Holds the shared state for a list of policies the user agrees to. setPolicyList fills two lists
 * side by side: policyViewDataList keeps every row with its checked flag, and policyList keeps
 * only the selected Policy objects. updatePolicy and selectAll change both lists and then
 * recompute allChecked and allRequiredChecked from them. toggleCheck and openDetail only publish
 * single-row events through checkViewData and detailViewData.
 */
package com.soldeno.lysn.authentication.policy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldeno.lysn.authentication.policy.data.Policy
import com.soldeno.lysn.authentication.policy.data.PolicyListData
import com.soldeno.lysn.authentication.policy.data.PolicyViewData

class PolicyItem : ViewModel() {

    private val policyList: MutableLiveData<List<Policy>> = MutableLiveData()
    private val allRequiredChecked: MutableLiveData<Boolean> = MutableLiveData(false)
    private val allChecked: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Number of required policies in the last list given to setPolicyList; updateRequiredChecked
     * compares the selected required count against it.
     */
    private var requiredCount = 0

    private val policyViewDataList: MutableLiveData<List<PolicyViewData>> = MutableLiveData()
    private val policyViewDataListLive: LiveData<List<PolicyViewData>> = policyViewDataList

    private val detailViewData = MutableLiveData<PolicyViewData>()
    private val detailViewDataLive: LiveData<PolicyViewData> = detailViewData

    private val checkViewData = MutableLiveData<PolicyViewData>()
    private val checkViewDataLive: LiveData<PolicyViewData> = checkViewData

    /**
     * Returns the msgType strings of the selected policies only, or an empty list before any list
     * is set.
     */
    fun getMsgTypes(): ArrayList<String> = ArrayList(policyList.value?.map { it.msgType.toString() } ?: listOf())

    fun getCheckViewData(): LiveData<PolicyViewData> = checkViewDataLive

    fun getDetailViewData(): LiveData<PolicyViewData> = detailViewDataLive

    fun getAllChecked() = allChecked

    fun getRequiredChecked() = allRequiredChecked

    fun getPolicyViewDataList() = policyViewDataListLive

    /**
     * Only an exact true flag counts, so any other value means there is no detail screen.
     */
    fun hasDetail(policyViewData: PolicyViewData) = policyViewData.policy.detailFlag == true

    /**
     * Flips according to allChecked, not row by row. If not everything is selected, every row
     * becomes checked and policyList becomes the full set; otherwise every row is unchecked and
     * policyList is emptied. Rows are copied, not mutated, so the adapter receives new items.
     */
    private fun toggleAllPolicies() {
        val value = policyViewDataList.value ?: return
        val all = !(allChecked.value ?: false)
        val list = mutableListOf<PolicyViewData>()
        val checkedMsg = mutableListOf<Policy>()
        value.forEach {
            val new = it.copy(checked = all)
            if (all) {
                checkedMsg += new.policy
            }
            list += new
        }
        policyList.value = checkedMsg
        policyViewDataList.value = list
        updateRequiredChecked()
        updateAllChecked()

    }

    /**
     * True only when there is at least one row and the selected list is as long as the row list.
     * For example, 3 rows with 3 selected gives true, and 3 rows with 2 selected gives false.
     */
    private fun updateAllChecked() {
        allChecked.value = policyViewDataList.value?.size ?: 0 > 0
                && policyList.value != null
                && policyViewDataList.value?.size == policyList.value?.size
    }

    /**
     * Counts the required policies among the selected ones. With requiredCount 2 and one required
     * policy selected, 1 != 2 gives false; with no required policies at all, 0 == 0 gives true.
     */
    private fun updateRequiredChecked() {
        val all = policyList.value?.filter {
            it.isRequired
        }?.size ?: 0
        allRequiredChecked.value = all == requiredCount
    }

    /**
     * Empties both lists and lowers both flags; requiredCount keeps its last value until
     * setPolicyList runs again.
     */
    fun clear() {
        policyList.value = mutableListOf()
        policyViewDataList.value = mutableListOf()
        allRequiredChecked.value = false
        allChecked.value = false
    }

    /**
     * Mutates the row in place and posts it asynchronously; policyList and the derived flags stay
     * as they are until updatePolicy receives the row.
     */
    fun toggleCheck(policyViewData: PolicyViewData) {
        policyViewData.checked = !policyViewData.checked
        checkViewData.postValue(policyViewData)
    }

    /**
     * Posts only rows whose hasDetail is true; other rows are ignored.
     */
    fun openDetail(policyViewData: PolicyViewData) {
        if (hasDetail(policyViewData)) {
            detailViewData.postValue(policyViewData)
        }
    }

    /**
     * A null row is a no-op.
     */
    fun updatePolicy(policyViewData: PolicyViewData?) {
        policyViewData ?: return
        // msgType 이 존재하는 경우 기존 것을 제거하고 update 필요시에만 추가
        val prevPolicy = policyList.value ?: mutableListOf<Policy>()
        // Drops the first selected policy with the same msgType, so re-adding a checked policy
        // never duplicates it.
        val newPolicy = prevPolicy.toMutableList()
        for (prev in prevPolicy) {
            if (prev.msgType == policyViewData.policy.msgType) {
                newPolicy.remove(prev)
                break
            }
        }

        // 선택된 경우
        if (policyViewData.checked) {
            newPolicy.add(policyViewData.policy)
        }
        policyList.value = newPolicy

        // 필수 동의항목 체크
        if (policyViewData.policy.isRequired) {
            updateRequiredChecked()
        }

        // update PolicyViewData.checked
        val prevPolicyViewDataList = policyViewDataList.value ?: mutableListOf<PolicyViewData>()
        val newPolicyViewDataList = prevPolicyViewDataList.toMutableList()
        for (prev in prevPolicyViewDataList) {
            if (prev.policy.msgType == policyViewData.policy.msgType) {
                // Puts the given instance at the same index so row order is kept; if no row has
                // this msgType, the list is republished unchanged.
                val index = newPolicyViewDataList.indexOf(prev)
                newPolicyViewDataList.removeAt(index)
                newPolicyViewDataList.add(index, policyViewData)
                break
            }
        }
        policyViewDataList.value = newPolicyViewDataList
        // Runs after both lists are updated, since it compares their sizes.
        updateAllChecked()
    }

    fun selectAll() {
        toggleAllPolicies()
    }

    /**
     * Replaces all state. A policy starts checked when agreeList contains its msgType, and a null
     * agreeList leaves every row unchecked.
     */
    fun setPolicyList(policyListData: PolicyListData) {
        requiredCount = 0
        val selectedPolicies = mutableListOf<Policy>()
        val policyViewDataList = mutableListOf<PolicyViewData>()
        policyListData.policyList.forEach { policy ->
            if (policy.isRequired) {
                requiredCount++
            }
            val checked = policyListData.agreeList?.contains(policy.msgType) ?: false
            if (checked) {
                selectedPolicies.add(policy)
            }
            policyViewDataList.add(
                    PolicyViewData(
                            policy = policy,
                            checked = checked
                    )
            )
        }
        policyList.value = selectedPolicies
        this.policyViewDataList.value = policyViewDataList
        updateAllChecked()
        updateRequiredChecked()
    }
}
