/*
 * Manages optional policy agreements. Creating the ViewModel loads the "option" policy list
 * through UserRepository. Each later toggle is sent as a one-type post when checked or a delete
 * when unchecked. Both calls refresh user info when the response reports a change, pass through
 * handleAgreeResponse for any dialog, and then call back into applyAgreement, which emits the
 * policy on selectedPolicy, reverted if the call failed. A failed list load shows an error dialog
 * whose OK button emits a cancelled PolicyResult on result.
 */
package com.soldeno.lysn.authentication.policy

import android.app.Activity
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.authentication.policy.data.PolicyListData
import com.soldeno.lysn.authentication.policy.data.PolicyResult
import com.soldeno.lysn.authentication.policy.data.PolicyViewData
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestDeleteUserPolicyAgreement
import com.soldeno.lysn.data.model.api.RequestGetPolicyList
import com.soldeno.lysn.data.model.api.RequestPostUserPolicyAgreement
import com.soldeno.lysn.data.model.api.ResponseDeleteUserPolicyAgreement
import com.soldeno.lysn.data.model.api.ResponseGetPolicyList
import com.soldeno.lysn.data.model.api.ResponsePostUserPolicyAgreement
import com.soldeno.lysn.moim.repository.UserRepository

class PolicyAgreementViewModel : ViewModel() {
    val loading = MutableLiveData(false)
    val policyListData = MutableLiveData<PolicyListData>()
    private val messageSource = MutableLiveData<CustomDialogPresetData?>()
    val message: LiveData<CustomDialogPresetData?> = messageSource
    private val resultSource = MutableLiveData<PolicyResult?>()
    val result: LiveData<PolicyResult?> = resultSource
    private val selectedPolicySource = MutableLiveData<PolicyViewData>()
    /**
     * The cast hands out the same object typed as read-only LiveData, so only this class can set
     * the selection.
     */
    val selectedPolicy = selectedPolicySource as LiveData<PolicyViewData>

    init {
        // Runs as soon as the ViewModel is created, so the request starts before any view observes
        // loading or policyListData.
        fetchPolicyOptions()
    }

    private fun fetchPolicyOptions() {
        loading.value = true

        RequestGetPolicyList(
            listType = "option"
        ).also {
            UserRepository.getInstance().loadPolicyList(
                it,
                object : IOnRequestListener<ResponseGetPolicyList> {
                    override fun onResult(flag: Boolean, response: ResponseGetPolicyList?) {
                        loading.value = false

                        // A true flag with a null response or null policyList leaves
                        // policyListData unchanged and shows no error.
                        if (flag) {
                            response?.policyList?.let { policyList ->
                                PolicyListData(
                                    policyList = policyList,
                                    agreeList = response.agreeList
                                ).also { data ->
                                    policyListData.value = data
                                }
                            }

                            if (response?.msg?.isNotEmpty() == true) {
                                messageSource.value = CustomDialogPresetData(msgStr = response.msg)
                            }
                        } else {
                            // The response may be null here, so the safe call passes null and the
                            // dialog falls back to its default string.
                            showErrorDialog(response?.msg)
                        }
                    }
                }
            )
        }
    }

    private fun showErrorDialog(errorMsg: String?) {
        val dialogData = CustomDialogPresetData().apply {
            if (errorMsg.isNullOrEmpty()) {
                msgRes = R.string.artist_bubble_check_info_fail_msg
            } else {
                msgStr = errorMsg
            }

            okBtnOnClickListener = View.OnClickListener {
                // Emits RESULT_CANCELED with null data, for the view to close after a failed load.
                resultSource.value = PolicyResult(Activity.RESULT_CANCELED, null)
            }

            outSideAutoClose = false
        }

        messageSource.value = dialogData
    }

    /**
     * Sends a delete for the given types and reports only the call's flag to callback. The
     * callback runs after handleAgreeResponse has posted any dialog.
     */
    private fun deleteAgreement(typeList: ArrayList<String>, callback: (Boolean) -> Unit) {
        loading.value = true

        val requestData = RequestDeleteUserPolicyAgreement(policyTypeList = typeList)
        UserRepository.getInstance().deleteUserPolicyAgreement(
            requestData,
            object : IOnRequestListener<ResponseDeleteUserPolicyAgreement> {
                override fun onResult(
                    flag: Boolean,
                    response: ResponseDeleteUserPolicyAgreement?
                ) {
                    loading.value = false

                    // User info is refreshed whenever the response reports a change, whether or
                    // not flag is true.
                    if (response?.userInfoChangeFlag == true) {
                        UserRepository.getInstance().refreshUserInfo()
                    }

                    handleAgreeResponse(flag, response)
                    callback(flag)
                }
            }
        )
    }

    /**
     * Mirror of deleteAgreement for adding agreements, with the same refresh, dialog and callback
     * order.
     */
    private fun postAgreement(typeList: ArrayList<String>, callback: (Boolean) -> Unit) {
        loading.value = true

        val requestData = RequestPostUserPolicyAgreement(policyTypeList = typeList)
        UserRepository.getInstance().postUserPolicyAgreement(
            requestData,
            object : IOnRequestListener<ResponsePostUserPolicyAgreement> {
                override fun onResult(
                    flag: Boolean,
                    response: ResponsePostUserPolicyAgreement?
                ) {
                    loading.value = false

                    if (response?.userInfoChangeFlag == true) {
                        UserRepository.getInstance().refreshUserInfo()
                    }

                    handleAgreeResponse(flag, response)
                    callback(flag)
                }
            }
        )
    }

    fun submitPolicy(policyViewData: PolicyViewData) {
        // A policy without msgType is ignored: no request is sent and selectedPolicy is not
        // emitted.
        val type = policyViewData.policy.msgType ?: return
        val typeList = arrayListOf(type)

        // On failure the check state is reverted to what it was before the toggle
        if (policyViewData.checked) {
            postAgreement(typeList) { result ->
                applyAgreement(
                    viewData = policyViewData,
                    checked = if (result) null else false
                )
            }
        } else {
            // Example: unchecking an item whose delete fails emits a copy with checked = true,
            // restoring the agreement in the view.
            deleteAgreement(typeList) { result ->
                applyAgreement(
                    viewData = policyViewData,
                    checked = if (result) null else true
                )
            }
        }
    }

    /**
     * A null checked keeps viewData as passed, which already holds the toggled state.
     * selectedPolicy is emitted either way, so the view can resync after every submit. Example: a
     * check whose post fails emits a copy with checked = false.
     */
    private fun applyAgreement(viewData: PolicyViewData, checked: Boolean?) {
        val newViewData = if (checked != null) {
            // The data-class copy changes only checked and keeps every other field of viewData.
            viewData.copy(checked = checked)
        } else {
            viewData
        }

        selectedPolicySource.value = newViewData
    }

    private fun handleAgreeResponse(flag: Boolean, response: BaseResponse?) {
        // A server message is shown even on success. With no message, only a failure shows the
        // generic fail string, and a success returns without posting anything. Example: flag true
        // with an empty msg posts no dialog.
        val dialogData = if (!response?.msg.isNullOrEmpty()) {
            CustomDialogPresetData(msgStr = response?.msg)
        } else if (!flag) {
            CustomDialogPresetData(msgRes = R.string.artist_bubble_check_info_fail_msg)
        } else {
            null
        } ?: return

        messageSource.value = dialogData
    }
}
