package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import java.util.ArrayList

/**
 * Wraps the content view of one talk with the sender's name (for others' talks), the send time
 * and the number of members who have not read it yet.
 */
abstract class ChatContainerView(context: Context) : LinearLayout(context) {

    interface ContainerViewListener {
        fun onProfileClick(keyword: String?)
        fun onMessageClick(message: ChatMessage?)
        fun getBackgroundItem(): ChatRoomBackgroundItem?
        fun onWhisperClick(myUserIdxHashList: ArrayList<String>?)
        fun onMentionClick(hashList: ArrayList<String>?)
        fun onMessageMenu(message: ChatMessage?)
        fun onTranslateClick(message: ChatMessage?)
        fun canPlayAnicon(message: ChatMessage?): Boolean
        fun onMessageRetry(message: ChatMessage?)
        fun getArtistIds(message: ChatMessage?): List<String>?
        fun onStickonBound(stickonContentView: View?, message: ChatMessage?)
    }

    protected val nameView = TextView(context)
    private val contentHolder = FrameLayout(context)
    private val infoView = TextView(context)
    var contentView: ChatExtendsView? = null
        private set
    var contentViewType = -1
        private set
    protected var talk: ChatMessage? = null
    protected var listener: ContainerViewListener? = null
    private var showArtistBadge = false

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(contentHolder)
        addView(infoView)
        contentHolder.setOnClickListener { listener?.onMessageClick(talk) }
        contentHolder.setOnLongClickListener {
            listener?.onMessageMenu(talk)
            true
        }
        infoView.setOnClickListener {
            if (talk?.failed == true) listener?.onMessageRetry(talk)
        }
    }

    fun setContentView(view: ChatExtendsView, type: Int) {
        removeContentView()
        contentView = view
        contentViewType = type
        contentHolder.addView(view)
    }

    fun removeContentView(): ChatExtendsView? {
        val view = contentView ?: return null
        contentHolder.removeView(view)
        contentView = null
        contentViewType = -1
        return view
    }

    fun setIOnContainerViewListener(listener: ContainerViewListener?) {
        this.listener = listener
    }

    fun setShowArtistBadge(show: Boolean) {
        showArtistBadge = show
    }

    open fun setTalkInfo(m: ChatMessage) {
        talk = m
        nameView.text = if (showArtistBadge) "\u2605 " + (m.sender ?: "") else m.sender ?: ""
        nameView.setOnClickListener { listener?.onProfileClick(m.sender) }
        updateUnreadCount(m)
    }

    /** Shows the send time, a failed mark, and how many members have not read the talk yet. */
    fun updateUnreadCount(m: ChatMessage) {
        if (m.failed) {
            infoView.text = "!"
            return
        }
        val room = ChatRoomManager2.getInstance()?.getRoomInfo(m.roomIdx)
        val unread = room?.getChatAvailableUseridxList(context)?.count { room.getLastVerifyIdx(it) < m.idx } ?: 0
        infoView.text = if (unread > 0) "$unread ${m.time ?: ""}" else m.time ?: ""
    }
}
