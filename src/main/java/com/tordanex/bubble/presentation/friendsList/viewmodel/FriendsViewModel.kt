/*
 * Contract of the friends list view model: observation starts and stops on request, rows arrive as
 * a Flow, and one-shot events as LiveData.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/** View model of the friends list. */
interface FriendsViewModel {
    fun startObserving()

    fun stopObserving()

    fun getTitle(): LiveData<String>

    fun getItems(): Flow<List<FriendsListItem>>

    fun onPrimaryAction()

    fun onSecondaryAction()

    fun getEvents(): LiveData<FriendsEvent>
}
