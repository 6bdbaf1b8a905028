/*
 * Runs the broadcaster screen: it binds the layout to a BroadcastViewModel, keeps the display
 * awake, draws under a transparent status bar, and then reacts to the view model's LiveData.
 * Bundle streams decide which fragment fills each panel: a non-empty bundle shows one, and for the
 * option, chat and like slots a null or empty bundle removes it. Dialog and permission events open
 * dialogs or permission requests, and a true finish event closes the screen. The report screen is
 * started for a result, and its return also finishes this activity. Nothing that touches binding
 * may run before setContentView in onCreate.
 */
package com.soldeno.lysn.live.broadcaster

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.customdialog.showToast
import com.soldeno.lysn.databinding.BroadcasterBinding
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionFragment
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionFragment2
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportActivity
import com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceFragment
import com.soldeno.lysn.live.like.hit.LiveLikeHitView
import com.soldeno.lysn.livechat.LiveChatFragment
import com.soldeno.lysn.livelike.LikeFragment
import com.soldeno.lysn.tools.AppUtils as ToolAppUtils
import com.soldeno.permission.PermissionCallback
import com.soldeno.permission.PermissionSpec.PermissionItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BroadcastActivity : BroadcastActivityBase() {

    /**
     * Built lazily as BroadcastViewModelImpl but used only through the BroadcastViewModel
     * interface.
     */
    private val viewModel: BroadcastViewModel by viewModels<BroadcastViewModelImpl>()
    private lateinit var binding: BroadcasterBinding
    /**
     * Registered in a field initializer so that registration happens before the activity reaches
     * STARTED. Any result, whatever its code, finishes this activity, unless ToolAppUtils reports
     * the activity as already invalid.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (ToolAppUtils.isActivityInvalid(this)) return@registerForActivityResult
            finish()
        }

    companion object {}

    /**
     * Lays a full-size overlay over bottomPanel and feeds it the view model's heart-total stream.
     * It needs binding, so it must run after setContentView.
     */
    private fun addLikeHitView() {
        val likeHitView = LiveLikeHitView(
            this,
            this,
            viewModel.observeHeartTotal()
        )
        likeHitView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        binding.bottomPanel.addView(likeHitView)
    }

    /**
     * A null event is ignored. Otherwise the list is copied into an ArrayList and passed, with its
     * callback, to requestPermissions.
     */
    private fun handlePermissions(result: Pair<List<PermissionItem>, PermissionCallback>?) {
        val res = result ?: return
        val (permissions, callback) = res
        requestPermissions(ArrayList(permissions), callback)
    }

    private fun finishIfRequested(finish: Boolean) {
        if (!finish) return
        finish()
    }

    /**
     * A null or empty bundle hides the option screen: it removes the tagged fragment if one exists
     * and, 500 ms later, clears the light-status-bar flag. A filled bundle sets that flag and
     * replaces whatever is in contentFrame. runCatching swallows any exception, for example from
     * commit after the state is saved.
     */
    private fun showInitOptionFragment(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            runCatching {
                val fragment =
                    supportFragmentManager.findFragmentByTag("BroadcastInitOptionFragment")
                if (fragment != null) {
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
                // Runs on lifecycleScope, so the delayed call is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    delay(500)
                    applySystemUi(false)
                }
            }
            return
        }
        runCatching {
            applySystemUi(true)
            val fragment = BroadcastOptionFragment().apply {
                arguments = bundle
            }
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.contentFrame.id,
                    fragment,
                    "BroadcastInitOptionFragment"
                )
                .commit()
        }
    }

    /**
     * Uses add rather than replace. A null or empty bundle leaves leftPanel untouched.
     */
    private fun showSurfaceFragment(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) return
        runCatching {
            val fragment = BroadcastSurfaceFragment().apply {
                arguments = bundle
            }
            supportFragmentManager.beginTransaction()
                .add(
                    binding.leftPanel.id,
                    fragment,
                    "BroadcastSurfaceFragment"
                )
                .commit()
        }
    }

    /**
     * Same hide/show rule as the option fragment, applied to rightPanel under the
     * "LiveChatFragment" tag.
     */
    private fun showLiveChatFragment(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            runCatching {
                val fragment = supportFragmentManager.findFragmentByTag("LiveChatFragment")
                    ?: return@runCatching
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
            return
        }
        runCatching {
            val fragment = LiveChatFragment().apply {
                arguments = bundle
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.rightPanel.id, fragment, "LiveChatFragment")
                .commit()
        }
    }

    /**
     * Same hide/show rule, applied to likeFrame under the "LiveLikeFragment" tag.
     */
    private fun showLiveLikeFragment(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            runCatching {
                val fragment = supportFragmentManager.findFragmentByTag("LiveLikeFragment")
                    ?: return@runCatching
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
            return
        }
        runCatching {
            val fragment = LikeFragment().apply {
                arguments = bundle
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.likeFrame.id, fragment, "LiveLikeFragment")
                .commit()
        }
    }

    /**
     * An empty bundle does nothing. Otherwise its extras go to the report screen through
     * resultLauncher, so returning from it finishes this activity.
     */
    private fun startReportActivity(bundle: Bundle) {
        if (bundle.isEmpty()) return
        val intent = Intent(this, BroadcastReportActivity::class.java).apply {
            putExtras(bundle)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        resultLauncher.launch(intent)
    }

    /**
     * Ignores a null or empty bundle. Otherwise it shows the option sheet through
     * BroadcastOptionFragment2.show, with failures swallowed.
     */
    private fun showOptionSheet(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) return
        runCatching {
            BroadcastOptionFragment2.show(supportFragmentManager, bundle)
        }
    }

    /**
     * Moves guidelineStart down by the status bar height, so that content under the transparent
     * bar starts below it.
     */
    private fun applyGuideline() {
        AppUtils.applyTransparentStatusBar(this)
        val statusBar = AppUtils.getStatusBarHeight(this)
        binding.guidelineStart.setGuidelineBegin(statusBar)
        applySystemUi(true)
    }

    /**
     * Keeps the display from sleeping while this window is visible.
     */
    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun showDialog(data: CustomDialogFullPresetData?) {
        if (data == null) return
        CustomDialogKt.showFullPreset(this, data)
    }

    private fun showNoticeDialog(data: ToastPresetData?) {
        if (data == null) return
        showToast(this, data)
    }

    /**
     * Warning and error events both open the full-preset dialog, while dialogEvent shows the
     * toast-style notice. Null values are skipped in each handler.
     */
    private fun observeDialogs() {
        viewModel.permissionResult.observe(this) { handlePermissions(it) }
        viewModel.warningDialogEvent.observe(this) { showDialog(it) }
        viewModel.errorDialogEvent.observe(this) { showDialog(it) }
        viewModel.dialogEvent.observe(this) { showNoticeDialog(it) }
    }

    /**
     * Only a true value finishes the activity.
     */
    private fun observeFinishSignal() {
        viewModel.finishEvent.observe(this) { finishIfRequested(it) }
    }

    private fun observeFragments() {
        viewModel.initOptionBundle.observe(this) { showInitOptionFragment(it) }
        viewModel.surfaceBundle.observe(this) { showSurfaceFragment(it) }
        viewModel.chatBundle.observe(this) { showLiveChatFragment(it) }
        viewModel.likeBundle.observe(this) { showLiveLikeFragment(it) }
        viewModel.optionBundle.observe(this) { showOptionSheet(it) }
        viewModel.reportBundle.observe(this) { startReportActivity(it) }
    }

    /**
     * Always sets a stable, fullscreen layout. On SDK_INT above O (API 27 and later) it also asks
     * for a light navigation bar. For example, true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark
     * status icons, and false masks that flag out.
     */
    private fun applySystemUi(lightStatusBar: Boolean) {
        val baseFlags = when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.O -> {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            else -> {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        window.decorView.systemUiVisibility = if (lightStatusBar) {
            baseFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            baseFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Shows a dialog with a centred title and one body item, both taken from string resources,
     * plus an OK button. A tap outside the dialog closes it.
     */
    override fun sendScreenshotToChat() {
        val title = TextConfig(R.string.screen_capture_detection).apply {
            gravity = Gravity.CENTER
        }
        val message = ImageConfig(R.string.do_not_share_write_screen)
        val data = CustomDialogFullPresetData(
            header = title,
            customDialogItems = listOf(message),
            footerFooterButtons = listOf(OkButtonConfig()),
            outSideAutoClose = true
        )
        showDialog(data)
    }

    /**
     * If any enabled callback is registered on the dispatcher, normal back handling runs.
     * Otherwise the view model decides what back does.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            viewModel.handleBack()
        }
    }

    /**
     * The binding is created before the guideline, system UI and like overlay use it. Observers
     * are registered last, so that emitted values find the views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_broadcast)
        binding.lifecycleOwner = this
        binding.broadcaster = viewModel
        applyGuideline()
        keepScreenOn()
        applySystemUi(true)
        setScreenshotEnabled(true)
        addLikeHitView()
        observeDialogs()
        observeFragments()
        observeFinishSignal()
    }

    /**
     * The view model is told about the save before super writes the outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState()
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows a short toast whenever the activity stops while the view model reports the live
     * session still running.
     */
    override fun onStop() {
        if (viewModel.isLiveRunning()) {
            runCatching {
                Toast.makeText(
                    this,
                    getString(R.string.broadcast_stopped),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        super.onStop()
    }
}
