package common

/**
 * What the content detail screen does with a content: send an image, play an audio or read a
 * video, with the user value or key that it needs.
 */
class Access {
    var action: MediaContent.Receiver? = null
        private set
    var content: String? = null
        private set
    var user: String? = null
        private set
    var description: String? = null
        private set
    var keywords: String? = null
        private set

    fun send(content: String, user: String?) = set(MediaContent.Receiver.Image, content, user)

    fun play(content: String, user: String?, description: String?, keywords: String?) {
        set(MediaContent.Receiver.Audio, content, user)
        this.description = description
        this.keywords = keywords
    }

    fun read(content: String, user: String?) = set(MediaContent.Receiver.Video, content, user)

    private fun set(action: MediaContent.Receiver, content: String, user: String?) {
        this.action = action
        this.content = content
        this.user = user
    }
}
