package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Context
import android.text.Spannable
import android.view.View
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2
import com.soldeno.lysn.chatmanage.chatroom.views.ChatAudioView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerMeView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatVideoView
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState

/**
 * 오픈채팅 버블 모드용 ChatListAdapter2 서브클래스.
 *
 * 버블 전용 컨테이너 뷰와 콜백, 텍스트 포맷만 오버라이드한다.
 */
@Suppress("UNCHECKED_CAST")
class OpenChatBubbleAdapter(
    context: Context?,
    heads: ArrayList<ChatSelectionState>?,
    talks: ArrayList<out ChatMessage>?,
    tails: ArrayList<ChatSelectionState>?,
    pendingTalks: ArrayList<out ChatMessage>?,
    pendingTails: ArrayList<ChatSelectionState>?
) : ChatListAdapter2(
    context, heads, talks as ArrayList<ChatMessage>?, tails, pendingTalks as ArrayList<ChatMessage>?, pendingTails
) {
    /** 버블 버튼 이벤트 콜백. */
    private var replyListener: ChatBubbleCallback? = null

    /**
     * OtherBubbleView copies this listener when it is created. Containers created before this call
     * keep the earlier value, which may be null.
     */
    fun setReplyListener(listener: ChatBubbleCallback?) {
        replyListener = listener
    }

    // ── 뷰 생성 override ──────────────────────────────────────────────────

    /**
     * 내 메시지 컨테이너 생성
     */
    override fun createMeContainer(): ChatContainerMeView {
        return MeBubbleView(context)
    }

    /**
     * 상대 메시지 컨테이너 생성 (replyListener 전달)
     */
    override fun createOtherContainer(): ChatContainerOtherView {
        return OtherBubbleView(context, replyListener)
    }

    /**
     * 메시지를 길게 눌렀을 때 listener 로 전달하는 리스너를 붙인다.
     */
    override fun attachLongClickListener(container: View?, m: ChatMessage?) {
        // A null message gets no long-click listener.
        m?.let {
            container?.setOnLongClickListener {
                // Without a listener this returns false, so the long press is not consumed.
                return@setOnLongClickListener listener?.onMessageLongClick(m) ?: false
            }
        }
    }

    // ── 콜백 override ────────────────────────────────────────────────────

    override fun createAudioCallback(): ChatAudioView.AudioCallback {
        return ChatAudioView.AudioCallback { m -> canPlayAudio(m) }
    }

    override fun createVideoCallback(): ChatVideoView.VideoCallback {
        return object : ChatVideoView.VideoCallback {
            /**
             * Video playback is never blocked in bubble mode. A video click is reported as a
             * message tap.
             */
            override fun canPlayVideo(m: ChatMessage): Boolean = true
            override fun onMessageTapped(m: ChatMessage) {
                listener?.onMessageTapped(m)
            }
        }
    }

    override fun createImageCallback(): ChatImageView.ImageCallback {
        return ChatImageView.ImageCallback { m -> canShowImage(m) }
    }

    // ── 날짜/이름 포맷 override ───────────────────────────────────────────

    /**
     * **bold 이름 처리**
     */
    override fun formatText(text: String?): Spannable? {
        // Returns null when context is null or the text has no @@@ placeholder.
        return BubbleNameFormatter.createBoldNameSpannable(context, text)
    }

    override fun notifyDataSetChanged() {
        // 데이터 전체 갱신 전에 선택 상태 해제
        replyListener?.onDismiss()
        // onDismiss runs before the full rebind, so selection is cleared before rows are redrawn.
        super.notifyDataSetChanged()
    }

    // ── 버블 특화 접근 권한 헬퍼 ───────────────────────────────────────────

    /**
     * 오디오 재생 허용 여부. 버블 모드에서는 항상 true.
     */
    private fun canPlayAudio(m: ChatMessage): Boolean = true

    /**
     * 이미지 표시 허용 여부. 버블 모드에서는 항상 true.
     */
    private fun canShowImage(m: ChatMessage): Boolean = true

    /**
     * These three overrides return true for every message, including null.
     */
    override fun isTextSelectable(m: ChatMessage?): Boolean = true

    override fun isPungClickable(m: ChatMessage?): Boolean = true

    override fun isLongPressable(m: ChatMessage?): Boolean = true
    

}
