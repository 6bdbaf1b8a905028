package com.tordanex.bubble.presentation.bubblevote.photo

/** What the photo position screen does next. */
sealed class SetPhotoPositionAction {
    /** Closes the screen with the vote item, the chosen position and the saved image path (all null when nothing was chosen). */
    class Finish(
        val imagePosition: Int? = null,
        val position: Int? = null,
        val imagePath: String? = null,
    ) : SetPhotoPositionAction()
}
