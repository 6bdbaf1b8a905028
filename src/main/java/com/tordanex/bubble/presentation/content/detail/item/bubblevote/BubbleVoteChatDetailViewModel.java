package com.tordanex.bubble.presentation.content.detail.item.bubblevote;

import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;
import kotlinx.coroutines.flow.StateFlow;

/** View model of the bubble vote content detail item. */
public interface BubbleVoteChatDetailViewModel {
    StateFlow<String> getBackgroundColor();

    StateFlow<String> getText();

    long getVoteId();

    void setUiState(ChatDetailUiState.BubbleVote uiState);
}
