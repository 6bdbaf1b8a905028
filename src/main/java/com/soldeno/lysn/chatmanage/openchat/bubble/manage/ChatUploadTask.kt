/*
 * Uploads the local media of a fixed list of bubble talks one item at a time on a background
 * thread. Meanwhile an UploadProgressFragment over android.R.id.content shows "current / total"
 * and a percentage. onPreExecute adds the fragment and resets each item. doInBackground uploads
 * through ChatRoomManager2 and publishes progress, and onProgressUpdate draws it. onPostExecute
 * reports 10000 through onSuccess and any other code through onError. The fragment's cancel button
 * cancels the task and reports 10007 by itself.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import android.graphics.Typeface
import android.os.AsyncTask
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.domains.BubbleManageTalkInfo
import com.soldeno.lysn.tools.CustomProgressBar2
import java.io.File
import java.lang.ref.WeakReference

class ChatUploadTask(
    activity: BaseActivity,
    private val sendingChats: List<BubbleManageTalkInfo>,
    val callback: UploadCallback,
) : AsyncTask<List<ChatMessage>, Int, Int>() {

    /**
     * Held weakly. Every step that touches the activity first checks that it still exists, is not
     * destroyed and is not finishing.
     */
    private val activityRef = WeakReference(activity)
    private var uploadFragment: UploadProgressFragment? = null
    /**
     * Written on the worker thread and read by onProgressUpdate on the main thread. currentIndex
     * counts from 1.
     */
    private var totalCount: Int = 0
    private var currentIndex: Int = 1
    private var uploading: Boolean = false

    val isUploading: Boolean get() = uploading

    /**
     * True when at least one item of type file, audio, image or video has a non-empty localPath.
     * Items of other types never count.
     */
    private fun hasLocalMedia(list: List<ChatMessage>): Boolean {
        return list.any {
            when (it.type) {
                "file", "audio", "image", "video" -> !it.localPath.isNullOrEmpty()
                else -> false
            }
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        showUploadFragment()
    }

    private fun showUploadFragment() {
        val activity = activityRef.get() ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        for (item in sendingChats) {
            item.isCanceled = false
            item.progressPercentage = 0
        }
        uploading = true
        val hasLocalMedia = hasLocalMedia(sendingChats)
        val fragment = UploadProgressFragment.newInstance(hasLocalMedia)
        // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute. So this
        // onError(10007) is the only result the callback gets for a cancel.
        fragment.cancelListener = View.OnClickListener { _ ->
            cancel(true)
            for (item in sendingChats) {
                item.isCanceled = true
                item.isUploadProgressing = false
                item.progressPercentage = 0
            }
            removeUploadFragment()
            // 10007: canceled by the user
            callback.onError(10007)
        }
        activity.supportFragmentManager
            .beginTransaction()
            .add(android.R.id.content, fragment, "UploadProgressbarFragment")
            .commit()
        uploadFragment = fragment
    }

    override fun doInBackground(vararg params: List<ChatMessage>?): Int {
        // 10010: activity no longer available, 10000: success
        val activity = activityRef.get() ?: return 10010
        if (activity.isDestroyed || activity.isFinishing) return 10010
        // When there is nothing to upload, success is returned at once and no progress is
        // published.
        if (!hasLocalMedia(sendingChats)) return 10000

        this.totalCount = sendingChats.size
        currentIndex = 1
        var result = 10005
        for (chat in sendingChats) {
            // Each item starts its bar at 0. Items with nothing to upload jump straight to 100.
            publishProgress(0)
            result = when (chat.type) {
                "file", "audio", "image", "video" -> {
                    if (!chat.localPath.isNullOrEmpty()) {
                        // The returned code becomes this item's result. Upload percentages arrive
                        // through the listener and are shown as progress.
                        ChatRoomManager2.getOrCreate(activity).uploadTalkContent(
                            activity,
                            chat,
                            null,
                            object : AppUtils.ProgressListener {
                                override fun onProgressPercentage(key: String, value: Long) {
                                    publishProgress(value.toInt())
                                }

                                override fun onResult(key: String, value: Int) {
                                    // do nothing
                                }
                            },
                        )
                    } else {
                        publishProgress(100)
                        10000
                    }
                }
                else -> {
                    publishProgress(100)
                    10000
                }
            }
            // The first failure stops the loop and is returned. Items before it have already lost
            // their local files and paths, so a later run treats them as having nothing to upload.
            if (result != 10000) break
            // Clean up local files after successful upload
            chat.localPath?.let { File(it).delete() }
            chat.thumbLocalPath?.let { File(it).delete() }
            chat.localPath = null
            chat.thumbLocalPath = null
            // Capped so the counter never passes the total: with 3 items it reads 1, 2, 3 and
            // stays at 3 after the last.
            if (currentIndex < totalCount) currentIndex++
        }
        return result
    }

    override fun onProgressUpdate(vararg progress: Int?) {
        super.onProgressUpdate(*progress)
        val activity = activityRef.get() ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        uploadFragment?.progressView?.let { progressView ->
            if (progressView !is CustomProgressBar2) return
            progressView.progressContainer?.visibility = View.VISIBLE
            val text = currentIndex.toString()
            val total = totalCount.toString()
            val fullText = String.format("%s / %s", text, total)
            val tag = SpannableStringBuilder(fullText)
            // With currentIndex 2 of 5, the text is "2 / 5" with "2" bold.
            tag.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            progressView.setProgressStringValue(tag)
            progress[0]?.let { progressView.setProgress(it) }
        }
    }

    override fun onPostExecute(result: Int) {
        finishUpload(result)
    }

    /**
     * Finishes the bar and hides its cancel button, but leaves the fragment on screen and
     * uploading true. Only removeUploadFragment clears them.
     */
    private fun finishUpload(result: Int) {
        super.onPostExecute(result)
        val progressView = uploadFragment?.progressView
        if (progressView is CustomProgressBar2) {
            progressView.finishProgress()
            progressView.setCancelBtnVisible(View.GONE)
        }
        if (result == 10000) {
            callback.onSuccess()
        } else {
            callback.onError(result)
        }
    }

    fun removeUploadFragment() {
        val activity = activityRef.get() ?: return
        // If the activity is gone, this returns before clearing uploading, so isUploading keeps
        // reporting true.
        if (activity.isDestroyed || activity.isFinishing) return
        uploading = false
        uploadFragment?.let { fragment ->
            activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
