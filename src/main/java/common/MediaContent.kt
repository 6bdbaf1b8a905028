package common

/** A media content of a chat. */
interface MediaContent {
    enum class Receiver { Image, Audio, Video }
}
