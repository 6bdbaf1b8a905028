package common

/** One-shot requests of the bubble vote detail container to its screen. */
sealed class Event {
    object Proceed : Event()

    object Invalid : Event()

    data class Message(val text: String) : Event()

    object Close : Event()
}
