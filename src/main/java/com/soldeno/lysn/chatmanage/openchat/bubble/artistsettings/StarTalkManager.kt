/*
 * Builds and publishes one room's list of star talks, ordered by rising idx. Full or paged fetches
 * from ChatRepository rebuild talkList or extend it at the front. loadNewer polls the first page
 * and merges talks past lastIdx, and insertTalks and save responses merge items one at a time
 * through insertTalkSorted. After each group of talks sharing a msg_idx, the list carries a reply
 * marker, plus a dated divider when more than periodDays passed before the next group or the
 * server time. Talks queued with addPendingTalk are sent by sendPendingTalks, and progress, alerts
 * and lists reach observers through LiveData.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetStarTalkList
import com.soldeno.lysn.data.model.api.RequestPostCheckStarTalkChatCkey
import com.soldeno.lysn.data.model.api.RequestPostSaveStarTalk
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkList
import com.soldeno.lysn.data.model.api.ResponsePostCheckStarTalkChatCkey
import com.soldeno.lysn.data.model.api.ResponsePostSaveStarTalk
import com.soldeno.lysn.domains.Alert
import com.soldeno.lysn.domains.AlertHelper
import com.soldeno.lysn.domains.AlertType
import com.soldeno.lysn.domains.BubbleManageTalkInfo
import com.soldeno.lysn.moim.domain.PageInfo
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.userobject.UserInfoManager
import java.text.ParseException

/**
 * Every LiveData here is written with setValue, which must run on the main thread, so the
 * repository callbacks below must be delivered there.
 */
class StarTalkManager(val roomIdx: String, val periodDays: Int) : StarTalkSource {
    /**
     * Count of counted requests still in flight: the page fetch, the save and the key check.
     * Fetches made by loadNewer are not counted.
     */
    private var pendingRequests = 0

    /**
     * Raises the count and turns progress on only if it is not already on, so observers see one
     * true per busy period. Each call must be matched by one finishRequest, or progress stays on.
     */
    private fun beginLoading() {
        pendingRequests++
        if (progressLive.value != true) {
            progressLive.value = true
        }
    }

    /**
     * Turns progress off only when the last counted request ends; with two in flight, the first
     * finish leaves progress on.
     */
    private fun finishRequest() {
        pendingRequests--
        if (pendingRequests == 0 && progressLive.value == true) {
            progressLive.value = false
        }
    }

    /**
     * Paging state from the latest response that carried one; while it is null, loadMore still
     * sends a request.
     */
    private var pageInfo: PageInfo? = null
    /**
     * Highest idx known to be contiguous at the end of the list. A refresh sets it to the last
     * non-marker talk, insertTalkSorted moves it up by one when the next idx arrives, and
     * loadNewerTalks stops reading at it.
     */
    private var lastIdx = 0L

    /**
     * Blocks overlapping requestTalks calls. It is cleared when the response arrives, whatever
     * its outcome.
     */
    private var loading = false

    /**
     * Public, so callers can also set or clear the guard that requestTalks checks.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Carries talkList itself, the same mutable instance each time, so observers of it see the
     * full list.
     */
    private val talksLive = MutableLiveData<List<ChatMessage>>()

    private val emptyTalksLive = MutableLiveData<List<ChatMessage>>()

    private val progressLive = MutableLiveData(false)

    /**
     * Toast or dialog alerts for rejected fetches and failed saves.
     */
    private val alertLive = MutableLiveData<Alert>()

    /**
     * Builds the reply marker that follows a msg_idx group: a new client_bubble_reply talk from
     * ChatRoomManager2, with sender and roomIdx set to "-1" and the source talk's time and
     * msg_idx. insertTalkSorted matches markers to their group through that msg_idx.
     */
    private fun createReplyInfo(context: Context, info: BubbleManageTalkInfo): BubbleManageTalkInfo {
        val reply = ChatRoomManager2.getOrCreate(context).createTalk(context, null, null, "client_bubble_reply", null)
        reply.sender = "-1"
        reply.roomIdx = "-1"
        reply.time = info.time
        val talkInfo = BubbleManageTalkInfo(reply)
        talkInfo.msg_idx = info.msg_idx
        return talkInfo
    }

