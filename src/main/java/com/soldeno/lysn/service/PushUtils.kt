/*
 * Decides whether push and alarm popups may be shown, and shows them either as a custom toast or
 * as PopupMessageActivity. When the screen is on and no passcode is required, a toast is built on
 * the main thread, and only below API 26. When the screen is off or a passcode is required, the
 * activity is launched, and only if the popup-when-LCD-off preference allows it. Both toast
 * builders share the single Toast in ToastHolder and swap in a new view on each call.
 * handleRoomMessage instead acts on the room that is currently open and moves its stored verify
 * index forward.
 */
package com.soldeno.lysn.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.melrevik.dontalk2.webp.WebpView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.calendar.domains.EventSystemAlarmInfo
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.popupmessage.PopupMessageActivity
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.store.EmoticonManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Queries activities answering MAIN/LAUNCHER and returns the first one whose package name equals
 * this context's, ignoring case. Returns null if none matches.
 */
fun Context.getLauncherActivityName(): String? {
    val packageManager = packageManager
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    val resolveInfoList =
        packageManager.queryIntentActivities(intent, 0)
    for (info in resolveInfoList) if (info.activityInfo.applicationInfo.packageName.equals(
            packageName,
            ignoreCase = true
        )
    ) return info.activityInfo.name
    return null
}

fun isPopupAllowed(
    context: Context,
    roomIdx: Long,
    type: Int,
): Boolean {
    // Negative room indexes and type -1 are rejected before any preference lookup.
    if (roomIdx < 0 || type == -1) return false
    if (type.isPrimaryType()) {
        val alarmModeMap =
            AppPreferences.getInstance().getMoimPostAlarmSettingMode(context)
        // A null map, or a room missing from it, falls back to mode 2, which allows the popup. For
        // example, if roomIdx 7 is absent, the mode is 2 and the function returns true.
        val alarmMode = if (alarmModeMap?.containsKey(roomIdx) == true) {
            alarmModeMap[roomIdx]!!
        } else {
            2
        }
        // Mode 3 blocks the popup, any other mode allows it
        if (alarmMode == 2) {
            return true
        } else if (alarmMode == 3) {
            return false
        }
    } else if (type.isSecondaryType()) {
        // Same lookup as above, but against the comment alarm mode map.
        val alarmModeMap =
            AppPreferences.getInstance().getMoimCommentAlarmSettingMode(context)
        val alarmMode = if (alarmModeMap?.containsKey(roomIdx) == true) {
            alarmModeMap[roomIdx]!!
        } else {
            2
        }
        if (alarmMode == 2) {
            return true
        } else if (alarmMode == 3) {
            return false
        }
    }
    // Types outside both groups skip the preferences and end here. For example, type 7 returns
    // true.
    return true
}

/**
 * Types 3, 4 and 5 select the comment alarm mode map in isPopupAllowed.
 */
private fun Int.isSecondaryType() = this == 3 || this == 4 || this == 5

/**
 * Types 1, 2, 6 and 8 select the post alarm mode map in isPopupAllowed.
 */
private fun Int.isPrimaryType() = this == 1 || this == 2 || this == 6
        || this == 8

/**
 * Broadcasts ACTION_RECEIVED_CHAT. The roomidx extra is added only when it is non-null, and the
 * idx extra only when postIdx is positive, so 0 or negative values are left out.
 */
fun Context?.sendRoomBroadcast(roomIdx: String?, postIdx: Long) {
    if (this == null) return
    val intent = Intent()
    intent.action = AppUtils.ACTION_RECEIVED_CHAT
    roomIdx?.let {
        intent.putExtra("roomidx", it)
    }
    if (postIdx > 0) {
        intent.putExtra("idx", postIdx)
    }
    sendBroadcast(intent)
}

