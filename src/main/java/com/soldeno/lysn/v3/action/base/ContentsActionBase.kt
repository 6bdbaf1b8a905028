/*
 * Shared base for list item actions. It checks the cache, asks the server about files, saves them
 * through a progress dialog and opens or plays the result. Every helper first gets its context
 * from a weakly held activity and does nothing once that activity is finishing, destroyed or has
 * saved its state. When a file is not cached, the flow asks UploadManager for its file info, shows
 * SaveProgressDialog, and then opens it externally or plays it through the overridable
 * playAudioFile, depending on the item's progress value. Server errors and save errors are turned
 * into short toasts.
 */
package com.soldeno.lysn.v3.action.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.SaveProgressDialog
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.tools.FileDownloadTask
import com.soldeno.lysn.tools.videoplayer.VideoPlayActivity
import com.soldeno.lysn.upload.UploadManager
import com.soldeno.lysn.v3.audio.PostViewState
import java.io.File
import java.lang.ref.WeakReference

/**
 * Subclasses add the ListItemActions methods and may override playAudioFile, which does nothing
 * here.
 */
abstract class ContentsActionBase<T> (activity: AppCompatActivity) : ListItemActions<T> {
    /**
     * Sends SaveProgressDialog results to an optional ResultCallback: false on reported failures
     * or a save error (which also shows an error toast), true when canDismiss is asked.
     */
    class SavePopupListener(
        private val callback: AppUtils.ResultCallback?,
        private val action: ContentsActionBase<*>
    ) :
        SaveProgressDialog.SaveResultListener {
        override fun onFailuresReported(hashKeys: ArrayList<String>?) {
            if (callback != null) callback.onResult(false)
        }

        override fun canDismiss(): Boolean {
            if (callback != null) callback.onResult(true)
            return false
        }

        override fun onSaveError(errorType: Int, hashKeys: ArrayList<String>?) {
            reportErrorCode(action, errorType)
            if (callback != null) callback.onResult(false)
        }
    }

    /**
     * Held weakly so a pending dialog or network callback does not keep a closed activity alive.
     */
    private val activityRef = WeakReference(activity)

    open fun playAudioFile(
        filePath: String,
        callback: ProgressCallback?
    ) {
    }

    /**
     * Saves one item through a SaveProgressDialog tagged "popup". autoOpen is passed to
     * setStopSaving and the callback receives the listener's results. If no usable activity is
     * left when the dialog is shown, nothing appears.
     */
    fun saveContents(
        item: PostViewState,
        bucket: String,
        autoOpen: Boolean,
        callback: AppUtils.ResultCallback? = null
    ) {
        getContext() ?: return
        val dlg = SaveProgressDialog().apply {
            val items = arrayListOf<PostViewState>().also {
                it += item
            }
            setItemsFromMessages(items, bucket)
            setStopSaving(autoOpen)
            setListener(SavePopupListener(callback, this@ContentsActionBase))
        }
        getActivity()
            ?.supportFragmentManager
            ?.let {
                dlg.show(it, "popup")
            }
    }

    /**
     * A null error shows the generic unknown-error toast. An errorCode of 403 or 404 shows the
     * file-deleted message, and any other code shows nothing.
     */
    private fun showServerError(error: Map<String, Any>?) {
        val context = getContext() ?: return
        if (null == error) {
            AppUtils.showToast(
                context,
                context.getString(R.string.wibeetalk_moim_error_code_unknown),
                Toast.LENGTH_SHORT
            )
            return
        }
        var errorMsg: String? = null
        error.containsKey("errorCode")
        val errorCode = AppUtils.toInt(error["errorCode"])
        if (errorCode == 403 || errorCode == 404) {
            errorMsg = context.getString(R.string.dongwon_file_deleted_message)
        }
        if (null != errorMsg) {
            AppUtils.showToast(context, errorMsg, Toast.LENGTH_SHORT)
            return
        }
    }

    /**
     * Checks the file with the server before saving. Loading stays on until the async reply, and
     * only a successful reply with data starts the save dialog.
     */
    private fun downloadToSave(
        bucket: String,
        item: PostViewState,
        callback: LoadingCallback?
    ) {
        val context = getContext() ?: return
        val fileId = item.uploadUrl
        callback?.setLoading(true)
        UploadManager.getFileInfoAsync(context, bucket, fileId) { result, res ->
            callback?.setLoading(false)

            if (result && null != res) {
                saveContents(item, bucket, false)
            } else {
                showServerError(res)
            }
        }
    }

    /**
     * Maps four negative error types to toast messages; any other value leaves the message empty
     * and no toast is shown.
     */
    private fun showErrorCode(errorType: Int) {
        val context = getContext() ?: return
        var info = ""
        when (errorType) {
            -3 -> info = context.getString(R.string.dontalk_exception_notice)
            -4 -> {
                info = context.getString(R.string.dontalk_no_have_enough_memory)
            }
            -2 -> {
                info = context.getString(R.string.dongwon_file_deleted_message)
            }
            -5 -> {
                info = context.getString(R.string.network_error)
            }
        }
        if (info.isNotEmpty()) AppUtils.showToast(context, info, Toast.LENGTH_SHORT)
    }

