/*
 * Drives the optional-profile screen for region, birthday and gender: it loads which fields are
 * shown, then walks each tapped field through a policy-agreement check, an edit/delete choice, a
 * server check on whether the field can change, and finally a save. The view never calls the
 * private steps directly. It calls the public loadXOption and saveX methods and reacts to the many
 * LiveData values, each of which asks it to show one sheet or update one label. Cached Policy
 * objects, the list of agreed policy msgTypes, the pending gender code and one shared month/day
 * holder carry state between these steps. A field's policy must be fetched before its agreement
 * can be posted, so a tap on an uncached field first calls fetchPolicyInfo, which then resumes the
 * same branching as a tap with the policy cached.
 */
package com.soldeno.lysn.authentication.signup.email

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils.canClick
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.authentication.policy.data.Policy
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.ItemConfig
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetCheckOptionProfile
import com.soldeno.lysn.data.model.api.RequestGetOptionalProfile
import com.soldeno.lysn.data.model.api.RequestGetUserPolicyInfo
import com.soldeno.lysn.data.model.api.RequestPostUserOptionalProfile
import com.soldeno.lysn.data.model.api.RequestPostUserPolicyAgreement
import com.soldeno.lysn.data.model.api.ResponseGetCheckOptionProfile
import com.soldeno.lysn.data.model.api.ResponseGetOptionalProfile
import com.soldeno.lysn.data.model.api.ResponseGetUserPolicyInfo
import com.soldeno.lysn.data.model.api.ResponsePostUserOptionalProfile
import com.soldeno.lysn.domains.CountryData
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.tools.CountryRepository
import com.soldeno.lysn.userobject.UserInfo
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class OptionalProfileViewModel : ViewModel() {
    // ─── LiveData 변수 선언 ──────────────────────────────────────
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Cached policy for each field. It stays null until fetchPolicyInfo succeeds for that type,
     * and the loadXOption methods use that null to choose between fetching and going straight to
     * the agreement check.
     */
    private var regionPolicy: Policy? = null
    private var birthdayPolicy: Policy? = null
    private var genderPolicy: Policy? = null
    /**
     * msgType strings of the policies the user has agreed to. addPolicyTypeIfAbsent creates the
     * list on first use, it is sent with every policy-info request, and isPolicyAgreed checks
     * membership in it.
     */
    private var selectedPolicyTypes: ArrayList<String>? = null
    /**
     * Gender code picked in the choice sheet but not yet saved. saveGender compares it with
     * genderCode to decide whether any request is needed.
     */
    private var selectedGenderCode: String? = null
    /**
     * This and updateTime hold the last message and time from a check response that carried all
     * values. Later "not updatable" answers without those values reuse them, and they are empty
     * strings before any such response.
     */
    private var resultMessage: String = ""
    private var updateTime: String = ""
    private val regionText = MutableLiveData<String>()
    private val regionTextLive: LiveData<String> = regionText
    private val birthdayText = MutableLiveData<String>()
    private val birthdayTextLive: LiveData<String> = birthdayText
    private val genderCode = MutableLiveData<String>()
    private val genderCodeLive: LiveData<String> = genderCode
    /**
     * Created once on first use, so the fallback picker month and day reflect that moment, not the
     * time each sheet opens.
     */
    private val calendarLazy: Calendar by lazy { Calendar.getInstance() }
    private val errorMessage = MutableLiveData<String?>()
    private val errorMessageLive: LiveData<String?> = errorMessage
    private val regionLoaded = MutableLiveData<Boolean>()
    private val regionLoadedLive: LiveData<Boolean> = regionLoaded
    private val birthdayLoaded = MutableLiveData<Boolean>()
    private val birthdayLoadedLive: LiveData<Boolean> = birthdayLoaded
    private val genderLoaded = MutableLiveData<Boolean>()
    private val genderLoadedLive: LiveData<Boolean> = genderLoaded
    private val optionsSheet = MutableLiveData<PresetDialogs.PresetData>()
    private val optionsSheetLive: LiveData<PresetDialogs.PresetData> = optionsSheet
    private val policyTermsSheet = MutableLiveData<PresetDialogs.PresetData>()
    private val policyTermsSheetLive: LiveData<PresetDialogs.PresetData> = policyTermsSheet
    private val birthdaySheet = MutableLiveData<PresetDialogs.MonthPickerPresetData>()
    private val birthdaySheetLive: LiveData<PresetDialogs.MonthPickerPresetData> = birthdaySheet
    private val policyCheckSheet = MutableLiveData<PresetDialogs.PresetData>()
    private val policyCheckSheetLive: LiveData<PresetDialogs.PresetData> = policyCheckSheet
    private val policyMessage = MutableLiveData<String?>()
    private val policyMessageLive: LiveData<String?> = policyMessage
    private val regionAlert = MutableLiveData<Boolean>()
    private val regionAlertLive: LiveData<Boolean> = regionAlert
    private val deleteSheet = MutableLiveData<PresetDialogs.PresetData>()
    private val deleteSheetLive: LiveData<PresetDialogs.PresetData> = deleteSheet
    private val genderSheet = MutableLiveData<PresetDialogs.PresetData>()
    private val genderSheetLive: LiveData<PresetDialogs.PresetData> = genderSheet
    private val profileInfoSheet = MutableLiveData<PresetDialogs.PresetData?>()
    private val profileInfoSheetLive: LiveData<PresetDialogs.PresetData?> = profileInfoSheet
    private val saveSuccess = MutableLiveData<Boolean>()
    private val saveSuccessLive: LiveData<Boolean> = saveSuccess
    private val maleChecked = MutableLiveData<Boolean>()
    private val maleCheckedLive: LiveData<Boolean> = maleChecked
    private val femaleChecked = MutableLiveData<Boolean>()
    private val femaleCheckedLive: LiveData<Boolean> = femaleChecked
    /**
     * One mutable month/day holder shared by updateBirthdayText and the picker getters, where 0
     * means unknown. getDatePickerData always returns this instance, so picker defaults follow the
     * last birthday that was displayed.
     */
    private val defaultDatePair: PresetDialogs.MonthPickerPresetData by lazy {
        PresetDialogs.MonthPickerPresetData(0, 0)
    }

    init {
        // Loading starts at construction so the field labels can fill in as soon as the view
        // subscribes.
        fetchOptionalProfile()
    }

    // ─── 정책 정보 조회 ─────────────────────────────────────────
    private fun fetchPolicyInfo(type: String) {
        // Requests the policy for one field type, sending the already agreed types with it. On
        // success it caches the policy under its type, records agreement when the server reports
        // it, and hands off to onPolicyChecked. A null response or a missing policyInfo ends the
        // flow after loading is cleared.
        loadingState.postValue(true)
        val request = RequestGetUserPolicyInfo(type, selectedPolicyTypes)
        UserRepository.getInstance().getUserPolicyInfo(request, object : IOnRequestListener<ResponseGetUserPolicyInfo> {
            override fun onResult(success: Boolean, response: ResponseGetUserPolicyInfo?) {
                loadingState.postValue(false)
                if (success) {
                    if (response == null) return
                    val policyType = type
                    val policyObj = response.policyInfo ?: return
                    when (policyType) {
                        "gender" -> genderPolicy = policyObj
                        "region" -> regionPolicy = policyObj
                        "birthday" -> birthdayPolicy = policyObj
                    }
                    // A null isAgree counts as not agreed. The msgType recorded is the one inside
                    // this response's policyInfo.
                    if (response.isAgree ?: false) {
                        addPolicyTypeIfAbsent(response.policyInfo?.msgType)
                    }
                    // Resumes the same branch a tap takes when the policy is already cached, so
                    // the first tap leads straight on to a sheet.
                    onPolicyChecked(policyType)
                } else {
                    errorMessage.setValue(response?.msg)
                }
            }
        })
    }

    // ─── 옵션 프로필 저장 ───────────────────────────────────────
    private fun saveOptionalProfile(type: String, value: String) {
        // Sends one field value. An empty value deletes the field, as clearOptionalProfile relies
        // on. On success the matching label is refreshed from the value that was sent, not from
        // the response body.
        loadingState.setValue(true)
        val request = RequestPostUserOptionalProfile(type, value)
        UserRepository.getInstance().updateUserOptionalProfile(request, object : IOnRequestListener<ResponsePostUserOptionalProfile> {
            override fun onResult(isSuccess: Boolean, response: ResponsePostUserOptionalProfile?) {
                loadingState.setValue(false)
                if (isSuccess) {
                    when (type) {
                        "gender" -> updateGenderSelection(value)
                        "region" -> updateRegionText(resolveCountryName(value))
                        "birthday" -> {
                            // The value here is the four-digit month-then-day string built by
                            // saveBirthday. If user info is not loaded, both parts fall back to 0
                            // and updateBirthdayText clears the label.
                            val month = loadUserInfo()?.getBirthdayMonth(value) ?: 0
                            val day = loadUserInfo()?.getBirthdayDay(value) ?: 0
                            updateBirthdayText(month, day)
                        }
                    }
                } else {
                    errorMessage.setValue(response?.msg)
                }
            }
        })
    }

    // ─── 정책 동의 처리 ─────────────────────────────────────────
    private fun agreePolicy(type: String) {
        // Needs the field's policy cached. Without its msgType the method returns before sending
        // anything. The request carries only that one msgType.
        loadingState.setValue(true)
        val agreeList = ArrayList<String>()
        when (type) {
            "gender" -> {
                val gType = genderPolicy?.msgType ?: return
                agreeList.add(gType)
            }
            "region" -> {
                val rType = regionPolicy?.msgType ?: return
                agreeList.add(rType)
            }
            "birthday" -> {
                val bType = birthdayPolicy?.msgType ?: return
                agreeList.add(bType)
            }
        }
        val request = RequestPostUserPolicyAgreement(agreeList)
        UserRepository.getInstance().postUserPolicyAgreement(request, object : IOnRequestListener<BaseResponse> {
            override fun onResult(isSuccess: Boolean, response: BaseResponse?) {
                loadingState.setValue(false)
                // The msgType is recorded locally so that isPolicyAgreed passes without fetching
                // the policy again.
                if (isSuccess) {
                    when (type) {
                        "gender" -> addPolicyTypeIfAbsent(genderPolicy?.msgType)
                        "region" -> addPolicyTypeIfAbsent(regionPolicy?.msgType)
                        "birthday" -> addPolicyTypeIfAbsent(birthdayPolicy?.msgType)
                    }
                    // Re-runs the post-agreement branching. Region goes straight to its
                    // filled/empty check, while gender and birthday recheck agreement, which now
                    // passes because of the step above.
                    when (type) {
                        "region" -> {
                            if (isFieldFilled("region")) {
                                optionsSheet.setValue(createOptionsSheet("region"))
                            } else {
                                regionAlert.setValue(true)
                            }
                        }
                        "gender", "birthday" -> {
                            if (isPolicyAgreed(type)) {
                                if (isFieldFilled(type)) {
                                    optionsSheet.setValue(createOptionsSheet(type))
                                } else {
                                    requestCheckOptionProfile(type)
                                }
                            } else {
                                createPolicyTermsSheet(type)?.let { policyTermsSheet.setValue(it) }
                            }
                        }
                    }
                } else {
                    errorMessage.setValue(response?.msg)
                }
            }
        })
    }

    // ─── 국가 코드 → 이름 변환 ───────────────────────────────
    private fun resolveCountryName(isoCode: String): String {
        // Linear scan of the country list for the first matching ISO code. A null list or no match
        // returns "".
        val countryList = CountryRepository.getInstance().getCountryList(MyApplication.getAppContext())
        countryList?.forEach { data ->
            if (isoCode == data.isoCode) {
                return data.countryName
            }
        }
        return ""
    }

    // ─── "다시 알리지 않기" 설정 여부 반환 ─────────────────────
    private fun isOptionEnabled(profileType: String) = when (profileType) {
        "birthday" -> AppState.getInstance().birthDayAlertDialogIsNeverShow
        "gender" -> AppState.getInstance().genderAlertDialogIsNeverShow
        else -> false
    }

    // ─── 정책 로드 후 진행 분기 처리 ──────────────────────────────
    private fun onPolicyChecked(profileType: String) {
        // Region has its own branch because its empty-field case raises regionAlert instead of
        // asking the server. Unknown types do nothing.
        when (profileType) {
            "region" -> checkRegionPolicy()
            "gender", "birthday" -> reviewPolicy(profileType)
        }
    }

    // ─── 프로필 정보 시트 생성 (갱신/정보) ────────────────────
    private fun createProfileInfoSheet(message: String, time: String): PresetDialogs.PresetData {
        // The info sheet has the message line, then the time line styled with clr_bk_30 at size
        // 14, plus a single OK button.
        val messageItem = ImageConfig(message)
        val timeItem = ImageConfig(time).apply {
            textColor = R.color.clr_bk_30
            textSize = 14f
        }
        return PresetDialogs.PresetData(listOf(messageItem, timeItem), listOf(OkButtonConfig()))
    }

    // ─── 생일 텍스트 업데이트 ────────────────────────────────────
    private fun updateBirthdayText(month: Int, day: Int) {
        // 월/일 저장
        getDatePickerData().month = month
        // Both parts are stored before the zero check, so a cleared birthday also resets the
        // picker to fall back on the calendar.
        getDatePickerData().day = day

        // 두 자리 포맷으로 조합
        if (month != 0 && day != 0) {
            // For example, month 3 and day 7 become "03 / 07".
            val monthStr = String.format("%02d", month)
            val dayStr = String.format("%02d", day)
            val formatted = "$monthStr / $dayStr"

            // 값이 변경될 때만 LiveData 갱신
            if (birthdayText.value != formatted) {
                // postValue applies the change later on the main thread, so reading
                // birthdayText.value right after this may still return the old text.
                birthdayText.postValue(formatted)
            }
        } else {
            // If either part is 0 the label is emptied, which makes isFieldFilled("birthday")
            // false.
            birthdayText.postValue("")
        }
    }

    // ─── 수정/삭제 옵션 시트 생성 ───────────────────────────────
    private fun createOptionsSheet(profileType: String): PresetDialogs.PresetData {
        // Edit and Delete items close the sheet when clicked. The sheet has no buttons.
        val editItem = ItemConfig(R.string.dongwon_vote_edit, 20).apply {
            isAutoDismiss = true
            listener = View.OnClickListener { handleEditClick(profileType) }
        }
        val deleteItem = ItemConfig(R.string.menu_delete, 20).apply {
            isAutoDismiss = true
            listener = View.OnClickListener { onDeleteOptionClick(profileType) }
        }
        return PresetDialogs.PresetData(listOf(editItem, deleteItem), emptyList())
    }

    // ─── 수정 옵션 클릭 처리 ────────────────────────────────────
    private fun handleEditClick(profileType: String) {
        // Region only raises regionAlert for the view to handle. Gender and birthday first ask the
        // server whether the value may change.
        when (profileType) {
            "region" -> regionAlert.setValue(true)
            "gender", "birthday" -> requestCheckOptionProfile(profileType)
        }
    }

    // ─── 삭제 옵션 클릭 처리 (지역은 확인 없이 바로 삭제) ─────────
    private fun onDeleteOptionClick(profileType: String) {
        // Region is cleared at once. Gender and birthday first show a confirmation sheet whose OK
        // button performs the clear.
        when (profileType) {
            "region" -> clearOptionalProfile("region")
            "gender", "birthday" -> deleteSheet.setValue(createDeleteAlertSheet(profileType))
        }
    }

    // ─── 삭제 확인 시트 생성 ────────────────────────────────────
    private fun createDeleteAlertSheet(profileType: String): PresetDialogs.PresetData {
        // OK calls clearOptionalProfile for this type. Cancel only closes the sheet.
        val message = MyApplication.getAppContext().getString(R.string.delete_alert_text)
        return PresetDialogs.PresetData(
            listOf(ImageConfig(message)),
            listOf(CancelButtonConfig(), OkButtonConfig { clearOptionalProfile(profileType) })
        )
    }

    // ─── 성별 코드 업데이트 ─────────────────────────────────────
    private fun updateGenderSelection(code: String) {
        // 값이 변경될 때만 LiveData 갱신
        if (genderCode.value != code) {
            // Syncing selectedGenderCode here makes saveGender treat an unchanged pick as already
            // saved.
            genderCode.setValue(code)
            selectedGenderCode = code
            // "1" checks male and "2" checks female. Any other code, including "" after a delete,
            // unchecks both.
            when (code) {
                "1" -> {
                    maleChecked.setValue(true)
                    femaleChecked.setValue(false)
                }
                "2" -> {
                    maleChecked.setValue(false)
                    femaleChecked.setValue(true)
                }
                else -> {
                    maleChecked.setValue(false)
                    femaleChecked.setValue(false)
                }
            }
        }
    }

    // ─── "다시 알리지 않기" 설정 저장 ─────────────────────────
    private fun setOptionEnabled(profileType: String, enabled: Boolean) {
        // Persists the flag in AppState. Region and any other type are ignored.
        when (profileType) {
            "birthday" -> AppState.getInstance().birthDayAlertDialogIsNeverShow = enabled
            "gender" -> AppState.getInstance().genderAlertDialogIsNeverShow = enabled
        }
    }

    // ─── 지역 텍스트 업데이트 ───────────────────────────────────
    private fun updateRegionText(text: String) {
        // 값이 변경될 때만 LiveData 갱신
        if (regionTextLive.value != text) {
            // regionTextLive is the same object as regionText, so this compares against the
            // current label.
            regionText.postValue(text)
        }
    }

    // ─── 유저 정보 반환 ──────────────────────────────────────────
    private fun loadUserInfo(): UserInfo? {
        // Current value of the repository's user-info LiveData. It is null when nothing has been
        // loaded there.
        return UserRepository.getInstance().userInfoLive.value
    }

    // ─── 수정 안내 문구 리소스 반환 ─────────────────────────────
    private fun getModifyAlertTextRes(profileType: String) =
        if (profileType == "birthday") R.string.birthday_modify_alert_text else R.string.gender_modify_alert_text

    // ─── 프로필 정책 약관 시트 생성 ────────────────────────────
    private fun createPolicyTermsSheet(profileType: String): PresetDialogs.PresetData? {
        // Returns null when the policy is not cached or has no title. Callers then show no sheet
        // at all.
        val policy = getPolicyByType(profileType) ?: return null
        if (policy.title == null) return null
        // The title is underlined across its whole length, drawn in clr_main at size 14, and
        // clicking it emits the policy's msgType.
        val titleString = SpannableStringBuilder(policy.title).apply {
            setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.let { ImageConfig(it) }.apply {
            textColor = R.color.clr_main
            textSize = 14f
            listener = View.OnClickListener { onPolicyTitleClick(policy) }
        }
        // Agreeing posts the agreement through agreePolicy, which then reopens the flow.
        val agreeItem = ButtonConfig(R.string.dontalk_location_terms_agree) { onPolicyAgreeClick(profileType) }.apply {
            isOutSideAutoClose = true
        }
        return PresetDialogs.PresetData(
            listOf(
                ImageConfig(R.string.policy_agree_sub_title),
                titleString
            ), listOf(CancelButtonConfig(), agreeItem)
        )
    }

    // ─── 약관 제목 클릭 처리 ────────────────────────────────────
    private fun onPolicyTitleClick(policy: Policy?) {
        // Nothing is emitted when the policy or its msgType is null.
        policy?.msgType?.let { policyMessage.setValue(it) }
    }

    // ─── 약관 동의 클릭 처리 ────────────────────────────────────
    private fun onPolicyAgreeClick(profileType: String) {
        agreePolicy(profileType)
    }

    // ─── 생일 휠 데이터 생성 ────────────────────────────────────
    private fun createBirthdayPickerData(): PresetDialogs.MonthPickerPresetData {
        // Returns a fresh object, so the sheet never gets the shared holder itself. With no stored
        // birthday, it uses the month and day from calendarLazy.
        val pickerMonth = getPickerMonth()
        val pickerDay = getPickerDay()
        return PresetDialogs.MonthPickerPresetData(month = pickerMonth, day = pickerDay)
    }

    // ─── 성별 선택 시트 생성 ────────────────────────────────────
    private fun createGenderChoiceSheet(): PresetDialogs.PresetData {
        // Tapping an item only records selectedGenderCode. Nothing is sent until saveGender is
        // called.
        val maleItem = ItemConfig(R.string.moim_membership_gender_man, 22, false) {
            selectedGenderCode = "1"
        }
        val femaleItem = ItemConfig(R.string.moim_membership_gender_woman, 22, false) {
            selectedGenderCode = "2"
        }
        // 현재 선택된 성별 강조 표시
        maleItem.isCheckable = genderCodeLive.value == "1"
        femaleItem.isCheckable = genderCodeLive.value == "2"
        return PresetDialogs.PresetData(
            listOf(maleItem, femaleItem),
            listOf(OkButtonConfig())
        )
    }

    // ─── 휠 day 값 반환 ─────────────────────────────────────────
    private fun getPickerDay(): Int = if (getDatePickerData().day != 0) {
        // A stored day is preferred. Otherwise the calendar's day of month is used.
        getDatePickerData().day
    } else {
        getCalendar().get(Calendar.DATE)
    }

    // ─── 휠 month 값 반환 ───────────────────────────────────────
    private fun getPickerMonth(): Int  = if (getDatePickerData().month != 0) {
        // A stored month is preferred over the calendar's month.
        getDatePickerData().month
    } else {
        // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 range the stored month uses. A
        // calendar read in March gives 2 + 1 = 3.
        getCalendar().get(Calendar.MONTH) + 1
    }

    // ─── 유저 생일(일) 파싱 ─────────────────────────────────────
    private fun getUserBirthdayDay(): Int {
        // The saved birthday day from user info. It is 0 when user info is missing or the parser
        // gives no value.
        val userInfo = loadUserInfo()
        return userInfo?.getBirthdayDay(userInfo.birthday) ?: 0
    }

    // ─── 유저 생일(월) 파싱 ─────────────────────────────────────
    private fun getUserBirthdayMonth(): Int {
        // The saved birthday month, with the same fallback to 0.
        val userInfo = loadUserInfo()
        return userInfo?.getBirthdayMonth(userInfo.birthday) ?: 0
    }

    // ─── 필드 채움 여부 판단 ─────────────────────────────────
    private fun isFieldFilled(profileType: String): Boolean = when (profileType) {
        "region" -> !regionTextLive.value.isNullOrEmpty()
        "birthday" -> !birthdayTextLive.value.isNullOrEmpty()
        "gender" -> !genderCodeLive.value.isNullOrEmpty()
        else -> false
    }

    // ─── 동의한 정책 타입 목록에 추가 ─────────────────────────────────
    private fun addPolicyTypeIfAbsent(policyType: String?) {
        // A null type is ignored, the list is created on first use, and a type already present is
        // not added again.
        if (policyType == null) return
        if (selectedPolicyTypes == null) selectedPolicyTypes = ArrayList()
        selectedPolicyTypes?.let { if (!it.contains(policyType)) it.add(policyType) }
    }

    // ─── 정책 동의 여부 확인 ────────────────────────────────────
    private fun isPolicyAgreed(profileType: String): Boolean {
        // True only when the policy is cached and its msgType is in the agreed list. An absent
        // list or an uncached policy gives false.
        val policy = getPolicyByType(profileType) ?: return false
        val agreedTypes = selectedPolicyTypes ?: return false
        return agreedTypes.isNotEmpty() && agreedTypes.contains(policy.msgType)
    }

    // ─── 지역 정책 처리 ───────────────────────────────────────
    private fun checkRegionPolicy() {
        // Unlike reviewPolicy, an empty region skips the server update check and goes straight to
        // regionAlert.
        if (isPolicyAgreed("region")) {
            if (isFieldFilled("region")) {
                optionsSheet.setValue(createOptionsSheet("region"))
            } else {
                regionAlert.setValue(true)
            }
        } else {
            createPolicyTermsSheet("region")?.let { policyTermsSheet.setValue(it) }
        }
    }

    // ─── 옵션 프로필 비우기 (삭제) ───────────────────────────
    private fun clearOptionalProfile(profileType: String) {
        // Deleting means saving an empty string. On success, the normal save path clears the
        // label.
        saveOptionalProfile(profileType, "")
    }

    // ─── 정책 확인 체크 시트 생성 ──────────────────────────────
    private fun createPolicyCheckSheet(profileType: String): PresetDialogs.PresetData {
        // KeywordTipConfig carries the "don't show again" check state, which onPolicyCheckConfirm
        // reads when OK is pressed.
        val checkConfig = KeywordTipConfig()
        val confirmItem = OkButtonConfig(R.string.ok) { onPolicyCheckConfirm(profileType, checkConfig) }
        return PresetDialogs.PresetData(
            listOf<TypedConfig>(
                ImageConfig(getModifyAlertTextRes(profileType)),
                checkConfig
            ), listOf(confirmItem)
        )
    }

    // ─── 정책 확인 체크 시트 확인 ────────────────────────────────────
    private fun onPolicyCheckConfirm(profileType: String, checkConfig: KeywordTipConfig) {
        // The choice is persisted first, so the next edit can skip this sheet. The matching picker
        // opens after that.
        setOptionEnabled(profileType, checkConfig.isNoReShow)
        if (profileType == "birthday") {
            birthdaySheet.setValue(createBirthdayPickerData())
        } else if (profileType == "gender") {
            genderSheet.setValue(createGenderChoiceSheet())
        }
    }

    // ─── 프로필 수정 시 정책 확인 ─────────────────────────────
    private fun reviewPolicy(profileType: String) {
        // Shared by gender and birthday. Not agreed leads to the terms sheet. Agreed and filled
        // leads to edit/delete options. Agreed but empty leads to the server update check.
        if (isPolicyAgreed(profileType)) {
            if (isFieldFilled(profileType)) {
                optionsSheet.setValue(createOptionsSheet(profileType))
            } else {
                requestCheckOptionProfile(profileType)
            }
        } else {
            createPolicyTermsSheet(profileType)?.let { policyTermsSheet.setValue(it) }
        }
    }

    // ─── Calendar 반환 ────────────────────────────────────────
    private fun getCalendar(): Calendar = calendarLazy
    // ─── 프로필 타입별 정책 반환 ─────────────────────────────────
    private fun getPolicyByType(profileType: String): Policy? = when (profileType) {
        "gender" -> genderPolicy
        "birthday" -> birthdayPolicy
        "region" -> regionPolicy
        else -> null
    }

    // ─── 프로필 수정 가능 여부 확인 ──────────────────────────────────
    private fun requestCheckOptionProfile(type: String) {
        // Asks the server whether the field may be changed now. In the first two branches,
        // isUpdatable true opens the picker directly when "don't show again" is set, or the
        // confirmation sheet otherwise, and false shows the info sheet with the previously stored
        // message and time. Only a response carrying ret, time, resultMsg and isUpdatable together
        // reaches the final branch.
        loadingState.postValue(true)
        val request = RequestGetCheckOptionProfile(type)
        UserRepository.getInstance().checkOptionProfile(request, object : IOnRequestListener<ResponseGetCheckOptionProfile> {
            override fun onResult(success: Boolean, response: ResponseGetCheckOptionProfile?) {
                loadingState.postValue(false)
                if (success) {
                    if (response == null) return
                    val type = type
                    when {
                        response.ret == null -> {
                            // With isUpdatable null, only a null error message is emitted and no
                            // sheet opens.
                            if (response.isUpdatable == null) errorMessage.setValue(null)
                            when (response.isUpdatable) {
                                true -> {
                                    if (isOptionEnabled(type)) {
                                        if (type == "birthday") {
                                            birthdaySheet.setValue(createBirthdayPickerData())
                                        } else {
                                            genderSheet.setValue(createGenderChoiceSheet())
                                        }
                                    } else {
                                        policyCheckSheet.setValue(createPolicyCheckSheet(type))
                                    }
                                }
                                false -> profileInfoSheet.setValue(createProfileInfoSheet(resultMessage, updateTime))
                                else -> {}
                            }
                        }
                        // Reached only when ret is present, and taken when any of the other three
                        // values is missing.
                        response.time == null || response.resultMsg == null || response.isUpdatable == null -> {
                            if (response.isUpdatable == null) errorMessage.setValue(null)
                            when (response.isUpdatable) {
                                true -> {
                                    if (isOptionEnabled(type)) {
                                        if (type == "birthday") {
                                            birthdaySheet.setValue(createBirthdayPickerData())
                                        } else {
                                            genderSheet.setValue(createGenderChoiceSheet())
                                        }
                                    } else {
                                        policyCheckSheet.setValue(createPolicyCheckSheet(type))
                                    }
                                }
                                false -> profileInfoSheet.setValue(createProfileInfoSheet(resultMessage, updateTime))
                                else -> {}
                            }
                        }
                        else -> {
                            // 모든 값이 내려오면 수정 시각과 안내 문구를 보여준다
                            val millis = AppUtils.parseTimestampLocal(response.time)
                            updateTime = SimpleDateFormat("yyyy.MM.dd HH:mm").format(millis)
                            // Both values are kept for later responses that report "not updatable"
                            // without them.
                            resultMessage = response.resultMsg
                            profileInfoSheet.setValue(createProfileInfoSheet(resultMessage, updateTime))
                        }
                    }
                } else {
                    // On failure the response message, which may be null, goes to the error
                    // LiveData.
                    errorMessage.setValue(response?.msg)
                }
            }
        })
    }

    // ─── 생일 휠 데이터 반환 ────────────────────────────────────
    private fun getDatePickerData(): PresetDialogs.MonthPickerPresetData {
        // Always the same lazily created instance, so every caller reads and writes one shared
        // month/day pair.
        return defaultDatePair
    }

    // ─── 에러 메시지(LiveData) 반환 ──────────────────────────────────────
    fun getErrorMessageLive(): LiveData<String?> = errorMessageLive

    // ─── 로딩 상태(LiveData) 반환 ──────────────────────────────────────────────
    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    // ─── 지역 텍스트(LiveData) 반환 ────────────────────────────────────────
    fun getRegionTextLive(): LiveData<String> = regionTextLive

    // ─── 지역 로딩 여부(LiveData) 반환 ────────────────────────────────────
    fun getRegionLoadedLive(): LiveData<Boolean> = regionLoadedLive

    // ─── 정책 메시지(LiveData) 반환 ─────────────────────────────────────
    fun getPolicyMessageLive(): LiveData<String?> = policyMessageLive

    // ─── 생일 로딩 여부(LiveData) 반환 ───────────────────────────────
    fun getBirthdayLoadedLive(): LiveData<Boolean> = birthdayLoadedLive

    // ─── 성별 로딩 여부(LiveData) 반환 ───────────────────────────────
    fun getGenderLoadedLive(): LiveData<Boolean> = genderLoadedLive

    // ─── 생일 텍스트(LiveData) 반환 ──────────────────────────────
    fun getBirthdayTextLive(): LiveData<String> = birthdayTextLive

    // ─── 옵션 프로필 시트 데이터(LiveData) 반환 ─────────────────────────────
    fun getOptionsSheetLive(): LiveData<PresetDialogs.PresetData> = optionsSheetLive

    // ─── 프로필 정책 약관 시트 데이터(LiveData) 반환 ────────────────────────────────
    fun getPolicyTermsSheetLive(): LiveData<PresetDialogs.PresetData> = policyTermsSheetLive

    // ─── 정책 체크 시트 데이터(LiveData) 반환 ────────────────────────────
    fun getPolicyCheckSheetLive(): LiveData<PresetDialogs.PresetData> = policyCheckSheetLive

    // ─── 생일 시트 데이터(LiveData) 반환 ─────────────────────────────
    fun getBirthdaySheetLive(): LiveData<PresetDialogs.MonthPickerPresetData> = birthdaySheetLive

    // ─── 삭제 옵션 시트 데이터(LiveData) 반환 ─────────────────────────────
    fun getDeleteSheetLive(): LiveData<PresetDialogs.PresetData> = deleteSheetLive

    // ─── 성별 선택 시트 데이터(LiveData) 반환 ─────────────────────────────
    fun getGenderSheetLive(): LiveData<PresetDialogs.PresetData> = genderSheetLive

    // ─── 수정 가능 정보 시트 데이터(LiveData) 반환 ────────────────────────────────
    fun getProfileInfoSheetLive(): LiveData<PresetDialogs.PresetData?> = profileInfoSheetLive

    // ─── 지역 수정 알림 여부(LiveData) 반환 ───────────────────────────────────
    fun getRegionAlertLive(): LiveData<Boolean> = regionAlertLive

    // ─── 저장 성공 여부(LiveData) 반환 ──────────────────────────────────
    fun getSaveSuccessLive(): LiveData<Boolean> = saveSuccessLive
    // ─── 남성 여부(LiveData) 반환 ─────────────────────────────────────
    fun getMaleCheckedLive(): LiveData<Boolean> = maleCheckedLive
    // ─── 여성 여부(LiveData) 반환 ─────────────────────────────────────
    fun getFemaleCheckedLive(): LiveData<Boolean> = femaleCheckedLive

    // 생일 항목 선택 처리
    fun loadBirthdayOption() {
        // Returns early when canClick reports false. The first tap fetches the birthday policy,
        // and later taps reuse the cached one.
        if (!canClick()) return
        if (birthdayPolicy == null) {
            fetchPolicyInfo("birthday")
        } else {
            reviewPolicy("birthday")
        }
    }

    // 성별 항목 선택 처리
    fun loadGenderOption() {
        // Same flow as birthday, using the gender policy and reviewPolicy.
        if (!canClick()) return
        if (genderPolicy == null) {
            fetchPolicyInfo("gender")
        } else {
            reviewPolicy("gender")
        }
    }

    // 거주지역 항목 선택 처리
    fun loadRegionOption() {
        // Region continues with checkRegionPolicy instead of reviewPolicy once its policy is
        // cached.
        if (!canClick()) return
        if (regionPolicy == null) {
            fetchPolicyInfo("region")
        } else {
            checkRegionPolicy()
        }
    }

    // 업데이트 실행 : 생일 저장
    fun saveBirthday(month: Int, day: Int): Boolean {
        // A birthday equal to the saved non-zero one is treated as saved with no request, and the
        // method returns true. Otherwise the request is sent and the method returns false, with
        // the label updating when the save succeeds.
        if (getUserBirthdayMonth() != 0 && getUserBirthdayDay() != 0 && month == getUserBirthdayMonth() && day == getUserBirthdayDay()) {
            saveSuccess.setValue(true)
            return true
        }
        // Locale.US keeps the digits ASCII. Month 3 and day 7 are sent as "0307".
        val sMonth = String.format(Locale.US, "%02d", month)
        val sDay = String.format(Locale.US, "%02d", day)
        saveOptionalProfile("birthday", sMonth + sDay)
        return false
    }

    // 업데이트 실행 : 성별 저장
    fun saveGender(): Boolean {
        // An unchanged pick, including both values being null, reports success without a request.
        // A null pick sends "", which clears the gender.
        return if (genderCodeLive.value == selectedGenderCode) {
            saveSuccess.setValue(true)
            true
        } else {
            saveOptionalProfile("gender", selectedGenderCode ?: "")
            false
        }
    }

    // 업데이트 실행 : 거주지역 저장
    fun saveRegion(countryData: CountryData) {
        // The country name is compared with the label. A missing label or a different name sends
        // the ISO code, and the same name just reports success.
        if (regionTextLive.getValue() == null || (regionTextLive.getValue() != countryData.getCountryName())) {
            saveOptionalProfile("region", countryData.isoCode)
        } else {
            saveSuccess.setValue(true)
        }
    }

    // 옵션 프로필 가져오기
    private fun fetchOptionalProfile() {
        // The success flag is not checked. Any non-null response with a non-empty fieldList is
        // used.
        loadingState.setValue(true)
        val request = RequestGetOptionalProfile()
        UserRepository.getInstance().loadOptionalProfile(request, object : IOnRequestListener<ResponseGetOptionalProfile> {
            override fun onResult(success: Boolean, response: ResponseGetOptionalProfile?) {
                loadingState.setValue(false)
                if (response == null) return
                // Only the fields named in fieldList are shown. Their values come from the
                // repository's cached user info, not from this response.
                val fieldList = response.fieldList ?: return
                // An empty list returns before any loaded flag is set, so no field is marked as
                // loaded.
                if (!fieldList.isNotEmpty()) return
                if (fieldList.contains("region")) {
                    val region = loadUserInfo()?.region
                    if (region != null) updateRegionText(resolveCountryName(region))
                    // The loaded flag is set even when the user has no region, so the row can
                    // appear with an empty label.
                    regionLoaded.setValue(true)
                }
                if (fieldList.contains("birthday")) {
                    val birthday = loadUserInfo()?.birthday
                    if (birthday != null) {
                        updateBirthdayText(
                            loadUserInfo()?.getBirthdayMonth(birthday) ?: 0,
                            loadUserInfo()?.getBirthdayDay(birthday) ?: 0
                        )
                    }
                    // The flag is set even without a stored birthday. The label is only filled
                    // when one exists.
                    birthdayLoaded.setValue(true)
                }
                if (fieldList.contains("gender")) {
                    val gender = loadUserInfo()?.gender
                    if (gender != null) {
                        updateGenderSelection(gender)
                    }
                    // The flag is set whether or not a gender code was stored.
                    genderLoaded.setValue(true)
                }
            }
        })
    }

    companion object
}
