package com.tordanex.bubble.presentation.content.detail.item.specialmessage;

import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;
import android.text.SpannableString;
import kotlinx.coroutines.flow.StateFlow;

/** View model of the special message content detail item. */
public interface SpecialMessageChatDetailViewModel {
    StateFlow<String> RemoteActionCompatParcelizer();

    StateFlow<SpannableString> write();

    long read();

    void IconCompatParcelizer(ChatDetailUiState.SpecialMessage uiState);
}
