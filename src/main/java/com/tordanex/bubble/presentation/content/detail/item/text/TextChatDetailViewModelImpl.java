/*
 * Holds a text chat detail item's background color, title and subtitle as observable flows, and
 * its timestamp as a plain field. setUiState saves the state into the SavedStateHandle under
 * "uiState" before updating anything. The constructor applies that saved state again, so a
 * recreated instance shows the last state instead of the defaults.
 */
package com.tordanex.bubble.presentation.content.detail.item.text;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;

public final class TextChatDetailViewModelImpl extends ViewModel implements TextChatDetailViewModel {
    private final MutableStateFlow<String> backgroundColor;
    private final MutableStateFlow<String> title;
    private final MutableStateFlow<String> subtitle;
    /**
     * This is not a flow: it is 0 until a state is applied, and callers see a change only when
     * they call getTimestamp again.
     */
    private long timestamp;
    private final SavedStateHandle savedStateHandle;

    @Inject
    public TextChatDetailViewModelImpl(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = StateFlowKt.MutableStateFlow("#000000");
        // Unlike the other flows, the title starts as null, and setUiState can also set it to
        // null, so collectors must handle a missing title.
        this.title = StateFlowKt.MutableStateFlow(null);
        this.subtitle = StateFlowKt.MutableStateFlow("");
        ChatDetailUiState.Text uiState = (ChatDetailUiState.Text) handle.get("uiState");
        if (uiState != null) {
            setUiState(uiState);
        }
    }

    @Override
    public final StateFlow<String> getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final StateFlow<String> getTitle() {
        return this.title;
    }

    @Override
    public final StateFlow<String> getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final void setUiState(ChatDetailUiState.Text uiState) {
        Intrinsics.checkNotNullParameter(uiState, "");
        this.savedStateHandle.set("uiState", uiState);
        // Only the color is guarded against null; the title, subtitle and timestamp are replaced
        // by whatever the state carries.
        String str = uiState.backgroundColor;
        if (str != null) {
            this.backgroundColor.setValue(str);
        }
        this.title.setValue(uiState.title);
        this.subtitle.setValue(uiState.subtitle);
        this.timestamp = uiState.timestamp;
    }
}
