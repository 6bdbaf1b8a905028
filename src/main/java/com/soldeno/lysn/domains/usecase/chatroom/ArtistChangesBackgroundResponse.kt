/*
 * Result of an artist background change: Success holds a possibly null URL, Failed an optional
 * message.
 */
package com.soldeno.lysn.domains.usecase.chatroom

sealed class ArtistChangesBackgroundResponse {
    data class Success(val url: String?) : ArtistChangesBackgroundResponse()
    data class Failed(val msg: String? = null) : ArtistChangesBackgroundResponse()
}
