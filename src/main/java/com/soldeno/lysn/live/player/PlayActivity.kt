/*
 * Runs a live player screen whose visible parts are driven by LiveData from LivePlayViewModel.
 * onCreate binds the layout and sets the window flags and input. It then adds the like hit view
 * and touch handling, and subscribes observers that swap fragments in and out of fixed containers.
 * For each screen observer, a non-empty Bundle means showing that fragment with the Bundle as its
 * arguments, and a null or empty Bundle means removing the fragment found by its tag, so each tag
 * string links its add and remove paths. Menu and dialog observers only open something for a
 * non-empty Bundle. Like presses go to the view model while a delayed ripple job runs locally;
 * that job and the finish receiver are released in onDestroy.
 */
package com.soldeno.lysn.live.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.showToast
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.databinding.LivePlayerControlBinding
import com.soldeno.lysn.livechat.LiveChatFragment
import com.soldeno.lysn.livelike.LikeFragment
import com.soldeno.lysn.live.like.hit.LiveLikeHitView
import com.soldeno.lysn.live.player.connect.PlayConnectFragment
import com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority
import com.soldeno.lysn.live.player.option.PlayOptionFragment
import com.soldeno.lysn.live.player.option.manager.ManagerOptionFragment
import com.soldeno.lysn.live.player.option.nickname.NicknameDecideFragment
import com.soldeno.lysn.live.player.surface.PlaySurfaceFragment
import com.soldeno.lysn.live.player.standby.PlayPendingFragment
import com.soldeno.lysn.live.player.standby.PlayWaitFragment
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectFragment
import com.soldeno.lysn.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayActivity : PlayActivityBase() {
    companion object {}

    /**
     * DataBinding
     */
    private lateinit var binding: LivePlayerControlBinding

    /**
     * ViewModel
     */
    private val viewModel: LivePlayViewModel by viewModels<PlayViewModelImpl>()

    /**
     * Job
     */
    private var likeRippleJob: Job? = null

    /**
     * Every observer and callback reaches the view model through this accessor, which returns the
     * single instance created by viewModels with PlayViewModelImpl as the concrete class.
     */
    private fun getViewModelImpl(): LivePlayViewModel = viewModel

    /**
     * Like Animation
     */
    val animation: Animation by lazy {
        // Loaded on first use and then reused for every ACTION_DOWN on the thumbnail.
        AnimationUtils.loadAnimation(this, R.anim.animate_play_like_btn)
    }

    /**
     * Kept so that onDestroy can unregister the exact instance that was registered; it stays null
     * until registerFinishReceiver runs.
     */
    private var finishReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned first, because every later setup step and observer reads it;
        // lifecycleOwner lets the layout's binding expressions observe LiveData.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        binding.lifecycleOwner = this
        binding.viewModel = getViewModelImpl()

        // Windows 설정
        applyWindowFlags()

        // Input
        configureInput()

        // Like
        addLikeHitView()
        setupTouchListener()

        // Observer
        observeEvents()
        // All observers use this activity as owner, so they stop receiving values once it is
        // destroyed.
        observeBundles()
        observeBasicState()
        observeLiveState()

        registerItemPurchasedListener()
        registerFinishReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelLikeRipple reads binding.loadingRipple, so this relies on onCreate having assigned
        // binding.
        cancelLikeRipple()
        unregisterFinishReceiver()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model is notified before the base class saves its state.
        getViewModelImpl().onSaveInstanceState()
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // super is not called, so a back press never finishes the activity by itself; closing
        // happens only if the view model later posts finishPlayer or something else calls finish.
        getViewModelImpl().onBackButtonClicked()
    }

    private fun configureInput() {
        binding.messageInput.imeOptions = EditorInfo.IME_ACTION_DONE
        // The plain text class without the multi-line flag lets the keyboard offer the Done action
        // set above, and setRawInputType changes only the input type, not how the text is
        // displayed.
        binding.messageInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    private fun addLikeHitView() {
        // The view model's likeHitCount is handed to the view, which is stretched to fill the
        // bottom bar.
        val likeHitView = LiveLikeHitView(this, this, getViewModelImpl().likeHitCount)
        likeHitView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.bottomBar.addView(likeHitView)
    }

    private fun observeEvents() {
        getViewModelImpl().dialogEvent.observe(this) {
            showScreenDialog(it)
        }
        getViewModelImpl().toastEvent.observe(this) {
            showNotice(it)
        }
    }

    private fun observeBundles() {
        // Screen
        getViewModelImpl().connectBundle.observe(this) {
            setConnectScreen(it)
        }
        getViewModelImpl().readyBundle.observe(this) {
            setWaitScreen(it)
        }
        getViewModelImpl().playingBundle.observe(this) {
            setSurfaceScreen(it)
        }
        getViewModelImpl().pendingBundle.observe(this) {
            setPendingScreen(it)
        }
        getViewModelImpl().chatBundle.observe(this) {
            setChatScreen(it)
        }
        getViewModelImpl().likeEffectBundle.observe(this) {
            setLikeScreen(it)
        }

        // Fragment
        getViewModelImpl().viewerMenuBundle.observe(this) {
            showOptionFragment(it)
        }
        getViewModelImpl().managerMenuBundle.observe(this) {
            showPlayerOption(it)
        }
        getViewModelImpl().nickNameBundle.observe(this) {
            showNicknameDialog(it)
        }
        getViewModelImpl().liveItemSelectBundle.observe(this) {
            showItemSelectFragment(it)
        }
    }

    private fun observeBasicState() {
        // it == true maps a null value to false, so a null emission neither finishes the screen
        // nor hides the keyboard.
        getViewModelImpl().finishPlayer.observe(this) { finishIfNeeded(it == true) }
        getViewModelImpl().hideKeyboard.observe(this) { hideKeyboard(it == true) }
    }

    private fun observeLiveState() {
        getViewModelImpl().isLikeButtonVisible.observe(this) { setLikeHitVisibility(it == true) }
        getViewModelImpl().liveItemAuthority.observe(this) { updateLiveLikeArtist(it) }
        getViewModelImpl().noLikeAuthority.observe(this) { hideLikeRipple(it == true) }
        getViewModelImpl().chatInputSpan.observe(this) { setInputText(it) }
        getViewModelImpl().canChat.observe(this) { clearInputIfHidden(it == true) }
    }

    private fun registerItemPurchasedListener() {
        // Whatever sets a fragment result under this key triggers a refresh of item authority; the
        // result Bundle itself is ignored.
        supportFragmentManager.setFragmentResultListener("live_item_purchased_callback", this) { _: String, _: Bundle ->
            getViewModelImpl().requestUpdateLiveItemAuthority()
        }
    }

    private fun registerFinishReceiver() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The filter already limits deliveries to ACTION_FINISH; this check also covers a
                // null intent.
                if (intent?.action == AppUtils.ACTION_FINISH) {
                    finish()
                }
            }
        }
        registerReceiver(receiver, IntentFilter(AppUtils.ACTION_FINISH))
        finishReceiver = receiver
    }

    private fun unregisterFinishReceiver() {
        // The null-safe call lets onDestroy run even if registration never happened.
        finishReceiver?.let { unregisterReceiver(it) }
    }

    private fun setChatScreen(fragBundle: Bundle?) {
        // The return inside runCatching is a non-local return from the inline lambda, so the whole
        // method ends when no chat fragment with that tag exists.
        if (fragBundle == null || fragBundle.isEmpty) {
            runCatching {
                val fragment = supportFragmentManager.findFragmentByTag("LiveChatFragment") ?: return
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        } else {
            runCatching {
                val fragment = LiveChatFragment() as Fragment
                fragment.arguments = fragBundle

                // replace removes whatever is already in overlayLayout, so each new non-empty
                // bundle rebuilds the chat with fresh arguments.
                supportFragmentManager.beginTransaction().replace(binding.overlayLayout.id, fragment, "LiveChatFragment").commit()
            }
        }
    }

    /**
     * The same add-or-remove pattern as the chat screen; the "LiveLikeFragment" tag is also what
     * updateLiveLikeArtist looks up.
     */
    private fun setLikeScreen(fragBundle: Bundle?) {
        if (fragBundle == null || fragBundle.isEmpty) {
            runCatching {
                val fragment = supportFragmentManager.findFragmentByTag("LiveLikeFragment") ?: return
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        } else {
            runCatching {
                val fragment = LikeFragment() as Fragment
                fragment.arguments = fragBundle

                supportFragmentManager.beginTransaction().replace(binding.likeContainer.id, fragment, "LiveLikeFragment").commit()
            }
        }
    }

    /**
     * Same pattern for the pending screen in its own container.
     */
    private fun setPendingScreen(fragBundle: Bundle?) {
        if (fragBundle == null || fragBundle.isEmpty) {
            runCatching {
                val fragment = supportFragmentManager.findFragmentByTag("PlayPendingFragment") ?: return
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        } else {
            runCatching {
                val fragment = PlayPendingFragment() as Fragment
                fragment.arguments = fragBundle

                supportFragmentManager.beginTransaction().replace(binding.pendingContainer.id, fragment, "PlayPendingFragment").commit()
            }
        }
    }

    private fun setSurfaceScreen(fragBundle: Bundle?) {
        // A null bundle, or one arriving while the surface is already attached, is ignored here.
        // An empty bundle still adds a fragment, and the bundle's contents are not passed to it.
        if (fragBundle == null) return
        // After the activity is recreated, the restored fragment keeps its tag, so a re-delivered
        // LiveData value does not add a second surface.
        if (supportFragmentManager.findFragmentByTag("PlaySurfaceFragment") != null) return
        runCatching {
            val fragment = PlaySurfaceFragment()
            // add, not replace, leaves any other children of touchLayer in place.
            supportFragmentManager.beginTransaction().add(binding.touchLayer.id, fragment, "PlaySurfaceFragment").commit()
        }
    }

    private fun setWaitScreen(fragBundle: Bundle?) {
        if (fragBundle == null || fragBundle.isEmpty) {
            // Wait Fragment 제거
            lifecycleScope.launch {
                runCatching {
                    val waitFragment = supportFragmentManager.findFragmentByTag("PlayWaitFragment") ?: return@launch
                    delay(100)
                    supportFragmentManager.beginTransaction().remove(waitFragment).commit()
                }
            }
        } else {
            runCatching {
                val fragment = PlayWaitFragment() as Fragment
                fragment.arguments = fragBundle
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.playerOverlay.id, fragment, "PlayWaitFragment")
                    .commit()
            }
        }
    }

    private fun setConnectScreen(fragBundle: Bundle?) {
        if (fragBundle == null || fragBundle.isEmpty) {
            // Connect Fragment 제거
            lifecycleScope.launch {
                runCatching {
                    val connectFragment = supportFragmentManager.findFragmentByTag("PlayConnectFragment") ?: return@launch
                    delay(100)
                    supportFragmentManager.beginTransaction().remove(connectFragment).commit()
                }
            }
        } else {
            runCatching {
                val fragment = PlayConnectFragment() as Fragment
                fragment.arguments = fragBundle
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.playerOverlay.id, fragment, "PlayConnectFragment")
                    .commit()
            }
        }
    }

    /**
     * Window
     */
    private fun applyWindowFlags() {
        // With isManager true, screenshots are handed to the base class's setScreenshotEnabled.
        // Otherwise FLAG_SECURE blocks screenshots and screen recording of this window, and a
        // missing extra counts as false.
        if (intent.getBooleanExtra("isManager", false)) {
            setScreenshotEnabled(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Applied in both cases, so the display stays on while the player is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Builds a preset with centered text, one image entry and one OK button, then shows it through
     * the same path as view-model dialogs, so the keyboard is hidden first.
     */
    override fun sendScreenshotToChat() {
        val dialogData = CustomDialogFullPresetData(
            TextConfig(R.string.screen_capture_detection).apply {
                gravity = Gravity.CENTER
            },
            listOf(ImageConfig(R.string.do_not_share_write_screen)),
            listOf(OkButtonConfig()),
            true,
        )
        showScreenDialog(dialogData)
    }

    private fun showScreenDialog(data: CustomDialogFullPresetData?) {
        // A null value is ignored, so clearing dialogEvent shows nothing.
        data ?: return
        hideKeyboard(true)
        CustomDialogKt.showFullPreset(this, data)
    }

    private fun showKeyboard() {
        // Focus and the soft keyboard are requested after 100 ms on the lifecycle scope, so
        // nothing runs if the activity is destroyed first. Any failure from the input manager is
        // swallowed by runCatching.
        lifecycleScope.launch {
            delay(100)
            binding.messageInput.requestFocus()
            runCatching {
                val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(binding.messageInput, InputMethodManager.SHOW_FORCED)
            }
        }
    }

    private fun hideKeyboard(isHide: Boolean) {
        // false does nothing; true hides the soft input at once and clears the field's focus 100
        // ms later.
        if (!isHide) return
        AppUtils.hideSoftInput(this)
        lifecycleScope.launch {
            delay(100)
            binding.messageInput.clearFocus()
        }
    }

    private fun showNotice(data: ToastPresetData?) {
        data ?: return
        showToast(this, data)
    }

    private fun setLikeHitVisibility(isVisible: Boolean) {
        if (isVisible) {
            // The ripple behind the like button runs only while isLikeButtonVisible is true.
            binding.rippleBackground.startRippleAnimation()
        } else {
            binding.rippleBackground.stopRippleAnimation()
        }
    }

    private fun clearInputIfHidden(isVisible: Boolean) {
        // When canChat is true nothing changes; when it is false or null, typed text is dropped
        // and the keyboard is hidden.
        if (isVisible) return
        binding.messageInput.setText("")
        AppUtils.hideSoftInput(this)
    }

    private fun updateLiveLikeArtist(authority: ResponseLiveItemAuthority) {
        // If no like fragment is attached the method returns; a failed cast to LikeFragment is
        // caught by runCatching.
        runCatching {
            val fragment = supportFragmentManager.findFragmentByTag("LiveLikeFragment") ?: return
            (fragment as LikeFragment).loadArtistUrl(authority.artistIP)
        }
    }

    private fun showPlayerOption(fragBundle: Bundle?) {
        // Null or empty bundles are ignored, so the view model can reset this value without
        // reopening the menu.
        fragBundle ?: return
        if (fragBundle.isEmpty) return
        runCatching {
            ManagerOptionFragment.show(supportFragmentManager, fragBundle)
        }
    }

    private fun showNicknameDialog(fragBundle: Bundle?) {
        fragBundle ?: return
        if (fragBundle.isEmpty) return
        runCatching {
            // The lambda handed to NicknameDecideFragment brings the chat keyboard back through
            // showKeyboard.
            NicknameDecideFragment.show(supportFragmentManager, fragBundle) {
                showKeyboard()
            }
        }
    }

    private fun showOptionFragment(fragBundle: Bundle?) {
        fragBundle ?: return
        if (fragBundle.isEmpty) return
        runCatching {
            // The keyboard is hidden before the menu opens; the same happens for item selection
            // below.
            hideKeyboard(true)
            PlayOptionFragment.show(supportFragmentManager, fragBundle)
        }
    }

    private fun showItemSelectFragment(fragBundle: Bundle?) {
        fragBundle ?: return
        if (fragBundle.isEmpty) return
        runCatching {
            hideKeyboard(true)
            LiveItemSelectFragment.show(supportFragmentManager, fragBundle)
        }
    }

    private fun finishIfNeeded(shouldFinish: Boolean) {
        if (!shouldFinish) return
        finish()
    }

    private fun setInputText(text: SpannableStringBuilder) {
        binding.messageInput.setText(text)
        // Puts the cursor after the last character; for a 5-character span the selection index is
        // 5.
        binding.messageInput.setSelection(text.length)
    }

    private fun startLikeRippleJob() {
        // Any earlier job is cancelled first, so at most one delayed ripple is pending.
        cancelLikeRipple()
        likeRippleJob = lifecycleScope.launch {
            // The loading ripple appears only if the press lasts 150 ms; an ACTION_UP or
            // ACTION_CANCEL sooner cancels the job during this delay.
            delay(150)
            if (likeRippleJob?.isCancelled == true) return@launch
            with(binding.loadingRipple) {
                startRippleAnimation()
            }
        }
    }

    private fun hideLikeRipple(isHide: Boolean) {
        // When noLikeAuthority is true the loading ripple stops, even while a press is still held.
        if (!isHide) return
        with(binding.loadingRipple) {
            stopRippleAnimation()
        }
    }

    private fun cancelLikeRipple() {
        // Cancels the pending job and stops the ripple only if it is running, so calling this with
        // nothing active is harmless.
        likeRippleJob?.cancel()
        with(binding.loadingRipple) {
            if (isRippleAnimationRunning()) stopRippleAnimation()
        }
    }

    private fun setupTouchListener() {
        binding.thumbnailView.setOnTouchListener { _, event ->
            onLikeTouch(binding.thumbnailView, event)
        }
    }

    private fun onLikeTouch(view: View, event: MotionEvent?): Boolean {
        // A hidden thumbnail ignores touches and sends nothing to the view model.
        if (view.visibility != View.VISIBLE) return false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press plays the button animation, schedules the delayed ripple and reports
                // press-down.
                binding.thumbnailView.startAnimation(animation)
                startLikeRippleJob()
                getViewModelImpl().onLikeButtonPressDown()
            }
            MotionEvent.ACTION_UP -> {
                cancelLikeRipple()
                getViewModelImpl().onLikeButtonPressUp()
                // performClick is called on release so that click listeners and accessibility see
                // the tap.
                view.performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelLikeRipple()
                // Passing cancelled = true tells the view model that the gesture was aborted
                // rather than released.
                getViewModelImpl().onLikeButtonPressUp(cancelled = true)
            }
        }
        // Returning false lets the thumbnail's own onTouchEvent run after this handler for every
        // action.
        return false
    }
}
