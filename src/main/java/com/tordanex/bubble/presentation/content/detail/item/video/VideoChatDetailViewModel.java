package com.tordanex.bubble.presentation.content.detail.item.video;

import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;
import androidx.lifecycle.LiveData;

/** View model of the video content detail item. */
public interface VideoChatDetailViewModel {
    LiveData<String> MediaBrowserCompatCustomActionResultReceiver();

    LiveData<String> IconCompatParcelizer();

    long RemoteActionCompatParcelizer();

    void read(ChatDetailUiState.Video uiState);
}
