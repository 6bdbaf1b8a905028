package com.tordanex.bubble.presentation.content.detail.item.video;

import o.MutableObservableValue;
import o.ObservableValue;
import o.StateHandle;
import androidx.lifecycle.ViewModel;
import o.VideoChatDetailViewModel;
import o.isAcknowledged;
import javax.inject.Inject;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VideoChatDetailViewModelImpl extends ViewModel implements VideoChatDetailViewModel {
    private final StateHandle savedStateHandle;

    private final MutableObservableValue<String>
            backgroundColor;
    private final MutableObservableValue<String>
            subtitle;
    private long lastUpdated;

    @Inject
    public VideoChatDetailViewModelImpl(StateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        this.backgroundColor = StateFlowKt.MutableStateFlow("#000000");
        this.subtitle = StateFlowKt.MutableStateFlow(null);

        // Restore the last saved UI state, if any
        isAcknowledged.MediaMetadataCompat savedUiState =
                (isAcknowledged.MediaMetadataCompat) savedStateHandle.get("uiState");
        // Restoring goes through read(), so a restored state is applied exactly like a new one.
        // That also writes the state back under the same key.
        if (savedUiState != null) {
            read(savedUiState);
        }
    }

    @Override
    public final
    ObservableValue<String> MediaBrowserCompatCustomActionResultReceiver() {
        return this.backgroundColor;
    }

    @Override
    public final
    ObservableValue<String> IconCompatParcelizer() {
        return this.subtitle;
    }

    @Override
    public final
    long RemoteActionCompatParcelizer() {
        return this.lastUpdated;
    }

    @Override
    public final
    void read(isAcknowledged.MediaMetadataCompat uiState) {
        // The state is stored before it is applied, so the constructor can restore it later under
        // the same "uiState" key.
        this.savedStateHandle.set("uiState", uiState);

        String backgroundColor = uiState.MediaBrowserCompatCustomActionResultReceiver;
        MutableObservableValue<String> bgMutable = this.backgroundColor;
        // A null background color keeps the previous value, such as the "#000000" default. The
        // subtitle below is overwritten even with null.
        if (backgroundColor != null) {
            bgMutable.RemoteActionCompatParcelizer(backgroundColor);
        }

        String subtitle = uiState.write;
        MutableObservableValue<String> subtitleMutable = this.subtitle;
        subtitleMutable.RemoteActionCompatParcelizer(subtitle);

        // This stays 0 until a state has been applied.
        this.lastUpdated = uiState.RemoteActionCompatParcelizer;
    }
}
