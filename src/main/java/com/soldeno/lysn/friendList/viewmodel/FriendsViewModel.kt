/*
 * Contract for the friends live-artist list, adding pause and resume control.
 */
package com.soldeno.lysn.friendList.viewmodel

import com.soldeno.lysn.live.on.BubbleLiveOnArtistsViewModel

interface FriendsViewModel : BubbleLiveOnArtistsViewModel {
    fun pause()
    fun onResume()
}
