/*
 * Footer bar that inflates its layout into itself, sends send-button taps to the constructor's
 * OnSendListener and shows a "current / total" counter. The underlined button label is set once at
 * inflation. After that, only setCounts changes the view, and each call replaces the counter text.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils

class ArtistBubbleManageFooterView @JvmOverloads constructor(
    context: Context,
    val listener: OnSendListener,
) : ConstraintLayout(context) {
    private var sendBtn: View? = null
    private var navigationTxt: TextView? = null
    private var buttonTxt: TextView? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val v =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.view_artist_bubble_manage_footer,
                this,
            )
        sendBtn = v.findViewById(R.id.send_btn)
        // Taps are dropped while AppUtils.isClickAllowed returns false, so the listener can get
        // fewer calls than there were taps.
        sendBtn?.setOnClickListener {
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
            listener.onSend()
        }
        buttonTxt = v.findViewById(R.id.button_txt)
        buttonTxt?.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            text = context.getString(R.string.artist_bubble_send_watting_chats)
        }
        navigationTxt = v.findViewById(R.id.navigation_txt)
    }

    /**
     * Bolds only the first number, using the digit count of currentIndex. For example,
     * setCounts(3, 12) gives "3 / 12" with "3" bold, and setCounts(10, 12) bolds "10".
     */
    fun setCounts(currentIndex: Int, totalCount: Int) {
        val text = String.format("%d / %d", currentIndex, totalCount)
        val tag = SpannableStringBuilder(text)
        tag.setSpan(StyleSpan(Typeface.BOLD), 0, currentIndex.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        navigationTxt?.text = tag
    }
}