    private fun openExternal(filePath: String) {
        val context = getContext() ?: return
        val openIntent = Intent(Intent.ACTION_VIEW)
        // Paths starting with "http" are used as URLs; others become file URIs through AppUtils,
        // and a null result stops the method.
        val fileUri = if (filePath.startsWith("http")) {
            Uri.parse(filePath)
        } else {
            AppUtils.getFileUri(context, openIntent, File(filePath))
        }
        if (null == fileUri) return
        openIntent.setDataAndType(fileUri, "video/*")
        // If starting the activity throws, the user gets an unsupported-format toast instead of a
        // crash.
        try {
            context.startActivity(openIntent)
        } catch (e: Exception) {
            AppUtils.showToast(
                context,
                context.getString(
                    R.string.dontalk_file_not_supported_format
                ),
                Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * Asks the server for the file info, then saves with autoOpen on. After a successful save it
     * opens or plays the cached file.
     */
    private fun downloadAndOpen(
        bucket: String,
        item: PostViewState,
        callback: LoadingCallback?
    ) {
        val context = getContext() ?: return
        callback?.setLoading(true)
        UploadManager.getFileInfoAsync(context, bucket, item.uploadUrl) { result, res ->
            callback?.setLoading(false)
            if (result && null != res) {
                saveContents(
                    item, bucket, true,
                    object : AppUtils.ResultCallback {
                        override fun onResult(result: Boolean) {
                            // The callback can arrive after the screen closed, so a gone activity
                            // ends it before touching the cache or starting anything.
                            if (isActivityGone()) return
                            if (result) {
                                val cacheFile = FileDownloadTask.getCachedFile(
                                    context,
                                    item.uploadUrl
                                )
                                val path = cacheFile.absolutePath
                                if (cacheFile.exists()) {
                                    // progress 1 opens the file externally and 3 plays it through
                                    // playAudioFile; any other value does nothing after a
                                    // successful save.
                                    when (item.progress) {
                                        1 -> this@ContentsActionBase.openExternal(
                                            path
                                        )
                                        3 -> {
                                            // Playback progress only reaches the caller if its
                                            // LoadingCallback also implements ProgressCallback;
                                            // otherwise null is passed.
                                            val audioCallback =
                                                callback as? ProgressCallback
                                            this@ContentsActionBase.playAudioFile(
                                                path, audioCallback
                                            )
                                        }
                                    }
                                } else {
                                    AppUtils.showToast(
                                        context,
                                        context.getString(R.string.wibeetalk_moim_error_code_unknown),
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        }
                    })
            } else {
                showServerError(res)
            }
        }
    }

    /**
     * Returns null not only when the activity is gone but also after it saved its state, so no
     * dialog or fragment is shown then.
     */
    fun getActivity(): AppCompatActivity? {
        val activity = activityRef.get() ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        if (activity.supportFragmentManager.isStateSaved) return null
        return activity
    }

    fun getContext(): Context? {
        return getActivity()
    }

    /**
     * Unlike getActivity, this ignores the saved-state check, so it only tells whether the
     * activity was collected, is finishing or is destroyed.
     */
    fun isActivityGone(): Boolean {
        val container = activityRef.get()
        return null == container || container.isFinishing || container.isDestroyed
    }

    /**
     * Plays straight from the cache when the file is there; otherwise it downloads and opens it,
     * always with the profile bucket.
     */
    fun playOrDownloadAudio(item: PostViewState, callback: ProgressCallback?) {
        val context = getContext() ?: return
        val cacheFile = FileDownloadTask.getCachedFile(context, item.uploadUrl)
        val path = cacheFile.absolutePath
        if (cacheFile.exists()) {
            playAudioFile(path, callback)
        } else {
            val bucket = AppPreferences.getInstance().awsProfileBucket
            downloadAndOpen(bucket, item, callback)
        }
    }

    /**
     * Same cache-or-download choice as playOrDownloadAudio, but a cached file is opened in an
     * outside app.
     */
    fun openOrDownload(item: PostViewState, callback: LoadingCallback?) {
        val context = getContext() ?: return
        val cacheFile = FileDownloadTask.getCachedFile(context, item.uploadUrl)
        val path = cacheFile.absolutePath
        if (cacheFile.exists()) {
            openExternal(path)
        } else {
            val bucket = AppPreferences.getInstance().awsProfileBucket
            downloadAndOpen(bucket, item, callback)
        }
    }

    /**
     * Streams from the item's description with "least_caching" set, and does nothing when the
     * description is null.
     */
    fun playVideoUrl(item: PostViewState) {
        val context = getContext() ?: return
        val uriString = item.description ?: return
        val intent = Intent(context, VideoPlayActivity::class.java)
        intent.putExtra("video_player_url", uriString)
        intent.putExtra("least_caching", true)
        context.startActivity(intent)
    }

    /**
     * Prefers the cached file's path and falls back to the description URL; if neither is
     * available, nothing is started.
     */
    fun playVideoFile(item: PostViewState) {
        val context = getContext() ?: return
        val cacheFile = FileDownloadTask.getCachedFile(context, item.uploadUrl)
        val uriString = (if (null != cacheFile && cacheFile.exists()) {
            Uri.fromFile(cacheFile).path
        } else {
            item.description
        }) ?: return
        val intent = Intent(context, VideoPlayActivity::class.java)
        intent.putExtra("video_player_url", uriString)
        context.startActivity(intent)
    }

    /**
     * For progress 1 an uncached file is first checked with the server through downloadToSave;
     * cached files and all other progress values go straight to the save dialog.
     */
    fun loadContents(
        item: PostViewState,
        bucket: String,
        callback: LoadingCallback?
    ) {
        val context = getContext() ?: return
        if (item.progress == 1) {
            val file = FileDownloadTask.getCachedFile(context, item.uploadUrl)
            if (null != file && file.exists()) {
                saveContents(item, bucket, false)
            } else {
                downloadToSave(bucket, item, callback)
            }
        } else {
            saveContents(item, bucket, false)
        }
    }

    companion object {

        /**
         * Lets SavePopupListener show a toast for a save error through the action's private
         * showErrorCode.
         */
        fun reportErrorCode(action: ContentsActionBase<*>, errorType: Int) {
            action.showErrorCode(errorType)
        }
    }
}
