package common

/** The screen the content detail was opened from, by its "entry_route" key. */
sealed class RoomType(val key: String) {
    object Box : RoomType("box")

    object Vote : RoomType("vote")

    object ContentsCollection : RoomType("contentsCollection")
}
