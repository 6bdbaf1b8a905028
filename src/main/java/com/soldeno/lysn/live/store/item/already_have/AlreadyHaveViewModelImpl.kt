/*
 * Backs the owned-item sheet. It reads productItem from saved state, sets a formatted title once
 * at construction, and turns taps into LiveData values. A buy tap emits the tapped item only when
 * its isEnoughCoin is true, and otherwise a coin-charge event for the stored item's liveID. A
 * confirm tap emits true on enoughCoin. Both taps do nothing when AppUtils.isClickAllowed returns
 * false.
 */
package com.soldeno.lysn.live.store.item.already_have

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeEvent

class AlreadyHaveViewModelImpl constructor(
    stateHandle: SavedStateHandle,
    private val application: Application
) : ViewModel(), AlreadyHaveViewModel {

    override val coinChargeEvent: LiveData<CoinChargeEvent>
        get() = mutableCoinChargeEvent
    override val enoughCoin: LiveData<Boolean>
        get() = mutableEnoughCoin
    override val title: LiveData<String>
        get() = mutableTitle
    override val buyItem: LiveData<AlreadyHaveItemData>
        get() = mutableBuyItem

    private val mutableCoinChargeEvent: MutableLiveData<CoinChargeEvent> = MutableLiveData()
    private val mutableEnoughCoin: MutableLiveData<Boolean> = MutableLiveData()
    private val mutableTitle: MutableLiveData<String> = MutableLiveData()
    private val mutableBuyItem: MutableLiveData<AlreadyHaveItemData> = MutableLiveData()
    /**
     * Null when the key is absent; then no title is set and a buy tap without enough coin does
     * nothing.
     */
    private val productItem: AlreadyHaveItemData? = stateHandle.get("productItem")

    /**
     * Must stay below the property initializers, because Kotlin runs them in order and updateTitle
     * reads productItem and mutableTitle.
     */
    init {
        updateTitle()
    }

    private fun updateTitle() {
        productItem ?: return
        mutableTitle.setValue(application.getString(R.string.store_already_have_product, productItem.groupName))
    }

    override fun onBuyClick(item: AlreadyHaveItemData) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // Null and false take the same path, so an isEnoughCoin of null leads to coin charge.
        if (item.isEnoughCoin != null && item.isEnoughCoin) {
            mutableBuyItem.setValue(item)
        } else {
            productItem ?: return
            val coinChargeEvent = CoinChargeEvent(productItem.liveID)
            mutableCoinChargeEvent.setValue(coinChargeEvent)
        }
    }

    override fun onEnoughCoinConfirmed() {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        mutableEnoughCoin.setValue(true)
    }
}
