/*
 * A generic envelope for a live reply: a result code, message, trace ID and typed payload.
 */
package com.soldeno.lysn.live.model

class LiveResponse<T> {
    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_UNKNOWN = -1

        /**
         * Live and replay codes sit in the 20000 range, and the subscription code is 60000.
         */
        const val CODE_LIVE_NEVER_STARTED = 20000
        const val CODE_IS_YOUTH_ARTIST = 20002
        const val CODE_HASH_EXPIRED = 20005
        const val CODE_REPLAY_HASH_EXPIRED = 20006
        const val CODE_REPLAY_EXPIRED = 20007
        const val CODE_REPLAY_VIDEO_ENCODING = 20008
        const val CODE_REPLAY_NOT_SUPPORTED = 20009
        const val CODE_NOT_SUBSCRIBER = 60000
    }

    /**
     * A response whose code is never assigned reads as CODE_UNKNOWN (-1) rather than CODE_SUCCESS
     * (0).
     */
    var code: Int? = CODE_UNKNOWN
    var msg: String? = null
    var traceId: String? = null

    var data: T? = null
}
