package common

/** A content of the collection; selectionNumber is its 1-based place in the selection. */
data class ContentsItem(val id: Long, val selectionNumber: Int? = null) {
    fun withSelectionNumber(number: Int?): ContentsItem = copy(selectionNumber = number)
}
