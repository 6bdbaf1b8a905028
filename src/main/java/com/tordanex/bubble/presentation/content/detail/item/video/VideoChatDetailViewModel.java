/*
 * Contract of the video detail item: it takes a Video state and exposes its colour and subtitle as
 * LiveData, and its update time as a long.
 */
package com.tordanex.bubble.presentation.content.detail.item.video;

import androidx.lifecycle.LiveData;
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;

/** View model of the video content detail item. */
public interface VideoChatDetailViewModel {
    LiveData<String> getBackgroundColor();

    LiveData<String> getSubtitle();

    long getLastUpdated();

    void setUiState(ChatDetailUiState.Video uiState);
}
