/*
 * Checks the sender passed in the saved state, and watches incoming intents for deletion of the
 * current room, reporting both to the view through a shared event flow. load emits Proceed or
 * Invalid according to SenderValidator, and onNewIntent emits a message and then Close when the
 * intent's room index equals the saved one.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.MyApplication
import com.tordanex.bubble.R
import common.BubbleVoteDetailActivity
import common.BubbleVoteDetailContainerViewModel
import common.Event
import common.SenderValidator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BubbleVoteDetailContainerViewModelImpl(
  savedStateHandle: SavedStateHandle,
) : ViewModel(), BubbleVoteDetailContainerViewModel {

  override var isLoading = false

  private val events = MutableSharedFlow<Event>()

  override val eventFlow: SharedFlow<Event> = events

  val sender = savedStateHandle.get<String>("sender")

  private val roomIdx = savedStateHandle.get<String>("roomIdx")

  override fun load() {
    // With no sender in the saved state, nothing is emitted.
    val sender = sender ?: return
    viewModelScope.launch {
      if (SenderValidator.isSenderValid(sender)) {
        events.emit(Event.Proceed)
      } else {
        events.emit(Event.Invalid)
      }
    }
  }

  override fun onNewIntent(intent: Intent) {
    if (intent.action == BubbleVoteDetailActivity.roomVoteAction) {
      val intentRoomIdx = intent.getStringExtra("roomidx")
      // Either value may be null, and two nulls compare equal, so an intent without the extra also
      // matches when no roomIdx was saved.
      if (intentRoomIdx == roomIdx) {
        viewModelScope.launch {
          // The message is emitted before Close, so collectors receive the text first.
          events.emit(Event.Message(MyApplication.getAppContext().getString(R.string.The_chat_room_has_been_deleted)))
          events.emit(Event.Close)
        }
      }
    }
  }
}
