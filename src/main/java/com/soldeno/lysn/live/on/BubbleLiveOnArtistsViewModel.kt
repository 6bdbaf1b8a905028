/*
 * Exposes the artist rows as LiveData, plus one-shot events for opening a profile or a live, each
 * a string pair, and for dialog presets.
 */
package com.soldeno.lysn.live.on

import androidx.lifecycle.LiveData
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.tools.SingleLiveEvent

interface BubbleLiveOnArtistsViewModel {
  fun getArtistList(): LiveData<List<BubbleLiveOnArtistUiState>>

  fun getOpenProfileEvents(): SingleLiveEvent<Pair<String, String>>

  fun getOpenLiveEvents(): SingleLiveEvent<Pair<String, String>>

  fun getEvents(): SingleLiveEvent<CustomDialogFullPresetData>
}
