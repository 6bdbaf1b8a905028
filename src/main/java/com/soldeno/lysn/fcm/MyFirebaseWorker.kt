/*
 * Runs as background work that brings one chat room up to date from the input data. It ends early
 * with success when the user is logged out, when the data names moim or calendar, or when no
 * usable room index is given. doWork then picks a path. Personal rooms only refresh open-chat room
 * info. Other rooms compare the newest locally stored message with the given talk index and, when
 * behind or when a deletion is flagged, sync from the server through getChatMessage2. Each path is
 * wrapped in a ListenableFuture and awaited by a suspending bridge that links coroutine
 * cancellation to future cancellation.
 */
package com.soldeno.lysn.fcm

import android.content.Context
import android.content.Intent
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.Logger
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.moim.repository.UserRepository
import com.google.common.util.concurrent.ListenableFuture
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class MyFirebaseWorker : CoroutineWorker {
    /**
     * Completes with failure if the work was stopped or the local load fails. Otherwise it
     * completes with success, unless it hands its completer to getChatMessage2, which then sets
     * it.
     */
    private fun getRoomMessagesFuture(roomIdx: String, talkIdx: String?, del: String?): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            ChatRoomManager2.getOrCreate(appContext).loadTalkById(
                appContext,
                roomIdx,
                object : ChatRoomManager2.TalkLoadCallback {
                    override fun onTalksLoaded(chats: ArrayList<ChatMessage?>?, z: Boolean) {
                        if (isStopped) {
                            completer.set(Result.failure())
                            return
                        }
                        var m: ChatMessage? = null

                        // 가장 최신 딱 하나 찾기
                        for (m1 in chats!!) {
                            // Keeps the message with the largest idx, so for idx 10, 14 and 12 it
                            // ends on 14. The list and each element are dereferenced with !!, so a
                            // null list or a null entry throws inside the callback.
                            if (m == null || m.idx < m1!!.idx) {
                                m = m1
                            }
                        }
                        if (m != null) {
                            // A newest local idx below the talk index means the device is behind,
                            // for example 14 against a talkIdx of 20, so messages are fetched.
                            if (m.idx < AppUtils.toLong(talkIdx)) {
                                getChatMessage2(
                                    appContext,
                                    roomIdx,
                                    AppUtils.toLong(talkIdx),
                                    completer,
                                )
                                return
                            }
                            // A del value of exactly "1" forces a server sync even when the local
                            // copy is current.
                            if (del == "1") {
                                getChatMessage2(
                                    appContext,
                                    roomIdx,
                                    AppUtils.toLong(talkIdx),
                                    completer,
                                )
                                return
                            }
                            completer.set(Result.success())
                        } else {
                            // Get Room Messages
                            getChatMessage2(
                                appContext,
                                roomIdx,
                                AppUtils.toLong(talkIdx),
                                completer,
                            )
                        }
                    }

                    override fun onTalksLoadFailed() {
                        // A failed local load ends the work as failure.
                        completer.set(Result.failure())
                    }
                },
            )
        }
    }

    private fun getRoomInfoFuture(roomIdx: String): ListenableFuture<Result> {
        // Completes with success whatever the fetch reports, so this path never yields failure
        // from the fetch result.
        return CallbackToFutureAdapter.getFuture { completer ->
            ChatRepository.getInstance().fetchOpenChatRoomInfo(roomIdx) { roomInfo, success, errorCode ->
                completer.set(Result.success())
            }
        }
    }

    /**
     * A null or empty room index ends the work with success at once. Otherwise remote room info is
     * loaded and compared with the stored room info to decide whether messages must be requested.
     */
    private fun getChatMessage2(context: Context, roomIdx: String?, lastIdx: Long, completer: CallbackToFutureAdapter.Completer<Result>) {
        if (roomIdx.isNullOrEmpty()) {
            completer.set(Result.success())
            return
        }
        Logger.logInfo("MyFirebaseWorker", "getChatMessage(), roomIdx $roomIdx")
        // If the work is stopped by the time the load returns, the callback returns without
        // setting the completer and leaves the future pending.
        ChatRoomManager2.getOrCreate(context).loadRoomInfoById(context, roomIdx) { aRoomInfo, success, errorCode ->
            if (isStopped) return@loadRoomInfoById

            if (success) {
                if (aRoomInfo == null) {
                    completer.set(Result.success())
                    return@loadRoomInfoById
                }

                val lRoomInfo = ChatRoomManager2.getOrCreate(context).getRoomChatInfo(roomIdx)
                if (lRoomInfo == null) {
                    completer.set(Result.success())
                    return@loadRoomInfoById
                }

                val bubbleUpdated = aRoomInfo.isTordaNexRoom
                // A sync is needed when a stored lastReqIdx is set but below lastIdx, when the
                // server reports a negative last chat idx, when the server has newer chats, or,
                // outside bubble rooms, when it has newer deletions. Example: with stored lastIdx
                // 50, lastReqIdx 0 and server lastChatIdx 55, the third test gives true.
                val msgRoomDBExist = (lRoomInfo.lastReqIdx != 0L && lRoomInfo.lastReqIdx < lRoomInfo.lastIdx) || aRoomInfo.lastChatIdx < 0 || aRoomInfo.lastChatIdx > lRoomInfo.lastIdx ||
                    (!bubbleUpdated && aRoomInfo.lastDelChatIdx > lRoomInfo.lastDelIdx)

                // Even without those signals, a stored lastIdx below the requested index, such as
                // 50 against 52, still triggers the request.
                if (msgRoomDBExist || lRoomInfo.lastIdx < lastIdx) {
                    val req = RequestGetChatRoomsMessages(roomIdx, true, true)

                    // Only a call with a lastTime of zero or less completes the work. A call with
                    // a positive lastTime applies its update and leaves the future pending.
                    val messagesCallback = ChatRoomManager2.BubbleCallback { bubbleMsgList, chatMsgList, updated, lastTime ->
                        if (updated) {
                            // Re-reads the stored room info after the update and records its last
                            // and deletion indexes, using the reported time when it is positive
                            // and 0 otherwise.
                            val newRoomInfo = ChatRoomManager2.getOrCreate(context).getRoomChatInfo(roomIdx)
                            newRoomInfo?.run {
                                ChatRoomManager2.getOrCreate(context).updateLastIndexInfo2(
                                    context,
                                    roomIdx,
                                    this.lastIdx,
                                    if (lastTime > 0) lastTime else 0L,
                                    lastDelIdx,
                                    0L,
                                )
                            }
                            // Tells receivers of ACTION_RECEIVED_CHAT which room changed. The open
                            // chat screen is refreshed only when it shows this same room.
                            val intent = Intent()
                            intent.action = AppUtils.ACTION_RECEIVED_CHAT
                            intent.putExtra("roomidx", roomIdx)
                            context.sendBroadcast(intent)

                            val manager = ChatRoomManager2.getOrCreate(context)
                            val activity = manager.chatActivity
                            if (activity != null) {
                                val ri = activity.roomIdx
                                if (ri != null) {
                                    if (ri == roomIdx) {
                                        activity.refreshPungState()
                                    }
                                }
                            }
                        }
                        if (lastTime <= 0) {
                            completer.set(Result.success())
                        }
                    }

                    // Bubble rooms load through a separate call, and both calls share the same
                    // request and callback.
                    if (bubbleUpdated) {
                        ChatRepository.getInstance().loadBubbleMessages(req, messagesCallback)
                    } else {
                        ChatRepository.getInstance().getChatRoomMessages(req, messagesCallback)
                    }
                } else {
                    // There is nothing to fetch, so the stored last and deletion indexes are
                    // written back with zero time values before succeeding.
                    ChatRoomManager2.getOrCreate(context).updateLastIndexInfo2(
                        context,
                        aRoomInfo.roomIdx,
                        lRoomInfo.lastIdx,
                        0L,
                        lRoomInfo.lastDelIdx,
                        0L,
                    )
                    completer.set(Result.success())
                }
            } else {
                // A failed remote load still ends with success, so WorkManager does not retry the
                // work.
                completer.set(Result.success())
            }
        }
    }

    private val appContext: Context
    private val workerParams: WorkerParameters

    constructor(context: Context, params: WorkerParameters) : super(context, params) {
        this.appContext = context
        this.workerParams = params
    }

    /**
     * A finished future is read directly. Otherwise the coroutine suspends until the listener
     * resumes it, and the listener runs on whichever thread completes the future. Cancelling the
     * coroutine cancels the future without interrupting it.
     */
    private suspend fun awaitRooms(future: ListenableFuture<Result>): Result {
        if (future.isDone) {
            return getFutureResult(future)
        }

        return suspendCancellableCoroutine { cont ->
            future.addListener(FutureListenerForRooms(cont, future), Executor { it.run() })
            cont.invokeOnCancellation(FutureCancelHandlerForRooms(future))
        }
    }
    /**
     * Uses the same bridge as awaitRooms, with its own listener and cancel-handler types for the
     * personal-room path.
     */
    private suspend fun awaitRoomInfo(future: ListenableFuture<Result>): Result {
        if (future.isDone) {
            return getFutureResult(future)
        }

        return suspendCancellableCoroutine { cont ->
            future.addListener(FutureListenerForRoomInfo(cont, future), Executor { it.run() })
            cont.invokeOnCancellation(FutureCancelHandlerForRoomInfo(future))
        }
    }


    /**
     * Unwraps an ExecutionException so callers see the underlying failure. A wrapper without a
     * cause is rethrown as it is.
     */
    @Throws(Throwable::class)
    private fun <T> getFutureResult(future: ListenableFuture<T>): T {
        try {
            return future.get()
        } catch (e: ExecutionException) {
            throw if (e.cause == null)
                e
            else
                e.cause!!
        }
    }

    private class FutureListenerForRooms(
        private val cont: CancellableContinuation<Result>,
        private val future: ListenableFuture<Result>
    ) : Runnable {
        override fun run() {
            try {
                cont.resume(future.get())
            } catch (e: Throwable) {
                // Failures are unwrapped to their cause when one exists. A cancelled future
                // cancels the continuation, and any other failure resumes it with that exception.
                var cause = e.cause
                if (cause == null) cause = e
                if (e is CancellationException) {
                    cont.cancel(cause)
                } else {
                    cont.resumeWithException(cause)
                }
            }
        }
    }

    private class FutureCancelHandlerForRooms(
        private val future: ListenableFuture<Result>
    ) : Function1<Throwable?, Unit> {
        private fun cancelFuture(cause: Throwable?) {
            // Passing false means a running computation is not interrupted. The cause argument is
            // not used.
            future.cancel(false)
        }

        override fun invoke(cause: Throwable?) {
            cancelFuture(cause)
        }
    }
    private class FutureListenerForRoomInfo(
        private val cont: CancellableContinuation<Result>,
        private val future: ListenableFuture<Result>
    ) : Runnable {
        override fun run() {
            try {
                cont.resume(future.get())
            } catch (e: Throwable) {
                var cause = e.cause
                if (cause == null) cause = e
                if (e is CancellationException) {
                    cont.cancel(cause)
                } else {
                    cont.resumeWithException(cause)
                }
            }
        }
    }

    private class FutureCancelHandlerForRoomInfo(
        private val future: ListenableFuture<Result>
    ) : Function1<Throwable?, Unit> {
        private fun cancelFuture(cause: Throwable?) {
            future.cancel(false)
        }

        override fun invoke(cause: Throwable?) {
            cancelFuture(cause)
        }
    }

    override suspend fun doWork(): Result {
        workerParams.inputData?. let {
            // Logged-out users get success with no work done, so nothing is retried.
            if (!UserRepository.getInstance().isLoggedIn) {
                return Result.success()
            }
            val map = it.keyValueMap
            val normalMap = HashMap<String, Any>()
            for ((key, value) in map.entries) {
                normalMap[key] = value
            }
            var roomIdx: String
            val talkIdx: String?
            val del: String?
            var alarmType = 0

            // A moim or calendar entry in the data ends the work at once with success.
            if (normalMap.containsKey("moim") && normalMap["moim"] != null) {
                return Result.success()
            }
            if (normalMap.containsKey("calendar") && normalMap["calendar"] != null) {
                return Result.success()
            }
            // A missing room index or the string "0" leaves no room to sync.
            if (normalMap["roomidx"] == null || "0" == normalMap["roomidx"]) {
                return Result.success()
            }
            roomIdx = normalMap["roomidx"] as String
            talkIdx = normalMap["talkIdx"] as String?
            del = normalMap["del"] as String?
            if (normalMap["alarmType"] != null) {
                // alarmType and personalType arrive as strings and must be numeric, because a
                // non-numeric value throws from toInt.
                alarmType = (normalMap["alarmType"] as String?)!!.toInt()
            }

            // When no notification is allowed for the room, sync only if that room is open on
            // screen and is a TordaNex room.
            if (!NotificationHelper.isAvailableNotification2(appContext, roomIdx, alarmType)) {
                val chatManager = ChatRoomManager2.getOrCreate(appContext)
                val activity = chatManager.chatActivity
                var isTordaNex = false
                if (activity != null) {
                    activity.roomIdx?.let { currRoomIdx ->
                        if (roomIdx == currRoomIdx) {
                            chatManager.getRoomInfo(roomIdx).run {
                                isTordaNex = isTordaNexRoom
                            }
                        }
                    }
                }

                if (!isTordaNex) return Result.success()
            }

            // A stop requested before any fetch starts ends the work with failure.
            if (isStopped) return Result.failure()

            var personalType = 0
            if (normalMap["personalType"] != null) {
                personalType = (normalMap["personalType"] as String?)!!.toInt()
            }

            // A non-zero personalType takes the room-info path, and a zero or absent value takes
            // the message path.
            val result = if (personalType != 0) {
                // 개인 톡방일때는 roomInfo 만 가져오면 됨
                awaitRoomInfo(getRoomInfoFuture(roomIdx))
            } else {
                awaitRooms(getRoomMessagesFuture(roomIdx, talkIdx, del))
            }
            // Any result equal to a plain success maps to success. Failure, or a success carrying
            // output data, maps to failure.
            return if (result == Result.success()) Result.success() else Result.failure()
        }
        return Result.success()
    }

    companion object
}
