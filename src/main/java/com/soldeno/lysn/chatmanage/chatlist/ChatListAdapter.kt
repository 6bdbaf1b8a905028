/*
 * Feeds a RecyclerView chat list from five LiveData lists, three of ChatSelectionState headers and
 * two of messages, joined end to end into one position space. getItemViewType turns each position
 * into a ChatViewType ordinal using the message's type string, whether its sender is the current
 * user, and several follow-up checks. onCreateViewHolder builds a ChatBaseView holding either a
 * ChatNotiView or a me/other container with the matching content view. onBindViewHolder casts back
 * to those same classes and calls one bind method per kind, which attach click, long-press and
 * touch handling that forward to eventListener. Open and protected hooks let subclasses swap
 * containers, the bubble-reply view, playback and selection checks, and spannable building.
 */
package com.soldeno.lysn.chatmanage.chatlist

import android.content.Context
import android.content.SharedPreferences
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.SpecialMessageTypes
import com.soldeno.lysn.TalkVersionChecker
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.chatmanage.chatroom.views.ChatAudioView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBaseView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBubbleReplyView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatCombinationView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContactView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerMeView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatFileView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatNotiView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatPlaceView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatPungView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatTextView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatVideoView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatVoteView
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState
import com.soldeno.lysn.userobject.UserInfoManager

/**
 * No positions are stored: every call recomputes offsets from the current values of the five
 * LiveData lists. A list whose value is null counts as empty, so an adapter with no data reports
 * zero items.
 */
