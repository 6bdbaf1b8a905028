/*
 * Carries out the viewer actions for a chat message: sharing, saving, deleting, opening and audio
 * playback. Each public action first asks the base class for a usable context and quietly stops if
 * there is none. It then turns the message into a PostViewState through TalkContentsBuilder and
 * hands it to the base class's save, open or playback helpers. Sharing and deleting go through
 * CustomAlertDialog popups whose click handlers call back into the private methods here. Audio
 * playback keeps one VoicePlayer per action, created on first use, with a listener that reports
 * progress and clears itself when playback ends.
 */
package com.soldeno.lysn.v3.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.PostSendFriendSelectActivity
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.contentsViewer.view.item.TalkContentsBuilder
import com.soldeno.lysn.contentsViewer.view.item.TalkExtras
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.tools.DialogItem
import com.soldeno.lysn.tools.VoicePlayer
import com.soldeno.lysn.v3.action.base.ContentsActionBase
import com.soldeno.lysn.v3.action.base.DeleteCallback
import com.soldeno.lysn.v3.action.base.LoadingCallback
import com.soldeno.lysn.v3.action.base.ProgressCallback
import com.soldeno.lysn.v3.audio.PostViewState

/**
 * The extras are passed unchanged to TalkContentsBuilder each time a message is turned into viewer
 * contents.
 */
