package com.soldeno.lysn.live.on

import android.view.View

/**
 * Equality of this data class includes the listener, unlike the diff callback's content check.
 */
data class BubbleLiveOnArtistUiState(
    val liveID: String?,
    val profileImageUrl: String?,
    val name: String,
    val onClickListener: View.OnClickListener
)
