package com.soldeno.lysn.mainmenu

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.RequestGetPolicyList
import com.soldeno.lysn.domains.PopUpInfo
import com.soldeno.lysn.moim.repository.AppConfig
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.userobject.UserInfoManager

/**
 * 메인화면의 팝업을 관리하는 class
 * */
class MainMenuPopupManager {
    private val popupLiveData = MutableLiveData<MainMenuPopup>()
    private val popupState: LiveData<MainMenuPopup> = popupLiveData
    private val popups = mutableListOf<MainMenuPopup>()
    private var canCheckPolicy = true
    private var lastVersion: Long = -1
    private var lastRequestTime: Long = -1

    /**
     * 팝업의 상태값을 변경한다.
     *
     * @param type 팝업의 타입
     * @param state 변경할 상태값
     * */
    private fun setPopupState(type: String, state: Int) {
        setPopupStateWithCallback(type, state, null)
    }

    /**
     * 팝업의 상태값을 변경한다.
     *
     * @param type 팝업의 타입
     * @param state 변경할 상태값
     * @param callback 팝업의 상태를 변경한 후 호출할 콜백 함수
     * */
    private fun setPopupStateWithCallback(type: String, state: Int, callback: ((MainMenuPopup) -> Unit)?) {
        // isShowed also counts changePopup itself. Closing the shown popup therefore never calls
        // showNextPopup here; the caller has to call it after dismissPopup.
        var changePopup: MainMenuPopup? = null
        var isShowed = false

        for (p in popups) {
            if (p.state == 2) {
                isShowed = true
            }

            if (p.type == type) {
                changePopup = p
            }
        }

        // An unknown type matches nothing, so the call is ignored and the callback never runs.
        if (changePopup != null) {
            // 표시중인 팝업은 닫는 경우(3)에만 상태를 변경한다.
            if (changePopup.state == 2 && state != 3) {
                return
            }
            
            // isVisibleOneTime == true -> 조건에 따라 1번만 표시
            if (changePopup.isVisibleOneTime && changePopup.state == 3) {
                return
            }

            if (isShowed && state == 2) {
                return
            }

            changePopup.state = state
            // The callback runs before showNextPopup, so order or popupInfo is set before the
            // popup is published.
            callback?.invoke(changePopup)

            if (!isShowed && changePopup.state == 1) {
                showNextPopup()
            }
        }
    }

    /**
     * List order is display priority: showNextPopup picks the first entry in state 1, whichever
     * check queued it first.
     */
    private fun initPopups() {
        popups.clear()
        popups.add(MainMenuPopup("contract", isVisibleOneTime = false))
        popups.add(MainMenuPopup("update", isVisibleOneTime = false))
        popups.add(MainMenuPopup("member_type", isVisibleOneTime = true))
        popups.add(MainMenuPopup("require_protector_verify", isVisibleOneTime = true))
        popups.add(MainMenuPopup("policy", isVisibleOneTime = true))
        popups.add(MainMenuPopup("bubble_live_not_ended", isVisibleOneTime = true))
        popups.add(MainMenuPopup("battery_optimizations", isVisibleOneTime = true))
        popups.add(MainMenuPopup("notice", isVisibleOneTime = false))
    }

    /**
     * 보여주려고 하는 팝업이 Show할 수 있는 팝업이면서 팝업을 보여줘야하는 팝업인지 판별한다.
     *
     * @param info 요청 받은 팝업의 정보
     *
     * @return true일 경우 보여줘야하는 팝업, false일 경우 보여주지 않아도 되는 팝업
     * */
    private fun checkPopupVersion(info: PopUpInfo): Boolean {
        // lastVersion is stored before the remaining checks, so a version rejected below is also
        // not retried. For example, with lastVersion 5, versions 5 and lower return false.
        if (lastVersion > 0 && lastVersion >= info.version) return false
        lastVersion = info.version
        val mainNoticeNotReshow = AppPreferences.getInstance().mainNoticeNotReshow
        if (mainNoticeNotReshow > 0 && mainNoticeNotReshow >= info.version) {
            return false
        }
        return info.imageUrl != null && info.imageUrl.isNotEmpty()
    }

