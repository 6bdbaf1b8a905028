package shared

import android.graphics.Bitmap
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import kotlinx.coroutines.flow.Flow

/** Applies a chat room background and reports each step of it. */
interface BackgroundRepository {
    fun apply(bitmap: Bitmap, item: ChatRoomBackgroundItem?): Flow<Any?>
}
