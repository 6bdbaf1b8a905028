/*
 * Holds the viewer's shared LiveData state and forwards item actions to a ListItemActions
 * repository. Each action passes a callback that copies the repository's loading flag into
 * pending. Audio playback merges time and state callbacks into one latest AudioStateAndTime, which
 * is posted to progress. Selection is kept in a private stored index that is copied into pageIndex
 * or pageIndexRefresh on request. Separate streams carry selection and page requests to observers.
 * checkDearRoom sets a room flag that only setPendingTrue reads.
 */
package com.soldeno.lysn.contentsViewer.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contentsViewer.view.item.TalkExtras
import com.soldeno.lysn.contentsViewer.view.item.VoteExtras
import com.soldeno.lysn.contentsViewer.view.item.base.SelectionState
import com.soldeno.lysn.v3.action.base.DeleteCallback
import com.soldeno.lysn.v3.action.base.ListItemActions
import com.soldeno.lysn.v3.action.base.LoadingCallback
import com.soldeno.lysn.v3.action.base.ProgressCallback
import com.soldeno.lysn.v3.audio.AudioStateAndTime

class ContentsViewModel<T> (private val repository: ListItemActions<T>) : ViewModel() {
    /**
     * Only checkDearRoom sets this, and only to true; nothing here resets it.
     */
    private var isDearRoom: Boolean = false

    /**
     * Private stored selection, read through getSelectedIndex and copied out by the two refresh
     * methods.
     */
    private val selectedIndexState = MutableLiveData<Int>()
    private val pageIndexState = MutableLiveData<Int>()
    private val loadingState = MutableLiveData<Boolean>()

    private val loadingNotifiedState = MutableLiveData<Boolean>()
    /**
     * Exposed as selectedIndexCurrent and written only by setSelectedIndex, separate from
     * selectedIndexState.
     */
    private val selectedIndexRequestState = MutableLiveData<Int>()
    private val pageIndexRequestState = MutableLiveData<Int>()

    private val pageIndexRefreshState = MutableLiveData<Int>()

    private val pageIndexValueState = MutableLiveData<Int>()

    private val pendingState = MutableLiveData<Boolean>()
    private val pendingNotifiedState = MutableLiveData<Boolean>()

    private val progressState = MutableLiveData<AudioStateAndTime>()
    /**
     * Keeps the last merged state and time, so each audio callback can carry over the field it
     * does not report.
     */
    private var latestProgress: AudioStateAndTime? = null
    val progress: LiveData<AudioStateAndTime> = progressState

    val pageIndex: LiveData<Int> = pageIndexState
    val loading: LiveData<Boolean> = loadingState
    val loadingNotified: LiveData<Boolean> = loadingNotifiedState
    val selectedIndexCurrent: LiveData<Int> = selectedIndexRequestState
    val pageIndexRequest: LiveData<Int> = pageIndexRequestState
    val pageIndexRefresh: LiveData<Int> = pageIndexRefreshState
    val pageIndexValue: LiveData<Int> = pageIndexValueState
    val pending: LiveData<Boolean> = pendingState
    val pendingNotified: LiveData<Boolean> = pendingNotifiedState

    fun getSelectedIndex(): Int {
        // Gives -1 until setSelectedIndexValue has been called.
        return selectedIndexState.value ?: -1
    }

    /**
     * Seeding both flags means toggleLoadingNotified always has a value to flip.
     */
    init {
        loadingState.value = false
        loadingNotifiedState.value = false
    }

    fun setLoadingTrue() {
        loadingState.value = true
    }

    fun setPendingTrue() {
        // Writes the room flag rather than true, so observers see false unless checkDearRoom found
        // a matching room.
        pendingNotifiedState.value = isDearRoom
    }

    fun refreshSelectedIndex() {
        pageIndexState.value = selectedIndexState.value
    }

    fun refreshPageIndex() {
        pageIndexRefreshState.value = selectedIndexState.value
    }

    fun selectItem(item: T) {
        repository.select(item, object : LoadingCallback {
            override fun setLoading(isLoading: Boolean) {
                // Uses setValue, so the repository must report loading on the main thread.
                pendingState.value = isLoading
            }
        })
    }

    fun deleteItem(item: T, callback: DeleteCallback) {
        repository.delete(item, callback)
    }

    fun openItem(item: T) {
        repository.open(item, object : LoadingCallback {
            override fun setLoading(isLoading: Boolean) {
                pendingState.value = isLoading
            }
        })
    }

    fun downloadItem(item: T) {
        repository.download(item, object : LoadingCallback {
            override fun setLoading(isLoading: Boolean) {
                pendingState.value = isLoading
            }
        })
    }

    fun shareItem(item: T) {
        repository.share(item, object : LoadingCallback {
            override fun setLoading(isLoading: Boolean) {
                pendingState.value = isLoading
            }
        })
    }

    fun finishRepository() {
        repository.stop()
    }

    fun playAudio(item: T, position: Int) {
        repository.playAudio(item, object : ProgressCallback {
            override fun onProgress(time: Long) {
                // Locking on progressState keeps time and state updates from interleaving their
                // read and write of latestProgress; postValue lets callbacks come from any thread.
                // Example: state 3 stored, then time 1500 arrives, which gives (position, 3,
                // 1500). With nothing stored yet, the missing field starts at 0.
                synchronized(progressState) {
                    val latest = latestProgress?.let {
                        AudioStateAndTime(position, it.state, time)
                    } ?: AudioStateAndTime(position, 0, time)
                    latestProgress = latest
                    progressState.postValue(latest)
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                synchronized(progressState) {
                    val latest = latestProgress?.let {
                        AudioStateAndTime(position, state, it.time)
                    } ?: AudioStateAndTime(position, state, 0)
                    latestProgress = latest
                    progressState.postValue(latest)
                }
            }

            override fun setLoading(isLoading: Boolean) {
                pendingState.value = isLoading
            }
        })
    }

    fun setSelectedIndexValue(index: Int) {
        selectedIndexState.value = index
    }

    fun setPageIndexValue(index: Int) {
        // Uses postValue so Glide callbacks can call it off the main thread; if several posts
        // happen before the main thread runs, observers get only the last.
        pageIndexValueState.postValue(index)
    }

    fun setPageIndex(index: Int, isSamePage: Boolean) {
        // A request for the page already shown stops the repository instead of emitting an index.
        if (!isSamePage) {
            pageIndexRequestState.value = index
        } else {
            finishRepository()
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexRequestState.value = index
    }

    fun toggleLoadingNotified() {
        // Does nothing while unset, which init rules out.
        val isLoadingNotified = loadingNotified.value ?: return
        loadingNotifiedState.value = !isLoadingNotified
    }

    fun checkDearRoom(extras: SelectionState) {
        // Only TalkExtras and VoteExtras give a room id; any other SelectionState leaves the flag
        // unchanged.
        var chatRoomId: String? = null
        if (extras is TalkExtras) {
            chatRoomId = extras.roomId
        } else if (extras is VoteExtras) {
            chatRoomId = extras.roomId
        }
        if (chatRoomId != null) {
            val chatRoomInfo = ChatRoomManager2.getInstance().getRoomInfo(chatRoomId)
            // Missing room info or a room that does not qualify also leaves the flag as it was.
            if (chatRoomInfo != null && chatRoomInfo.isTordaNexRoom) {
                isDearRoom = true
            }
        }
    }
}
