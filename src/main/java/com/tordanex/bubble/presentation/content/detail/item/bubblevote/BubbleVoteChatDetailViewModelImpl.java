/*
 * Keeps the display state of a vote chat detail item: background color and text as observable
 * flows, plus a vote id that is read on demand. setUiState stores the whole state in the
 * SavedStateHandle under "uiState" and then updates the fields. The constructor restores from that
 * key, so a recreated instance resumes with the last applied state.
 */
package com.tordanex.bubble.presentation.content.detail.item.bubblevote;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;

public final class BubbleVoteChatDetailViewModelImpl extends ViewModel implements BubbleVoteChatDetailViewModel {
    private final MutableStateFlow<String> backgroundColor;
    private final MutableStateFlow<String> text;
    /**
     * This is a plain field, not a flow, so it is 0 until a state is applied and no one is
     * notified when it changes; callers must read getVoteId again after setUiState.
     */
    private long voteId;
    private final SavedStateHandle savedStateHandle;

    @Inject
    public BubbleVoteChatDetailViewModelImpl(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = StateFlowKt.MutableStateFlow("#000000");
        this.text = StateFlowKt.MutableStateFlow("");
        ChatDetailUiState.BubbleVote uiState = (ChatDetailUiState.BubbleVote) handle.get("uiState");
        if (uiState != null) {
            setUiState(uiState);
        }
    }

    @Override
    public final StateFlow<String> getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final StateFlow<String> getText() {
        return this.text;
    }

    @Override
    public final long getVoteId() {
        return this.voteId;
    }

    @Override
    public final void setUiState(ChatDetailUiState.BubbleVote uiState) {
        Intrinsics.checkNotNullParameter(uiState, "");
        this.savedStateHandle.set("uiState", uiState);
        // Only a non-null color replaces the current one; the text and vote id are copied as
        // given.
        String str = uiState.backgroundColor;
        if (str != null) {
            this.backgroundColor.setValue(str);
        }
        this.text.setValue(uiState.text);
        this.voteId = uiState.voteId;
    }
}
