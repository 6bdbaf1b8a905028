/*
 * Holds the text and background color of a special message chat detail item as observable flows,
 * and its message id as a plain field. setUiState writes the state into the SavedStateHandle under
 * "uiState" and then copies its fields. The constructor reads the same key, so a recreated
 * instance restores the last applied state.
 */
package com.tordanex.bubble.presentation.content.detail.item.specialmessage;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import android.text.SpannableString;

import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;

public final class SpecialMessageChatDetailViewModelImpl extends ViewModel implements SpecialMessageChatDetailViewModel {
    private final MutableStateFlow<String> backgroundColor;
    private final MutableStateFlow<SpannableString> text;
    /**
     * This field is not observable: it is 0 until a state is applied and is read through
     * getMessageId.
     */
    private long messageId;
    private final SavedStateHandle savedStateHandle;

    @Inject
    public SpecialMessageChatDetailViewModelImpl(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = StateFlowKt.MutableStateFlow("#000000");
        // The text starts as an empty SpannableString and is only ever replaced by non-null
        // values, so collectors never receive null.
        this.text = StateFlowKt.MutableStateFlow(new SpannableString(""));
        ChatDetailUiState.SpecialMessage uiState = (ChatDetailUiState.SpecialMessage) handle.get("uiState");
        if (uiState != null) {
            setUiState(uiState);
        }
    }

    @Override
    public final StateFlow<String> getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final StateFlow<SpannableString> getText() {
        return this.text;
    }

    @Override
    public final long getMessageId() {
        return this.messageId;
    }

    @Override
    public final void setUiState(ChatDetailUiState.SpecialMessage uiState) {
        Intrinsics.checkNotNullParameter(uiState, "");
        this.savedStateHandle.set("uiState", uiState);
        String str = uiState.backgroundColor;
        if (str != null) {
            this.backgroundColor.setValue(str);
        }
        this.messageId = uiState.messageId;
        // A null text keeps what is already shown, so a state that carries only a new id and color
        // leaves the earlier text in place even though the id is overwritten.
        SpannableString spannableString = uiState.text;
        if (spannableString != null) {
            this.text.setValue(spannableString);
        }
    }
}
