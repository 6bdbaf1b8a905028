/*
 * Shows a popup with a localized text and a start-to-end time range, both taken from a SystemInfo
 * that Factory.newInstance stores in the fragment arguments. onCreateView inflates the binding and
 * reads that argument, so systemInfo is set before onViewCreated fills the views. Both clickable
 * views dismiss the dialog, but only when AppUtils.tryLockBusy() returns true.
 */
package com.soldeno.lysn.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.DialogSystemInfoPopupBinding
import com.soldeno.lysn.domains.SystemInfo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 시스템 정보 팝업 다이얼로그
 */
class SystemInfoDialogFragment: DialogFragment() {
    private lateinit var binding: DialogSystemInfoPopupBinding
    private lateinit var systemInfo: SystemInfo

    init {
        // Set in init so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSystemInfoPopupBinding.inflate(inflater, container, false)
        // Setting any listener, even null, makes the root clickable, so taps on it are consumed
        // without action.
        binding.root.setOnClickListener(null)
        arguments?.let {
            readSystemInfo(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentLanguage = AppUtils.getLanguageCode() ?: "en"
        // Picks the entry for the current language, then the "en" entry, and otherwise "". For
        // example, with language "ja" and a map holding only "en" and "ko", the "en" text is used.
        val confirmText: String? = if (systemInfo.desc.isNullOrEmpty()) "" else if (systemInfo.desc.containsKey(currentLanguage)) systemInfo.desc[currentLanguage] else if (!systemInfo.desc.containsKey("en")) "" else systemInfo.desc["en"]
        var date = ""
        try {
            // Start and end strings must match the 14-digit pattern; any parse failure is caught
            // below and leaves date empty while the dialog still shows.
            val transFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
            val startDate = transFormat.parse(systemInfo.startDT)
            val endDate = transFormat.parse(systemInfo.endDT)
            val dateFormat = SimpleDateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.SHORT
            )
            // Each end is formatted in the device locale, with a medium date and a short time, and
            // the range is split across two lines after "~".
            date = dateFormat.format(startDate) + "~\n" + dateFormat.format(endDate)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        binding.confirmButton.text = confirmText
        binding.dateText.text = date
        binding.messageText.setOnClickListener(this::onCloseClicked)
        binding.backgroundView.setOnClickListener(this::onConfirmClicked)
    }

    private fun readSystemInfo(args: Bundle) {
        // Assigns only when a parcelable is stored under the same "systemInfo" key used by
        // newInstance.
        args.getParcelable<SystemInfo>("systemInfo")?.let{
            systemInfo = it
        }
    }

    private fun onConfirmClicked(view: View) {
        if(!AppUtils.tryLockBusy()) return
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        if(!AppUtils.tryLockBusy()) return
        dismiss()
    }

    companion object Factory {
        fun newInstance(systemInfo: SystemInfo): SystemInfoDialogFragment = SystemInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("systemInfo", systemInfo)
                }
            }
    }
}
