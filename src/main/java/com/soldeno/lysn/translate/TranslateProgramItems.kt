/*
 * Builds one clickable dialog row for a translation program. The type code picks a name and a
 * vendor line. The vendor line is styled smaller and grayer, and both go into an ItemConfig whose
 * click runs the caller's callback.
 */
package com.soldeno.lysn.translate

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.customdialog.dialog.ItemConfig

class TranslateProgramItems {
    companion object {
        /**
         * The view argument is ignored; the listener only forwards to itemClick.
         */
        private fun onItemClick(itemClick: () -> Unit, view: View) {
            itemClick()
        }

        fun createItem(type: String, itemClick: () -> Unit): ItemConfig {
            val context = MyApplication.getAppContext()
            var name = ""
            var desc = ""
            // Only "0" and "1" are recognised. Any other type leaves name and desc empty, so the
            // row's text is just a line break.
            if (type == "0") {
                name = context.getString(R.string.translated_google_program)
                desc = context.getString(R.string.google_llc)
            } else if (type == "1") {
                name = context.getString(R.string.translated_papago_program)
                desc = context.getString(R.string.naver_corp)
            }

            val title = SpannableStringBuilder("$name\n")
            val descText = SpannableStringBuilder(desc)
            descText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.clr_bk_30)), 0, descText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            // The size is 11 in density-independent pixels because the second argument is true.
            descText.setSpan(AbsoluteSizeSpan(11, true), 0, descText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            title.append(descText)
            return ItemConfig(
                title,
                22,
                true,
                View.OnClickListener { view -> onItemClick(itemClick, view) }
            )
        }
    }
}
