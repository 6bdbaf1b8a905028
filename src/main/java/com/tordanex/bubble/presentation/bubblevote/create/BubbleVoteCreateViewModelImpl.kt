package com.tordanex.bubble.presentation.bubblevote.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import common.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BubbleVoteCreateViewModelImpl(
  app: Application,
) : AndroidViewModel(app), BubbleVoteCreateViewModel {

  /**
   * No replay, so an event emitted while nothing collects is dropped rather than delivered later.
   */
  private val events = MutableSharedFlow<Action>()

  // Recomputes whenever any of the given text inputs changes.
  fun filledCount(vararg flows: Flow<String>): Flow<Int> =
    combine(*flows) { values -> values.count { it.isNotBlank() } }

  fun submit() {
    // emit suspends until collectors take the event, so it runs in a coroutine cancelled with the
    // ViewModel.
    viewModelScope.launch {
      events.emit(Action.Submit)
    }
  }

  fun cancel() {
    viewModelScope.launch {
      events.emit(Action.Cancel)
    }
  }
}