class TalkMessageAction(
    activity: AppCompatActivity,
    private val extras: TalkExtras
) :
    ContentsActionBase<ChatMessage>(activity) {
    /**
     * Forwards VoicePlayer events to a ProgressCallback, reporting state 1 once the file is
     * prepared and state 0 on stop. On stop or error it clears the owning action's listener
     * through the companion helper.
     */
    class PlaybackListener(
        private val progressCallback: ProgressCallback?,
        private val action: TalkMessageAction
    ) :
        VoicePlayer.PlaybackListener {
        override fun onStart() {}
        override fun onStop() {
            progressCallback?.onPlaybackStateChanged(0)
            setPlaybackListener(action, null)
        }

        override fun onError(code: Int) {
            setPlaybackListener(action, null)
        }

        override fun onProgress(cur: Int, max: Int) {
            progressCallback?.onProgress((cur - max).toLong())
        }

        override fun onPrepared2(duration: Int) {
            progressCallback?.onPlaybackStateChanged(1)
        }
    }

    /**
     * Turns the loading indicator off whether the download succeeds or fails, which closes the
     * setLoading(true) made in downloadUrl.
     */
    class DownloadCallback(private val callback: LoadingCallback?) :
        AppUtils.FileLoadListener {
        override fun onLoaded() {
            callback?.setLoading(false)
        }

        override fun onError(code: Int) {
            callback?.setLoading(false)
        }
    }

    /**
     * Created lazily by playAudioFile and reused for later plays; stop() halts everything it is
     * playing.
     */
    private var player: VoicePlayer? = null
    /**
     * Replaced on every play, and set back to null by PlaybackListener when playback stops or
     * fails.
     */
    private var playbackListener: VoicePlayer.PlaybackListener? = null

    /**
     * Shows a confirmation dialog whose delete button runs the companion's deleteTalk, which also
     * dismisses the dialog.
     */
    private fun showDeleteConfirm(talkInfo: ChatMessage, callback: DeleteCallback?) {
        val context = getContext() ?: return
        val dlg = CustomAlertDialog(context)
        dlg.setDualButtonsWithListener(context.getString(R.string.dontalk_imagedetail_delete), null, null, context.getString(R.string.menu_delete)
        ) { v -> deleteTalk(
            context,
            talkInfo,
            dlg,
            this,
            callback,
            v
        ) }
        dlg.show()
    }

    private fun buildContents(context: Context, talkInfo: ChatMessage): PostViewState? {
        return TalkContentsBuilder.create(context, talkInfo, extras)
    }

    /**
     * The cleared fields are changed on newMessage, not on talkInfo, and the message goes to the
     * friend picker as a one-element list under the "talkInfo" extra.
     */
    private fun shareToFriends(talkInfo: ChatMessage) {
        val context = getContext() ?: return
        val intent = Intent(context, PostSendFriendSelectActivity::class.java)
        // timecapsule 을 공유되면 안 된다.
        val newMessage = ChatMessage(talkInfo)
        newMessage.setTimeCapsule(null, false)
        newMessage.talkVersion = null
        newMessage.receiver = null
        val msgs = ArrayList<Any?>()
        msgs.add(newMessage)
        intent.putExtra("talkInfo", msgs)
        context.startActivity(intent)
    }

    /**
     * Closes the share dialog before opening the friend picker.
     */
    private fun onShareToDontalk(
        dlg: CustomAlertDialog,
        action: TalkMessageAction,
        talkInfo: ChatMessage,
        view: View
    ) {
        dlg.dismiss()
        action.shareToFriends(talkInfo)
    }

    /**
     * Closes the share dialog, then saves the file from the message URL through downloadUrl.
     */
    private fun onShareToOther(
        dlg: CustomAlertDialog,
        action: TalkMessageAction,
        talkInfo: ChatMessage,
        callback: LoadingCallback?,
        v: View
    ) {
        dlg.dismiss()
        action.downloadUrl(talkInfo, callback)
    }

    /**
     * Does nothing if there is no context or the message has no URL; otherwise loading stays on
     * until DownloadCallback reports a result.
     */
    private fun downloadUrl(talkInfo: ChatMessage, callback: LoadingCallback?) {
        val context = getContext() ?: return
        val url = talkInfo.url ?: return
        callback?.setLoading(true)
        AppUtils.downloadFile(context, url, DownloadCallback(callback))
    }

    /**
     * Two-choice popup for images: sharing inside the app through the friend picker, or
     * downloading the file from its URL.
     */
    private fun showShareOptions(talkInfo: ChatMessage, callback: LoadingCallback?) {
        val context = getContext() ?: return
        val dlg = CustomAlertDialog(context)
        dlg.setButtonItems(
            DialogItem(
                context.getString(R.string.dontalk_gallery_share_dontalk), null, false,
                { view -> onShareToDontalk(
                    dlg,
                    this,
                    talkInfo,
                    view
                ) }),
            DialogItem(
                context.getString(R.string.dontalk_gallery_share_other), null, false,
                { view -> onShareToOther(
                    dlg,
                    this,
                    talkInfo,
                    callback,
                    view
                ) })
        )
        dlg.show()
    }

    /**
     * The player is created only once, but a fresh PlaybackListener is bound to the given callback
     * on each call, so progress goes to the most recent caller.
     */
    override fun playAudioFile(
        filePath: String,
        callback: ProgressCallback?
    ) {
        super.playAudioFile(filePath, callback)
        if (null == player) {
            player = VoicePlayer()
        }
        playbackListener = PlaybackListener(callback, this)
        player?.play(getContext(), filePath, null, filePath, playbackListener)
    }

    /**
     * Selection has no effect for chat messages.
     */
    override fun select(listItem: ChatMessage, callback: LoadingCallback?) {
    }

    override fun stop() {
        player?.stopAll()
    }

    /**
     * Only images get the choice dialog; video and audio go straight to the friend picker, and any
     * other type is ignored.
     */
    override fun share(listItem: ChatMessage, callback: LoadingCallback?) {
        getContext() ?: return
        when (listItem.type) {
            "image" -> showShareOptions(listItem, callback)
            "video", "audio" -> shareToFriends(
                listItem
            )
        }
    }

    /**
     * Always saves into the profile bucket from AppPreferences, whatever the message type.
     */
    override fun download(
        listItem: ChatMessage,
        callback: LoadingCallback?
    ) {
        val context = getContext() ?: return
        val contents = buildContents(context, listItem) ?: return
        val bucket = AppPreferences.getInstance().awsProfileBucket
        loadContents(contents, bucket, callback)
    }

    override fun delete(listItem: ChatMessage, callback: DeleteCallback?) {
        getContext() ?: return
        showDeleteConfirm(listItem, callback)
    }

    /**
     * Hands the built contents to the base class, which plays a cached copy or downloads it first.
     */
    override fun playAudio(
        listItem: ChatMessage,
        callback: ProgressCallback?
    ) {
        val context = getContext() ?: return
        val contents = buildContents(context, listItem) ?: return
        playOrDownloadAudio(contents, callback)
    }

    /**
     * Read-only messages are streamed from the contents' description URL; others open the cached
     * file or download it first.
     */
    override fun open(listItem: ChatMessage, callback: LoadingCallback?) {
        val context = getContext() ?: return
        val contents = buildContents(context, listItem) ?: return
        if (listItem.isReadOnly) {
            playVideoUrl(contents)
        } else {
            openOrDownload(contents, callback)
        }
    }

    companion object {

        /**
         * Lets PlaybackListener, which only holds the action, replace the action's private
         * listener field.
         */
        fun setPlaybackListener(action: TalkMessageAction, l: VoicePlayer.PlaybackListener?) {
            action.playbackListener = l;
        }

        /**
         * Click handler for the delete confirmation. It removes the message from its room's chat
         * list, refreshes the chat screen if that room is showing, closes the dialog and reports
         * the deletion.
         */
        private fun deleteTalk(
            context: Context,
            talkInfo: ChatMessage,
            dlg: CustomAlertDialog,
            action: TalkMessageAction,
            callback: DeleteCallback?,
            v: View
        ) {
            val manager = ChatRoomManager2.getOrCreate(context)
            val roomIdx = talkInfo.roomIdx
            // Without a room index nothing is removed locally, but the dialog still closes and the
            // callback can still fire.
            if (null != roomIdx) {
                manager.deleteMessage(context, manager.getRoomChats(roomIdx), talkInfo)
                val chatActivity = manager.chatActivity
                if (null != chatActivity) {
                    val currentRoomIdx = chatActivity.roomIdx
                    // Only refreshes when the open chat screen shows the same room the message was
                    // deleted from.
                    if (null != currentRoomIdx && currentRoomIdx == roomIdx) {
                        manager.chatActivity?.refreshPungState()
                    }
                }

            }
            dlg.dismiss()
            // If the activity is no longer usable, the method returns after the dismiss, so no
            // result is set and onDeleted is not called.
            val activity = action.getActivity() ?: return
            // The activity result, with "image_detail_image_deleted" set to true, is only set when
            // a callback is given, and always before onDeleted runs.
            if (null != callback) {
                val intent = Intent()
                intent.putExtra("image_detail_image_deleted", true)
                activity.setResult(Activity.RESULT_OK, intent)
                callback.onDeleted()
            }
        }
    }
}
