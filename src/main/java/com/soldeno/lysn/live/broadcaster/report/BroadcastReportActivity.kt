/*
 * Report screen for a broadcast. It binds BroadcastReportViewModel to the layout and extends the
 * content under a transparent status bar, using a guideline offset by the status bar height. It
 * turns on the base class's screenshot handling. When the view model's error LiveData emits true,
 * the activity returns RESULT_OK to its caller and finishes. The sendScreenshotToChat hook shows a
 * preset dialog with a centered title, one image item and one OK button.
 */
package com.soldeno.lysn.live.broadcaster.report

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.databinding.ReportLayoutBinding
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportActivityBase
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModel
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModelImpl

class BroadcastReportActivity : BroadcastReportActivityBase() {

    private val reportViewModel: BroadcastReportViewModel by viewModels<BroadcastReportViewModelImpl>()
    private lateinit var binding: ReportLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ReportLayoutBinding>(this, R.layout.broadcast_report_activity).apply {
            // A lifecycle owner lets the layout's LiveData bindings update on their own.
            this.setLifecycleOwner(this@BroadcastReportActivity)
            this.report = reportViewModel
        }

        setScreenshotEnabled(true)

        setupGuideline()

        // Observed with the activity as owner, so results arrive only while it is at least
        // started.
        reportViewModel.error.observe(this) {
            onReportResult(it)
        }
    }

    /**
     * Only true closes the screen; false leaves it open with no other action.
     */
    private fun onReportResult(isReported: Boolean) {
        if (isReported) {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        // RESULT_OK tells an activity that launched this screen for a result that the report went
        // through.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The status bar is transparent, so the guideline pushes content below it by the bar's
     * measured height.
     */
    private fun setupGuideline() {
        AppUtils.applyTransparentStatusBar(this)
        binding.reportGuideline.setGuidelineBegin(AppUtils.getStatusBarHeight(this))
    }

    companion object {}

    /**
     * Overrides the base class hook and shows the notice built here.
     */
    override fun sendScreenshotToChat() {
        val isError = R.string.screen_capture_detection
        val title = TextConfig(isError).apply {
            gravity = Gravity.CENTER
        }
        val confirmText = R.string.do_not_share_write_screen
        val confirmBtnIterator = ImageConfig(confirmText)


        val content = listOf(confirmBtnIterator)
        val okBtn = OkButtonConfig()
        val okButtonArray = listOf(okBtn)
        // Assembles the title, a one-item content list and a one-button list into a single preset
        // for the dialog.
        val dialogData = CustomDialogFullPresetData(title, content, okButtonArray, true)

        showPermissionDialog(dialogData)
    }

    private fun showPermissionDialog(dialogData: CustomDialogFullPresetData) {
        CustomDialogKt.showFullPreset(this, dialogData)
    }
}
