/*
 * Binds a voice talk to one text line that serves as its play button. A tap first asks the
 * optional callback, then passes the talk's local path, url and ckey to the VoicePlayer set
 * through setMediaController. The player's listener switches the glyph between play and stop.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair
import com.soldeno.lysn.tools.VoicePlayer

/** A voice talk: a play line that hands the talk's file or url to the media controller. */
class ChatAudioView(context: Context) : ChatExtendsView(context) {

    fun interface AudioCallback {
        fun canPlayAudio(message: ChatMessage): Boolean
    }

    private var callback: AudioCallback? = null
    private var mediaController: VoicePlayer? = null
    private val textView = addTextContent()

    fun setIOnChatAudioListener(callback: AudioCallback?) {
        this.callback = callback
    }

    fun setMediaController(controller: VoicePlayer?) {
        mediaController = controller
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = "\u25B6"
        textView.setOnClickListener {
            // Only an explicit false blocks playback. With no callback set the expression is null,
            // so playback goes on.
            if (callback?.canPlayAudio(m) == false) return@setOnClickListener
            // Nothing plays if no controller was set.
            mediaController?.play(context, m.localPath, m.url, m.ckey, object : VoicePlayer.PlaybackListener {
                override fun onStart() {
                    textView.text = "\u25A0"
                }

                override fun onPrepared2(duration: Int) {}

                override fun onProgress(duration: Int, now: Int) {}

                override fun onStop() {
                    textView.text = "\u25B6"
                }

                override fun onError(errorCode: Int) {
                    // An error resets the glyph to play, the same as a normal stop.
                    textView.text = "\u25B6"
                }
            })
        }
    }
}
