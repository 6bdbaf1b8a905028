/*
 * Exposes the formatted title and a dismiss event that BuyLiveItemSuccessFragment observes to
 * close itself.
 */
package com.soldeno.lysn.live.store.item.buy_success

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData

interface BuyLiveItemSuccessViewModel {
    fun getTitle(): SpannableStringBuilder
    val dismissEvent: LiveData<Boolean>
    fun onDismissRequested()
}
