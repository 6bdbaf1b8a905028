/*
 * Drives optional-profile consent for region, birthday and gender: each field needs a
 * server-fetched Policy, and the user's agreement to it, before its picker or value is released. A
 * click checks the cached Policy for its type; if it is missing, requestPolicy fetches it and
 * re-enters through handlePolicyType. processPolicy and handleRegion then post a consent preset,
 * an alert preset, or the picker, selector or gender value. Agreed policies are kept as msgType
 * strings in agreedPolicyTypes, and the birthday and gender alerts are skipped once their
 * never-show flags in AppState are set.
 */
package com.soldeno.lysn.authentication.signup.email

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.authentication.policy.data.Policy
import com.soldeno.lysn.authentication.signup.email.PresetDialogs.MonthPickerPresetData
import com.soldeno.lysn.authentication.signup.email.PresetDialogs.PresetData
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetOptionalProfile
import com.soldeno.lysn.data.model.api.RequestGetUserPolicyInfo
import com.soldeno.lysn.data.model.api.ResponseGetOptionalProfile
import com.soldeno.lysn.data.model.api.ResponseGetUserPolicyInfo
import com.soldeno.lysn.domains.CountryData
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.moim.repository.UserRepository
import java.util.Calendar
import java.util.Locale

open class PolicyAgreeViewModel : ViewModel() {

    companion object

    /**
     * Public and mutable; true while a policy or profile request is outstanding.
     */
    val loadingEvent = MutableLiveData<Boolean>()
    private val regionAgreeTrigger = MutableLiveData<Boolean>()
    fun getRegionAgreeState(): LiveData<Boolean> = regionAgreeTrigger
    private val birthdayAgreeTrigger = MutableLiveData<Boolean>()
    fun getBirthdayAgreeState(): LiveData<Boolean> = birthdayAgreeTrigger
    private val genderAgreeTrigger = MutableLiveData<Boolean>()
    fun getGenderAgreeState(): LiveData<Boolean> = genderAgreeTrigger
    private val birthdayAvailableEvent = MutableLiveData<Boolean>()
    fun getBirthdayAvailableState(): LiveData<Boolean> = birthdayAvailableEvent
    private val genderAvailableEvent = MutableLiveData<Boolean>()
    fun getGenderAvailableState(): LiveData<Boolean> = genderAvailableEvent
    private val regionSelectEvent = MutableLiveData<Boolean>()
    fun getRegionSelectState(): LiveData<Boolean> = regionSelectEvent
    private val regionPreset = MutableLiveData<PresetData>()
    fun getRegionPresetState(): LiveData<PresetData> = regionPreset
    private val birthdayPickerEvent = MutableLiveData<MonthPickerPresetData>()
    fun getBirthdayPickerState(): LiveData<MonthPickerPresetData> = birthdayPickerEvent
    private val alertPreset = MutableLiveData<PresetData>()
    fun getAlertPresetState(): LiveData<PresetData> = alertPreset
    private val policyTypeEvent = MutableLiveData<String>()
    fun getPolicyTypeState(): LiveData<String> = policyTypeEvent
    private val countryEvent = MutableLiveData<CountryData>()
    fun getCountryState(): LiveData<CountryData> = countryEvent
    private val birthdayTextEvent = MutableLiveData<String>()
    fun getBirthdayTextState(): LiveData<String> = birthdayTextEvent

    /**
     * Returns the MMDD key built by setBirthday, or null before a date is set; it is a plain
     * value, not LiveData.
     */
    fun getBirthdayKeyState() = selectedBirthdayKey
    private val genderValueEvent = MutableLiveData<String?>()
    fun getGenderValueState(): LiveData<String?> = genderValueEvent
    private var selectedBirthdayKey: String? = null
    private val errorMessageEvent = MutableLiveData<String>()
    fun getErrorMessageState(): LiveData<String> = errorMessageEvent
    /**
     * Set on every non-null setCountry call, even when the country event is not re-emitted.
     */
    var isoCode: String? = null
    /**
     * Holds the chosen gender value, "1" or "2", while the gender policy is fetched or agreed;
     * setGenderValue later publishes it.
     */
    private var pendingPolicyType: String? = null
    /**
     * Holds msgType values of agreed policies, not the region/birthday/gender keys; null until the
     * first addition and sent with each policy request.
     */
    var agreedPolicyTypes: ArrayList<String>? = null
    /**
     * Per-type policy caches; a null entry makes the next click fetch the policy again.
     */
    private var regionPolicy: Policy? = null
    private var birthdayPolicy: Policy? = null
    private var genderPolicy: Policy? = null
    /**
     * Zero means no date chosen yet, so getMonth and getDay fall back to today.
     */
    private var selectedMonth = 0
    private var selectedDay = 0

