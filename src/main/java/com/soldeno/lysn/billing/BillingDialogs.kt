/*
 * Collects the billing alert dialogs as top-level functions, and JvmName lets Java call them as
 * static methods of BillingDialogs. Each function builds a CustomDialog on the given context,
 * lists its text rows as ImageConfig entries, adds footer buttons and shows it at once, returning
 * nothing. Several dialogs follow the first message with a dimmed contact row. Every function that
 * takes an okClickListener attaches it only to the OK button, next to a Cancel button labelled
 * close.
 */
@file:JvmName("BillingDialogs")

package com.soldeno.lysn.billing

import android.content.Context
import android.view.View
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig

/**
 * Takes ready-made text instead of a resource id, so the caller supplies any localisation.
 */
fun showMessageDialog(context: Context, message: String) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(message)
        )
        .setFooterButtons(
            OkButtonConfig()
        )
        .build().show()
}

/**
 * The code row is built by string interpolation, so its prefix is fixed, unlocalised text; for 42
 * it reads "error code : 42".
 */
fun showErrorCodeDialog(context: Context, errorCode: Int) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_d),
            ImageConfig("error code : $errorCode").apply {
                // textColor receives a color resource id here, the same way the dimmed rows are
                // coloured in the other dialogs.
                textColor = R.color.clr_bk_30
            },
            ImageConfig(R.string.billing_plz_call_cs).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            OkButtonConfig()
        )
        .build().show()
}

fun showWarningDialog(context: Context) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_j)
        )
        .setFooterButtons(
            OkButtonConfig()
        )
        .build().show()
}

/**
 * Matches showRestoreConfirmDialog in layout and confirm label; only the first message resource
 * differs.
 */
fun showRestoreVoucherDialog(context: Context, okClickListener: View.OnClickListener) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_i),
            ImageConfig(R.string.billing_plz_call_cs).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            CancelButtonConfig(R.string.close),
            OkButtonConfig(R.string.dear_u_voucher_restore_dlg_confirm, okClickListener)
        )
        .build().show()
}

fun showNetworkErrorDialog(context: Context) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_a)
        )
        .setCustomDialogItems(
            ImageConfig(R.string.billing_plz_call_cs).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            OkButtonConfig()
        )
        .build().show()
}

/**
 * Uses the same two-row layout as the other dialogs, but the dimmed row gives the manufacturer
 * contact text instead of the CS one.
 */
fun showManufacturerDialog(context: Context) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_b),
            ImageConfig(R.string.billing_plz_call_manufacturer).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            OkButtonConfig()
        )
        .build().show()
}

/**
 * okClickListener is wired only to the retry button, and the close button gets no callback from
 * the caller.
 */
fun showRetryRequestDialog(
    context: Context,
    okClickListener: View.OnClickListener,
) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_c),
            ImageConfig(R.string.billing_plz_call_cs).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            CancelButtonConfig(R.string.close),
            OkButtonConfig(R.string.moim_profile_select_retry_request, okClickListener)
        )
        .build().show()

}


/**
 * showRestoreDialogG and showRestoreDialogF differ only in their first message resource; both
 * offer the go-to-restore button.
 */
fun showRestoreDialogG(
    context: Context,
    okClickListener: View.OnClickListener,
) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_g),
            ImageConfig(R.string.billing_plz_call_cs).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            CancelButtonConfig(R.string.close),
            OkButtonConfig(R.string.dear_u_voucher_go_to_restore, okClickListener)
        )
        .build().show()
}

fun showRestoreConfirmDialog(
    context: Context,
    okClickListener: View.OnClickListener,
) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_h),
            ImageConfig(R.string.billing_plz_call_cs).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            CancelButtonConfig(R.string.close),
            OkButtonConfig(R.string.dear_u_voucher_restore_dlg_confirm, okClickListener)
        )
        .build().show()
}

fun showRestoreDialogF(
    context: Context,
    okClickListener: View.OnClickListener,
) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_f),
            ImageConfig(R.string.billing_plz_call_cs).apply {
                textColor = R.color.clr_bk_30
            }
        )
        .setFooterButtons(
            CancelButtonConfig(R.string.close),
            OkButtonConfig(R.string.dear_u_voucher_go_to_restore, okClickListener)
        )
        .build().show()
}

/**
 * A single-row notice with only an OK button, built like showWarningDialog.
 */
fun showBillingUnavailableDialog(context: Context) {
    CustomDialog.Builder(context)
        .setCustomDialogItems(
            ImageConfig(R.string.billing_dialog_e)
        )
        .setFooterButtons(
            OkButtonConfig()
        )
        .build().show()
}
