/*
 * Holds the state of a message-editing screen. The constructor reads the starting text, a length
 * limit and a bubble-font flag from data, and also loads the stored Enter-key setting. The
 * overridden getters expose each stream. Confirming runs an emptiness check that emits either a
 * toast resource or a validation signal, and the result callback then emits (true, current text)
 * or a bad-message toast. Both no-message exits emit (false, null). Enter-key releases either
 * append a newline and publish the new length or emit a send click, depending on the modifiers
 * held and the stored setting.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import android.app.Application
import android.graphics.Typeface
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.R
import com.soldeno.lysn.userobject.UserInfoManager
import kotlinx.coroutines.launch
import o.DownloadManagerExternalSyntheticLambda0
import o.MediaCodecUtil
import o.SkiaImageRegionDecoder
import o.SystemCaptureBinder
import o.access314
import o.getPostCount
import o.getStarTalkFontDataList
import o.lambdanull0
import o.packetStarted
import o.readSetupHeaders
import o.setBubbleReplyView
import o.setSettingText
import o.stopDownloads
import o.unbindService

/**
 * 메시지 편집을 위한 ViewModel 구현체 입니다.
 */
class MessageEditViewModelImpl @readSetupHeaders constructor(
    application: Application,
    view: setBubbleReplyView,
    data: access314
) : SystemCaptureBinder(), getStarTalkFontDataList {
    /**
     * Starts as an empty string and is set to the incoming message from a coroutine launched in
     * init, not by direct assignment.
     */
    private val messageText: lambdanull0<String> = stopDownloads.RemoteActionCompatParcelizer("")

    /**
     * Stays -1 until an Enter-driven newline publishes the new text length; nothing else in this
     * class updates it.
     */
    private val messageTextLength: lambdanull0<Int> = stopDownloads.RemoteActionCompatParcelizer(-1)

    /**
     * sendRequest is raised once at construction, sendClick by Enter handling, and validation and
     * toastResId by the confirm and result methods.
     */
    private val sendRequest = getPostCount<Boolean>()
    private val sendClick = getPostCount<Boolean>()
    private val validation = getPostCount<Boolean>()
    private val toastResId = getPostCount<Int>()

    /**
     * 편집 종료 결과
     * - (true, 메시지): 입력한 메시지로 완료
     * - (false, null): 메시지 없이 종료
     */
    private val enabledState = getPostCount<packetStarted<Boolean, String?>>()
    /**
     * These values come from data in init: a missing entry gives 0, false or an empty string,
     * while a value of another type makes the cast throw.
     */
    private val maxLength: Int
    private val isBubbleFontApplied: Boolean
    /**
     * Stays null unless the bubble-font flag is set and myUserIdx is non-null, so callers of its
     * getter must handle null.
     */
    private var typeface: LiveData<Typeface>? = null
    /**
     * Compared with 1 (newline) and 2 (send) in acG_; any other value makes an unmodified Enter do
     * nothing.
     */
    private val enterMode: Int
    private val message: String

    init {
        setSettingText.write()
        // Enter 키 동작 설정값
        enterMode =
            (setSettingText.write(
                arrayOf(application),
                -1157320098,
                1157320123,
                System.currentTimeMillis().toInt()
            ) as Int)

        message = data.write["message"] as String? ?: ""
        maxLength = data.write["maxLength"] as Int? ?: 0
        isBubbleFontApplied = data.write["isBubbleFontApplied"] as Boolean? ?: false
        viewModelScope.launch {
            messageText.MediaBrowserCompatCustomActionResultReceiver(message)
        }
        if (isBubbleFontApplied) {
            val userIdx = UserInfoManager.inst().myUserIdx
            if (userIdx != null) typeface = unbindService.IconCompatParcelizer(view.MediaBrowserCompatCustomActionResultReceiver(userIdx))
        }
        // Raised only here; no other method in this class sets sendRequest.
        viewModelScope.launch {
            sendRequest.MediaBrowserCompatCustomActionResultReceiver(true)
        }
    }

    // ------------------- 메시지 핸들링 -------------------

    /**
     * 메시지가 비어 있으면 안내 토스트를 표시하고, 아니면 검증 완료를 전달
     */
    override fun read() {
        // When this check returns false, the call is dropped without a toast or a signal; both
        // exit methods use the same guard.
        if (!SkiaImageRegionDecoder.IconCompatParcelizer()) return
        // The check runs on the current text, so edits and newlines added since construction
        // count.
        if (MediaCodecUtil.IconCompatParcelizer(messageText.MediaBrowserCompatCustomActionResultReceiver())) {
            toastResId.MediaBrowserCompatCustomActionResultReceiver(R.string.message_empty)
            return
        }
        validation.MediaBrowserCompatCustomActionResultReceiver(true)
    }

    /**
     * 메시지 없이 편집 종료
     */
    override fun write() {
        if (!SkiaImageRegionDecoder.IconCompatParcelizer()) return
        // Emits the same (false, null) result as MediaBrowserCompatCustomActionResultReceiver; the
        // two entry points differ only in name.
        enabledState.MediaBrowserCompatCustomActionResultReceiver(packetStarted(false, null))
    }

    /**
     * 메시지 없이 편집 종료
     */
    override fun MediaBrowserCompatCustomActionResultReceiver() {
        if (!SkiaImageRegionDecoder.IconCompatParcelizer()) return
        enabledState.MediaBrowserCompatCustomActionResultReceiver(packetStarted(false, null))
    }

    override fun MediaMetadataCompat(): DownloadManagerExternalSyntheticLambda0 {
        return messageTextLength
    }

    /**
     * On error only the toast is emitted and enabledState is left untouched. On success the pair
     * carries the text as it is at call time, including any newlines added by acG_.
     */
    override fun IconCompatParcelizer(hasError: Boolean) {
        if (hasError) {
            toastResId.MediaBrowserCompatCustomActionResultReceiver(R.string.message_bad_msg)
            return
        }
        enabledState.MediaBrowserCompatCustomActionResultReceiver(
            packetStarted(true, messageText.MediaBrowserCompatCustomActionResultReceiver())
        )
    }

    /**
     * 편집 종료 결과
     */
    override fun RemoteActionCompatParcelizer(): LiveData<packetStarted<Boolean, String?>> {
        return enabledState
    }

    override fun IconCompatParcelizer(): LiveData<Boolean> {
        return validation
    }

    /**
     * Returns the value read in init, or 0 when data had none.
     */
    override fun MediaBrowserCompatItemReceiver(): Int {
        return maxLength
    }

    override fun MediaDescriptionCompat(): lambdanull0<String> {
        return messageText
    }

    override fun MediaBrowserCompatSearchResultReceiver(): LiveData<Typeface>? {
        return typeface
    }

    override fun MediaBrowserCompatMediaItem(): LiveData<Boolean> {
        return sendClick
    }

    override fun MediaSessionCompatToken(): LiveData<Boolean> {
        return sendRequest
    }

    override fun MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver(): LiveData<Int> {
        return toastResId
    }

    /**
     * 사용자의 키보드 입력 처리하는 함수. (Enter 키를 뗐을 때)
     * - Alt + Enter : 전송
     * - Ctrl + Enter : 줄바꿈
     * - Shift + Enter : 줄바꿈
     * - Enter : 설정값에 따라 줄바꿈 또는 전송
     */
    override fun acG_(event: KeyEvent) {
        val enterToLinefeed = 1
        val enterToSend = 2
        // All other keys are ignored, and for Enter only the release is handled, so each press
        // acts once.
        if (event.keyCode != KeyEvent.KEYCODE_ENTER) return
        if (event.action == KeyEvent.ACTION_UP) {
            val alt = event.isAltPressed
            val ctrl = event.isCtrlPressed
            val shift = event.isShiftPressed
            // Alt 버튼이 눌렸을 때
            if (alt && !ctrl && !shift) {
                sendClick.MediaBrowserCompatCustomActionResultReceiver(true)
                return
            }
            // Ctrl 버튼이 눌렸을 때
            if (!alt && ctrl && !shift) {
                viewModelScope.launch {
                    // Appends one newline inside a viewModelScope coroutine. For example, "hi"
                    // (length 2) becomes "hi\n", and a length of 3 is published.
                    val text = String.format("%s\n", messageText.MediaBrowserCompatCustomActionResultReceiver())
                    messageText.MediaBrowserCompatCustomActionResultReceiver(text)
                    messageTextLength.MediaBrowserCompatCustomActionResultReceiver(text.length)
                }
                return
            }
            // Shift 버튼이 눌렸을 때
            if (!alt && !ctrl && shift) {
                viewModelScope.launch {
                    val text = String.format("%s\n", messageText.MediaBrowserCompatCustomActionResultReceiver())
                    messageText.MediaBrowserCompatCustomActionResultReceiver(text)
                    messageTextLength.MediaBrowserCompatCustomActionResultReceiver(text.length)
                }
                return
            }
            // 수정키 없이 눌렸을 때는 설정값에 따라 처리
            if (enterMode == enterToLinefeed) {
                viewModelScope.launch {
                    val text = String.format("%s\n", messageText.MediaBrowserCompatCustomActionResultReceiver())
                    messageText.MediaBrowserCompatCustomActionResultReceiver(text)
                    messageTextLength.MediaBrowserCompatCustomActionResultReceiver(text.length)
                }
                return
            } else if (enterMode == enterToSend) {
                sendClick.MediaBrowserCompatCustomActionResultReceiver(true)
                return
            }
        }
    }
}
