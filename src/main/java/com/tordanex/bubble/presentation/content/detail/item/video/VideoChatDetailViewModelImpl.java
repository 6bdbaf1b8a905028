/*
 * Holds the display state of a video chat detail item: a background colour and subtitle as
 * LiveData, plus a lastUpdated timestamp. The state is kept in the SavedStateHandle under
 * "uiState" so it survives process recreation. When a saved state exists, the constructor replays
 * it through setUiState, the single path that both stores and applies a state.
 */
package com.tordanex.bubble.presentation.content.detail.item.video;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;

public final class VideoChatDetailViewModelImpl extends ViewModel implements VideoChatDetailViewModel {
    private final SavedStateHandle savedStateHandle;

    private final MutableLiveData<String>
            backgroundColor;
    private final MutableLiveData<String>
            subtitle;
    /**
     * A plain field, not LiveData, so changing it notifies no observers; it stays 0 until a state
     * is applied.
     */
    private long lastUpdated;

    @Inject
    public VideoChatDetailViewModelImpl(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        this.backgroundColor = new MutableLiveData<>("#000000");
        this.subtitle = new MutableLiveData<>(null);

        // Restore the last saved UI state, if any
        ChatDetailUiState.Video savedUiState =
                (ChatDetailUiState.Video) savedStateHandle.get("uiState");
        // Restoring goes through setUiState(), so a restored state is applied exactly like a new
        // one. That also writes the state back under the same key.
        if (savedUiState != null) {
            setUiState(savedUiState);
        }
    }

    @Override
    public final
    LiveData<String> getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final
    LiveData<String> getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final
    long getLastUpdated() {
        return this.lastUpdated;
    }

    @Override
    public final
    void setUiState(ChatDetailUiState.Video uiState) {
        // The state is saved before being applied, so the handle always holds the last state
        // passed in; a null backgroundColor keeps the current colour, while subtitle is written
        // even when null.
        this.savedStateHandle.set("uiState", uiState);

        String backgroundColor = uiState.backgroundColor;
        if (backgroundColor != null) {
            this.backgroundColor.setValue(backgroundColor);
        }

        this.subtitle.setValue(uiState.subtitle);

        this.lastUpdated = uiState.lastUpdated;
    }
}
