/*
 * Contract of the text detail item: it takes a Text state and exposes its colour, title and
 * subtitle as StateFlows, and its timestamp as a long.
 */
package com.tordanex.bubble.presentation.content.detail.item.text;

import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;
import kotlinx.coroutines.flow.StateFlow;

/** View model of the text content detail item. */
public interface TextChatDetailViewModel {
    StateFlow<String> getBackgroundColor();

    StateFlow<String> getTitle();

    StateFlow<String> getSubtitle();

    long getTimestamp();

    void setUiState(ChatDetailUiState.Text uiState);
}
