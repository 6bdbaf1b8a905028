package com.tordanex.bubble.presentation.friendsList.viewmodel

import androidx.lifecycle.MutableLiveData

/** Live data that carries one-shot events of a view model to its screen. */
class EventLiveData<T> : MutableLiveData<T>() {
    fun sendEvent(event: T) {
        value = event
    }
}
