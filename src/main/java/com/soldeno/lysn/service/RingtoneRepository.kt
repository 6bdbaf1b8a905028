/*
 * Loads the device's notification sounds once on an IO coroutine and caches them in
 * companion-level fields that every caller shares. requestRingtones queues the callback, and only
 * the first request in a batch starts a load. Later requests wait for that same result. When the
 * load ends, every queued callback gets the cached Ringtone list and the title-to-URI map on the
 * main thread, and then the queue is emptied. If the cursor query fails, both caches are reset to
 * null, so the next request runs the query again.
 */
package com.soldeno.lysn.service

import android.content.Context
import android.database.Cursor
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 알림음 목록을 불러오는 클래스
 */
class RingtoneRepository {
    companion object {
        interface RingtoneCallback {
            fun onRingtonesLoaded(ringtones: ArrayList<Ringtone>?, ringtoneUris: HashMap<String, Uri>?)
        }

        private val pendingCallbacks = ArrayList<RingtoneCallback>()
        private var ringtones: ArrayList<Ringtone>? = null
        /**
         * Keyed by the ringtone title as returned by getTitle, so when two sounds share a title
         * only the URI put last is kept.
         */
        var ringtoneUris: HashMap<String, Uri>? = null
        fun requestRingtones(context: Context, callback: RingtoneCallback) {
            pendingCallbacks.add(callback)
            // A load is already running; its result is delivered to every pending callback.
            if (pendingCallbacks.size > 1) return

            CoroutineScope(Dispatchers.IO).launch {
                // A previous successful load leaves the cache non-null, so the query is skipped
                // and callbacks receive the same cached objects.
                if (ringtones == null) {
                    ringtones = ArrayList()
                    ringtoneUris = HashMap()
                    val manager = RingtoneManager(context).apply {
                        setType(RingtoneManager.TYPE_NOTIFICATION)
                    }
                    var openedCursor: Cursor? = null
                    try {
                        val cursor: Cursor = manager.cursor
                        openedCursor = cursor
                        if (cursor.count > 0) {
                            // The cursor starts before the first row, so the first moveToNext
                            // lands on position 0, and that position is the index getRingtoneUri
                            // expects.
                            while (!cursor.isAfterLast && cursor.moveToNext()) {
                                try {
                                    val id = cursor.position
                                    val uri = manager.getRingtoneUri(id)
                                    RingtoneManager.getRingtone(context, uri)?.let {
                                        val ringtone: Ringtone = it
                                        ringtones?.add(ringtone)
                                        ringtoneUris?.put(ringtone.getTitle(context), uri)
                                    }
                                } catch (e: Exception) {
                                    // A failure on one row skips only that ringtone; the loop
                                    // continues with the next row.
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Back to null so the next requestRingtones does not treat this failed
                        // attempt as a cached result.
                        ringtones = null
                        ringtoneUris = null
                    } finally {
                        openedCursor?.close()
                    }
                }
                // Clearing only after delivery means a request arriving during the load joins this
                // batch, and the one after it starts fresh.
                withContext(Dispatchers.Main) {
                    pendingCallbacks.forEach {
                        it.onRingtonesLoaded(ringtones, ringtoneUris)
                    }
                    pendingCallbacks.clear()
                }
            }
        }
    }
}