    /**
     * Page size for loadMore and for the follow-up pages of loadNewerTalks; a refresh sends no
     * size.
     */
    val pageSize = 50

    /**
     * Turns a reply marker into a client_bubble_reply_more divider that carries the given time and
     * the period message filled in with periodDays.
     */
    private fun createDateDivider(
        context: Context,
        info: BubbleManageTalkInfo,
        time: String,
    ): BubbleManageTalkInfo {
        val date = createReplyInfo(context, info)
        date.type = "client_bubble_reply_more"
        date.time = time
        date.message = String.format(context.getString(R.string.dear_u_bubble_artist_from_fan_noti_message), periodDays)
        return date
    }

    /**
     * Merges one item into talkList by scanning from the end, and returns true only when it was
     * added. A talk goes right after the nearest item with a smaller idx, or after a marker of a
     * lower msg_idx. A talk is rejected on meeting an equal idx or a marker of its own msg_idx,
     * and a marker is rejected on meeting a marker of its own msg_idx.
     */
    private fun insertTalkSorted(info: BubbleManageTalkInfo): Boolean {
        // With an empty list the item is added as is and its idx becomes lastIdx, even when it is
        // a marker.
        if (talkList.isEmpty()) {
            lastIdx = info.idx
            talkList.add(info)
            return true
        }
        for (i in talkList.indices.reversed()) {
            val compareInfo = talkList[i]
            // Checked on each pass but can match only once: with lastIdx 100 and an incoming idx
            // 101, lastIdx becomes 101 whether or not the item is then inserted, while idx 103
            // leaves it at 100.
            if (lastIdx + 1L == info.idx) {
                lastIdx++
            }
            // A marker or divider walks back to its group: an existing marker of the same msg_idx
            // rejects it, the nearest talk of that msg_idx takes it right after itself, and
            // anything else is passed over.
            if (info.type == "client_bubble_reply" || info.type == "client_bubble_reply_more") {
                if (compareInfo.type == "client_bubble_reply" || compareInfo.type == "client_bubble_reply_more") {
                    if (compareInfo.msg_idx == info.msg_idx) {
                        return false // 삽입 X
                    }
                } else {
                    if (compareInfo.msg_idx == info.msg_idx) {
                        talkList.add(i + 1, info)
                        return true
                    }
                }
            } else {
                // A talk that reaches a marker of a lower msg_idx belongs after that whole group,
                // so it goes in right after the marker.
                if (compareInfo.type == "client_bubble_reply" || compareInfo.type == "client_bubble_reply_more") {
                    if (compareInfo.msg_idx < info.msg_idx) {
                        talkList.add(i + 1, info)
                        return true
                    } else if (compareInfo.msg_idx == info.msg_idx) {
                        return false
                    }
                }
                // Otherwise idx decides: a talk with idx 105, scanning back past 107 and 106,
                // lands right after 104.
                if (compareInfo.idx == info.idx) {
                    return false
                } else if (compareInfo.idx < info.idx) {
                    talkList.add(i + 1, info)
                    return true
                }
            }
        }
        // Reached when the scan finds no place, for example a talk whose idx is below every
        // scanned item and that meets no lower-msg_idx marker; it is dropped.
        return false
    }

    /**
     * The full list published through talksLive, ordered by rising idx, with each group followed
     * by its marker and any divider.
     */
    private val talkList = arrayListOf<BubbleManageTalkInfo>()
    /**
     * Talks queued by addPendingTalk until sendPending takes them all.
     */
    private val pendingTalks = arrayListOf<BubbleManageTalkInfo>()

