/*
 * Declares the streams the more-settings screen collects: events, action strings, popups, a
 * processing flag and the list rows. It also declares the calls the screen makes back, such as
 * applying a chosen background bitmap.
 */
package shared

import android.graphics.Bitmap
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** View model of the more-settings screen. */
interface MoreSettingViewModel {
    val events: SharedFlow<MoreSettingEvent>
    val action: SharedFlow<String>
    val dialogs: SharedFlow<PopupDialog>
    val processing: StateFlow<Boolean>
    val items: StateFlow<List<SettingListItem>>

    fun cancel()

    fun updateThumbnail(thumbnail: Bitmap?)

    fun refreshPermissions()

    fun capturePhoto()

    fun refresh()

    fun applyBackground(bitmap: Bitmap, item: ChatRoomBackgroundItem?)
}
