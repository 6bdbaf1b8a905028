/*
 * Builds ChatRoomViewModel with its application and roomIdx, which the provider's no-argument
 * factory cannot supply. Requests for any other class throw IllegalArgumentException.
 */
package com.soldeno.lysn.chatmanage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChatRoomViewModelFactory(
    private val application: Application,
    private val roomIdx:String
) : ViewModelProvider.NewInstanceFactory() {

    @SuppressWarnings("unchecked")
    override fun <T:ViewModel> create(modelClass:Class<T>):T {
        if (modelClass.isAssignableFrom(ChatRoomViewModel::class.java)) {
            return ChatRoomViewModel(application, roomIdx) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
