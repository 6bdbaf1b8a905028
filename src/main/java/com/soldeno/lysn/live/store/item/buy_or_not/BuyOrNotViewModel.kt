/*
 * Declares the purchase result, error text, dialog preset and dismiss LiveData that
 * BuyOrNotFragment observes, plus a loading state and load and reset calls.
 */
package com.soldeno.lysn.live.store.item.buy_or_not

import androidx.lifecycle.LiveData
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData

interface BuyOrNotViewModel {
    val buySuccess: LiveData<AlreadyHaveItemData>
    val errorMessage: LiveData<String>
    val presetData: LiveData<CustomDialogFullPresetData>
    val dismissEvent: LiveData<Boolean>
    val loadingState: LiveData<Boolean>

    fun loadItems()
    fun reset()
}
