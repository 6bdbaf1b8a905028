/*
 * Loads the policy list for one moim through MoimRepository and exposes it, plus dialog messages
 * and selection state, as LiveData for a view. initialize must be called first: it stores moimId
 * and agreeRequired, then fetchPolicies sets loading and requests the "all" list. On success the
 * response fills descriptionData, policyType and policyListData. A failed call or a response whose
 * ret is not true shows an error dialog whose OK button sets closeEvent to true. Selection and
 * agreeEnabled are changed by callers, through setSelectedPolicyData and enableAgree.
 */
package com.soldeno.lysn.authentication.policy

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.authentication.policy.data.PolicyListData
import com.soldeno.lysn.authentication.policy.data.PolicyViewData
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.moim.domain.MoimPolicyResponseData
import com.soldeno.lysn.moim.repository.MoimRepository

class MoimPolicyViewModel : ViewModel() {
    val loading = MutableLiveData(false)
    /**
     * Starts as the default subtitle, resolved from the application context, and is replaced only
     * when a successful response carries a non-null description.
     */
    val descriptionData = MutableLiveData(MyApplication.getAppContext().getString(R.string.policy_agree_sub_title))
    val policyListData = MutableLiveData<PolicyListData>()
    private val selectedPolicyData = MutableLiveData<PolicyViewData>()
    val selectedPolicy: LiveData<PolicyViewData> = selectedPolicyData
    val agreeEnabled = MutableLiveData<Boolean>(false)
    private val messageSource = MutableLiveData<CustomDialogPresetData?>()
    val message: LiveData<CustomDialogPresetData?> = messageSource
    private val closeEventSource = MutableLiveData<Boolean?>()
    val closeEvent: LiveData<Boolean?> = closeEventSource

    /**
     * Stays 0 until initialize runs, and only initialize can change it.
     */
    var moimId = 0L
        private set
    /**
     * Stays -1 until a successful response carries a non-null policyType; an absent value keeps
     * the previous one.
     */
    var policyType: Int = -1
    private var agreeRequired: Boolean = false

    fun initialize(moimId: Long, agreeRequired: Boolean) {
        this.moimId = moimId
        this.agreeRequired = agreeRequired
        fetchPolicies()
    }

    private fun fetchPolicies() {
        loading.value = true

        MoimRepository.getInstance().getMoimPolicyList(
            moimId,
            "all",
            agreeRequired,
            object : MoimRepository.ResultCallback<MoimPolicyResponseData> {
                override fun onResult(flag: Boolean, data: MoimPolicyResponseData?) {
                    loading.value = false
                    // Both checks must pass: a true flag with null data, or with ret false or
                    // null, still takes the error branch.
                    if (flag && data?.ret == true) {
                        data.description?.let {
                            descriptionData.value = it
                        }

                        data.policyType?.let {
                            policyType = it
                        }

                        // A null policyList leaves policyListData untouched, while a null
                        // agreeList is passed through as is.
                        data.policyList?.let {
                            val policyListData = PolicyListData(
                                policyList = it,
                                agreeList = data.agreeList
                            )
                            // The qualified this is needed because the local val above shadows the
                            // property of the same name.
                            this@MoimPolicyViewModel.policyListData.value = policyListData
                        }

                        // On success a server message is shown as a plain dialog, with no OK
                        // listener, so it never triggers closeEvent.
                        if (data.msg?.isNotEmpty() == true) {
                            messageSource.value = CustomDialogPresetData(msgStr = data.msg)
                        }
                    } else {
                        postErrorDialog(data?.msg)
                    }
                }
            })
    }

    fun resetPolicyList() {
        // postValue, unlike the value setter, can be called from a background thread; the list
        // becomes empty with a null agreeList.
        policyListData.postValue(
            PolicyListData(
                policyList = emptyList(),
                agreeList = null
            )
        )
    }

    fun setSelectedPolicyData(policyViewData: PolicyViewData) {
        selectedPolicyData.value = policyViewData
    }

    fun enableAgree() {
        agreeEnabled.value = true
    }

    private fun postErrorDialog(errorMsg: String?) {
        val dialogData = CustomDialogPresetData().apply {
            // A null or empty server message falls back to the generic retry string.
            if (errorMsg.isNullOrEmpty()) {
                msgRes = R.string.temporary_error_plz_retry
            } else {
                msgStr = errorMsg
            }

            okBtnOnClickListener = View.OnClickListener {
                closeEventSource.value = true
            }

            outSideAutoClose = false
        }

        messageSource.value = dialogData
    }
}