    fun loadProfile() {
        loadOptionalProfile()
    }

    /**
     * Continues a click flow after its policy arrives; region has its own handler because it has
     * no never-show alert, and unknown types are ignored.
     */
    fun handlePolicyType(type: String) {
        when (type) {
            "region" -> {
                handleRegion()
            }
            "birthday" -> {
                processPolicy(type)
            }
            "gender" -> {
                processPolicy(type)
            }
        }
    }

    fun setBirthday(month: Int, day: Int) {
        // The display text uses the default locale's digits while the key below forces Locale.US,
        // so month 3, day 7 gives "03 / 07" and key "0307".
        val text = "${String.format("%02d", month)} / ${String.format("%02d", day)}"
        // Only a changed date updates the text, month, day and key; re-selecting the same date
        // emits nothing.
        if (birthdayTextEvent.value != text) {
            birthdayTextEvent.value = text
            selectedMonth = month
            selectedDay = day
            selectedBirthdayKey = "${String.format(Locale.US, "%02d", month)}${String.format(Locale.US, "%02d", day)}"
        }
    }

    fun setCountry(country: CountryData?) {
        country?.let {
            isoCode = it.isoCode
            // Comparing ISO codes keeps a repeat pick of the same country from re-emitting; a null
            // country is ignored entirely.
            if (getCountryState().value?.isoCode != it.isoCode) {
                countryEvent.value = it
            }
        }
    }

    /**
     * Creates the list on first use and skips nulls and duplicates, so each msgType appears at
     * most once.
     */
    fun addAgreedPolicy(type: String?) {
        if (type == null) return
        if (agreedPolicyTypes == null) {
            agreedPolicyTypes = ArrayList()
        }
        agreedPolicyTypes?.let {
            if (!it.contains(type)) {
                it.add(type)
            }
        }
    }

    /**
     * Same path as region: fetch the policy on the first click, then reuse the cache on later
     * clicks.
     */
    fun onBirthdayClick() {
        if (!AppUtils.isClickAllowed()) return
        if (birthdayPolicy == null) {
            requestPolicy("birthday")
        } else {
            processPolicy("birthday")
        }
    }

    /**
     * Male and female map to gender values "1" and "2".
     */
    fun onMaleClick() {
        onGenderSelected("1")
    }

    fun onRegionClick() {
        if (!AppUtils.isClickAllowed()) return
        if (regionPolicy == null) {
            requestPolicy("region")
        } else {
            handleRegion()
        }
    }

    fun onFemaleClick() {
        onGenderSelected("2")
    }

    private fun requestPolicy(policyType: String) {
        loadingEvent.value = true
        // Sends the type with the currently agreed msgTypes; the response's isAgree can add this
        // policy's msgType before the flow continues.
        val request = RequestGetUserPolicyInfo(policyType, agreedPolicyTypes)
        UserRepository.getInstance().getUserPolicyInfo(request, object : IOnRequestListener<ResponseGetUserPolicyInfo> {
            override fun onResult(success: Boolean, response: ResponseGetUserPolicyInfo?) {
                loadingEvent.value = false
                if (success) {
                    response?.let {
                        val type = policyType
                        val info = it.policyInfo
                        // A missing info or title posts a null error, yet the flow still continues
                        // below; with no info the cache stays null, so nothing is shown and the
                        // next click fetches again.
                        if (info == null) errorMessageEvent.postValue(null)
                        val body = info?.title
                        if (info == null || body == null) errorMessageEvent.postValue(null)
                        when (type) {
                            "birthday" -> birthdayPolicy = info
                            "region" -> regionPolicy = info
                            "gender" -> genderPolicy = info
                        }
                        // isAgree marks the policy as already agreed on the server, so
                        // processPolicy skips the consent preset.
                        if (it.isAgree == true) {
                            addAgreedPolicy(it.policyInfo?.msgType)
                        }
                        // Re-enters the click flow now that the cache is filled.
                        handlePolicyType(type)
                    }
                } else {
                    // On failure the server message, possibly null, goes to the error event and
                    // nothing is cached.
                    errorMessageEvent.postValue(response?.msg)
                }
            }
        })
    }

