/*
 * Builds the content of the subscription popups and turns button taps and the delete request's
 * result into LiveData events for the fragment. loadSubscriptionStatus is the entry point: it
 * either signals close for an empty mode or publishes the main preset to itemData. The main
 * preset's second footer button either emits okEvent directly or publishes a delete-confirmation
 * preset to footerData. That preset's OK button sends the delete request, whose result sets
 * okEvent or errorMessage. Strings come from the application context, and subscriptionStatus keeps
 * the mode for the confirmation preset.
 */
package com.soldeno.lysn.subscription

import android.view.View
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostStarTalkSubscribeDelete
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkSubscribeDelete
import com.soldeno.lysn.moim.repository.ChatRepository

class SubscriptionViewModel : ViewModel() {

    /**
     * Selects whether createStyledText underlines its text.
     */
    enum class SpanStyle {
        DEFAULT_TYPE,
        UNDERLINE_TYPE
    }

    private val titleTextSize = 15f
    private val bodyTextSize = 14f

    // Outputs
    private val _itemData: MutableLiveData<PresetData> = MutableLiveData()
    val itemData: LiveData<PresetData> = _itemData

    private val _footerData: MutableLiveData<PresetData> = MutableLiveData()
    val footerData: LiveData<PresetData> = _footerData

    private val _closeEvent: MutableLiveData<Boolean> = MutableLiveData()
    val closeEvent: LiveData<Boolean> = _closeEvent

    // State
    private var subscriptionStatus: String = ""
    private val _okEvent: MutableLiveData<Boolean> = MutableLiveData()
    val okEvent: LiveData<Boolean> = _okEvent

    private val _managementEvent: MutableLiveData<Boolean> = MutableLiveData()
    val managementEvent: LiveData<Boolean> = _managementEvent

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    private val _errorMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Any non-empty mode other than "FAIL_TO_RENEWAL" gets the expired-voucher layout; "" only
     * emits closeEvent and leaves itemData unset.
     */
    fun loadSubscriptionStatus(mode: String, expireDT: String?, orderId: String?) {
        if (mode.isEmpty()) {
            _closeEvent.value = true
            return
        }
        // Stored for buildDeleteVoucherPreset, which runs later from a button tap.
        subscriptionStatus = mode
        _itemData.value = buildExpiredPreset(mode, expireDT, orderId)
    }