    /**
     * Fetches one page of star talks and either rebuilds talkList (refresh) or extends it at the
     * front (loadMore). A call made while loading is set returns at once, and each request holds a
     * progress count until its callback runs.
     */
    private fun requestTalks(context: Context, isRefresh: Boolean) {
        if (loading) {
            return
        }
        // Paging stops once the server reports no next page; a refresh always goes through and
        // starts again from the first page.
        if (!isRefresh) {
            if (pageInfo?.isHasNextPage == false) {
                return
            }
        }
        setLoading(true)
        // A refresh sends no size or cursor; a further page asks for pageSize talks from the
        // stored endCursor.
        val request = if (isRefresh)
            RequestGetStarTalkList(UserInfoManager.inst().myUserIdx, null, null, roomIdx)
        else
            RequestGetStarTalkList(UserInfoManager.inst().myUserIdx, pageSize, pageInfo?.endCursor, roomIdx)
        var startTime: Long
        beginLoading()
        ChatRepository.getInstance().fetchStarTalkList(request,
            object : IOnRequestListener<ResponseGetStarTalkList> {
                override fun onResult(
                    success: Boolean,
                    responseData: ResponseGetStarTalkList?,
                ) {
                    // Runs for failures too, so neither progress nor loading can stay on.
                    finishRequest()
                    setLoading(false)
                    if (success) {
                        if (responseData?.ret == true && responseData.errorCode == 0) {
                            // A response without pageInfo keeps the previous paging state.
                            responseData.pageInfo?.let { pageInfo ->
                                this@StarTalkManager.pageInfo = pageInfo
                            }
                            // The list is cleared only once the response is good, so a failed
                            // refresh leaves the old list in place.
                            if (isRefresh) {
                                talkList.clear()
                            }
                            responseData.starTalkList?.let { requestList ->
                                if (requestList.isNotEmpty()) {
                                    // Items are read from last to first and each is put at the
                                    // front, so the page keeps its order and sits ahead of the
                                    // talks already listed.
                                    for (i in requestList.indices.reversed()) {
                                        try {
                                            val info = BubbleManageTalkInfo(requestList[i])
                                            // A talk whose msg_idx differs from the current first
                                            // item closes a group in list order, so a marker, and
                                            // maybe a divider, go in before it. The result reads
                                            // group talks, marker, divider, then the later group.
                                            // startTime is this talk's time, and endTime is the
                                            // first item's time or, on an empty list, the server
                                            // time.
                                            if (talkList.isEmpty() || talkList.firstOrNull()?.msg_idx != info.msg_idx) {
                                                startTime =
                                                    AppUtils.getShortTimestampFormat().parse(info.time).time
                                                val endTime =
                                                    if (talkList.isEmpty()) {
                                                        AppPreferences.getServerTimeMillis()
                                                    } else {
                                                        AppUtils.getShortTimestampFormat()
                                                            .parse(talkList.first().time).time
                                                    }
                                                val lastDateTime =
                                                    periodDays
                                                val oneDayTime =
                                                    24 * 60 * 60 * 1000L
                                                // With periodDays 7, a talk at day 0 and the next
                                                // item at day 10 differ by more than 7 days, so a
                                                // divider dated day 7 is added; a periodDays of zero
                                                // or less never adds one.
                                                if (lastDateTime > 0) {
                                                    // 첫챗, 마지막챗 시간 차이가 주기보다 클때
                                                    if (endTime - startTime > lastDateTime * oneDayTime) {
                                                        talkList.add(0,
                                                            createDateDivider(context,
                                                                info,
                                                                AppUtils.getShortTimestampFormat()
                                                                    .format(startTime + (lastDateTime * oneDayTime))))
                                                    }
                                                }
                                                talkList.add(0, createReplyInfo(context, info))
                                            }
                                            talkList.add(0, info)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                            // After a refresh, lastIdx restarts from the newest real talk,
                            // skipping trailing markers and dividers.
                            if (isRefresh) {
                                for (i in talkList.indices.reversed()) {
                                    if (talkList[i].type != "client_bubble_reply" && talkList[i].type != "client_bubble_reply_more") {
                                        lastIdx = talkList[i].idx
                                        break
                                    }
                                }
                            }
                            talksLive.value = talkList
                        } else {
                            // A reply with ret false or a non-zero errorCode becomes a toast; when
                            // success is false nothing is shown.
                            alertLive.value = AlertHelper.getAlert(AlertType.TOAST, responseData)
                        }
                    }
                }
            })
    }

    /**
     * Polls the first page and collects, reading from the end, talks with an idx above lastIdx
     * into newerList, with the same markers and dividers as requestTalks. It is not blocked by
     * loading and does not touch the progress count.
     */
    private fun loadNewerTalks(context: Context) {
        val request = RequestGetStarTalkList(UserInfoManager.inst().myUserIdx, null, null, roomIdx)
        // Shared by every page of one poll, since the follow-up fetches reuse this listener.
        val newerList = arrayListOf<BubbleManageTalkInfo>()
        val listener = object : IOnRequestListener<ResponseGetStarTalkList> {
            override fun onResult(success: Boolean, responseData: ResponseGetStarTalkList?) {
                if (success) {
                    if (responseData?.ret == true && responseData.errorCode == 0) {
                        responseData.pageInfo?.let { pageInfo ->
                        }
                        responseData.starTalkList?.let { requestList ->
                            if (requestList.isNotEmpty()) {
                                for (i in requestList.indices.reversed()) {
                                    try {
                                        val info = BubbleManageTalkInfo(requestList[i])
                                        // Reading stops at the first talk already covered by
                                        // lastIdx, so only talks above it are collected.
                                        if (lastIdx >= info.idx) {
                                            break
                                        }
                                        if (newerList.isEmpty() || newerList.firstOrNull()?.msg_idx != info.msg_idx) {
                                            val startTime = AppUtils.getShortTimestampFormat().parse(info.time).time
                                            val endTime =
                                                if (newerList.isEmpty()) {
                                                    AppPreferences.getServerTimeMillis()
                                                } else {
                                                    AppUtils.getShortTimestampFormat()
                                                        .parse(newerList.first().time).time
                                                }
                                            val lastDateTime =
                                                periodDays
                                            val oneDayTime =
                                                24 * 60 * 60 * 1000L
                                            if (lastDateTime > 0) {
                                                // 첫챗, 마지막챗 시간 차이가 주기보다 클때
                                                if (endTime - startTime > lastDateTime * oneDayTime) {
                                                    newerList.add(0,
                                                        createDateDivider(context,
                                                            info,
                                                            AppUtils.getShortTimestampFormat()
                                                                .format(startTime + (lastDateTime * oneDayTime))))
                                                }
                                            }
                                            newerList.add(0, createReplyInfo(context, info))
                                        }
                                        newerList.add(0, info)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        if (newerList.isNotEmpty()) {
                            // With lastIdx 100, an oldest fetched talk idx of 104 fetches the next
                            // page with this same listener. An idx of 101 merges right away.
                            if (lastIdx + 1 < newerList.first().idx) {
                                // Passing this listener again keeps newerList, so the next page's
                                // talks are put in front of those already collected until the gap
                                // to lastIdx closes.
                                ChatRepository.getInstance()
                                    .fetchStarTalkList(
                                        RequestGetStarTalkList(UserInfoManager.inst().myUserIdx,
                                            pageSize,
                                            responseData.pageInfo?.endCursor,
                                            roomIdx),
                                        this)
                            } else {
                                // With the gap closed, each collected item is merged, duplicates
                                // are rejected by insertTalkSorted, and the list is republished.
                                for (info in newerList) {
                                    insertTalkSorted(info)
                                }
                                talksLive.value = talkList
                            }
                        }
                    } else {
                        // Same alert rule as requestTalks: no alert when success is false.
                        alertLive.value = AlertHelper.getAlert(AlertType.TOAST, responseData)
                    }
                }
            }
        }
        ChatRepository.getInstance().fetchStarTalkList(request, listener)
    }

    /**
     * Talks from the latest successful save response, exposed by getTalks; the full list goes
     * through talksLive instead.
     */
    private val talkListLive = MutableLiveData<List<ChatMessage>>()

    /**
     * Sends every queued talk in one save request and merges the talks the server returns. On
     * other failures it asks the server which of the sent keys it already holds, and reloads newer
     * talks when some are there.
     */
    private fun sendPending(context: Context) {
        if (pendingTalks.isEmpty()) {
            return
        }
        beginLoading()
        // The sent talks leave the pending list as they are sent, whatever the outcome, so a later
        // sendPendingTalks never resends them and talks added meanwhile stay pending.
        val sentTalks = ArrayList(pendingTalks)
        clearPendingTalks()
        ChatRepository.getInstance().postStarTalkSave(
            RequestPostSaveStarTalk(UserInfoManager.inst().myUserIdx, sentTalks, roomIdx), object :
                IOnRequestListener<ResponsePostSaveStarTalk> {
                override fun onResult(success: Boolean, responseData: ResponsePostSaveStarTalk?) {
                    // Releases the save's progress count for every outcome, including the 60008
                    // case.
                    finishRequest()
                    // The keys of this request's talks, for the stored-key check below.
                    val chatKeyList = arrayListOf<String>()
                    for (info in sentTalks) {
                        chatKeyList.add(info.ckey)
                    }
                    // Checked before success, so this errorCode always gets a dialog with the
                    // send-fail text and skips the key check.
                    if (responseData?.errorCode == 60008) {
                        alertLive.value = AlertHelper.getAlert(AlertType.DIALOG,
                            responseData,
                            R.string.artist_bubble_check_send_fail_msg)
                    } else if (success && responseData?.ret == true && responseData.errorCode == 0) {
                        // Becomes true if any returned item was actually added, so an
                        // all-duplicate response does not republish the full list.
                        var updateTalk = false
                        responseData.starTalkList?.let { starTalkList ->
                            if (starTalkList.isNotEmpty()) {
                                val newerList = arrayListOf<BubbleManageTalkInfo>()
                                // Reading in reverse and appending leaves newerList in the
                                // opposite order to starTalkList.
                                for (i in starTalkList.indices.reversed()) {
                                    try {
                                        val info = BubbleManageTalkInfo(starTalkList[i])
                                        newerList.add(info)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // One marker closes the batch, built from newerList's last item,
                                // which is the first entry of the server's list.
                                newerList.add(createReplyInfo(context, newerList.last()))
                                for (info in newerList) {
                                    val insertResult = insertTalkSorted(info)
                                    if (!updateTalk) {
                                        updateTalk = insertResult
                                    }
                                }
                                if (updateTalk) {
                                    talksLive.value = talkList
                                }
                                // Always published, even when every item was a duplicate.
                                talkListLive.value = newerList
                            }
                        }
                    } else {
                        // The key check holds its own count; finishRequest above has already run,
                        // so progress can turn off and then on again before the check.
                        beginLoading()
                        ChatRepository.getInstance().checkStarTalkChatCkey(RequestPostCheckStarTalkChatCkey(chatKeyList),
                            object : IOnRequestListener<ResponsePostCheckStarTalkChatCkey> {
                                override fun onResult(
                                    success: Boolean,
                                    checkResponseData: ResponsePostCheckStarTalkChatCkey?,
                                ) {
                                    finishRequest()
                                    // The dialog is built from the failed save's response, not
                                    // from the check's.
                                    val alert = AlertHelper.getAlert(AlertType.DIALOG,
                                        responseData,
                                        R.string.artist_bubble_check_send_fail_msg)
                                    if (success && checkResponseData?.ret == true) {
                                        val duplicateList = checkResponseData.duplicateKeyList
                                        // Some sent keys are already on the server, so newer talks
                                        // are reloaded, and the dialog shows only when some keys
                                        // are missing. With three sent keys and three duplicates
                                        // there is no dialog; with two duplicates there is one.
                                        if (duplicateList?.isNotEmpty() == true) {
                                            loadNewer(context)
                                            if (chatKeyList.size != duplicateList.size) {
                                                alertLive.value = alert
                                            }
                                        } else {
                                            // None of the keys are on the server, or below, the
                                            // check itself failed; either way the dialog is shown.
                                            alertLive.value = alert
                                        }
                                    } else {
                                        alertLive.value = alert
                                    }
                                }
                            })
                    }
                }
            }
        )
    }

    override fun getAlert(): LiveData<Alert> = alertLive

    override fun getProgress(): LiveData<Boolean> = progressLive

    /**
     * Returns talkListLive, the latest save's talks; the full list comes from loadInitialTalks.
     */
    override fun getTalks(): LiveData<List<ChatMessage>> = talkListLive

    /**
     * Publishes the current list at once so an observer gets it immediately, then starts a refresh
     * into the same LiveData.
     */
    override fun loadInitialTalks(context: Context): LiveData<List<ChatMessage>> {
        talksLive.value = talkList
        requestTalks(context, true)
        return talksLive
    }

    /**
     * Each call resets emptyTalksLive to a new empty list; nothing here fills it later.
     */
    override fun getEmptyTalks(context: Context): LiveData<List<ChatMessage>> {
        emptyTalksLive.value = arrayListOf()
        return emptyTalksLive
    }

    /**
     * Asks for the next page; ignored while a fetch runs or when no next page exists.
     */
    override fun loadMore(context: Context) {
        requestTalks(context, false)
    }

    /**
     * Also run after a failed save when the server already holds some of the sent keys.
     */
    override fun loadNewer(context: Context) {
        loadNewerTalks(context)
    }

    /**
     * Groups the caller's talks with markers and dividers the same way as requestTalks, then
     * merges them. There is no try here: each item must be a BubbleManageTalkInfo, and a time that
     * does not parse throws ParseException before anything is merged. No lastIdx cutoff applies,
     * so known talks are stopped only by insertTalkSorted's duplicate checks.
     */
    @Throws(ParseException::class)
    fun insertTalks(context: Context, talks: List<ChatMessage>) {
        if (talks.isNotEmpty()) {
            val newerList = arrayListOf<BubbleManageTalkInfo>()
            for (i in talks.indices.reversed()) {
                val info = talks[i] as BubbleManageTalkInfo
                if (newerList.isEmpty() || newerList.firstOrNull()?.msg_idx != info.msg_idx) {
                    val startTime = AppUtils.getShortTimestampFormat().parse(info.time).time
                    val endTime =
                        if (newerList.isEmpty()) {
                            AppPreferences.getServerTimeMillis()
                        } else {
                            AppUtils.getShortTimestampFormat()
                                .parse(newerList.first().time).time
                        }
                    val lastDateTime =
                        periodDays
                    val oneDayTime =
                        24 * 60 * 60 * 1000L
                    if (lastDateTime > 0) {
                        // 첫챗, 마지막챗 시간 차이가 주기보다 클때
                        if (endTime - startTime > lastDateTime * oneDayTime) {
                            newerList.add(0,
                                createDateDivider(context,
                                    info,
                                    AppUtils.getShortTimestampFormat()
                                        .format(startTime + (lastDateTime * oneDayTime))))
                        }
                    }
                    newerList.add(0, createReplyInfo(context, info))
                }
                newerList.add(0, info)
            }
            for (item in newerList) {
                insertTalkSorted(item)
            }
            talksLive.value = talkList
        }
    }

    /**
     * Public entry to sendPending; does nothing when the queue is empty.
     */
    fun sendPendingTalks(context: Context) {
        sendPending(context)
    }

    /**
     * Sets container to 2 on the caller's message object itself, then queues it wrapped in a
     * BubbleManageTalkInfo for the next send.
     */
    fun addPendingTalk(context: Context, item: ChatMessage) {
        item.container = 2
        val talkInfo = BubbleManageTalkInfo(item)
        pendingTalks.add(talkInfo)
    }

    fun addPendingTalks(context: Context, items: List<ChatMessage>) {
        for (item in items) {
            addPendingTalk(context, item)
        }
    }

    /**
     * Also run by sendPending right after it copies the queue.
     */
    fun clearPendingTalks() {
        pendingTalks.clear()
    }
}
