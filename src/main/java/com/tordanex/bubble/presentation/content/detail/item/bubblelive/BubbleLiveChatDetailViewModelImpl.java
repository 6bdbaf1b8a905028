/*
 * Holds the display state of a live chat detail item as three observable flows (background color,
 * title, icon resource) that start at fixed defaults. setUiState first writes each state to the
 * SavedStateHandle under the key "uiState" and then updates the flows. The constructor reads that
 * key back, so an instance recreated with the same handle shows the last state rather than the
 * defaults.
 */
package com.tordanex.bubble.presentation.content.detail.item.bubblelive;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.tordanex.bubble.playm.R;
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;

public final class BubbleLiveChatDetailViewModelImpl extends ViewModel implements BubbleLiveChatDetailViewModel {
    private final MutableStateFlow<String> backgroundColor;
    private final MutableStateFlow<String> title;
    private final MutableStateFlow<Integer> iconResId;
    private final SavedStateHandle savedStateHandle;

    @Inject
    public BubbleLiveChatDetailViewModelImpl(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = StateFlowKt.MutableStateFlow("#000000");
        this.iconResId = StateFlowKt.MutableStateFlow(R.drawable.ic_chat_live);
        this.title = StateFlowKt.MutableStateFlow("bubble LIVE");
        // The result is null when nothing has been saved yet, which leaves the defaults in place;
        // the cast throws if a value other than a BubbleLive state was stored under this key.
        ChatDetailUiState.BubbleLive uiState = (ChatDetailUiState.BubbleLive) handle.get("uiState");
        if (uiState != null) {
            setUiState(uiState);
        }
    }

    @Override
    public final StateFlow<String> getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final StateFlow<Integer> getIconResId() {
        return this.iconResId;
    }

    @Override
    public final StateFlow<String> getTitle() {
        return this.title;
    }

    @Override
    public final void setUiState(ChatDetailUiState.BubbleLive uiState) {
        Intrinsics.checkNotNullParameter(uiState, "");
        this.savedStateHandle.set("uiState", uiState);
        // A null color keeps the current one: "#000000" on first use, or the color of an earlier
        // state later on. Title and icon are always replaced.
        String str = uiState.backgroundColor;
        if (str != null) {
            this.backgroundColor.setValue(str);
        }
        this.title.setValue(uiState.title);
        this.iconResId.setValue(uiState.iconResId);
    }
}
