/*
 * Contract of the special message detail item: it takes a SpecialMessage state and exposes its
 * colour and text as StateFlows.
 */
package com.tordanex.bubble.presentation.content.detail.item.specialmessage;

import android.text.SpannableString;
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState;
import kotlinx.coroutines.flow.StateFlow;

/** View model of the special message content detail item. */
public interface SpecialMessageChatDetailViewModel {
    StateFlow<String> getBackgroundColor();

    /**
     * The state's text field is transient, so a Java-deserialized state carries null text.
     */
    StateFlow<SpannableString> getText();

    long getMessageId();

    void setUiState(ChatDetailUiState.SpecialMessage uiState);
}