    private fun handleRegion() {
        // Region has no alert step: once agreed it goes straight to the region selector.
        if (isPolicyAgreed("region")) {
            regionSelectEvent.postValue(true)
        } else {
            buildPreset("region")?.let {
                regionPreset.postValue(it)
            }
        }
    }

    private fun onGenderSelected(value: String) {
        if (!AppUtils.isClickAllowed()) return
        // Posted on every accepted gender tap before the policy check; birthday's agree trigger is
        // set only by the profile load.
        genderAgreeTrigger.postValue(true)
        pendingPolicyType = value
        if (genderPolicy == null) {
            requestPolicy("gender")
        } else {
            processPolicy("gender")
        }
    }

    /**
     * True only when the type's policy is cached and its msgType is in agreedPolicyTypes; a null
     * policy, null list or empty list all give false.
     */
    private fun isPolicyAgreed(type: String?): Boolean {
        val policy = getPolicyOf(type)
        return policy?.let {
            agreedPolicyTypes?.let { types ->
                if (types.isNotEmpty()) {
                    types.contains(it.msgType)
                } else {
                    false
                }
            } ?: false
        } ?: false
    }

    /**
     * Agreed with never-show set shows the picker or publishes the gender; agreed without it shows
     * the alert, whose OK continues the flow; not agreed shows the consent preset.
     */
    private fun processPolicy(type: String) {
        if (isPolicyAgreed(type)) {
            if (isPolicyEnabled(type)) {
                when (type) {
                    "birthday" -> birthdayPickerEvent.postValue(createBirthdayPicker())
                    "gender" -> setGenderValue(pendingPolicyType)
                }
            } else {
                alertPreset.postValue(createAgreeDialog(type))
            }
        } else {
            // Consent presets for every type go through regionPreset, so its observer also shows
            // birthday and gender consent.
            buildPreset(type)?.let {
                regionPreset.postValue(it)
            }
        }
    }

    private fun getPolicyOf(type: String?): Policy? = when (type) {
        "birthday" -> birthdayPolicy
        "region" -> regionPolicy
        "gender" -> genderPolicy
        else -> null
    }

    /**
     * Returns the AppState never-show flag, so true means the modify alert is skipped; region and
     * other types give false.
     */
    private fun isPolicyEnabled(type: String?): Boolean {
        return when (type) {
            "birthday" -> AppState.getInstance().birthDayAlertDialogIsNeverShow
            "gender" -> AppState.getInstance().genderAlertDialogIsNeverShow
            else -> false
        }
    }

    private fun updateAgreement(type: String?, isNeverShow: Boolean) {
        when (type) {
            "birthday" -> AppState.getInstance().birthDayAlertDialogIsNeverShow = isNeverShow
            "gender" -> AppState.getInstance().genderAlertDialogIsNeverShow = isNeverShow
        }
    }

    /**
     * Any type other than birthday, null included, gets the gender alert text.
     */
    private fun getAlertTextRes(type: String?): Int = when (type) {
        "birthday" -> R.string.birthday_modify_alert_text
        else -> R.string.gender_modify_alert_text
    }

