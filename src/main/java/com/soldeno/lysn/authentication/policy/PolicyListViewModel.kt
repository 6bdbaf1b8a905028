/*
 * Loads the full ("all") policy list on creation and later submits the user's whole agreement list
 * in one post. A failed fetch shows a dialog that offers a retry button re-running fetchPolicies
 * until the attempt count passes maxRetry; after that it asks the user to send an email instead. A
 * successful post shows a dialog whose OK button emits RESULT_OK on result. The selection and
 * agreeEnabled are set by callers through setPolicySource and enableAgree.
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
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetPolicyList
import com.soldeno.lysn.data.model.api.RequestPostUserPolicyAgreement
import com.soldeno.lysn.data.model.api.ResponseGetPolicyList
import com.soldeno.lysn.data.model.api.ResponsePostUserPolicyAgreement
import com.soldeno.lysn.moim.repository.UserRepository

class PolicyListViewModel : ViewModel() {
    val loading = MutableLiveData(false)
    val policyListData = MutableLiveData<PolicyListData>()
    private val policySource = MutableLiveData<PolicyViewData?>()
    /**
     * The casts on this and result hand out read-only views of the private sources.
     */
    val selectedPolicy = policySource as LiveData<PolicyViewData?>
    val agreeEnabled = MutableLiveData(false)
    private val messageSource = MutableLiveData<CustomDialogPresetData?>()
    val message: LiveData<CustomDialogPresetData?> = messageSource
    private val resultSource = MutableLiveData<PolicyResult?>()
    val result = resultSource as LiveData<PolicyResult?>

    /**
     * Counts every fetch attempt, the first included, and is never reset.
     */
    private var retryCount = 0
    private val maxRetry = 3

    init {
        fetchPolicies()
    }

    private fun incrementRetryCount() {
        retryCount++
    }

    private fun fetchPolicies() {
        // Incremented before the request, so showErrorDialog sees a count that includes the
        // attempt that just failed.
        incrementRetryCount()
        loading.value = true

        RequestGetPolicyList(
            listType = "all"
        ).also {
            UserRepository.getInstance().loadPolicyList(
                it,
                object : IOnRequestListener<ResponseGetPolicyList> {
                    override fun onResult(flag: Boolean, response: ResponseGetPolicyList?) {
                        loading.value = false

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
                            showErrorDialog(response?.msg)
                        }
                    }
                }
            )
        }
    }

    private fun showErrorDialog(errorMsg: String?) {
        // A retry is offered until the fetch has been attempted more than maxRetry times
        val isRetriable = (retryCount <= maxRetry)

        val dialogData = CustomDialogPresetData().apply {
            if (errorMsg.isNullOrEmpty()) {
                // The string choice applies only when the server gave no message; a server message
                // is shown as is in both cases.
                msgRes = if (isRetriable) {
                    R.string.temporary_error_plz_retry
                } else {
                    R.string.temporary_error_plz_email
                }
            } else {
                msgStr = errorMsg
            }

            // Without a retry the OK button keeps its default label and has no listener here, so
            // it neither refetches nor emits a result.
            if (isRetriable) {
                okBtnResID = R.string.moim_profile_select_retry_request
                okBtnOnClickListener = View.OnClickListener {
                    fetchPolicies()
                }
            }

            outSideAutoClose = false
        }

        messageSource.value = dialogData
    }

    /**
     * The whole list goes out in a single request rather than one per type.
     */
    fun submitAgreement(agreeList: ArrayList<String>) {
        postAgreement(agreeList)
    }

    fun enableAgree() {
        agreeEnabled.value = true
    }

    private fun postAgreement(typeList: ArrayList<String>) {
        loading.value = true

        RequestPostUserPolicyAgreement(
            policyTypeList = typeList
        ).also {
            UserRepository.getInstance().postUserPolicyAgreement(
                it,
                object : IOnRequestListener<ResponsePostUserPolicyAgreement> {
                    override fun onResult(
                        flag: Boolean,
                        response: ResponsePostUserPolicyAgreement?
                    ) {
                        loading.value = false

                        // User info is refreshed whenever the response reports a change, even when
                        // the post failed.
                        if (response?.userInfoChangeFlag == true) {
                            UserRepository.getInstance().refreshUserInfo()
                        }

                        // On success a dialog is shown even when msg is null. Only its OK button
                        // emits RESULT_OK; the failure dialogs have no listener, so result stays
                        // unset.
                        val dialogData = if (flag) {
                            CustomDialogPresetData(
                                msgStr = response?.msg,
                                okBtnOnClickListener = View.OnClickListener {
                                    resultSource.value =
                                        PolicyResult(Activity.RESULT_OK, null)
                                },
                                outSideAutoClose = false
                            )
                        } else if (!response?.msg.isNullOrEmpty()) {
                            CustomDialogPresetData(msgStr = response?.msg)
                        } else {
                            CustomDialogPresetData(msgRes = R.string.wibeetalk_moim_error_code_unknown)
                        }

                        messageSource.value = dialogData
                    }
                }
            )
        }
    }

    fun setPolicySource(policyViewData: PolicyViewData) {
        // Uses the value setter, so it must be called on the main thread.
        policySource.value = policyViewData
    }
}
