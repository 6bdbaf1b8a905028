package common

/** Where the next page of the content collection starts. */
sealed class ContentsPagingState {
    object Initial : ContentsPagingState()

    data class Next(val lastId: Long) : ContentsPagingState()
}