    private fun buildPreset(type: String?): PresetData? {
        // No preset without a cached policy and its title; callers then post nothing.
        val policy = getPolicyOf(type) ?: return null
        policy.title ?: return null

        // The whole title is underlined, and tapping it posts the policy's msgType to
        // policyTypeEvent.
        val message = ImageConfig(SpannableStringBuilder(policy.title).apply {
            setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        message.textColor = R.color.clr_main
        message.textSize = 14f

        message.listener = View.OnClickListener {
            policy.msgType?.let { msgType ->
                policyTypeEvent.postValue(msgType)
            }
        }

        val items = listOf(
            ImageConfig(R.string.policy_agree_sub_title),
            message
        )

        // The agree button records the msgType, then repeats processPolicy's agreed branch for the
        // type, so consenting leads to the same picker, alert or selector as a later click.
        val footerB2 = ButtonConfig(R.string.dontalk_location_terms_agree, View.OnClickListener {
            addAgreedPolicy(policy.msgType)
            if (type == "birthday") {
                if (isPolicyEnabled(type)) birthdayPickerEvent.postValue(createBirthdayPicker()) else alertPreset.postValue(createAgreeDialog("birthday"))
            } else if (type == "region") {
                regionSelectEvent.postValue(true)
            } else if (type == "gender") {
                if (isPolicyEnabled(type)) setGenderValue(pendingPolicyType) else alertPreset.postValue(createAgreeDialog("gender"))
            }
        }).apply { isOutSideAutoClose = true }

        return PresetData(items, listOf(CancelButtonConfig(), footerB2))
    }

    private fun createAgreeDialog(type: String?): PresetData {
        val message3 = KeywordTipConfig()
        // OK stores message3.isNoReShow as the never-show flag before continuing, so a true value
        // skips this alert on later taps.
        val footerB2 = OkButtonConfig(View.OnClickListener {
            updateAgreement(type, message3.isNoReShow)
            if (type == "birthday") {
                birthdayPickerEvent.postValue(createBirthdayPicker())
            } else if (type == "gender") {
                setGenderValue(pendingPolicyType)
            }
        })
        return PresetData(listOf(ImageConfig(getAlertTextRes(type)), message3), listOf(footerB2))
    }

    private fun createBirthdayPicker(): MonthPickerPresetData {
        return MonthPickerPresetData(getMonth(), getDay())
    }

    private fun setGenderValue(value: String?) {
        // Null or an unchanged value emits nothing; it uses setValue, so it must run on the main
        // thread.
        if (value == null || genderValueEvent.value == value) return
        genderValueEvent.value = value
        pendingPolicyType = value
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; a June calendar gives 6.
     */
    private fun getMonth(): Int = if (selectedMonth == 0) getCalendar().get(Calendar.MONTH) + 1 else selectedMonth

    private fun getDay(): Int = if (selectedDay == 0) getCalendar().get(Calendar.DAY_OF_MONTH) else selectedDay

    /**
     * Created once per ViewModel, so the today fallback stays the date of first use.
     */
    private val calendarLazy by lazy { Calendar.getInstance() }
    private fun getCalendar(): Calendar = calendarLazy

    private fun loadOptionalProfile() {
        loadingEvent.value = true
        val request = RequestGetOptionalProfile()
        UserRepository.getInstance().loadOptionalProfile(request, object : IOnRequestListener<ResponseGetOptionalProfile> {
            override fun onResult(success: Boolean, profile: ResponseGetOptionalProfile?) {
                // Loading ends on every result; the success flag is not checked, only whether a
                // non-empty field list arrived.
                loadingEvent.postValue(false)
                if (profile == null) return
                val fields = profile.fieldList ?: return
                if (fields.isEmpty()) return
                if (fields.size == 0) return
                // Each listed field enables its row: region sets only its agree trigger, birthday
                // both its agree trigger and available state, gender only its available state.
                if (fields.contains("region")) {
                    regionAgreeTrigger.postValue(true)
                }
                if (fields.contains("birthday")) {
                    birthdayAgreeTrigger.postValue(true)
                    birthdayAvailableEvent.postValue(true)
                }
                if (fields.contains("gender")) {
                    genderAvailableEvent.postValue(true)
                }
            }
        })
    }
}
