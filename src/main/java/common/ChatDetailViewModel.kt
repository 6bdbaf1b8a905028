/*
 * Declares what the box detail screen binds to. LiveData and StateFlow values hold state such as
 * the pages, loading, translation, view mode and title. SharedFlow commands ask the screen to
 * open, show or play something once. Click, page and broadcast callbacks carry user actions back
 * to the view model.
 */
package common

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** View model of the box detail screen: the saved talks of a box, one page each. */
interface ChatDetailViewModel {
    val currentPosition: LiveData<Int>
    val originSuiMateDataFlow: StateFlow<String>
    val isLoading: LiveData<Boolean>
    val isTranslateOn: LiveData<Boolean>
    val translateTargetLang: StateFlow<String>
    val viewMode: LiveData<String>
    val messages: LiveData<List<BoxItem>>
    val isSuiMateAttachedFlow: LiveData<Boolean>
    val isDetailEnabledFlow: LiveData<Boolean>
    /**
     * The commands are SharedFlows with no current value to read, unlike the state above, which
     * suits one-shot actions.
     */
    val onClickTalkCommand: SharedFlow<ClickTalkEvent>
    val readTalkCommand: SharedFlow<BottomMenuData>
    val showPopupMenuCommand: SharedFlow<AlertDialogData>
    val openImageCommand: SharedFlow<MediaSaveRequest>
    val showFeedbackCommand: SharedFlow<Int>
    val isTitleShowing: LiveData<Boolean>
    val isHistorySaved: LiveData<Pair<String, Bundle>>

    fun onCloseGuide()

    fun getBroadcastIntentFilter(): IntentFilter

    fun onBroadcastReceived(intent: Intent)

    fun onClickVote(messageIdx: Long)

    fun toggleTitle()

    fun onPageSelected(position: Int)

    fun onClickBack()

    fun onClickTranslate()

    fun onClickMore()

    fun onLongClickText(messageIdx: Long): Boolean

    fun onClickMedia(messageIdx: Long)

    fun onClickVideo(messageIdx: Long)

    fun onClickItem()

    /**
     * Takes a visible index, while the other media clicks take a message, image or audio index.
     */
    fun onClickThumbnail(visibleIndex: Long)

    fun onLongClickItem(imageIdx: Long): Boolean

    fun onClickPlay(audioIdx: Long)

    fun saveCurrentTalkIdx()
}
