/*
 * Contract for polling the live artist list by a hash URL within a caller's scope, stopping that
 * poll, and reading results as a flow.
 */
package com.soldeno.lysn.live.on

import com.soldeno.lysn.live.replay.model.ResponsePlayingLiveInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface BubbleLiveOnArtistsRepository {
  fun startGetBubbleLiveOnArtists(viewModelScope: CoroutineScope, bubbleLiveListHashUrl: String)

  fun clear(viewModelScope: CoroutineScope)

  fun getBubbleLiveOnArtists(): Flow<List<ResponsePlayingLiveInfo>?>
}
