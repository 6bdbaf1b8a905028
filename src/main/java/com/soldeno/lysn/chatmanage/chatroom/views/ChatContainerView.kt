package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils
import com.soldeno.lysn.store.EmoticonManager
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

    protected val profileView = ImageView(context)
    protected val nameView = TextView(context)
    protected val containerLayout = LinearLayout(context)
    private val contentHolder = FrameLayout(context)
    /** A package emoticon talk's picture, above its text. */
    protected val stickonView = com.melrevik.dontalk2.webp.WebpView(context)
    protected val messageInfo = LinearLayout(context)
    protected val bottomFrame get() = messageInfo
    protected val dateView = TextView(context)
    private val unreadView = TextView(context)
    protected val redBellView = ImageView(context)
    protected val animatedView get() = redBellView
    protected val badgeView = TextView(context)
    var contentView: ChatExtendsView? = null
        private set
    var contentViewType = -1
        private set
    protected var talk: ChatMessage? = null
    protected var listener: ContainerViewListener? = null
    private var showArtistBadge = false

    init {
        orientation = HORIZONTAL
        addView(profileView, LayoutParams(PROFILE_SIZE, PROFILE_SIZE))
        containerLayout.orientation = VERTICAL
        badgeView.text = "\u2605"
        badgeView.visibility = View.GONE
        containerLayout.addView(badgeView)
        containerLayout.addView(nameView)
        stickonView.visibility = View.GONE
        containerLayout.addView(stickonView, LayoutParams(STICKON_SIZE, STICKON_SIZE))
        containerLayout.addView(contentHolder)
        messageInfo.addView(unreadView)
        messageInfo.addView(dateView)
        redBellView.setImageResource(com.tordanex.bubble.playm.R.drawable.chat_red_bell)
        messageInfo.addView(redBellView)
        redBellView.visibility = View.GONE
        containerLayout.addView(messageInfo)
        addView(containerLayout)
        contentHolder.setOnClickListener { listener?.onMessageClick(talk) }
        contentHolder.setOnLongClickListener {
            listener?.onMessageMenu(talk)
            true
        }
        messageInfo.setOnClickListener {
            if (talk?.failed == true) listener?.onMessageRetry(talk)
        }
    }

    open fun setContentView(view: ChatExtendsView, type: Int) {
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

    open fun setTalkInfo(m: ChatMessage?) {
        talk = m
        // The badge marks the talks of the room's artists while the room shows it.
        badgeView.visibility = if (showArtistBadge && listener?.getArtistIds(m)?.contains(m?.sender) == true) View.VISIBLE else View.GONE
        messageInfo.visibility = View.VISIBLE
        dateView.visibility = View.VISIBLE
        setNameField(m)
        setSenderProfile(m)
        if (m != null) updateUnreadCount(m)
        setStickon(m)
    }

    /** Shows the talk's package emoticon (by its item id); an animated one plays where the room lets it. */
    private fun setStickon(m: ChatMessage?) {
        val itemId = m?.emoticonId
        ChatUtils.stopAniconPlayback(stickonView)
        stickonView.visibility = if (itemId.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (itemId.isNullOrEmpty()) return
        if (m.anicon != null && listener?.canPlayAnicon(m) == true) {
            ChatUtils.playAnicon2(context, stickonView, itemId, m, null)
        } else {
            EmoticonManager.getInstance().loadItemIdIntoViewDefault(context, stickonView, itemId, null)
        }
        listener?.onStickonBound(stickonView, m)
    }

    protected open fun setNameField(m: ChatMessage?) {
        nameView.text = if (m?.sender == null) "" else com.soldeno.lysn.chatmanage.chatutil.ChatUtils.getDisplayName(context, m.roomIdx, m.sender)
    }

    protected open fun setSenderProfile(m: ChatMessage?) {
        if (m?.sender != null) com.soldeno.lysn.tools.image.ProfileImageLoader.loadUserProfileImage(context, m.roomIdx, m.sender, profileView)
        profileView.setOnClickListener { listener?.onProfileClick(m?.sender) }
    }

    /** Shows the send time, a failed mark, and how many members have not read the talk yet. */
    fun updateUnreadCount(m: ChatMessage) {
        if (m.failed) {
            unreadView.text = "!"
            dateView.text = ""
            return
        }
        val room = ChatRoomManager2.getInstance()?.getRoomInfo(m.roomIdx)
        // I read what the room shows me: the others who have not read it yet are counted.
        val me = com.soldeno.lysn.userobject.UserInfoManager.inst().getMyUserIdx()
        val unread = room?.getChatAvailableUseridxList(context)?.count { it != me && room.getLastVerifyIdx(it) < m.idx } ?: 0
        unreadView.text = if (unread > 0) "$unread " else ""
        dateView.text = if (m.time == null) "" else com.soldeno.lysn.chatmanage.chatutil.ChatUtils.formatDateLabel(context, m.time)
    }

    private companion object {
        const val PROFILE_SIZE = 96
        const val STICKON_SIZE = 120
    }
}
