/*
 * Provides one-call helpers that assemble CustomDialog.Builder chains from a message, buttons and
 * preset objects. The show functions build and display the dialog at once. The create functions
 * return an unbuilt Builder that already carries Cancel and OK buttons, so callers can add
 * settings before build. Preset data is read field by field, and a null Context ends the call
 * before anything is built.
 */
package com.soldeno.lysn.customdialog

import android.content.Context
import android.view.View
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig

class CustomDialogKt {
    companion object {
        @JvmStatic
        fun showResMessage(
            context: Context,
            msgRes: Int,
            cancelable: Boolean = true,
            listener: View.OnClickListener? = null
        ) {
            // Builds a single message item plus an OK button. The cancelable flag goes to
            // setOutSideAutoClose, which also decides whether back presses and build-time cancel
            // are enabled.
            CustomDialog.Builder(context)
                .setCustomDialogItems(ImageConfig(msgRes))
                .setFooterButtons(OkButtonConfig(listener))
                .setOutSideAutoClose(cancelable, null)
                .build()
                .show()
        }

        @JvmStatic
        fun showStrMessage(
            context: Context,
            _msgStr: String,
            cancelable: Boolean = true,
            listener: View.OnClickListener? = null
        ) {
            CustomDialog.Builder(context)
                .setCustomDialogItems(ImageConfig(_msgStr))
                .setFooterButtons(OkButtonConfig(listener))
                .setOutSideAutoClose(cancelable, null)
                .build()
                .show()
        }

        /**
         * The Builder is returned unbuilt, so the caller must still call build and show. The
         * Cancel button is placed ahead of OK.
         */
        @JvmStatic
        fun createResMessageBuilder(
            context: Context,
            msgRes: Int,
            okBtnResId: Int,
            listener: View.OnClickListener?
        ): CustomDialog.Builder = CustomDialog.Builder(context)
            .setCustomDialogItems(ImageConfig(msgRes))
            .setFooterButtons(CancelButtonConfig(), OkButtonConfig(okBtnResId, listener))

        @JvmStatic
        fun createStrMessageBuilder(
            context: Context,
            _msgStr: String,
            okBtnResId: Int,
            listener: View.OnClickListener?
        ): CustomDialog.Builder = CustomDialog.Builder(context)
            .setCustomDialogItems(ImageConfig(_msgStr))
            .setFooterButtons(CancelButtonConfig(), OkButtonConfig(okBtnResId, listener))

        fun showPreset(context: Context?, data: CustomDialogPresetData) {
            if (context == null) {
                return
            }
            val builder = CustomDialog.Builder(context)
            data.titleRes?.let { builder.setTitleRes(it) }
            // let returns the non-null Builder, so the elvis branch runs only when msgStr is null.
            // A msgStr of "Hi" is used instead of any msgRes.
            data.msgStr?.let { builder.setCustomDialogItems(ImageConfig(it)) }
                ?: builder.setCustomDialogItems(ImageConfig(data.msgRes))
            // A cancel button is added only when cancelBtnResID is set. Its listener is passed
            // only when one was supplied, and otherwise the one-argument constructor is used.
            data.cancelBtnResID?.let {
                if (data.cancelBtnOnClickListener == null) {
                    builder.setFooterButtons(CancelButtonConfig(it))
                } else {
                    builder.setFooterButtons(CancelButtonConfig(it, data.cancelBtnOnClickListener))
                }
            }
            builder.setFooterButtons(OkButtonConfig(data.okBtnResID, data.okBtnOnClickListener))
                .setOutSideAutoClose(data.outSideAutoClose, null)
                .build()
                .show()
        }

        @JvmStatic
        fun showFullPreset(context: Context?, data: CustomDialogFullPresetData) {
            if (context == null) {
                return
            }
            val builder = CustomDialog.Builder(context)
            // The header and footer buttons are applied only when present. The items are always
            // set, even when the list is empty.
            data.header?.let { builder.setHeader(it) }
            builder.setCustomDialogItems(data.customDialogItems)
            data.footerFooterButtons?.let { builder.setFooterButtons(it) }
            builder.setOutSideAutoClose(data.outSideAutoClose, null)
                .build()
                .show()
        }
    }
}