open class ChatListAdapter(
    private val ascendHeaders: LiveData<List<ChatSelectionState>>,
    private val chatTalks: LiveData<List<ChatMessage>>,
    private val midHeaders: LiveData<List<ChatSelectionState>>,
    private val sendingTalks: LiveData<List<ChatMessage>>,
    private val descendHeaders: LiveData<List<ChatSelectionState>>
) : RecyclerView.Adapter<ChatViewHolder>() {
    /**
     * Size of the leading header block, which is also the adapter position of the first chat talk.
     */
    val ascendHeaderCount: Int get() = ascendHeaders.value?.size ?: 0
    /**
     * Each constant's ordinal is the Int view type handed to RecyclerView. getItemViewType,
     * onCreateViewHolder and onBindViewHolder stay consistent only because all three compare
     * against these same ordinals. ME_ kinds get the container from createMeContainer, OTHER_
     * kinds the one from createOtherContainer, and NOTI gets a ChatNotiView.
     */
    enum class ChatViewType {
        NOTI,
        ME_TEXT, ME_IMAGE, ME_VIDEO, ME_AUDIO, ME_PLACE, ME_CONTACT, ME_FILE, ME_VOTE, ME_COMBINATION, ME_PUNG, ME_BUBBLE_REPLY,
        OTHER_TEXT, OTHER_IMAGE, OTHER_VIDEO, OTHER_AUDIO, OTHER_PLACE, OTHER_CONTACT, OTHER_FILE, OTHER_VOTE, OTHER_COMBINATION, OTHER_PUNG, OTHER_BUBBLE_REPLY
    }

    /**
     * Talk idx highlighted in onBindViewHolder; the check needs a positive value, so 0 or below
     * highlights nothing.
     */
    private var highlightedIdx: Long = 0
    /**
     * Receives the user actions forwarded from bound views; while null, those clicks do nothing
     * and checks that ask it fall back to false.
     */
    var eventListener: ChatActionHandler? = null
    /**
     * Read each time a ChatBaseView asks for its background, so a provider assigned after views
     * exist is still used.
     */
    var backgroundProvider: BackgroundProvider? = null
    /**
     * Passed to every container view when a message row is bound.
     */
    private var showArtistBadge = false
    /**
     * -1 means not yet read; onCreateViewHolder loads it from preferences once and reuses the
     * cached value for every later content view.
     */
    private var chatFontSize = -1
    val chatTalkCount: Int get() = chatTalks.value?.size ?: 0
    val midHeaderCount: Int get() = midHeaders.value?.size ?: 0
    /**
     * Sending talks come after the mid headers, not directly after the chat talks.
     */
    val sendingTalkCount: Int get() = sendingTalks.value?.size ?: 0
    val descendHeaderCount: Int get() = descendHeaders.value?.size ?: 0

    /**
     * A single callback object, built around this adapter and shared by every me and other
     * container it creates.
     */
    private val containerListener = ChatContainerCallback(this)

    // Items are laid out as: ascend headers, chat talks, mid headers, sending talks, descend headers.
    private fun getTalkAt(position: Int): ChatMessage? {
        // Header positions give null. Example with 1 ascend header, 3 chat talks, 1 mid header, 2
        // sending talks and 1 descend header (8 items): positions 0, 4 and 7 give null. Positions
        // 1 to 3 map to chat talk indexes 0 to 2. Positions 5 and 6 map to sending talk indexes 0
        // and 1 after subtracting 1 + 3 + 1.
        return if (position < ascendHeaderCount ||
            ( position >= ascendHeaderCount + chatTalkCount &&
                    position < ascendHeaderCount + chatTalkCount + midHeaderCount ) ||
            position >= itemCount - descendHeaderCount) {
            null
        } else if (position < ascendHeaderCount + chatTalkCount) {
            chatTalks.value?.get(position - ascendHeaderCount)
        } else {
            sendingTalks.value?.get(position - ascendHeaderCount - chatTalkCount - midHeaderCount)
        }
    }

    /**
     * Sets the media controller and audio callback before setTalk, then wires long press and touch
     * on the content view when one exists.
     */
    private fun bindAudioView(view: ChatAudioView, talk: ChatMessage, position: Int) {
        view.setMediaController(eventListener?.getLanguageUtils())
        view.setIOnChatAudioListener(createAudioListener())
        view.setTalk(talk, null, position)
        view.contentView?.let {
            setupLongClick(it, talk)
            setTouchHandler(it)
        }
    }

    /**
     * Marks the view as the last item when the talk equals the final chat talk; sending talks are
     * never compared. With no chat talks, getChatTalk(-1) is null, so the flag is false. Touch
     * handling goes on each item view the reply view reports back, not on a content view.
     */
    private fun bindBubbleReplyView(view: ChatBubbleReplyView, talk: ChatMessage?, position: Int) {
        if (talk == null) return
        view.setTalk(talk, null, position)
        view.setLastItem(talk, getChatTalk(chatTalkCount - 1)?.equals(talk) ?: false)
        view.setIOnBubbleReplyViewListener { itemView, _ ->
            itemView?.let { setTouchHandler(it) }
        }
    }

    /**
     * Fetches the translation state for the talk idx and passes it to setTalk. Both listeners are
     * installed first, so they are in place whenever setTalk runs. Long press and touch are wired
     * to each item view the combination view reports as bound.
     */
    protected fun bindCombinationView(view: ChatCombinationView, talk: ChatMessage, position: Int) {
        val extendContents = eventListener?.getTranslateStateById(talk.idx)
        view.setIOnChatExtendsViewListener {
            // Delegates styled-text building to buildSpannable, which returns null unless a
            // subclass overrides it.
            buildSpannable(view.context, it)
        }
        view.setIOnCombinationViewListener(object: ChatCombinationView.CombinationViewListener {
            override fun onCombinationBound(itemView: View, message: ChatMessage) {
                if (itemView != null && message != null) {
                    setupLongClick(itemView, message)
                    setTouchHandler(itemView)
                }
            }

            override fun isEditableMode(): Boolean = true
        })
        view.setTalk(talk, extendContents, position)
    }

    /**
     * A tap on the content view forwards the talk to onMessageReply, but only when
     * AppUtils.isClickAllowed() returns true. contentView is read after setTalk has run.
     */
    private fun bindContactView(view: ChatContactView, talk: ChatMessage, position: Int) {
        view.setTalk(talk, eventListener?.getTranslateStateById(talk.idx), position)
        val contentView = view.contentView
        contentView?.setOnClickListener {
            if (AppUtils.isClickAllowed()) {
                eventListener?.onMessageReply(talk)
            }
        }
        contentView?.let {
            setupLongClick(it, talk)
            setTouchHandler(it)
        }
    }

    /**
     * Unlike most binders here, long press and touch are wired before setTalk. A file selection
     * from the view reaches onMessageSelected only when the reported message is non-null.
     */
    private fun bindFileView(view: ChatFileView, talk: ChatMessage, position: Int) {
        val extendContents = eventListener?.getTranslateStateById(talk.idx)
        view.contentView?.let {
            setupLongClick(it, talk)
            setTouchHandler(it)
        }
        view.setIOnFileViewListener { m ->
            m?.let { eventListener?.onMessageSelected(it) }
        }
        view.setTalk(talk, extendContents, position)
    }

    /**
     * A tap on the image content forwards to onMessageTranslate. Whether the image may be shown is
     * decided separately by the callback from createImageListener.
     */
    private fun bindImageView(view: ChatImageView, talk: ChatMessage, position: Int) {
        view.setIOnImageViewListener(createImageListener())
        view.setTalk(talk, null, position)
        view.contentView?.let {
            it.setOnClickListener {
                if (AppUtils.isClickAllowed()) {
                    eventListener?.onMessageTranslate(talk)
                }
            }
            setupLongClick(it, talk)
            setTouchHandler(it)
        }
    }

    /**
     * A tap on the place content forwards the talk to onMessageSave, gated by
     * AppUtils.isClickAllowed().
     */
    private fun bindPlaceView(view: ChatPlaceView, talk: ChatMessage, position: Int) {
        view.setTalk(talk, eventListener?.getTranslateStateById(talk.idx), position)
        view.contentView?.let {
            it.setOnClickListener {
                if (AppUtils.isClickAllowed()) {
                    eventListener?.onMessageSave(talk)
                }
            }
            setupLongClick(it, talk)
            setTouchHandler(it)
        }
    }

    /**
     * When the talk is not clickable, the click listener is cleared explicitly, because a recycled
     * view may still hold the listener set for a talk bound earlier.
     */
    private fun bindPungView(view: ChatPungView, talk: ChatMessage, position: Int) {
        view.setTalk(talk, null, position)
        view.contentView?.let {
            val contentView = it
            setTouchHandler(contentView)
            setupLongClick(contentView, talk)
            if (isPungClickable(talk)) {
                contentView.setOnClickListener {
                    if (AppUtils.isClickAllowed()) {
                        eventListener?.onMessagePin(talk)
                    }
                }
            } else {
                contentView.setOnClickListener(null)
            }
        }
    }

    /**
     * Text rows route in-view events as follows: a drawn item view gets long press and touch, a
     * message tap goes to onMessageSelected, and the text menu goes to onMessageDelete.
     * Selectability is decided by isTalkSelectable.
     */
    private fun bindTextView(view: ChatTextView, talk: ChatMessage, position: Int) {
        val extendContents = eventListener?.getTranslateStateById(talk.idx)
        view.setIOnChatExtendsViewListener {
            buildSpannable(view.context, it)
        }
        view.setIOnTextViewListener(object : ChatTextView.TextViewListener {
            override fun onTextDrawn(itemView: View, message: ChatMessage) {
                itemView?.let {
                    setupLongClick(it, message)
                    setTouchHandler(it)
                }
            }

            override fun onTextMessageClick(m: ChatMessage) {
                eventListener?.onMessageSelected(m)
            }

            override fun isSelectable(m: ChatMessage): Boolean {
                if (m == null) {
                    return false
                }
                // Selection is allowed only where the overridable isTalkSelectable agrees, which
                // in this class means container value 1.
                return isTalkSelectable(m)
            }

            override fun onTextMenu(m: ChatMessage) {
                m?.let { eventListener?.onMessageDelete(it) }
            }

            override fun isEditableMode(): Boolean = true
        })
        view.setTalk(talk, extendContents, position)
    }

    /**
     * Two separate paths: a tap on the content view goes to onMessagePlay, while taps the video
     * view reports itself go to onMessageSelected through createVideoListener.
     */
    private fun bindVideoView(view: ChatVideoView, talk: ChatMessage, position: Int) {
        view.setIOnVideoViewListener(createVideoListener())
        view.setTalk(talk, null, position)
        view.contentView?.let {
            it.setOnClickListener {
                if (AppUtils.isClickAllowed()) {
                    eventListener?.onMessagePlay(talk)
                }
            }
            setupLongClick(it, talk)
            setTouchHandler(it)
        }
    }

    /**
     * Bounds-checked lookup by chat-talk list index, not adapter position. Only chat talks are
     * searched, and a negative or too-large index gives null.
     */
    open fun getChatTalk(pos: Int): ChatMessage? {
        return if (pos >= 0 && chatTalkCount > pos) {
            chatTalks.value?.get(pos)
        } else {
            null
        }
    }

    /**
     * For container value 2 the long-press listener is removed. Otherwise a long press is consumed
     * only when eventListener.canTranslate returns true; with no listener the result is false and
     * the press is not consumed.
     */
    open fun setupLongClick(contents: View, talk: ChatMessage?) {
        if (talk == null) {
            return
        }
        if (talk.container == 2) {
            contents.setOnLongClickListener(null)
        } else {
            contents.setOnLongClickListener {
                eventListener?.canTranslate(talk) ?: false
            }
        }
    }
    /**
     * Only container value 1 gets a pung click action in bindPungView.
     */
    protected open fun isPungClickable(talk: ChatMessage) : Boolean {
        return talk.container == 1
    }
    protected open fun isTalkSelectable(talk: ChatMessage) : Boolean {
        return talk.container == 1
    }
    /**
     * A null talk counts as deletable, since null != 2 is true.
     */
    open fun isDeletable(talk: ChatMessage?) : Boolean {
        return talk?.container != 2
    }
    /**
     * The base class always allows playback; the video callback asks this hook on every check, so
     * an override takes effect without rebinding.
     */
    protected open fun allowVideoPlay() : Boolean {
        return true
    }

    /**
     * Audio may play for any container value except 2.
     */
    protected open fun createAudioListener() : ChatAudioView.AudioCallback {
        return object : ChatAudioView.AudioCallback {
            override fun canPlayAudio(talk: ChatMessage): Boolean {
                return talk.container != 2
            }
        }
    }

    /**
     * Images may be shown for any container value except 2.
     */
    protected open fun createImageListener() : ChatImageView.ImageCallback {
        return object : ChatImageView.ImageCallback {
            override fun canShowImage(talk: ChatMessage): Boolean {
                return talk != null && talk.container != 2
            }
        }
    }


    /**
     * Masking with ACTION_MASK leaves only the action code before comparing with ACTION_UP. The
     * listener returns false so the event is not consumed, and the view's own click and long-click
     * handling still run after refreshChat. A null view is ignored.
     */
    internal fun setTouchHandler(v: View?) {
        (v)?.setOnTouchListener { _: View?, event: MotionEvent ->
            val action = event.action and MotionEvent.ACTION_MASK
            if (action == MotionEvent.ACTION_UP) {
                eventListener?.refreshChat()
            }
            false
        }
    }

    /**
     * Sum of all five blocks; any list whose LiveData value is null adds 0.
     */
    override fun getItemCount(): Int {
        return ascendHeaderCount + chatTalkCount + midHeaderCount + sendingTalkCount + descendHeaderCount
    }

    /**
     * Header positions, a null current-user idx and a missing talk all stay NOTI. Otherwise the
     * type string picks a base kind, then three checks run in order, and each can overwrite the
     * result of the one before.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType: ChatViewType = ChatViewType.NOTI
        if (position >= ascendHeaderCount
            && ( position < ascendHeaderCount + chatTalkCount ||
                    position >= ascendHeaderCount + chatTalkCount + midHeaderCount )
            && position < itemCount - descendHeaderCount
        ) {
            val myUserIdx = UserInfoManager.inst().myUserIdx
            val talk = getTalkAt(position)
            if (talk != null && myUserIdx != null) {
                val isMine = myUserIdx == talk.sender
                // isMine compares the current user idx with the sender. Type strings not listed
                // leave viewType at NOTI unless a later check changes it.
                when (talk.type) {
                    "text", "client_bubble_reply_more", "redbelled", "deleted" -> viewType = if (isMine) ChatViewType.ME_TEXT else ChatViewType.OTHER_TEXT
                    "image" -> viewType = if (isMine) ChatViewType.ME_IMAGE else ChatViewType.OTHER_IMAGE
                    "video" -> viewType = if (isMine) ChatViewType.ME_VIDEO else ChatViewType.OTHER_VIDEO
                    "audio" -> viewType = if (isMine) ChatViewType.ME_AUDIO else ChatViewType.OTHER_AUDIO
                    "place" -> viewType = if (isMine) ChatViewType.ME_PLACE else ChatViewType.OTHER_PLACE
                    "contact" -> viewType = if (isMine) ChatViewType.ME_CONTACT else ChatViewType.OTHER_CONTACT
                    "file" -> viewType = if (isMine) ChatViewType.ME_FILE else ChatViewType.OTHER_FILE
                    "vote" -> viewType = if (isMine) ChatViewType.ME_VOTE else ChatViewType.OTHER_VOTE
                    "combination", "expandCombination" -> viewType = if (isMine) ChatViewType.ME_COMBINATION else ChatViewType.OTHER_COMBINATION
                    "client_bubble_reply" -> viewType = if (isMine) ChatViewType.ME_BUBBLE_REPLY else ChatViewType.OTHER_BUBBLE_REPLY
                    "invite", "out", "announce", "screenshot", "chatDataExpired", "openChatDelegate", "openChatStoppedByAdmin", "openChatBanned", "openChatRejoin", "openChatBannedByAdmin" -> viewType = ChatViewType.NOTI
                }

                // Any type SpecialMessageTypes does not report as special becomes a combination,
                // replacing the choice above.
                if (!SpecialMessageTypes.isSpecialMessageType(talk.type)) {
                    viewType = if (isMine) ChatViewType.ME_COMBINATION else ChatViewType.OTHER_COMBINATION
                }

                // A positive pung switches to the pung kind, except for deleted messages.
                if (talk.pung > 0 && "deleted" != talk.type) {
                    viewType = if (isMine) ChatViewType.ME_PUNG else ChatViewType.OTHER_PUNG
                }
                // Runs last, so a talk not reported as outdated always ends as a combination, even
                // if the pung check matched. Example: a talk from the current user with pung 5
                // that is not outdated returns ME_COMBINATION.
                if (!TalkVersionChecker.isTalkVersionOutdated(talk)) {
                    viewType = if (isMine) ChatViewType.ME_COMBINATION else ChatViewType.OTHER_COMBINATION
                }
            }
        }
        // The ordinal is the view type RecyclerView later passes back to onCreateViewHolder.
        return viewType.ordinal
    }

    /**
     * Overridable factory; the result becomes the content view of ME_ and OTHER_ bubble-reply
     * rows.
     */
    protected open fun createBubbleReplyView(context: Context): ChatBubbleReplyView {
        return ChatBubbleReplyView(context)
    }

    /**
     * Overridable factory for containers of the current user's messages; onBindViewHolder treats
     * any container that is not a ChatContainerOtherView as the user's own.
     */
    protected open fun createMeContainer(context: Context) : ChatContainerMeView {
        return ChatContainerMeView(context)
    }

    /**
     * Overridable factory for other users' containers; a result of this type triggers
     * requestMissingSender and the "other" position value on bind.
     */
    protected open fun createOtherContainer(context: Context) : ChatContainerOtherView {
        return ChatContainerOtherView(context)
    }
    /**
     * The view type is recomputed here rather than taken from the holder, so the casts below
     * assume the holder was created for this same type by onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val talk = getTalkAt(position)
        val chatBaseView = holder.itemView as ChatBaseView
        val viewType = getItemViewType(position)
        if (viewType == ChatViewType.NOTI.ordinal) {
            // A NOTI row carries either a notification talk or, at a header position, a
            // ChatSelectionState. The tag is set to whichever was bound.
            val chatNotiView = chatBaseView.chatContentsView as ChatNotiView
            if (talk != null) {
                chatBaseView.setTalkInfo(talk)
                chatNotiView.setTalk(talk, null, 0)
                chatBaseView.tag = talk
            } else {
                val headerItem: ChatSelectionState? = getHeaderItem(position)
                if (headerItem != null) {
                    chatBaseView.setHeaderItemInfo(headerItem)
                    chatNotiView.setHeaderItemInfo(headerItem)
                    chatBaseView.tag = headerItem
                }
            }
        } else {
            // Non-NOTI types arise only for talk positions, so talk is normally non-null here.
            if (talk != null) {
                chatBaseView.tag = talk
                val containerView = chatBaseView.chatContentsView as ChatContainerView
                containerView.setShowArtistBadge(showArtistBadge)
                val isOther = containerView is ChatContainerOtherView
                if (isOther) {
                    // Sender lookup runs only for other users' messages.
                    requestMissingSender(containerView.context, talk)
                }
                containerView.setTalkInfo(talk)
                val contentView = containerView.contentView
                // Shadows the adapter position inside this block: bind methods receive 2 for
                // another user's message and 1 for the current user's. The highlight and
                // previous-talk code below still uses the adapter position.
                val position = if (isOther) 2 else 1
                // The ME_ and OTHER_ ordinals of each kind go to the same binder; only the
                // surrounding container differs.
                if (viewType == ChatViewType.OTHER_TEXT.ordinal || viewType == ChatViewType.ME_TEXT.ordinal) {
                    bindTextView(contentView as ChatTextView, talk, position)
                } else if (viewType == ChatViewType.OTHER_IMAGE.ordinal || viewType == ChatViewType.ME_IMAGE.ordinal) {
                    bindImageView(contentView as ChatImageView, talk, position)
                } else if (viewType == ChatViewType.OTHER_VIDEO.ordinal || viewType == ChatViewType.ME_VIDEO.ordinal) {
                    bindVideoView(contentView as ChatVideoView, talk, position)
                } else if (viewType == ChatViewType.OTHER_AUDIO.ordinal || viewType == ChatViewType.ME_AUDIO.ordinal) {
                    bindAudioView(contentView as ChatAudioView, talk, position)
                } else if (viewType == ChatViewType.OTHER_PLACE.ordinal || viewType == ChatViewType.ME_PLACE.ordinal) {
                    bindPlaceView(contentView as ChatPlaceView, talk, position)
                } else if (viewType == ChatViewType.OTHER_CONTACT.ordinal || viewType == ChatViewType.ME_CONTACT.ordinal) {
                    bindContactView(contentView as ChatContactView, talk, position)
                } else if (viewType == ChatViewType.OTHER_FILE.ordinal || viewType == ChatViewType.ME_FILE.ordinal) {
                    bindFileView(contentView as ChatFileView, talk, position)
                } else if (viewType == ChatViewType.OTHER_VOTE.ordinal || viewType == ChatViewType.ME_VOTE.ordinal) {
                    bindVoteView(contentView as ChatVoteView, talk, position)
                } else if (viewType == ChatViewType.OTHER_COMBINATION.ordinal || viewType == ChatViewType.ME_COMBINATION.ordinal) {
                    bindCombinationView(contentView as ChatCombinationView, talk, position)
                } else if(viewType == ChatViewType.OTHER_PUNG.ordinal || viewType == ChatViewType.ME_PUNG.ordinal) {
                    bindPungView(contentView as ChatPungView, talk, position)
                } else if(viewType == ChatViewType.OTHER_BUBBLE_REPLY.ordinal || viewType == ChatViewType.ME_BUBBLE_REPLY.ordinal) {
                    bindBubbleReplyView(contentView as ChatBubbleReplyView, talk, position)
                }
            }
        }

        // The highlight is shown only when highlightedIdx is positive and equals the talk idx.
        // Otherwise it is hidden explicitly, so a recycled view does not keep an earlier
        // highlight.
        if (talk != null) {
            if (highlightedIdx > 0 && highlightedIdx == talk.idx) {
                chatBaseView.showHighlight()
            } else {
                chatBaseView.hideHighlight()
            }
            // The previous item is looked up by adapter position, so a header directly above gives
            // null. Position 0 passes null without a lookup.
            chatBaseView.setPreviousTalkInfo(talk, if (position > 0) getTalkAt(position - 1) else null)
            chatBaseView.updateTalkLayout()
        } else {
            // Header and notification-header rows clear both the highlight and the talk layout.
            chatBaseView.hideHighlight()
            chatBaseView.clearTalkLayout()
        }
    }

    /**
     * Returns early on a null talk, null room idx, unknown room, or null or empty sender. It calls
     * onLinkOpen with the sender only when the sender's user info exists with an update time of 0
     * or less and the room has a non-empty name that does not contain the sender string. When no
     * user info is found, nothing happens.
     */
    private fun requestMissingSender(context: Context, talk: ChatMessage?) {
        if (talk == null) return
        val roomIdx = talk.roomIdx ?: return
        val roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomIdx) ?: return
        val sender = talk.sender ?: return
        if (sender.isEmpty()) return
        val sendInfo = UserInfoManager.inst().getUserInfoWithIdx(sender)
        if (sendInfo != null && sendInfo.getUpdateTime() <= 0) {
            val roomName = roomInfo.roomName
            if (!roomName.isNullOrEmpty()) {
                if (roomName.contains(sender)) return
                if(eventListener != null) {
                    eventListener?.onLinkOpen(sender)
                }
            }
        }
    }

    /**
     * canPlayVideo ignores the talk and defers to allowVideoPlay; taps the video view reports go
     * to onMessageSelected.
     */
    protected open fun createVideoListener() : ChatVideoView.VideoCallback {
        return object : ChatVideoView.VideoCallback {
            override fun canPlayVideo(talk: ChatMessage): Boolean {
                return this@ChatListAdapter.allowVideoPlay()
            }

            override fun onMessageTapped(m: ChatMessage) {
                eventListener?.onMessageSelected(m)
            }
        }
    }

    /**
     * Uses ChatRoomManager2.getInstance() rather than getOrCreate(context). Returns null for a
     * null talk, null room idx or unknown room; otherwise it returns the open-chat star list,
     * which is itself null when the room has no open-chat info.
     */
    open fun getStarList(talk: ChatMessage?): List<String>? {
        if (talk != null) {
            val roomIdx = talk.roomIdx
            if (roomIdx != null) {
                val roomInfo = ChatRoomManager2.getInstance().getRoomInfo(roomIdx)
                if (roomInfo != null) {
                    return roomInfo.getOpenChatInfo()?.starList
                }
            }
        }
        return null
    }

    /**
     * Passes the talk's translation state to setTalk, with long press and touch wired first, as in
     * bindFileView.
     */
    private fun bindVoteView(view: ChatVoteView, talk: ChatMessage, position: Int) {
        val extendContents = eventListener?.getTranslateStateById(talk.idx)
        view.contentView?.let {
            setupLongClick(it, talk)
            setTouchHandler(it)
        }
        view.setTalk(talk, extendContents, position)
    }

    /**
     * The base class returns null. Text and combination views call this through their extends-view
     * listener, so a subclass overrides it to supply styled text.
     */
    protected open fun buildSpannable(context: Context, text: String?): Spannable? {
        return null
    }

    /**
     * Mirror of getTalkAt for header blocks; message positions give null. With the 8-item example
     * layout, position 4 gives mid header 0, and position 7 gives descend header 7 - (8 - 1) = 0.
     */
    private fun getHeaderItem(position: Int): ChatSelectionState? {
        return if (position < ascendHeaderCount) {
            ascendHeaders.value?.get(position)
        } else if (position >= ascendHeaderCount + chatTalkCount &&
            position < ascendHeaderCount + chatTalkCount + midHeaderCount) {
            midHeaders.value?.get(position - (ascendHeaderCount + chatTalkCount))
        } else if (position >= itemCount - descendHeaderCount) {
            descendHeaders.value?.get(position - (itemCount - descendHeaderCount))
        } else {
            null
        }
    }

    /**
     * Built in two stages: first the outer ChatBaseView with its contents view (noti or a
     * container), then, for containers only, the kind-specific content view with the cached font
     * size.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val chatBaseView = ChatBaseView(parent.context)
        val viewListener: ChatBaseView.BaseViewListener = object : ChatBaseView.BaseViewListener {
            // The provider is read at call time, not captured when the view is created.
            override fun getBackgroundItem(): ChatRoomBackgroundItem? {
                return backgroundProvider?.getBackgroundItem()
            }
        }
        chatBaseView.setIOnChatBaseViewListener(viewListener)
        // NOTI rows get no container, so the content-view and font-size step below skips them.
        if (viewType == ChatViewType.NOTI.ordinal) {
            chatBaseView.setChatContentsView(ChatNotiView(parent.context))
        } else if (viewType == ChatViewType.ME_TEXT.ordinal || viewType == ChatViewType.ME_IMAGE.ordinal ||
            viewType == ChatViewType.ME_VIDEO.ordinal || viewType == ChatViewType.ME_AUDIO.ordinal ||
            viewType == ChatViewType.ME_PLACE.ordinal || viewType == ChatViewType.ME_CONTACT.ordinal ||
            viewType == ChatViewType.ME_FILE.ordinal || viewType == ChatViewType.ME_VOTE.ordinal ||
            viewType == ChatViewType.ME_COMBINATION.ordinal || viewType == ChatViewType.ME_PUNG.ordinal ||
            viewType == ChatViewType.ME_BUBBLE_REPLY.ordinal
        ) {
            val myChatContainerView = createMeContainer(parent.context)
            myChatContainerView.setIOnContainerViewListener(containerListener)
            chatBaseView.setChatContentsView(myChatContainerView)
        } else if (viewType == ChatViewType.OTHER_TEXT.ordinal || viewType == ChatViewType.OTHER_IMAGE.ordinal ||
            viewType == ChatViewType.OTHER_VIDEO.ordinal ||
            viewType == ChatViewType.OTHER_AUDIO.ordinal || viewType == ChatViewType.OTHER_PLACE.ordinal ||
            viewType == ChatViewType.OTHER_CONTACT.ordinal ||
            viewType == ChatViewType.OTHER_FILE.ordinal || viewType == ChatViewType.OTHER_VOTE.ordinal ||
            viewType == ChatViewType.OTHER_COMBINATION.ordinal || viewType == ChatViewType.OTHER_PUNG.ordinal ||
            viewType == ChatViewType.OTHER_BUBBLE_REPLY.ordinal
        ) {
            val otherChatContainerView = createOtherContainer(parent.context)
            otherChatContainerView.setIOnContainerViewListener(containerListener)
            chatBaseView.setChatContentsView(otherChatContainerView)
        }
        val cChatContentsContainerView = chatBaseView.chatContentsView
        if (cChatContentsContainerView is ChatContainerView) {
            val chatContainerView = cChatContentsContainerView
            // Preferences are read only once per adapter: the first container creation changes
            // chatFontSize from -1 to the stored value, or 15 if none is stored. NOTI rows never
            // trigger the read.
            if (chatFontSize < 0) {
                val pref: SharedPreferences = parent.context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
                chatFontSize = pref.getInt("def_chatFontSize", 15)
            }
            // Both ME_ and OTHER_ variants of a kind get the same content class. Only the
            // bubble-reply view comes from an overridable factory.
            if (viewType == ChatViewType.ME_TEXT.ordinal || viewType == ChatViewType.OTHER_TEXT.ordinal) {
                chatContainerView.setContentView(ChatTextView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_IMAGE.ordinal || viewType == ChatViewType.OTHER_IMAGE.ordinal) {
                chatContainerView.setContentView(ChatImageView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_VIDEO.ordinal || viewType == ChatViewType.OTHER_VIDEO.ordinal) {
                chatContainerView.setContentView(ChatVideoView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_AUDIO.ordinal || viewType == ChatViewType.OTHER_AUDIO.ordinal) {
                chatContainerView.setContentView(ChatAudioView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_PLACE.ordinal || viewType == ChatViewType.OTHER_PLACE.ordinal) {
                chatContainerView.setContentView(ChatPlaceView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_CONTACT.ordinal || viewType == ChatViewType.OTHER_CONTACT.ordinal) {
                chatContainerView.setContentView(ChatContactView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_FILE.ordinal || viewType == ChatViewType.OTHER_FILE.ordinal) {
                chatContainerView.setContentView(ChatFileView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_VOTE.ordinal || viewType == ChatViewType.OTHER_VOTE.ordinal) {
                chatContainerView.setContentView(ChatVoteView(parent.context), 0)
            } else if (viewType == ChatViewType.ME_COMBINATION.ordinal || viewType == ChatViewType.OTHER_COMBINATION.ordinal) {
                chatContainerView.setContentView(ChatCombinationView(parent.context), 0)
            } else if(viewType == ChatViewType.ME_PUNG.ordinal || viewType == ChatViewType.OTHER_PUNG.ordinal) {
                chatContainerView.setContentView(ChatPungView(parent.context), 0)
            } else if(viewType == ChatViewType.ME_BUBBLE_REPLY.ordinal || viewType == ChatViewType.OTHER_BUBBLE_REPLY.ordinal) {
                chatContainerView.setContentView(createBubbleReplyView(parent.context), 0)
            }
            // Applied to every newly created content view. A view created earlier keeps the size
            // it was given then.
            chatContainerView.contentView?.setFontSize(chatFontSize)
        }
        // Each row spans the list width.
        chatBaseView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ChatViewHolder(chatBaseView)
    }

    /**
     * Maps a message or header back to its adapter position using indexOf, so matching is by
     * equals. Chat talks are searched before sending talks, and headers in ascend, mid, then
     * descend order. Example with counts 1, 3, 1, 2, 1: sending talk index 1 gives 1 + 3 + 1 + 1 =
     * 6. An object that is not found, or of any other type, gives 0, the same value as the first
     * row.
     */
    fun getPositionOf(obj: Any): Int {
        if (obj is ChatMessage) {
            val originPos = chatTalks.value?.indexOf(obj)
            if (originPos != null && originPos >= 0) {
                return ascendHeaderCount + originPos
            } else {
                val sendingPos = sendingTalks.value?.indexOf(obj)
                if (sendingPos != null && sendingPos >= 0) {
                    return ascendHeaderCount + chatTalkCount + midHeaderCount + sendingPos
                }
            }
        } else if (obj is ChatSelectionState) {
            val ascendPos = ascendHeaders.value?.indexOf(obj)
            if (ascendPos != null && ascendPos >= 0) {
                return ascendPos
            }
            val midPos = midHeaders.value?.indexOf(obj)
            if (midPos != null && midPos >= 0) {
                return ascendHeaderCount + chatTalkCount + midPos
            }
            val descendPos = descendHeaders.value?.indexOf(obj)
            if (descendPos != null && descendPos >= 0) {
                return ascendHeaderCount + chatTalkCount + midHeaderCount + sendingTalkCount + descendPos
            }
        }
        return 0
    }
}
