/*
 * ViewModel behind a buy-or-not confirmation for a live store item. For a logged-in user, reset()
 * first checks whether the user may buy the item, and only then places the order; each step
 * reports through LiveData streams that the view observes. loadingState is true only while a
 * repository call is pending. Outcomes go to buySuccess, errorMessage, the retry dialog in
 * presetData, or dismissEvent. Both requests are built from productItem, which is read from the
 * SavedStateHandle.
 */
package com.soldeno.lysn.live.store.item.buy_or_not

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData
import com.soldeno.lysn.live.store.model.LiveStoreRepository
import com.soldeno.lysn.live.store.model.RequestPostCheckForLiveItemBuying
import com.soldeno.lysn.live.store.model.RequestPostOrderLiveItem
import com.soldeno.lysn.moim.repository.UserRepository
import kotlinx.coroutines.launch

class BuyOrNotViewModelImpl(
    private val repository: LiveStoreRepository,
    private val application: Application,
    stateHandle: SavedStateHandle
) : ViewModel(), BuyOrNotViewModel {
    /**
     * Passed as pos to buildErrorDialog: 0 is used when the order response or its code is missing,
     * and defaultPosition 1 when the code is not recognised.
     */
    val selectedPosition = 0

    val defaultPosition = 1

    /**
     * Read once, under the key "productItem". When it is null, checkUserStatus and
     * requestOrderLiveItem return without making any request.
     */
    private val productItem = stateHandle.get<AlreadyHaveItemData>("productItem")

    /**
     * Each request sets this to true before calling the repository and to false after, whatever
     * the result.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    override val loadingState: LiveData<Boolean> = _loadingState
    private val _buySuccess = MutableLiveData<AlreadyHaveItemData>()
    override val buySuccess: LiveData<AlreadyHaveItemData> = _buySuccess
    private val _errorMessage = MutableLiveData<String>()
    override val errorMessage: LiveData<String> = _errorMessage
    private val _presetData = MutableLiveData<CustomDialogFullPresetData>()
    override val presetData: LiveData<CustomDialogFullPresetData> = _presetData
    private val _dismissEvent = MutableLiveData<Boolean>()
    override val dismissEvent: LiveData<Boolean> = _dismissEvent

    /**
     * Makes no request: a logged-out user gets no event, and a logged-in user gets dismissEvent
     * set to true.
     */
    override fun loadItems() {
        if (!UserRepository.getInstance().isLoggedIn) return
        _dismissEvent.value = true
    }

    /**
     * Runs the eligibility checks in order (null response, null contents, non-success code,
     * blocked user, not subscribed). The order request starts only if every check passes.
     */
    private fun checkUserStatus() {
        if (productItem == null) return
        viewModelScope.launch {
            val ri = RequestPostCheckForLiveItemBuying(
                productItem.artistIdx,
                productItem.productID,
                productItem.optionID
            )
            _loadingState.value = true
            val ro = repository.requestCheckForLiveItemBuying(ri)
            _loadingState.value = false
            // A missing response or missing contents shows the generic error and also closes the
            // dialog. A non-success code further down shows an error but leaves the dialog open.
            if (ro == null) {
                _errorMessage.value = application.getString(R.string.temporary_error_plz_email)
                _dismissEvent.value = true
                return@launch
            }
            if (ro.contents == null) {
                _errorMessage.value = application.getString(R.string.temporary_error_plz_email)
                _dismissEvent.value = true
                return@launch
            }
            if ("success" != ro.code) {
                // Shows the server's message when it is present, and the generic error text
                // otherwise.
                if (!ro.message.isNullOrEmpty()) _errorMessage.value = ro.message
                else _errorMessage.value = application.getString(R.string.temporary_error_plz_email)
                return@launch
            }
            // The block check comes first, so a blocked user who is also not subscribed sees only
            // the ban message.
            ro.contents?.let {
                if (it.isBlockUser) {
                    _errorMessage.value =
                        application.getString(R.string.store_purchase_fail_to_ban)
                    return@launch
                }
                if (!it.isSubscribedArtist) {
                    _errorMessage.value =
                        application.getString(R.string.store_not_subscribe)
                    return@launch
                }
            }
            requestOrderLiveItem()
        }
    }

    /**
     * The first item joins the server-connect error text and the retry text with a newline. The
     * second item shows the call-support text in a 30% black colour. The footer has a cancel
     * button and a retry button wired to listener.
     */
    private fun buildErrorDialog(pos: Int, listener: View.OnClickListener): CustomDialogFullPresetData {
        val tempString = application.getString(R.string.store_server_connect_error)
        // The string picked by position is loaded but not shown in the dialog text
        if (pos == selectedPosition) application.getString(R.string.store_server_connect_error)
        else application.getString(R.string.billing_dialog_m)

        return CustomDialogFullPresetData(
            customDialogItems = listOf(
                ImageConfig(tempString + "\n" + application.getString(R.string.store_retry)),
                ImageConfig(R.string.billing_plz_call_cs).apply {
                    textColor = R.color.clr_bk_30
                }
            ),
            footerFooterButtons = listOf(
                CancelButtonConfig(),
                OkButtonConfig(R.string.moim_profile_select_retry_request, listener)
            )
        )
    }

    /**
     * Also serves as the retry action for the error dialog, so each retry tap launches a new order
     * request from the same productItem.
     */
    fun requestOrderLiveItem() {
        if (productItem == null) return
        viewModelScope.launch {
            val ri = RequestPostOrderLiveItem(
                productItem.artistIdx,
                productItem.liveID,
                productItem.productID,
                productItem.optionID
            )
            _loadingState.value = true
            val lo = repository.requestOrderLiveItem(ri)
            _loadingState.value = false
            if (lo == null) {
                _presetData.value = buildErrorDialog(selectedPosition) { requestOrderLiveItem() }
                return@launch
            }
            val code = lo.code
            if (code.isNullOrEmpty()) {
                _presetData.value = buildErrorDialog(selectedPosition) { requestOrderLiveItem() }
                return@launch
            }
            // "success" publishes the stored productItem. The four listed codes forward lo.message
            // unchanged. Any other code opens the retry dialog.
            when (code) {
                "success" -> _buySuccess.value = productItem
                "10011", "10012", "10013", "10019" -> _errorMessage.value = lo.message
                else -> _presetData.value =
                    buildErrorDialog(defaultPosition) { requestOrderLiveItem() }
            }
        }
    }

    /**
     * Entry point that starts the check-then-order chain. It does nothing when the user is not
     * logged in.
     */
    override fun reset() {
        if (!UserRepository.getInstance().isLoggedIn) return
        checkUserStatus()
    }
}
