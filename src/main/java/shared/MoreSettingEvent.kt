/*
 * The one-shot requests of the more-settings view model form a sealed class, so a when over them
 * covers every case. Most are objects without data. Preview, Capture, BackgroundResult, Mute,
 * Background, Open and Settings carry the bitmap, intent, result, options or flag the screen
 * needs.
 */
package shared

import android.content.Intent
import android.graphics.Bitmap

/** One-shot requests of the more-settings view model to its screen. */
sealed class MoreSettingEvent {
    object Cancel : MoreSettingEvent()
    data class Preview(val thumbnail: Bitmap?) : MoreSettingEvent()
    data class Capture(val intent: Intent) : MoreSettingEvent()
    data class BackgroundResult(val result: Any?) : MoreSettingEvent()
    object Toggle : MoreSettingEvent()
    /**
     * The screen gets the choices together with their own actions, so it needs no logic of its own
     * for each one.
     */
    data class Mute(val options: SettingOptions) : MoreSettingEvent()
    object Notification : MoreSettingEvent()
    object Link : MoreSettingEvent()
    object Volume : MoreSettingEvent()
    object Privacy : MoreSettingEvent()
    object Terms : MoreSettingEvent()
    object Account : MoreSettingEvent()
    object Pin : MoreSettingEvent()
    object Block : MoreSettingEvent()
    data class Background(val selected: Boolean) : MoreSettingEvent()
    object Help : MoreSettingEvent()
    object Notify : MoreSettingEvent()
    data class Open(val intent: Intent) : MoreSettingEvent()
    object NoLink : MoreSettingEvent()
    data class Settings(val intent: Intent) : MoreSettingEvent()
    object NeedsLogin : MoreSettingEvent()
}
