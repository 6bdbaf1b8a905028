package common

import java.io.File

/**
 * A media file of the box detail screen to open or save: its kind, URL and target directory, and
 * for audio the translation language and subtitle data. onComplete runs once the screen is done.
 */
class MediaSaveRequest {
    var type: String? = null
    var url: String? = null
    var dir: File? = null
    var targetLang: String? = null
    var subtitleData: String? = null
    var onComplete: (() -> Unit)? = null

    fun setVideo(url: String?, dir: File?) {
        type = "video"
        this.url = url
        this.dir = dir
    }

    fun setAudio(url: String?, dir: File?, targetLang: String?, subtitleData: String?) {
        type = "audio"
        this.url = url
        this.dir = dir
        this.targetLang = targetLang
        this.subtitleData = subtitleData
    }

    companion object {
        /**
         * The obfuscator's hidden-call entry (arguments, two table keys, a hash): its call table is
         * not part of this program, so nothing is decoded or called and the request stays unset.
         */
        fun dispatch(args: Array<Any?>, start: Int, key: Int, hash: Int) {
        }
    }
}
