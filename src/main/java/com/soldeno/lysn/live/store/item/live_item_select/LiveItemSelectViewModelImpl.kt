/*
 * Drives a live-item store screen: it loads the item list, sometimes after a lobby check, and runs
 * a pre-purchase check when an item is tapped, turning each server reply into a LiveData event for
 * the UI. The init block reads share data from the SavedStateHandle once. If that data is missing
 * or enabled, the list loads directly; otherwise requestEnterLobby runs first and either publishes
 * new share data or falls through to selectLiveItem. onItemSelected checks network and billing,
 * then requestBuyCheck routes the result to one of four outcomes. Failures that carry no server
 * message show a dialog whose OK button reruns the same request.
 */
package com.soldeno.lysn.live.store.item.live_item_select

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
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeEvent
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData
import com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData
import com.soldeno.lysn.live.store.model.LiveStoreRepository
import com.soldeno.lysn.live.store.model.RequestGetItemList
import com.soldeno.lysn.live.store.model.RequestPostCheckForLiveItemBuying
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Needs a repository for every network call, the SavedStateHandle only for the init-time share
 * data, and the Application for string resources and the billing check.
 */
internal class LiveItemSelectViewModelImpl (
    private val repository: LiveStoreRepository,
    stateHandle: SavedStateHandle,
    private val application : Application,
) : ViewModel(), LiveItemSelectViewModel {

    /**
     * Starts false. It becomes true when a list load begins, and false when the lobby allows entry
     * and share data is published instead.
     */
    private val _isProgressing = MutableLiveData(false)
    private val _items = MutableLiveData<List<LiveItemViewData>>()
    /**
     * Exposed as dismissEvent. It is set true when the list request returns null or an empty list,
     * and it is never reset to false here.
     */
    private val _isEmpty = MutableLiveData<Boolean>()
    private val _isLoading = MutableLiveData<Boolean>()
    /**
     * Exposed as coinChargeData. Each event carries the liveID from the share data.
     */
    private val _termsOfService = MutableLiveData<CoinChargeEvent>()
    /**
     * Exposed as buyOrNotItem. It is set when no item is held but there are enough coins to buy.
     */
    private val _result = MutableLiveData<AlreadyHaveItemData>()
    private val _onMessage = MutableLiveData<String>()
    private val _onData = MutableLiveData<LiveItemSelectShareData>()
    /**
     * Exposed as alreadyHaveItem. It is set whenever the buy check reports at least one available
     * item.
     */
    private val _enterLiveComplete = MutableLiveData<AlreadyHaveItemData>()
    private val _dialogInfo = MutableLiveData<CustomDialogFullPresetData>()

    /**
     * The backing field names do not match these public names, so check this mapping before
     * changing which field a request writes.
     */
    override val presetData: LiveData<CustomDialogFullPresetData> = _dialogInfo
    override val toastMessage: LiveData<String> = _onMessage
    override val alreadyHaveItem: LiveData<AlreadyHaveItemData> = _enterLiveComplete
    override val purchaseInProgress: LiveData<Boolean> = _isProgressing
    override val coinChargeData: LiveData<CoinChargeEvent> = _termsOfService
    override val liveItemShareData: LiveData<LiveItemSelectShareData> = _onData
    override val dismissEvent: LiveData<Boolean> = _isEmpty
    override val loading: LiveData<Boolean> = _isLoading
    override val buyOrNotItem: LiveData<AlreadyHaveItemData> = _result
    override val itemList: LiveData<List<LiveItemViewData>> = _items

    /**
     * This value is null when nothing was stored under this key. It is read only here, and later
     * requests reuse it; requestBuyCheck and refreshItems do nothing while it is null.
     */
    private val onData = stateHandle.get<LiveItemSelectShareData>("live_item_select_share_data")

    /**
     * Posts its own toast on failure, so callers only need to return when it gives false.
     */
    private fun checkBillingAvailable(): Boolean {
        val isBillingAvailable = AppUtils.checkGooglePlayServices(application)
        if (isBillingAvailable) {
            return true
        }
        _onMessage.value = application.getString(R.string.billing_dialog_e)
        return false
    }

    /**
     * Type 0 selects the server-connection message, used by the buy check. Any other type selects
     * the billing message, used by the lobby. The OK button runs the given listener and the cancel
     * button only closes the dialog.
     */
    private fun buildDialogInfo(type: Int, listener: View.OnClickListener ) : CustomDialogFullPresetData {
        val message = if (type == 0) {
            application.getString(R.string.store_server_connect_error)
        } else {
            application.getString(R.string.billing_dialog_m)
        }

        val builder1 = ImageConfig(message + "\n" + application.getString(R.string.store_retry))
        val builder2 = ImageConfig(R.string.billing_plz_call_cs)
        builder2.textColor = R.color.clr_bk_30

        val dialogItems = listOf(
            builder1,
            builder2
        )

        val footerButtons = listOf<ButtonConfig>(
            CancelButtonConfig(),
            OkButtonConfig(R.string.moim_profile_select_retry_request, listener)
        )

        return CustomDialogFullPresetData(
            customDialogItems = dialogItems,
            footerFooterButtons = footerButtons,
        )
    }

    /**
     * A null count gives an empty string. A Korean default locale formats with that locale; every
     * other locale formats in English. For example, 12345f becomes "12,345", because NumberFormat
     * drops the zero fraction.
     */
    private fun formatCoinCount(count: Float?): String {
        if (count == null) return ""

        val formatter = if (Locale.KOREA.language == Locale.getDefault().language) {
            NumberFormat.getInstance(Locale.getDefault())
        } else {
            NumberFormat.getInstance(Locale.ENGLISH)
        }

        return formatter.format(count)
    }

    init {
        // Without enabled share data the item list is loaded directly, otherwise the lobby is entered first
        if (onData == null || onData.enabled) {
            _isProgressing.value = true

            // Without share data, empty ids are sent.
            selectLiveItem(
                onData?.liveID ?: "",
                onData?.artistIdx ?: ""
            )

        } else {
            requestEnterLobby()
        }
    }

    private fun requestEnterLobby(){
        viewModelScope.launch {
            _isLoading.value = true
            val result = repository.requestEnterLobby()
            _isLoading.value = false

            // A null reply only shows a toast, with no retry dialog.
            if (result == null) {
                _onMessage.value = application.getString(R.string.temporary_error_plz_email)
                return@launch
            }

            if ("success" != result.code) {
                if (result.message.isNullOrEmpty()) {
                    // Type 1 gives the billing wording, and the retry button calls
                    // requestEnterLobby again.
                    _dialogInfo.value = buildDialogInfo(1) { requestEnterLobby() }
                } else {
                    _onMessage.value = result.message
                }
                return@launch
            }

            // When contents are null, nothing is published and the progress flag stays as it was.
            result.contents?.let {
                if (onData == null) return@launch
                val temp = application.getString(R.string.waiting_minutes_format)
                // A null waiting value counts as 0 minutes in the format string.
                val text = String.format(temp, (it.waiting ?: 0))
                val data = LiveItemSelectShareData(onData.liveID, onData.artistIdx, text)

                // When enable is true, the screen receives share data carrying the waiting text.
                // When it is false, the item list loads right away with the same ids.
                if (it.enable) {
                    _isProgressing.value = false
                    _onData.value = data
                } else {
                    _isProgressing.value = true
                    selectLiveItem(data.liveID, data.artistIdx)
                }
            }
        }
    }

    private fun requestBuyCheck(item: LiveItemViewData){
        viewModelScope.launch {
            onData ?: return@launch

            val requestData = RequestPostCheckForLiveItemBuying(onData.artistIdx, item.productID, item.optionID)
            _isLoading.value = true
            val result = repository.requestCheckForLiveItemBuying(requestData)
            _isLoading.value = false
            
            // Unlike the lobby request, a null reply here stays silent.
            if (result == null) return@launch

            if ("success" != result.code) {
                if (result.message.isNullOrEmpty()) {
                    // The retry button repeats the check for the same item.
                    _dialogInfo.value = buildDialogInfo(0) { requestBuyCheck(item) }
                } else {
                    _onMessage.value = result.message
                }
                return@launch
            }

            result.contents?.let { contents ->
                if (!contents.isSaleProduct) {
                    _onMessage.value = application.getString(R.string.store_end_sale)
                    return@launch
                }
                if (contents.isBlockUser) {
                    _onMessage.value = application.getString(R.string.store_ban_user)
                    return@launch
                }
                if (!contents.isSubscribedArtist) {
                    _onMessage.value = application.getString(R.string.store_not_subscribe)
                    return@launch
                }

                val temp = "${item.productName}  ${application.getString(R.string.moim_open_chatting_count, contents.availableItemCnt)}"
                val text = String.format(temp, contents.availableItemCnt)
                // The formatted held count is passed alongside the display text, so the UI gets
                // both forms.
                val data = AlreadyHaveItemData(
                    onData.liveID,
                    onData.artistIdx,
                    item.productID,
                    item.optionID,
                    item.productName,
                    item.groupName,
                    item.optionName,
                    formatCoinCount(contents.availableItemCnt.toFloat()),
                    text, contents.isEnoughCoin
                )

                // Holding items comes first. For example, a count of 2 with isEnoughCoin false
                // still goes to alreadyHaveItem. A count of 0 with too few coins asks for a coin
                // charge, and a count of 0 with enough coins offers a purchase.
                if (0 < contents.availableItemCnt) {
                    _enterLiveComplete.value = data
                } else if (!contents.isEnoughCoin) {
                    _termsOfService.value = CoinChargeEvent(onData.liveID)
                } else {
                    _result.value = data
                }
            }
        }
    }

    override fun selectLiveItem(liveID: String, artistIdx: String){
        viewModelScope.launch {
            val requestData = RequestGetItemList(artistIdx)

            _isLoading.value = true
            val result = repository.requestLiveItemList(liveID, requestData)
            _isLoading.value = false
            
            // A null reply and an empty list both end as a dismiss event, with no message.
            if (result == null) {
                _isEmpty.value = true
                return@launch
            }
            
            if (result.itemList.isNullOrEmpty()) {
                _isEmpty.value = true
                return@launch
            }

            // Row type 0 is a header showing the total coins and the group name. Each item then
            // adds a type-1 row.
            val items = arrayListOf<LiveItemViewData>()
            val coin = formatCoinCount((result.myTotalCoin ?: 0).toFloat())
            items.add(LiveItemViewData(0, coin, "", "", "", result.groupName ?: "", "", "", false))

            for ((idx, item) in result.itemList?.withIndex()!!) {
                // The last argument marks only the final item. For example, three items give four
                // rows, and only the row for index 2 is flagged.
                items.add(LiveItemViewData(
                    1,
                    formatCoinCount((result.myTotalCoin ?: 0).toFloat()),
                    item.productID ?: "",
                    item.optionID ?: "",
                    result.productName ?: "",
                    result.groupName ?: "",
                    item.optionName ?: "",
                    formatCoinCount((item.salePrice ?: 0).toFloat()),
                    result.itemList?.size?.minus(1) == idx ))
            }

            // Publishing this list does not reset the progress flag that init set.
            _items.value = items
            _isLoading.value = false
        }
    }

    /**
     * An offline device gets no feedback here, while a billing failure shows a toast.
     */
    override fun onItemSelected(item: LiveItemViewData) {
        if (!AppUtils.isNetworkConnected()) return
        if (!checkBillingAvailable()) return
        requestBuyCheck(item)
    }

    /**
     * This does not reload the list. It only emits a coin-charge event for the current liveID,
     * after the same network and billing checks as item selection.
     */
    override fun refreshItems() {
        if (!AppUtils.isNetworkConnected()) return
        if (!checkBillingAvailable()) return
        onData?.run {
            _termsOfService.value = CoinChargeEvent(this.liveID)
        }
    }
}
