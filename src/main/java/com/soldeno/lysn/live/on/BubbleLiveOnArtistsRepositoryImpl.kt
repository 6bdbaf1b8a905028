/*
 * Polls the live API on an IO coroutine for the artists playing under a given hash URL. Each
 * result goes into a state flow that readers observe. Starting again with the same hash is
 * ignored. A new hash cancels the old poll, and an empty hash emits an empty list without polling.
 * Emits are launched on the caller's scope.
 */
package com.soldeno.lysn.live.on

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.moim.repository.AppConfig
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.live.replay.model.PlayingLiveApi
import com.soldeno.lysn.live.replay.model.ResponsePlayingLiveInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BubbleLiveOnArtistsRepositoryImpl : BubbleLiveOnArtistsRepository {
  private val liveClient: PlayingLiveApi by lazy {
    ApiClient()
        .createRetrofit(ServerUrls.getLiveApi())
        .create(PlayingLiveApi::class.java)
  }
  private var job: Job? = null
  /**
   * Hash of the current poll. clear resets it to empty, so a later start with an empty hash
   * returns at once.
   */
  private var bubbleLiveListHash: String = ""
  /**
   * Starts as null, meaning no result yet, which differs from an empty list.
   */
  private val bubbleLiveListFlow: MutableStateFlow<List<ResponsePlayingLiveInfo>?> = MutableStateFlow(null)

  private fun cancelJob() {
    job?.cancel()
  }

  private fun getRefreshIntervalMillis(): Long {
    val sec = AppState.getInstance().bubbleLiveListInterval.let {
      // A non-positive interval falls back to 2 seconds: 0 gives 2000 ms, and 5 gives 5000 ms.
      if (it <= 0) 2 else it
    }

    return sec * 1000L
  }

  override fun clear(viewModelScope: CoroutineScope) {
    cancelJob()

    bubbleLiveListHash = ""
  }

  override fun startGetBubbleLiveOnArtists(viewModelScope: CoroutineScope, bubbleLiveListHashUrl: String) {
    if (bubbleLiveListHash == bubbleLiveListHashUrl) {
      return
    }
    bubbleLiveListHash = bubbleLiveListHashUrl
    cancelJob()

    if (bubbleLiveListHashUrl.isEmpty()) {
      viewModelScope.launch { bubbleLiveListFlow.emit(listOf()) }
      return
    }

    // Polls the playing live list until the job is cancelled.
    job = CoroutineScope(Dispatchers.IO).launch {
      while (job?.isCancelled != true) {
        val xApiKey = AppConfig.getInstance().xApiKey ?: ""
        // A network failure, error body or missing data becomes an empty list, so the loop keeps
        // polling.
        val live: List<ResponsePlayingLiveInfo> = runCatching {
          liveClient.getPlayingLive(xApiKey, bubbleLiveListHashUrl).execute()
        }.getOrNull()?.body()?.data ?: listOf()
        val pollJob = coroutineContext[Job]
        // Emits only while this poll is still active, so a late result from a cancelled poll
        // cannot overwrite a newer one.
        viewModelScope.launch { if (pollJob?.isActive == true) bubbleLiveListFlow.emit(live) }

        delay(getRefreshIntervalMillis())
      }
    }
  }

  override fun getBubbleLiveOnArtists(): Flow<List<ResponsePlayingLiveInfo>?> {
    return bubbleLiveListFlow
  }

  companion object
}
