/*
 * Checks whether the user may join a live broadcast and, if so, opens PlayActivity, showing a
 * dialog for each refusal. launchLivePlay stores its arguments in fields and runs prepareCheck on
 * a main-thread coroutine, with the optional view shown while it runs. prepareCheck calls
 * isJoinAbleLive, then asks the repository whether joining was agreed, and either starts the
 * activity or shows an agreement dialog whose OK button leads to confirmClicked. The join check
 * also fills starUserIdx and isManager, which startPlayActivity reads, so it must run first.
 */
package com.soldeno.lysn.live.player

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.TalkModel
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.customdialog.showToast
import com.soldeno.lysn.live.player.model.PlayPrepareRepository
import com.soldeno.lysn.live.player.model.PlayPrepareRepositoryImpl
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.userobject.UserInfoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayPrepareHelperImpl(
    private val activity: Activity,
    private val view: View?
) : PlayPrepareHelper {

    private lateinit var liveID: String
    private var chatMessage: ChatMessage? = null
    private var bansWordList: Set<String>? = null
    /**
     * Running prepare coroutine; launchLivePlay ignores new calls while this job exists and is not
     * cancelled.
     */
    private var job: Job? = null
    /**
     * Assigned only on the success branch of isJoinAbleLive, and that branch is the only path to
     * startPlayActivity, so it is set before it is read.
     */
    private lateinit var starUserIdx: String
    private var isManager: Boolean = false
    /**
     * Falls back to an empty string when no user index is known.
     */
    private val myUserIdx by lazy { UserInfoManager.inst().myUserIdx ?: "" }
    private val repository: PlayPrepareRepository by lazy { PlayPrepareRepositoryImpl() }
    fun isActivityInvalid() = AppUtils.isActivityInvalid(activity)

    private suspend fun isJoinAbleLive(): Boolean {
        val result = repository.getLiveBeforeJoin(liveID)
        // The activity can close while the request is suspended, and the dialogs below need a live
        // activity.
        if (isActivityInvalid()) return false
        // result.first is read as a status code, result.second as a message and result.third as
        // the live info.
        when (result.first) {
            60000 -> { // 구독한 멤버만
                CustomDialogKt.showPreset(
                    activity,
                    CustomDialogPresetData(msgRes = R.string.player_not__subscribed_artist)
                )
            }
            //연결성공
            0 -> {
                starUserIdx = result.third?.starUserIdx ?: ""
                isManager = result.third?.isManager(UserInfoManager.inst().myUserIdx) ?: false
                //차단 유저 입장 불가
                if (result.third?.isLiveBanUser(myUserIdx) == true) {
                    showPlayPopupG()
                    return false
                }

                //라이브 값 status
                if ("END" == result.third?.status) {//라이브가 종료된 방이면
                    // Marks the message's live info as ended and passes it to
                    // TalkModel.updateItem, so a later prepareCheck with this message shows the
                    // ended popup without a request.
                    chatMessage?.let {
                        val liveInfo = it.liveInfo
                        liveInfo?.isEnded = true
                        it.liveInfo = liveInfo
                        TalkModel.updateItem(activity, it)
                    }
                    showPlayPopupA()
                    return false
                }
                return true
            }
            else -> {
                // Any other code shows the returned message, or broadcast_popup_p when none came
                // back, and refuses joining.
                CustomDialogKt.showPreset(
                    activity,
                    CustomDialogPresetData(
                        msgRes = 0,
                        msgStr = result.second ?: activity.getString(R.string.broadcast_popup_p)
                    )
                )
            }
        }
        return false
    }

    private suspend fun prepareCheck() {
        // A message already known to be ended goes straight to the ended popup with no request.
        if (chatMessage?.liveInfo?.isEnded == true) {
            showPlayPopupA()
        } else if (isJoinAbleLive()) {
            // Checked again because isJoinAbleLive suspends and the activity may be gone by now.
            if (isActivityInvalid()) return
            if (repository.isAgreedJoinLive(liveID)) {
                startPlayActivity()
            } else {
                // Not agreed yet, so the dialog's OK button calls confirmClicked, which opens the
                // player.
                showPurchaseDialog()
            }
        }
    }

    private fun startPlayActivity() {
        if (isActivityInvalid()) return
        val intent = Intent(activity, PlayActivity::class.java).apply {
            putExtra("liveID", liveID)
            putExtra("starUserIdx", starUserIdx)
            // A Set cannot be put as an extra directly, so it is sent as an array, and only when
            // non-null.
            bansWordList?.let { putExtra("bansWordList", it.toTypedArray()) }
            putExtra("isManager", isManager)
            // SINGLE_TOP reuses a PlayActivity already on top instead of stacking another one.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        activity.startActivity(intent)
    }

    private fun showPlayPopupG() {
        CustomDialogKt.showPreset(
            activity,
            CustomDialogPresetData(msgRes = R.string.play_popup_g, outSideAutoClose = false)
        )
    }

    private fun showPlayPopupA() {
        CustomDialogKt.showPreset(
            activity,
            CustomDialogPresetData(msgRes = R.string.play_popup_a, outSideAutoClose = false)
        )
    }

    private fun showPurchaseDialog() {
        CustomDialogKt.showFullPreset(
            activity,
            CustomDialogFullPresetData(
                customDialogItems = listOf(
                    ImageConfig(R.string.play_popup_c),
                    ImageConfig(R.string.dear_u_reply_terms_msg).apply { textColor = R.color.clr_bk_30 }
                ),
                footerFooterButtons = listOf(
                    CancelButtonConfig(),
                    OkButtonConfig(R.string.dontalk_location_terms_agree, ::confirmClicked)
                )
            )
        )
    }

    /**
     * OK button callback of the agreement dialog: it shows a confirmation toast and then starts
     * the player.
     */
    private fun confirmClicked(view: View) {
        showToast(
            activity,
            ToastPresetData(
                msgRes = R.string.play_popup_c_confirm,
            )
        )
        startPlayActivity()
    }

    override fun launchLivePlay(liveID: String, chatMessage: ChatMessage?, bansWordList: Set<String>?) {
        // A null job gives null and a finished job has cancelled itself, so both reach the else
        // branch; only a job still running returns early.
        when (job?.isCancelled) {
            false -> return // job이 running 상태일 경우 실행하지 않음
            else -> {
                // Arguments are stored in fields before launch because prepareCheck and
                // startPlayActivity read them from there.
                this.liveID = liveID
                this.chatMessage = chatMessage
                this.bansWordList = bansWordList
                job = CoroutineScope(Dispatchers.Main).launch {
                    view?.apply { visibility = View.VISIBLE }
                    prepareCheck()
                    // Cancelling its own job marks isCancelled true so the next call is accepted;
                    // the line after still runs because no suspension point follows.
                    job?.cancel()
                    view?.apply { visibility = View.GONE }
                }
            }
        }
    }
}