    /** 배터리 최적화가 적용되어 있는지 확인한다. */
    private fun isBatteryOptimizationEnabled(): Boolean {
        // 마시멜로부터 도입하면서 이전 버전에서는 필요없다.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false

        val powerManager: PowerManager? = MyApplication.getAppContext()?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        powerManager ?: return false

        val pkgName = MyApplication.getAppContext().packageName

        // true: 최적화를 무시한다.
        // false: 최적화를 사용한다.
        return !powerManager.isIgnoringBatteryOptimizations(pkgName)
    }

    /**
     * 회원 유형 팝업을 보여줘야하는 회원인지 판단하는 메소드
     *
     * @return true일 경우 팝업을 보여줘야하는 회원, false일 경우 보여주지 않아도 되는 회원
     * */
    private fun isEligibleForMemberType(): Boolean {
        val myInfo = UserInfoManager.inst().myUserInfo ?: return false

        if (myInfo.idType == 5 || myInfo.idType == 6) return false
        if (myInfo.ageStatus != 0) return false
        if (myInfo.ageStatus == -1) return false

        return true
    }

    /**
     * Queues the popup only while the app is still subject to battery optimizations.
     */
    private fun checkBatteryOptimization() {
        if (isBatteryOptimizationEnabled()) {
            setPopupState("battery_optimizations", 1)
        }
    }

    private fun checkBubbleLive() {
        if (AppState.getInstance().bubbleLiveInProgress == 1) {
            setPopupState("bubble_live_not_ended", 1)
        }
    }

    private fun checkContract() {
        if (isContractRequired()) {
            setPopupState("contract", 1)
        }
    }

    /**
     * 회원 유형 팝업을 표시할지 확인하는 함수
     * */
    private fun checkMemberType() {
        if (isEligibleForMemberType()) setPopupState("member_type", 1)
    }

    /**
     * 20분 주기로 서버에서 정보를 가져오는 함수
     * */
    private fun requestPopup() {
        // 1200000 ms is 20 minutes of server time. The time is stored before the response arrives,
        // so a failed request also waits the full interval.
        if (lastRequestTime > 0 && AppPreferences.getServerTimeMillis() - lastRequestTime <= 1200000) { // 20분
            return
        }
        lastRequestTime = AppPreferences.getServerTimeMillis()
        UserRepository.getInstance().loadPopUp { _, response ->
            response?.popUpInfo?.let { popUpInfo: PopUpInfo ->

                if (checkPopupVersion(popUpInfo)) {
                    showImagePopup(popUpInfo)
                }
            }
        }
    }

