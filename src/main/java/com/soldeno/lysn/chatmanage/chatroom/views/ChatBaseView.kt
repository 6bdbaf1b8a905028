package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.chatmanage.openchat.bubble.OtherBubbleView
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState
import com.tordanex.bubble.playm.R

/**
 * One row of the chat list. It holds one contents view: a ChatNotiView for notices and headers, or
 * a ChatContainerView that wraps a talk.
 */
class ChatBaseView(context: Context) : FrameLayout(context) {

    interface BaseViewListener {
        fun getBackgroundItem(): ChatRoomBackgroundItem?
    }

    var chatContentsView: View? = null
        private set
    private var talk: ChatMessage? = null
    private var previousTalk: ChatMessage? = null
    private var headerItem: ChatSelectionState? = null
    private var listener: BaseViewListener? = null

    fun setChatContentsView(view: View?) {
        detachChatContentsView()
        chatContentsView = view
        if (view != null) addView(view)
    }

    fun detachChatContentsView(): View? {
        val view = chatContentsView ?: return null
        removeView(view)
        chatContentsView = null
        return view
    }

    fun setIOnChatBaseViewListener(listener: BaseViewListener?) {
        this.listener = listener
    }

    fun setTalkInfo(m: ChatMessage?) {
        talk = m
        headerItem = null
    }

    fun setHeaderItemInfo(item: ChatSelectionState?) {
        headerItem = item
        talk = null
        requestLayout()
    }

    /** Measures the row again when the notice layout it keeps room for changes its height (its contents shown later). */
    private val followAnnounce = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) requestLayout()
    }

    /** The first header, selected while the room's notice layout lies over the list's top, keeps that layout's room above the talks. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val announce = if (headerItem?.index == 0 && headerItem?.isSelected == true) rootView.findViewById<View>(R.id.room_announce_layout) else null
        announce?.removeOnLayoutChangeListener(followAnnounce)
        announce?.addOnLayoutChangeListener(followAnnounce)
        if (announce != null && announce.visibility == View.VISIBLE) setMeasuredDimension(measuredWidth, maxOf(measuredHeight, announce.measuredHeight))
    }

    fun setPreviousTalkInfo(m: ChatMessage?, previous: ChatMessage?) {
        talk = m
        previousTalk = previous
    }

    /** Consecutive talks of one sender are drawn closer together. */
    fun updateTalkLayout() {
        val sameSender = talk != null && previousTalk != null && talk?.sender == previousTalk?.sender
        setPadding(0, if (sameSender) 0 else TALK_GAP, 0, 0)
    }

    fun clearTalkLayout() {
        previousTalk = null
        setPadding(0, 0, 0, 0)
    }

    fun applyReplyMode() {
        (chatContentsView as? OtherBubbleView)?.setReplyMode(true)
    }

    fun showHighlight() {
        setBackgroundColor(HIGHLIGHT_COLOR)
    }

    fun hideHighlight() {
        setBackgroundColor(Color.TRANSPARENT)
    }

    private companion object {
        const val TALK_GAP = 16
        val HIGHLIGHT_COLOR = Color.argb(0x40, 0xFF, 0xC1, 0x07)
    }
}
