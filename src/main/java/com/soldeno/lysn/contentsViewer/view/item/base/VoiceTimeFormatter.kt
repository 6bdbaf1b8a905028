package com.soldeno.lysn.contentsViewer.view.item.base

object VoiceTimeFormatter {

    /**
     * Formats the duration in seconds as "Voiceㆍ%d:%02d" (minutes:seconds).
     *
     * @param time The time in seconds to be formatted.
     * @return The formatted string representing the duration.
     */
    fun formatDuration(time: Long): String {
        // Seconds are zero-padded and minutes are not capped. For example, 125 gives "Voiceㆍ2:05"
        // and 3600 gives "Voiceㆍ60:00".
        val minute = time / 60
        val second = time % 60
        return String.format("Voice\u318d%d:%02d", minute, second)
    }
}
