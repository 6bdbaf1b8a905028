/*
 * Builds a BubbleViewModel from the application and the two shared models; any other requested
 * class falls back to NewInstanceFactory's no-argument creation.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.OpenChatSettingsViewModel
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.StarTalkManager

@Suppress("UNCHECKED_CAST")
class ChattingViewModelFactory(
    private val application: Application,
    private val chatModel: StarTalkManager,
    private val roomModel: OpenChatSettingsViewModel
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches BubbleViewModel and its subclasses; any exception thrown while constructing it
        // is rethrown wrapped, with the requested class in the message.
        if (BubbleViewModel::class.java.isAssignableFrom(modelClass)) {
            return try {
                BubbleViewModel(
                    application,
                    chatModel,
                    roomModel
                ) as T
            } catch (e: Exception) {
                throw java.lang.RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        return super.create(modelClass)
    }
}
