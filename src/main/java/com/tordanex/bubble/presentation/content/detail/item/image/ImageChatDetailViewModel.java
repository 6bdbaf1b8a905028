package com.tordanex.bubble.presentation.content.detail.item.image;

import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;
import kotlinx.coroutines.flow.StateFlow;

/** View model of the image content detail item. */
public interface ImageChatDetailViewModel {
    StateFlow<String> getBackgroundColor();

    StateFlow<String> getCaption();

    void setUiState(ChatDetailUiState.Image uiState);
}