fun Context?.handleRoomMessage(
    roomIdx: String?,
    eventTitle: String?,
    pushEventIdx: Long,
) {
    if (this == null || roomIdx == null) return
    val roomManager = ChatRoomManager2.getInstance()

    val currentChatActivity = roomManager.chatActivity
    // Work happens only when the chat screen held by the room manager shows this same room.
    // Otherwise the call does nothing.
    if (currentChatActivity?.roomIdx == roomIdx) {
        val roomInfo: RoomInfo? = roomManager.getRoomInfo(roomIdx)
        var isClovaBot = false
        roomInfo?.let { info ->
            isClovaBot = info.isTordaNexRoom
        }
        // Rooms with neither a bot user nor isTordaNexRoom set are ignored.
        if (!roomManager.hasBotUser(this, roomInfo) && !isClovaBot) {
            return
        }
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val isBooted = currentChatActivity.isPaused()
        // Skipped when isPaused() is true or the screen is off.
        if (!isBooted && powerManager.isScreenOn) {
            // Chatroom Notification
            if (!isClovaBot) {
                // Reaching this branch without isTordaNexRoom means the room has a bot user. The
                // open screen is told by broadcast that an admin message arrived.
                val broadcastIntent =
                    Intent("com.tordanex.bubble.playm.admin_message_received_for_opened")
                sendBroadcast(broadcastIntent)
            }
            // eventTitle is compared with the own user index and used as the key for the verify
            // index. The stored index only moves forward: stored 10 with push 12 becomes 12, while
            // push 9 leaves it at 10.
            if (isClovaBot && eventTitle != UserRepository.getInstance().myUseridx) {
                val broadcastIdx = roomManager.getLastVerifyIdx(roomIdx, eventTitle)
                if (pushEventIdx > broadcastIdx) {
                    roomManager.updateLastVerifyIdx(this, roomIdx, eventTitle, pushEventIdx)
                }
            }
        }
    }
}

fun Context?.showEventAlarmPopup(event: EventSystemAlarmInfo?, alarmMillis: Long) {
    if (this == null || event == null) return

    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    // No popup is shown while the screen is on without a passcode. The activity starts only when
    // the screen is off or a passcode is required, and only if the LCD-off preference is on.
    if (powerManager.isScreenOn && !MyApplication.passcodeRequired) return
    val isPopupLcdOff: Boolean = AppPreferences.getInstance().isPopupWhenLcdOff(this)
    if (!isPopupLcdOff) return

    val popupIntent = Intent(this, PopupMessageActivity::class.java)
    // NEW_TASK allows starting from a non-activity context, and EXCLUDE_FROM_RECENTS keeps the
    // popup out of the recents list.
    popupIntent.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    val extras = Bundle()
    // The event goes in as a Serializable extra, together with alarmMillis and popup_mode 1.
    extras.putSerializable("ITTalk_EventSystemAlarmInfo", event)
    popupIntent.putExtras(extras)
    popupIntent.putExtra("alarmMillis", alarmMillis)
    popupIntent.putExtra("popup_mode", 1)
    startActivity(popupIntent)
}

fun showPopupAlarm(context: Context, talk: ChatMessage, rawName: String?) {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    if (powerManager.isScreenOn && !MyApplication.passcodeRequired) {
        // With the screen on and no passcode, API 26 and above shows nothing. Lower levels show a
        // toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return
        // The toast has to be built on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // The context is checked inside the coroutine, so validity is judged when the toast is
            // built rather than when it was scheduled.
            if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(context)) return@launch
            buildPushToast(context, talk, rawName)
        }
    } else {
        val isPopupLcdOff: Boolean = AppPreferences.getInstance().isPopupWhenLcdOff(context)
        if (!isPopupLcdOff) return
        val iPopup = Intent(context, PopupMessageActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            val bundle = Bundle()
            // The whole ChatMessage is passed to the popup activity as a Serializable under
            // push_message.
            bundle.putSerializable("push_message", talk)
            putExtras(bundle)
        }
        context.startActivity(iPopup)
    }
}