    private fun showImagePopup(info: PopUpInfo) {
        info.selectedImageUrl =
            info.imageUrl
        GlideUtils.getRequestManager(MyApplication.getAppContext()).load(info.selectedImageUrl)
            .into(object : SimpleTarget<Drawable>() {
                // The notice is queued only after its image has loaded; if loading fails, no
                // notice popup is set.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setPopupStateWithCallback("notice", 1) {
                        it.popupInfo = info
                    }
                }
            })
    }

    /**
     *
     * 약관동의 상태를 확인한 후 표시할 팝업을 지정하는 함수
     * */
    private fun checkPolicyStatus() {
        // Only one request runs at a time. A failed result sets the flag back to true so a later
        // call can retry. After a successful result it stays false, so the check is not repeated.
        if (!canCheckPolicy) return
        canCheckPolicy = false

        val policyRequestData = RequestGetPolicyList("required")
        UserRepository.getInstance().loadPolicyList(policyRequestData) { result, objResponse ->
            canCheckPolicy = true

            if (result) {
                objResponse?.let {
                    it.policyList?.let { policyList ->
                        if (policyList.isNotEmpty()) {
                            var show = true

                            it.agreeList?.let { agreeList ->
                                if (agreeList.isNotEmpty()) {
                                    // Keeps the policies whose msgType is not in agreeList. For
                                    // example, with policies A and B and only A agreed, B remains
                                    // and the popup is shown. A null or empty agreeList leaves
                                    // show true.
                                    val removeMsgTypeList =
                                        policyList.toMutableList() // 동의하지 않은 약관 리스트
                                    policyList.forEach { policy ->
                                        if (agreeList.contains(policy.msgType)) {
                                            removeMsgTypeList.remove(policy)
                                        }
                                    }

                                    show = removeMsgTypeList.isNotEmpty()
                                }
                            }

                            if (show) setPopupState("policy", 1)                        }
                    }
                }

                canCheckPolicy = false
            }
        }
    }

    /**
     * 최신 업데이트 정보를 확인한 후 필요할 경우 버전업 업데이트 팝업을 띄운다.
     * */
    private fun checkUpdate() {
        val result = getUpdateStatus()

        if (result == 2 || result == 1) {
            // order holds the update kind: 1 is optional, 2 is forced.
            setPopupStateWithCallback("update", 1) {
                it.order = result
            }
        }
    }

    /**
     * 보호자 인증 팝업을 표시할지 확인하는 함수
     */
    private fun checkProtectorVerify() {
        val userInfo = UserInfoManager.inst().myUserInfo

        // With no user info both comparisons are false, so the popup is still queued.
        if (userInfo?.idType == 5 || userInfo?.idType == 6) {
            // 팝업을 표시하지 않는다.
        } else {
            setPopupState("require_protector_verify", 1)
        }
    }

    /**
     * 앱 버전업데이트 여부를 판단한 후 업데이트를 해야하면 어떤업데이트타입인지 반환해주는 메소드
     *
     * @return -1: 업데이트 필요없고, 1: 옵션업데이트 필요, 2: 강제 업데이트 필요
     * */
    private fun getUpdateStatus(): Int {
        val androidNew = AppConfig.getInstance().androidNum

        // An androidNum of 0 or less means no update check is done.
        if (androidNew > 0) {
            var packageInfo: PackageInfo? = null

            try {
                packageInfo =
                    MyApplication.getAppContext().packageManager.getPackageInfo(
                        MyApplication.getAppContext().packageName,
                        0,
                    )
            } catch (ignore: PackageManager.NameNotFoundException) {
            }
            if (packageInfo == null) {
                return -1
            }

            val androidLast = AppConfig.getInstance().androidFuNum

            // Forced update wins over optional. For example, installed 100, androidFuNum 90,
            // androidNew 105: optional only if lastVersionUpdatePopup2 is below 105, otherwise -1.
            return if (packageInfo.versionCode < androidLast) {
                2 // 강제업데이트
            } else if (packageInfo.versionCode < androidNew) {
                if (androidNew > AppState.getInstance().lastVersionUpdatePopup) {
                    1 // 선택 업데이트
                } else {
                    -1
                }
            } else {
                -1
            }
        }
        return -1
    }

    fun getPopupLiveData() = popupState

    fun init() {
        initPopups()
    }

    fun onCleared() {
    }

    fun dismissPopup(type: String) {
        setPopupState(type, 3)
    }

    /**
     * 다음순서에 필요한 팝업을 확인 후 보여주는 함수
     * */
    fun showNextPopup() {
        var nextPopup: MainMenuPopup? = null
        var isShowedPopup = false

        for (p in popups) {
            if (p.state == 2) isShowedPopup = true
            if (nextPopup == null && p.state == 1) nextPopup = p
        }

        if (!isShowedPopup && nextPopup != null) {
            // State 2 is set before publishing, so at most one popup is in state 2 at a time.
            nextPopup.state = 2
            popupLiveData.postValue(nextPopup)
        }
    }

    /**
     * 보여줘야하는 팝업의 타입을 체크하는 함수
     *
     * @param type 팝업의 타입
     * */
    fun handlePopupType(type: String) {
        // "policy" is not handled here; it is checked only through checkAllPopups.
        when (type) {
            "member_type" -> checkMemberType()
            "bubble_live_not_ended" -> checkBubbleLive()
            "notice" -> requestPopup()
            "battery_optimizations" -> checkBatteryOptimization()
            "contract" -> checkContract()
            "require_protector_verify" -> checkProtectorVerify()
            "update" -> checkUpdate()
        }
    }

    /**
     * 계약, 업데이트, 회원 유형, 약관동의, 버블 라이브, 배터리 최적화, 공지 팝업을 모두 체크하는 함수
     * */
    fun checkAllPopups() {
        // Call order does not decide display order; the list order from initPopups does.
        checkContract()
        checkUpdate()
        checkMemberType()
        checkPolicyStatus()
        checkBubbleLive()
        checkBatteryOptimization()
        requestPopup()
    }

    /**
     * 계약화면을 띄울지 판단한다. 현재는 항상 false를 반환한다.
     */
    @Suppress("UNUSED_VARIABLE")
    fun isContractRequired(): Boolean {
        val emptyContracts = AppUtils.getEmptyContracts()

        return false
    }
}
