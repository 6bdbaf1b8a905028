package common

/** Broadcast actions and response codes of the chat screens. */
object ChatConstants {
    const val ENTER_ROOM = "com.tordanex.bubble.playm.service.enter_room"

    /** The error code of a response map; a number or its text, else 0. */
    fun toErrorCode(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: 0
        else -> 0
    }
}