private fun buildPushToast(context: Context, m: ChatMessage, rawName: String?) {
    // Guarded by API level again, so this builder does nothing on API 26 and above even when
    // called directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return

    val preferences =
        context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
    // Display mode 0 shows the message preview. Mode 2 replaces the sender name with the app name.
    // Any non-zero mode replaces the message with the preview-off string.
    val popupMessageDisplayMode =
        preferences.getInt("PopupMessageDisplayMode", 0)
    // 레이아웃 바인딩
    val toastView: View
    val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    toastView = li.inflate(R.layout.dontalk_message_toast_layout, null)

    // An explicit rawName wins; otherwise the display name is resolved from the message's room and
    // sender.
    val name = rawName ?: ChatUtils.getDisplayName(context, m.getRoomIdx(), m.getSender())

    // 이름 text 설정
    val tvName = toastView.findViewById<TextView>(R.id.tv_dontalk_message_toast_name)
    if (popupMessageDisplayMode != 2) tvName.text = name else tvName.text =
        context.getString(R.string.app_name)

    // 메시지 text 설정
    var messageText: String? =
        ChatRoomManager2.getOrCreate(context).getTalkPreview(context, m, 0)
    // A null or empty preview falls back to the generic message string.
    if (messageText.isNullOrEmpty()) messageText = context.getString(R.string.message)
    val sticon = m.getSticon()
    val anicon = m.getAnicon()
    val emoticonId = m.getEmoticonId()
    // The sticon or anicon code is stripped from the front of the preview, sticon first and anicon
    // only when there is no sticon. For example, a preview starting with the sticon code loses
    // exactly sticon.length characters.
    if (!sticon.isNullOrEmpty()) {
        if (messageText?.startsWith(sticon) == true) {
            messageText = messageText.substring(sticon.length)
        }
    } else if (!anicon.isNullOrEmpty()) {
        if (messageText?.startsWith(anicon) == true) {
            messageText = messageText.substring(anicon.length)
        }
    }
    val tvMessage = toastView.findViewById<TextView>(R.id.tv_dontalk_message_toast_message)
    // With message preview on, the text is centred vertically only; otherwise it is fully centred.
    if (AppPreferences.getInstance().isAlarmMsgPrev(context)) {
        tvMessage.gravity = Gravity.CENTER_VERTICAL
    } else {
        tvMessage.gravity = Gravity.CENTER
    }
    if (popupMessageDisplayMode == 0) {
        if (messageText.isNotEmpty()) {
            // Text containing a slash goes through buildEmoticonText, which returns styled text.
            // Other text is set as it is.
            if (messageText.contains("/")) {
                val spannable =
                    ChatRoomManager2.getOrCreate(context).buildEmoticonText(context, messageText, -1)
                tvMessage.text = spannable
            } else {
                tvMessage.text = messageText
            }
        } else {
            tvMessage.visibility = View.GONE
        }
    } else {
        tvMessage.text = context.getString(R.string.dontalk_gcm_push_preview_off_message)
    }

    // 스티콘/애니콘 설정
    if (m.getPung() <= 0 && popupMessageDisplayMode == 0 && AppPreferences.getInstance()
            .isAlarmMsgPrev(context)
    ) {
        val webpImageView =
            toastView.findViewById<WebpView>(R.id.wpv_dontalk_message_toast_sticon)
        val progressBar =
            toastView.findViewById<View>(R.id.pb_dontalk_message_toast_sticon_progress)
        val loadingFailed = toastView.findViewById<TextView>(R.id.tv_dontalk_message_toast_error_msg)
        if (!sticon.isNullOrEmpty()) {
            // A sticon with a bundled resource id is drawn directly. Otherwise an emoticonId
            // starts an async load, and with neither, only the emoticon label is shown.
            if (EmoticonManager.getSticonResourceIds(context).containsKey(sticon)) {
                webpImageView.visibility = View.VISIBLE
                EmoticonManager.getSticonResourceIds(context)[sticon]?.toInt()?.let { resource ->
                    webpImageView.setImageDrawable(context.resources.getDrawable(resource))
                }
            } else if (!emoticonId.isNullOrEmpty()) {
                webpImageView.visibility = View.VISIBLE
                EmoticonManager.getInstance().loadItemIdIntoViewDefault(
                    context,
                    webpImageView,
                    emoticonId,
                    object : EmoticonManager.LoadCallback {
                        // Start hides both the progress bar and the label. Failure hides the bar
                        // and shows the label. Placeholder shows both.
                        override fun onStart() {
                            progressBar.visibility = View.GONE
                            loadingFailed.visibility = View.GONE
                        }

                        override fun onFailure2() {
                            progressBar.visibility = View.GONE
                            context.showEmoticonText(loadingFailed)
                        }

                        override fun onPlaceholder() {
                            context.showEmoticonText(loadingFailed)
                            progressBar.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                context.showEmoticonText(loadingFailed)
            }
        } else if (!anicon.isNullOrEmpty()) {
            // Anicons have no bundled path: they play only from emoticonId through playAnicon2,
            // with the same callback handling.
            if (!emoticonId.isNullOrEmpty()) {
                webpImageView.visibility = View.VISIBLE
                ChatUtils.playAnicon2(
                    context,
                    webpImageView,
                    emoticonId,
                    null,
                    object : EmoticonManager.LoadCallback {
                        override fun onStart() {
                            progressBar.visibility = View.GONE
                            loadingFailed.visibility = View.GONE
                        }

                        override fun onFailure2() {
                            progressBar.visibility = View.GONE
                            context.showEmoticonText(loadingFailed)
                        }

                        override fun onPlaceholder() {
                            context.showEmoticonText(loadingFailed)
                            progressBar.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                context.showEmoticonText(loadingFailed)
            }
        }
    }

    // draw toast
    if (ToastHolder.toast == null) {
        val toast = Toast(context)
        toast.setGravity(
            Gravity.TOP,
            0,
            AppUtils.dpToPx(context, 50f)
        )
        toast.duration = Toast.LENGTH_LONG
        ToastHolder.toast = toast
    }
    ToastHolder.toast?.let {
        it.view = toastView
        it.show()
    }
}

/**
 * Shows the fallback label as the emoticon string wrapped in parentheses.
 */
private fun Context.showEmoticonText(tv: TextView) {
    tv.visibility = View.VISIBLE
    tv.text = "(${getString(R.string.dontalk_emoticon)})"
}

fun showSimplePopupAlarm(context: Context?, name: String?, message: String?) {
    // Null arguments or API 26 and above mean nothing is shown.
    if (context == null || name == null || message == null) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return
    // The toast has to be built on the main thread
    CoroutineScope(Dispatchers.Main).launch {
        if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(context)) return@launch
        buildSimpleToast(context, name, message)
    }
}

private fun buildSimpleToast(context: Context, name: String?, message: String?) {
    // 레이아웃 바인딩
    val toastView: View
    val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    toastView = li.inflate(R.layout.dontalk_message_toast_layout, null)

    // 이름 text 설정
    val tvName = toastView.findViewById<TextView>(R.id.tv_dontalk_message_toast_name)
    // 스티콘/애니콘 설정
    toastView.findViewById<View>(R.id.wpv_dontalk_message_toast_sticon).visibility = View.GONE
    val preferences =
        context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
    val popupMessageDisplayMode =
        preferences.getInt("PopupMessageDisplayMode", 0)

    // Same display mode rules as buildPushToast: mode 2 shows the app name, and any non-zero mode
    // replaces the message with the preview-off string.
    if (popupMessageDisplayMode != 2) tvName.text = name else tvName.text =
        context.getString(R.string.app_name)

    // 메시지 text 설정
    val tvMessage = toastView.findViewById<TextView>(R.id.tv_dontalk_message_toast_message)
    if (AppPreferences.getInstance().isAlarmMsgPrev(context)) {
        tvMessage.gravity = Gravity.CENTER_VERTICAL
    } else {
        tvMessage.gravity = Gravity.CENTER
    }
    if (popupMessageDisplayMode == 0) tvMessage.text = message else tvMessage.text =
        context.getString(R.string.dontalk_gcm_push_preview_off_message)

    // draw toast
    if (ToastHolder.toast == null) {
        val toast = Toast(context)
        toast.setGravity(
            Gravity.TOP,
            0,
            AppUtils.dpToPx(context, 50f)
        )
        toast.duration = Toast.LENGTH_LONG
        ToastHolder.toast = toast
    }
    ToastHolder.toast?.let {
        it.view = toastView
        it.show()
    }
}
