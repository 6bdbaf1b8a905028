package common

/** A section of the content collection, under which its items are listed. */
data class ContentsSection(val title: String)