    /**
     * colorRes is a color resource id, not a color value. The underline spans the whole text from
     * 0 to its length, and EXCLUSIVE_INCLUSIVE extends it over text appended at the end.
     */
    private fun createStyledText(style: SpanStyle, text: String, colorRes: Int, fontSize: Float): TypedConfig {
        val spannableString = SpannableStringBuilder(text)
        if (style == SpanStyle.UNDERLINE_TYPE) {
            spannableString.setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        val dialogConfig = ImageConfig(spannableString)
        dialogConfig.textColor = colorRes
        dialogConfig.textSize = fontSize
        return dialogConfig
    }

    private fun buildDeleteVoucherPreset(orderId: String?): PresetData {
        val context = MyApplication.getAppContext()
        
        val deleteVoucherMsg = createStyledText(
            SpanStyle.DEFAULT_TYPE,
            context.getString(R.string.dear_u_voucher_delete_voucher_msg),
            R.color.clr_bk,
            titleTextSize
        )

        val subscriptionMsg = createStyledText(
            SpanStyle.DEFAULT_TYPE,
            context.getString(R.string.dear_u_voucher_subscription_guide_msg),
            R.color.clr_bk_30,
            bodyTextSize
        )

        val cancel = if (subscriptionStatus == "ON_HOLD") {
            CancelButtonConfig()
        } else {
            CancelButtonConfig()
        }
        // The captured orderId is sent only when this OK button is tapped.
        val ok = OkButtonConfig {
            requestDeleteSubscription(orderId)
        }
        
        return PresetData(listOf(deleteVoucherMsg, subscriptionMsg), listOf(cancel, ok))
    }

    /**
     * Items run in this order: title, then for "FAIL_TO_RENEWAL" the reset message and end date,
     * then the update text, the management link and the other-OS note. The footer has Cancel
     * followed by OK or delete.
     */
    private fun buildExpiredPreset(mode: String, expireDT: String?, orderId: String?): PresetData {
        val context = MyApplication.getAppContext()
        val itemList = ArrayList<TypedConfig>()
        
        // Only the exact string "FAIL_TO_RENEWAL" selects the payment-failing title.
        val title: String = if (mode == "FAIL_TO_RENEWAL") {
            context.getString(R.string.dear_u_voucher_payment_failing)
        } else {
            context.getString(R.string.dear_u_voucher_expired_voucher)
        }
        context.getString(R.string.dear_u_voucher_expired_voucher)
        
        itemList.add(createStyledText(SpanStyle.DEFAULT_TYPE, title, R.color.clr_bk, titleTextSize))
        
        if (mode == "FAIL_TO_RENEWAL") {
            itemList.add(createStyledText(SpanStyle.DEFAULT_TYPE, context.getString(R.string.dear_u_voucher_subscription_reset), R.color.clr_bk, titleTextSize))
            
            // Only the text before the first space is shown, so a value holding a date and a time
            // keeps just the date part. A value without spaces is shown whole, and a null expiry
            // skips this line.
            expireDT?.split(" ")?.let { dateParts ->
                val dateStr = "${context.getString(R.string.dear_u_voucher_goting_to_end)}: ${dateParts[0]} (KST)"
                itemList.add(createStyledText(SpanStyle.DEFAULT_TYPE, dateStr, R.color.clr_mgt, bodyTextSize))
            }
        }
        
        itemList.add(createStyledText(SpanStyle.DEFAULT_TYPE, context.getString(R.string.dear_u_voucher_subscription_update), R.color.clr_bk_30, bodyTextSize))
        
        val goManagement = createStyledText(
            SpanStyle.UNDERLINE_TYPE,
            context.getString(R.string.dear_u_voucher_go_subscription_management),
            R.color.clr_main,
            bodyTextSize
        ).apply {
            // The tap only emits managementEvent; the popups stay open.
            listener = View.OnClickListener { _managementEvent.value = true }
        }
        itemList.add(goManagement)

        // Smaller 11f text with no top padding.
        itemList.add(createStyledText(SpanStyle.DEFAULT_TYPE, context.getString(R.string.alert_subscribe_on_another_os), R.color.clr_bk_30, 11f).apply {
            paddingTop = 0f
        })

        val footerButtons = ArrayList<ButtonConfig>()
        // Cancel emits closeEvent, which makes the fragment close both popups and itself.
        footerButtons.add(CancelButtonConfig {
             _closeEvent.value = true
        })
        
        val secondaryBtn: ButtonConfig = if (mode == "FAIL_TO_RENEWAL") {
            ButtonConfig(R.string.ok) {
                _okEvent.value = true
            }
        } else {
            // Opens the confirmation popup through footerData instead of closing anything.
            ButtonConfig(R.string.dear_u_voucher_delete_voucher_title) {
                _footerData.value = buildDeleteVoucherPreset(orderId)
            }
        }
        footerButtons.add(secondaryBtn)

        return PresetData(itemList, footerButtons, true)
    }

    private fun requestDeleteSubscription(orderId: String?) {
        // A null order id sends nothing and emits no event, so the popups stay as they are.
        if (orderId == null) return
        _loading.value = true
        
        ChatRepository.getInstance().deleteStarTalkSubscribe(RequestPostStarTalkSubscribeDelete(orderId), object : IOnRequestListener<ResponsePostStarTalkSubscribeDelete?> {
            override fun onResult(isSuccess: Boolean, obj: ResponsePostStarTalkSubscribeDelete?) {
                // Cleared before any branch so loading ends on every result; setting value here
                // needs the callback to arrive on the main thread.
                _loading.value = false
                if (isSuccess && obj != null) {
                    // A ret of false or null sets errorMessage instead of okEvent, so the popups
                    // stay open.
                    if (isSuccess && obj.ret == true) {
                        _okEvent.value = true
                    } else {
                        _errorMessage.value = MyApplication.getAppContext().getString(R.string.temporary_error_plz_email)
                    }
                } else {
                    // A failed call or a null body shows the same message as a false ret.
                    _errorMessage.value = MyApplication.getAppContext().getString(R.string.temporary_error_plz_email)
                }
            }
        })
    }
}
