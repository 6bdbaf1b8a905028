/*
 * Loads the policy list once, when the view model is created, and exposes loading, list, dialog
 * and result state as LiveData for the screen to observe. loadPolicies turns loading on and calls
 * UserRepository; the callback turns it off and then either publishes the list and any server
 * message, or shows an error dialog. Confirming that error dialog emits a canceled result, while
 * finishWithSelection emits an OK result carrying the agreed entries. Every update uses setValue,
 * so the repository callback and all callers must run on the main thread.
 */
package com.soldeno.lysn.authentication.policy

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.authentication.policy.data.PolicyListData
import com.soldeno.lysn.authentication.policy.data.PolicyResult
import com.soldeno.lysn.authentication.policy.data.PolicyViewData
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetPolicyList
import com.soldeno.lysn.data.model.api.ResponseGetPolicyList
import com.soldeno.lysn.moim.repository.UserRepository

class PolicyViewModel : ViewModel() {
    private val loading = MutableLiveData(false)
    /**
     * Stays null until a successful response carries a non-null policyList.
     */
    private val policyListData = MutableLiveData<PolicyListData?>()

    private val policyViewData = MutableLiveData<PolicyViewData?>()
    private val policyViewDataLive: LiveData<PolicyViewData?> = policyViewData

    private val allAgreed = MutableLiveData(false)

    private val bubbleData = MutableLiveData<CustomDialogPresetData?>()
    private val bubbleDataLive: LiveData<CustomDialogPresetData?> = bubbleData

    private val result = MutableLiveData<PolicyResult?>()
    private val resultLive: LiveData<PolicyResult?> = result

    /**
     * Runs once per instance, so a retained view model does not reload on configuration change.
     */
    init {
        loadPolicies()
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getPolicyListData(): MutableLiveData<PolicyListData?> {
        return policyListData
    }

    fun getPolicyViewDataLive(): LiveData<PolicyViewData?> {
        return policyViewDataLive
    }

    /**
     * Returned as MutableLiveData, so observers can also write this flag.
     */
    fun getAllAgreed(): MutableLiveData<Boolean> {
        return allAgreed
    }

    fun getBubbleDataLive(): LiveData<CustomDialogPresetData?> {
        return bubbleDataLive
    }

    fun getResultLive(): LiveData<PolicyResult?> {
        return resultLive
    }

    /**
     * Only ever sets true; nothing in this class resets it to false.
     */
    fun markAllAgreed() {
        allAgreed.value = true
    }

    fun updatePolicyView(policyViewData: PolicyViewData) {
        this.policyViewData.value = policyViewData
    }

    private fun postBubbleFromOwner(msgStr: String?) {
        val data: CustomDialogPresetData = CustomDialogPresetData()
        // A null or empty message falls back to the fixed failure string resource.
        if (msgStr.isNullOrEmpty()) {
            data.msgRes = R.string.artist_bubble_check_info_fail_msg
        } else {
            data.msgStr = msgStr
        }
        // Confirming the error dialog finishes with a canceled result
        data.okBtnOnClickListener = View.OnClickListener { _: View? ->
            result.setValue(PolicyResult(Activity.RESULT_CANCELED))
        }
        data.outSideAutoClose = false
        bubbleData.value = data
    }

    fun finishWithSelection(agreeList: ArrayList<String>) {
        val intent = Intent()
        // The receiver must read the list under this exact key.
        intent.putStringArrayListExtra("selected_policy_list", agreeList)
        result.setValue(PolicyResult(Activity.RESULT_OK, intent))
    }

    private fun loadPolicies() {
        loading.value = true
        val param: RequestGetPolicyList = RequestGetPolicyList("all")
        UserRepository.getInstance()
            .loadPolicyList(param, object : IOnRequestListener<ResponseGetPolicyList?> {
                override fun onResult(success: Boolean, data: ResponseGetPolicyList?) {
                    // Cleared before branching, so both success and failure end the loading state.
                    loading.value = false
                    if (success) {
                        var listData: PolicyListData? = null
                        val policyList = data?.policyList
                        // A success with a null body or null list leaves the previous list value
                        // untouched.
                        if (policyList != null) {
                            listData = PolicyListData(
                                policyList,
                                data.agreeList
                            )
                            policyListData.value = listData
                        }
                        // For example, msg "" shows nothing, while a non-empty msg shows a plain
                        // dialog that sets no OK listener and so emits no result.
                        if (data == null || TextUtils.isEmpty(data.msg)) {
                            return
                        }
                        val messageData: CustomDialogPresetData =
                            CustomDialogPresetData(msgStr = data.msg)
                        bubbleData.value = messageData
                    } else {
                        // A failure with no body passes null, which selects the resource message.
                        postBubbleFromOwner(if (data != null) data.msg else null)
                    }
                }
            })
    }
}
