/*
 * Holds the caption and background color of an image chat detail item as observable flows.
 * Applying a state saves it in the SavedStateHandle under "uiState" first and then updates the
 * flows. The constructor replays that saved state, so a recreated instance shows it again.
 */
package com.tordanex.bubble.presentation.content.detail.item.image;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;

public final class ImageChatDetailViewModelImpl extends ViewModel implements ImageChatDetailViewModel {
    private final MutableStateFlow<String> backgroundColor;
    private final MutableStateFlow<String> caption;
    private final SavedStateHandle savedStateHandle;

    @Inject
    public ImageChatDetailViewModelImpl(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = StateFlowKt.MutableStateFlow("#000000");
        this.caption = StateFlowKt.MutableStateFlow("");
        // The result is null when no state has been saved, which leaves the caption at "" and the
        // color at "#000000"; a non-Image value under this key makes the cast throw.
        ChatDetailUiState.Image uiState = (ChatDetailUiState.Image) handle.get("uiState");
        if (uiState != null) {
            setUiState(uiState);
        }
    }

    @Override
    public final StateFlow<String> getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final StateFlow<String> getCaption() {
        return this.caption;
    }

    @Override
    public final void setUiState(ChatDetailUiState.Image uiState) {
        Intrinsics.checkNotNullParameter(uiState, "");
        this.savedStateHandle.set("uiState", uiState);
        // Only push the caption when it actually changed
        if (!Intrinsics.areEqual(this.caption.getValue(), uiState.caption)) {
            this.caption.setValue(uiState.caption);
        }
        // Unlike the caption, a null color is ignored, so the default color or the color of an
        // earlier state stays on screen.
        String str = uiState.backgroundColor;
        if (str != null) {
            this.backgroundColor.setValue(str);
        }
    }
}
