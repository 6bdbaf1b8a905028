package com.tordanex.bubble.presentation.content.detail.item.bubblelive;

import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;
import kotlinx.coroutines.flow.StateFlow;

/** View model of the bubble live content detail item. */
public interface BubbleLiveChatDetailViewModel {
    StateFlow<String> getBackgroundColor();

    StateFlow<Integer> getIconResId();

    StateFlow<String> getTitle();

    void setUiState(ChatDetailUiState.BubbleLive uiState);
}
