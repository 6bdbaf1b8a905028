/*
 * Builds a flat mention record from a ChatMessage and converts it to and from a string-keyed map.
 * fromChatMessage copies the message fields and trims one trailing sticon or anicon from the text.
 * chatCursor is filled only when the message is a BubbleReplyTalkInfo. toMap and fromMap read the
 * same private key constants, so a map written by one can be read by the other. fromMap parses
 * numbers through toString, so Int, Long or numeric strings all work, and a missing or unparsable
 * idx becomes 0 rather than null.
 */
package com.tordanex.bubble.domain.entity.chat

import com.soldeno.lysn.ChatMessage
import com.tordanex.bubble.domain.entity.reply.BubbleReplyTalkInfo

/**
 * ArtistMention: 아티스트 멘션 엔터티
 * Map 변환 지원
 */
data class ArtistMention(
    val msg_idx: Long = 0,
    val chatCursor: String? = null,
    val replyType: Int = 0,
    val name: String? = null,
    val idx: Long? = null,
    val ckey: String? = null,
    val sender: String? = null,
    val text: String? = null,
    val time: String? = null,
    val type: String? = null,
    val emoticonId: String? = null
) {
    /**
     * These keys define the map format for both directions, so changing one changes what toMap
     * writes and what fromMap reads.
     */
    companion object {
        // Key constants for Map conversion
        private const val KEY_MSG_IDX = "msg_idx"
        private const val KEY_CHAT_CURSOR = "chatCursor"
        private const val KEY_REPLY_TYPE = "replyType"
        private const val KEY_NAME = "name"
        private const val KEY_IDX = "idx"
        private const val KEY_CKEY = "ckey"
        private const val KEY_SENDER = "sender"
        private const val KEY_TEXT = "text"
        private const val KEY_TIME = "time"
        private const val KEY_TYPE = "type"
        private const val KEY_EMOTICON_ID = "emoticonId"

        /**
         * Returns null only when utils is null; every other field comes straight from the
         * arguments or the message.
         */
        fun fromChatMessage(msg_idx: Long, replyType: Int, name: String?, utils: ChatMessage?): ArtistMention? {
            if (utils == null) return null

            // 텍스트 정리 로직 (끝에 붙은 스티콘, 없으면 애니콘 제거)
            val cleanText = utils.message.orEmpty().let {
                var cleanedText = it
                // An empty or null message skips the suffix checks and yields an empty string, not
                // null.
                if (cleanedText.isNotEmpty()) {
                    val sticon = utils.sticon
                    val anicon = utils.anicon
                    
                    // At most one suffix is removed, and the sticon check wins; for example, with
                    // text "hello[s]" and sticon "[s]" the result is "hello", and the anicon is
                    // never checked.
                    if (!sticon.isNullOrEmpty() && cleanedText.endsWith(sticon)) {
                        cleanedText = cleanedText.removeSuffix(sticon)
                    } else if (!anicon.isNullOrEmpty() && cleanedText.endsWith(anicon)) {
                        cleanedText = cleanedText.removeSuffix(anicon)
                    }
                }
                cleanedText
            }

            // The safe cast leaves chatCursor null for any ChatMessage that is not a
            // BubbleReplyTalkInfo.
            return ArtistMention(
                msg_idx = msg_idx,
                chatCursor = (utils as? BubbleReplyTalkInfo)?.chatCursor,
                replyType = replyType,
                name = name,
                idx = utils.idx,
                ckey = utils.ckey,
                sender = utils.sender,
                text = cleanText,
                time = utils.time,
                type = utils.type,
                emoticonId = utils.emoticonId
            )
        }

        /**
         * Helper function to create ArtistMention from Map
         */
        fun fromMap(map: Map<String, Any?>) = ArtistMention(
            msg_idx = map[KEY_MSG_IDX]?.toString()?.toLongOrNull() ?: 0L,
            chatCursor = map[KEY_CHAT_CURSOR] as? String,
            replyType = map[KEY_REPLY_TYPE]?.toString()?.toIntOrNull() ?: 0,
            name = map[KEY_NAME] as? String,
            idx = map[KEY_IDX]?.toString()?.toLongOrNull() ?: 0L,
            ckey = map[KEY_CKEY] as? String,
            sender = map[KEY_SENDER] as? String,
            text = map[KEY_TEXT] as? String,
            time = map[KEY_TIME] as? String,
            type = map[KEY_TYPE] as? String,
            emoticonId = map[KEY_EMOTICON_ID] as? String
        )
    }

    /**
     * Convert ArtistMention to Map
     */
    fun toMap(): Map<String, Any?> = hashMapOf(
        KEY_MSG_IDX to msg_idx,
        KEY_CHAT_CURSOR to chatCursor,
        KEY_REPLY_TYPE to replyType,
        KEY_NAME to name,
        KEY_IDX to idx,
        KEY_CKEY to ckey,
        KEY_SENDER to sender,
        KEY_TEXT to text,
        KEY_TIME to time,
        KEY_TYPE to type,
        KEY_EMOTICON_ID to emoticonId
    )
}
