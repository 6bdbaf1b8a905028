package com.tordanex.bubble.domain.entity.chat


/**
 * 멘션 엔터티 (아티스트의 답장)
 * Map 변환 지원 및 표시용 유틸리티 메서드 포함
 */
data class Mention (
    val idx: Long? = null,
    val ckey: String? = null,
    val sender: String? = null,
    val name: String? = null,
    val text: String? = null,
    val time: String? = null,
    val type: String? = null,
    val emoticonId: String?= null,
    val c_hash: String? = null,
) {
    /**
     * fromMap maps a missing or unparsable idx to 0L, not null. Other fields become null when
     * absent or not a String.
     */
    companion object {
        // Key constants for Map conversion
        private const val KEY_IDX = "idx"
        private const val KEY_CKEY = "ckey"
        private const val KEY_SENDER = "sender"
        private const val KEY_NAME = "name"
        private const val KEY_TEXT = "text"
        private const val KEY_TIME = "time"
        private const val KEY_TYPE = "type"
        private const val KEY_EMOTICON_ID = "emoticonId"
        private const val KEY_C_HASH = "c_hash"

        /**
         * Helper function to create Mention from Map
         */
        fun fromMap(map: Map<String, Any?>) = Mention(
            idx = map[KEY_IDX]?.toString()?.toLongOrNull() ?: 0L,
            ckey = map[KEY_CKEY] as? String,
            sender = map[KEY_SENDER] as? String,
            name = map[KEY_NAME] as? String,
            text = map[KEY_TEXT] as? String,
            time = map[KEY_TIME] as? String,
            type = map[KEY_TYPE] as? String,
            emoticonId = map[KEY_EMOTICON_ID] as? String,
            c_hash = map[KEY_C_HASH] as? String
        )
    }

    /**
     * 텍스트 내용의 줄바꿈과 연속된 공백을 공백 하나로 치환하는 유틸리티
     */
    fun getDisplayText(): String? {
        // Each whitespace run, line breaks included, becomes one space. For example, "a \r\n b"
        // becomes "a b". A null text stays null.
        return text?.replace(Regex("[\\r\\n]+|\\s+"), " ")
    }

    /**
     * 멘션 메시지가 너무 긴 경우 (50자 초과) 감지
     */
    fun isMessageTooLong(): Boolean {
        val displayText = getDisplayText()
        // The length is measured after collapsing whitespace. A null text counts as 0, so it is
        // never too long. Exactly 50 characters gives false and 51 gives true.
        return (displayText?.length ?: 0) > getDisplayTextMaxLength()
    }

    /**
     * 디스플레이에 표시할 최대 길이 반환
     */
    fun getDisplayTextMaxLength(): Int = 50
}
