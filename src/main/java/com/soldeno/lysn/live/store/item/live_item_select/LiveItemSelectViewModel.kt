/*
 * Defines the contract the item selection sheet relies on. The fragment observes the LiveData
 * event streams to decide which follow-up dialog to open, and it calls selectLiveItem to load
 * items for a live. The implementation is supplied through viewModels with
 * LiveItemSelectViewModelImpl.
 */
package com.soldeno.lysn.live.store.item.live_item_select

import androidx.lifecycle.LiveData
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeEvent
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData
import com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData

interface LiveItemSelectViewModel {
    val loading: LiveData<Boolean>
    val purchaseInProgress: LiveData<Boolean>
    val itemList: LiveData<List<LiveItemViewData>>
    val alreadyHaveItem: LiveData<AlreadyHaveItemData>
    val buyOrNotItem: LiveData<AlreadyHaveItemData>
    val coinChargeData: LiveData<CoinChargeEvent>

    val toastMessage: LiveData<String>
    val liveItemShareData: LiveData<LiveItemSelectShareData>

    val presetData: LiveData<CustomDialogFullPresetData>
    /**
     * The fragment dismisses the sheet on any emitted value, whatever the Boolean is.
     */
    val dismissEvent: LiveData<Boolean>

    /**
     * The fragment calls this again after a coin refresh, using the IDs from its arguments.
     */
    fun selectLiveItem(liveId: String, artistIdx: String)
    fun onItemSelected(
        liveItemViewData: LiveItemViewData
    )

    fun refreshItems()
}
