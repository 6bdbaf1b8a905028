/*
 * Builds a dialog whose content fills the window with a CustomDialogLayout. Builder forwards
 * header, item and footer-button settings to one lazily created layout, and build wraps that
 * layout in a CustomDialog. The overlay-click setting does two jobs: hasOverlayClickListener
 * decides both whether the dialog is cancelable at build time and whether the back key is
 * honoured. On creation the dialog installs a dismiss callback on the layout and adds the layout
 * as content. Show then refreshes the layout once it is attached.
 */
package com.soldeno.lysn.customdialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.soldeno.lysn.BaseDialog
import com.soldeno.lysn.dialog.view.CustomDialogLayout
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig
import com.soldeno.lysn.customdialog.listener.OnDismissListener
import com.soldeno.lysn.customdialog.listener.OutSideAutoCloser

class CustomDialog private constructor(context: Context, private val layout: CustomDialogLayout) :
    BaseDialog(context) {

    /**
     * Back presses are ignored unless the layout reports an overlay click listener. This matches
     * the cancelable flag that build sets from the same check.
     */
    override fun onBackPressed() {
        if (!layout.hasOverlayClickListener()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the layout a way to close the dialog that owns it.
        layout.listener = object: OnDismissListener{
            override fun onDismiss() {
                this@CustomDialog.dismiss()
            }
        }
        addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    override fun show() {
        super.show()
        // Runs after super.show, which creates the dialog on first show, so onCreate has already
        // attached the layout and its listener before the refresh.
        layout.refreshLayout()
    }

    data class Builder (val context: Context): OutSideAutoCloser<Builder> {
        /**
         * Created on first use by any setter or by build, so every setter on this builder writes
         * to the same layout instance.
         */
        private val dialogLayout by lazy { CustomDialogLayout(context) }

        fun setFooterButtons(footerFooterBtn: List<ButtonConfig>): Builder {
            dialogLayout.setFooterButtons(footerFooterBtn)
            return this
        }

        fun setFooterButtons(vararg footerFooterBtn: ButtonConfig): Builder {
            dialogLayout.setFooterButtons(*footerFooterBtn)
            return this
        }

        fun setTitleRes(titleRes: Int): Builder {
            dialogLayout.setHeaderResId(titleRes)
            return this
        }

        fun setHeader(header: TextConfig) : Builder {
            dialogLayout.bindHeader(header)
            return this
        }

        fun setCustomDialogItems(customDialogItem: List<TypedConfig>): Builder{
            dialogLayout.addItems(customDialogItem)
            return this
        }

        fun setCustomDialogItems(vararg customDialogItem: TypedConfig): Builder{
            dialogLayout.addItems(*customDialogItem)
            return this
        }

        fun build(): CustomDialog {
            val customDialog = CustomDialog(context, dialogLayout)
            customDialog.setCancelable(dialogLayout.hasOverlayClickListener())
            return customDialog
        }

        override fun setOutSideAutoClose(outSideAutoClose: Boolean, listener: View.OnClickListener?): Builder {
            dialogLayout.setOverlayClick(outSideAutoClose, listener)
            return this
        }
    }
}
