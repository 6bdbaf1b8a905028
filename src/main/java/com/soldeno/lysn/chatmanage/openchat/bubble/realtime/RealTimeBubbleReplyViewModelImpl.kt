/*
 * Feeds reply users to the UI one at a time on timers. Collecting users starts two coroutines:
 * every five seconds one gathers batches from replyBatchFlow into a shared queue, and every second
 * the other takes one user from the queue, puts it at the front of the list and sends a
 * notification. When the queue is empty, it sets the indicator from what the data source reports
 * instead. Both loops skip ticks while paused. refresh resumes them, empties the list and the
 * queue, and sends Reload through actionEvents.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.realtime

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.ConcurrentLinkedDeque
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealTimeBubbleReplyViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val ratingRepository: ReplyBubbleRepository,
    private val replyNotifier: ReplyNotifier,
    private val userDataSource: ReplyUserDataSource,
    private val replyController: ReplyController,
) : ViewModel(), ReplyViewModel {

    private val teamUserIdx: String? = savedStateHandle.get<String>(KEY_TEAM_USER_IDX)
    /**
     * With no team user index, the private key is used both for observing users and for sending
     * notifications.
     */
    private val bubbleKey: String = teamUserIdx ?: PRIVATE_BUBBLE_KEY

    private val _users = MutableStateFlow(emptyList<User>())
    override val users: StateFlow<List<User>> =
        _users
            .onStart {
                // onStart runs again whenever sharing restarts after subscribers have been gone
                // longer than the timeout. The start methods cancel their earlier jobs, because
                // those jobs live in viewModelScope and outlast a subscription.
                startReplyBatches()
                startReplyProcessing()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS),
                initialValue = emptyList()
            )

    private val _indicatorState = MutableStateFlow(ReplyIndicatorState.NONE)
    override val indicatorState: StateFlow<ReplyIndicatorState> = _indicatorState.asStateFlow()

    private val _actionEvents = MutableSharedFlow<ReplyAction>()
    override val actionEvents: SharedFlow<ReplyAction> = _actionEvents.asSharedFlow()

    /**
     * Written by the batch loop and read by the processing loop. Duplicates are checked only
     * against users still queued, not against users already shown.
     */
    private val replyQueue = ConcurrentLinkedDeque<User>()
    private val _isPaused = MutableStateFlow(false)
    private var replyBatchJob: Job? = null
    private var replyProcessingJob: Job? = null

    override fun refresh() {
        _isPaused.update { false }
        _users.update { emptyList() }
        // This emit suspends until every collector takes it, and with no collectors the event is
        // dropped.
        viewModelScope.launch {
            _actionEvents.emit(ReplyAction.Reload)
        }
        replyQueue.clear()
    }

    override fun pause() {
        _isPaused.update { true }
    }

    fun clickedRealTimeBubbleReplyUiState(threadId: Long, userIdx: Long, teamUserIdx: String) {
        viewModelScope.launch {
            _actionEvents.emit(
                ReplyAction.Open(
                    userIdx,
                    threadId,
                    teamUserIdx
                )
            )
        }
    }

    // Emits 0, 1, 2, ... with the given pause after each value.
    private fun ticks(intervalMillis: Long): Flow<Int> =
        flow {
            // Starts at -1 so that the first value emitted is 0.
            var index = -1
            while (true) {
                index++
                emit(index)
                delay(intervalMillis)
            }
        }

    // Ticks pass through only while the flag is clear.
    private fun replyIndexFlow(intervalMillis: Long): Flow<Int> =
        combine(
            ticks(intervalMillis),
            _isPaused
        ) { index, paused -> index to paused }
            .filter { (_, paused) -> !paused }
            .map { (index, _) -> index }

    private fun startReplyBatches() {
        // Cancelling first leaves only one batch loop running when onStart fires again.
        replyBatchJob?.cancel()
        replyBatchJob = viewModelScope.launch {
            replyIndexFlow(REPLY_BATCH_INTERVAL_MILLIS)
                .replyBatchFlow(this@RealTimeBubbleReplyViewModelImpl, REPLY_BATCH_SIZE)
                .collect { batch ->
                    batch.forEach { user ->
                        if (replyQueue.none { it.id == user.id }) {
                            replyQueue.add(user)
                        }
                    }
                }
        }
    }

    private fun startReplyProcessing() {
        replyProcessingJob?.cancel()
        replyProcessingJob = viewModelScope.launch {
            // combine also emits when the pause flag or the data source changes. Unpausing
            // therefore replays the latest tick, and collectLatest cancels a processReply that is
            // still suspended.
            combine(
                replyIndexFlow(REPLY_INTERVAL_MILLIS),
                userDataSource.observeReplyUsers(bubbleKey)
            ) { _, hasUsers -> hasUsers }
                .collectLatest { hasUsers ->
                    processReply(hasUsers)
                }
        }
    }

    private suspend fun processReply(hasUsers: Boolean) {
        val user = replyQueue.poll()
        // A user whose id is not numeric has already been removed from the queue, so it is dropped
        // and the indicator branches run.
        val threadId = user?.id?.toLongOrNull()
        if (user != null && threadId != null) {
            _users.update { current ->
                (listOf(user) + current).take(BUFFER_CAPACITY).distinctBy { it.id }
            }
            _indicatorState.update { ReplyIndicatorState.NONE }
            replyNotifier.send(bubbleKey, threadId)
        } else if (hasUsers) {
            // The queue is empty but the source still reports users.
            _indicatorState.update { ReplyIndicatorState.NO_MORE_REPLY }
        } else {
            _indicatorState.update { ReplyIndicatorState.NONE_REPLY }
        }
        // Finish is sent after every processed tick, whichever branch ran.
        _actionEvents.emit(ReplyAction.Finish)
    }

    private companion object {
        const val KEY_TEAM_USER_IDX = "team_user_idx"
        const val PRIVATE_BUBBLE_KEY = "bubble_private"
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5_000L
        const val REPLY_INTERVAL_MILLIS = 1_000L
        const val REPLY_BATCH_INTERVAL_MILLIS = 5_000L
        const val REPLY_BATCH_SIZE = 5
        const val BUFFER_CAPACITY = 50
    }
}
