/*
 * Builds the success sheet's title from the item in the SavedStateHandle and turns dismiss
 * requests into a LiveData event. The item is read once under "productItem", the same key the
 * fragment's arguments use.
 */
package com.soldeno.lysn.live.store.item.buy_success

import android.app.Application
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData
import javax.inject.Inject

class BuyLiveItemSuccessViewModelImpl
@Inject
constructor(
    stateHandle: SavedStateHandle,
    private val application: Application
) : ViewModel(), BuyLiveItemSuccessViewModel {

    private val productItem: AlreadyHaveItemData? =
        stateHandle.get<AlreadyHaveItemData>("productItem")
    private val mutableDismissEvent = MutableLiveData<Boolean>()
    override val dismissEvent: LiveData<Boolean> = mutableDismissEvent

    override fun getTitle(): SpannableStringBuilder {
        val template = application.getString(R.string.store_of)
        // A missing item gives empty strings for both names.
        val memberName = productItem?.groupName ?: ""
        val title = productItem?.productName ?: ""
        val uncasedTitle = String.format(template, memberName, title)
        return SpannableStringBuilder(uncasedTitle)
            .apply {
                // Bolds the first groupName.length characters, which covers the group name only
                // when the formatted text begins with it; for example, group "Abc" and product
                // "Hat" with a template starting with its first argument bold indices 0 to 3.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    productItem?.groupName?.length ?: 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

    override fun onDismissRequested() {
        // The request is dropped when AppUtils.isClickAllowed() returns false.
        if (!AppUtils.isClickAllowed()) return
        // The fragment's observer dismisses the sheet 150 ms after this true value arrives.
        mutableDismissEvent.value = true
    }
}
