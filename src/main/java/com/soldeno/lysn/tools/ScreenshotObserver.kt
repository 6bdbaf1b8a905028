/*
 * Watches MediaStore's external images collection and calls the listener when a newly reported
 * image looks like a screenshot. start registers one ContentObserver on the main looper, and stop
 * unregisters it, so the pair can be repeated. Each change to an individual image URI is queried.
 * Android Q and later match "screenshot" in the display name or relative path, while earlier
 * versions match it in the DATA file path. lastId is shared by both checks, so repeated
 * notifications for the same row trigger the listener once.
 */
package com.soldeno.lysn.tools

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

class ScreenshotObserver(private val context: Context, private val listener: ScreenshotListener) {
    interface ScreenshotListener {
        fun onScreenshot()
    }
    private var observer: ContentObserver? = null
    /**
     * Id of the last image row examined; a row equal to it is ignored, but only consecutive
     * duplicates are filtered since any other id replaces it.
     */
    private var lastId: Long? = null

    private fun checkDataPath(uri: Uri) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA
        )
        context.contentResolver.query(uri, projection, null, null, null)?.use {
            val idIndex = it.getColumnIndex(MediaStore.Images.Media._ID)
            val dataIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
            while (it.moveToNext()) {
                val id = it.getLong(idIndex)
                if (lastId == null || lastId != id) {
                    lastId = id
                    val path = it.getString(dataIndex)
                    // Case-insensitive match, so paths containing "Screenshots" or "SCREENSHOT"
                    // both count.
                    if (@Suppress("SpellCheckingInspection") path.contains("screenshot", true)) {
                        listener.onScreenshot()
                    }
                }
            }
        }
    }

    private fun checkDisplayName(uri: Uri) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH
        )
        context.contentResolver.query(uri, projection, null, null, null)?.use {
            val idIndex = it.getColumnIndex(MediaStore.Images.Media._ID)
            val pathIndex = it.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
            val nameIndex = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            while (it.moveToNext()) {
                val id = it.getLong(idIndex)
                if (lastId == null || lastId != id) {
                    lastId = id
                    val name = it.getString(nameIndex)
                    val relativePath = it.getString(pathIndex)
                    // Either the file name or its folder containing "screenshot" in any case is
                    // enough to notify.
                    if (name.contains("screenshot", true) or relativePath.contains("screenshot", true)) {
                        listener.onScreenshot()
                    }
                }
            }
        }
    }

    private fun dispatchQuery(uri: Uri) {
        // RELATIVE_PATH exists from Q on, where the DATA path column is deprecated, so each branch
        // queries only columns valid for its API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkDisplayName(uri)
        } else {
            @Suppress("DEPRECATION")
            checkDataPath(uri)
        }
    }

    private fun registerObserver(resolver: ContentResolver): ContentObserver {
        val observeTargetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Handler on the main looper makes onChange, and therefore the queries and listener calls,
        // run on the main thread.
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                // Any exception from querying is discarded, so a failed lookup simply produces no
                // callback.
                try {
                    // Only react to individual items below the observed collection.
                    if (uri != null && uri.toString() != observeTargetUri.toString() && uri.toString()
                            .contains(observeTargetUri.toString())
                    ) {
                        dispatchQuery(uri)
                    }
                } catch (e: Exception) {
                }
            }
        }
        // notifyForDescendants is true so changes to individual item URIs beneath the collection
        // are delivered, which the filter in onChange relies on.
        resolver.registerContentObserver(
            observeTargetUri,
            true,
            observer
        )
        return observer
    }

    fun start() {
        // Guard keeps repeated start calls from registering a second observer.
        if (observer == null) {
            observer = registerObserver(context.contentResolver)
        }
    }

    fun stop() {
        observer?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        observer = null
    }
}
