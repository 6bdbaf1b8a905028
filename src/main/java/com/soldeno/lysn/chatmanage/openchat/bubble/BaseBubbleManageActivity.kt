/*
 * Builds a chat-room screen around a message list, an input bar and a bottom panel container whose
 * content follows the view model's InputMode. onCreate inflates the binding, assigns viewModel and
 * then runs initViews, which wires the list, the input bar and the LiveData observers. Buttons,
 * taps and back keys never open panels directly: they call viewModel.setMode, and the mode
 * observer is the one place that sets the soft-input mode, shows or hides rootLayout and fills it
 * with the keyboard menu, the selection view or the emoticon fragment. The autoScroll flag is
 * shared by the list's layout and scroll listeners and scrollToLastItem, while
 * titleText.isSelected is read by the menu listener and showKeyboardMenu. Subclasses supply the
 * view model, adapter, limits and every send or attach action.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.ChatRoomBaseActivity
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.chatmanage.SmokeLoadingFragment
import com.soldeno.lysn.chatmanage.activity.MapViewActivity
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter
import com.soldeno.lysn.chatmanage.chatroom.views.KeyboardMenuView
import com.soldeno.lysn.chatmanage.chatroom.views.PungSelectView
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.databinding.ChatRoomBinding
import com.soldeno.lysn.domains.AlertHelper
import com.soldeno.lysn.domains.PackageItemInfo
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment
import com.soldeno.lysn.store.EmoticonManager
import com.soldeno.lysn.tools.AppUtils as ToolsAppUtils
import com.soldeno.lysn.tools.EditTextBackEvent
import com.soldeno.lysn.tools.VoicePlayer
import com.soldeno.lysn.tools.banword.BanWordWatcher
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment
import kotlin.math.max
import kotlin.math.min

/**
 * T is the subclass's own BaseChattingViewModel subtype; this class only uses the members shared
 * through BaseChattingViewModel, such as mode, keyboardHeight, pungTime, packageItem and the
 * background calls.
 */
@SuppressLint("NotifyDataSetChanged")
abstract class BaseBubbleManageActivity<T : BaseChattingViewModel> : BaseActivity() {
    /**
     * Assigned first in onCreate; every setup method reads it, so nothing may touch binding before
     * setContentView runs.
     */
    lateinit var binding: ChatRoomBinding
    /**
     * Assigned inside setupChatList from createChatAdapter, so it stays uninitialized until
     * initViews has run.
     */
    lateinit var chatAdapter: ChatListAdapter
    /**
     * Never created here; subclasses assign it, and this class only stops it in onPause and
     * releases it in onDestroy.
     */
    protected var voicePlayer: VoicePlayer? = null
    /**
     * Built the first time showKeyboardMenu adds it; enabledMenus is read once at that moment, so
     * later changes to the list do not reach the view.
     */
    private val keyboardMenuView: KeyboardMenuView by lazy {
        KeyboardMenuView(this).apply {
            setEnabledMenus(enabledMenus())
            setIOnKeyboardMenuListener(
                keyboardMenuListener
            )
        }
    }
    /**
     * Created on the first switch to InputMode.PUNG, when showPungPanel adds it to the panel
     * container.
     */
    private val pungSelectView: PungSelectView by lazy {
        PungSelectView(this).apply {
            setIOnPungListener(
                pungSelectListener
            )
        }
    }
    /**
     * One instance serves both the emoticon panel and observePackageItem, which asks it for item
     * icons, so it may be created before the panel is ever shown.
     */
    private val emoticonPanelFragment: EmoticonPanelFragment by lazy {
        EmoticonPanelFragment().apply {
            setListener(
                emoticonSelectListener
            )
        }
    }
    /**
     * Called only from onDestroy; the player reference is kept after release.
     */
    private fun releaseVoicePlayer() {
        voicePlayer?.release()

    }

    /**
     * Set in onCreate from createViewModel before initViews; every observer and listener below
     * reads it.
     */
    lateinit var viewModel: T
    /**
     * A null background item swaps attachButton to the default drawable; any change, null or not,
     * re-binds all list rows so they pick up the new background state.
     */
    private fun observeBackground() {
        viewModel.backgroundItem.observe(
            this
        ) {
            if (it == null){
                showDefaultBackground()
            }
            binding.replyList.adapter?.notifyDataSetChanged()
        }
    }

    private fun showDefaultBackground() {
        binding.attachButton.setImageResource(R.drawable.dontalk_gray_ee_background)
    }

    /**
     * Each value is applied once at once and then on every change, so the panel height and the
     * time label are right before the first LiveData delivery.
     */
    private fun observeKeyboard() {
        updateKeyboardHeight()
        viewModel.keyboardHeight.observe(
            this
        ) { updateKeyboardHeight() }
        // Falls back to 10 when no time is set, the same default PungSelectListener.getPungTime
        // returns.
        showPungTime(viewModel.pungTime.value ?: 10)
        viewModel.pungTime.observe(
            this
        ) { showPungTime(it) }
        viewModel.mode.observe(this) {
            when (it) {
                // Closing everything hides the keyboard and the panel container and returns to
                // resize mode, so the list takes the freed space again.
                InputMode.NONE -> {
                    AppUtils.hideKeyboard(this)
                    binding.rootLayout.visibility = View.GONE
                    window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    )
                }
                InputMode.KEYBOARD -> {
                    // With no panel open the window resizes for the keyboard; when a panel is
                    // showing, rootLayout stays visible at keyboard height, and panning keeps the
                    // layout from shrinking a second time on top of that reserved space.
                    window.setSoftInputMode(
                        if (binding.rootLayout.visibility != View.VISIBLE)
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        else
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    )
                    showKeyboard()
                }

                // The three panel modes share the same steps: hide the keyboard, switch to pan,
                // and show rootLayout, whose height updateKeyboardHeight set to the last recorded
                // keyboard height, so the panel fills the area the keyboard used.
                InputMode.KEYBOARDMENU -> {
                    AppUtils.hideKeyboard(this)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    binding.rootLayout.visibility = View.VISIBLE
                    showKeyboardMenu()
                }

                InputMode.PUNG -> {
                    AppUtils.hideKeyboard(this)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    binding.rootLayout.visibility = View.VISIBLE
                    showPungPanel()
                }
                InputMode.EMOTICON -> {
                    AppUtils.hideKeyboard(this)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    binding.rootLayout.visibility = View.VISIBLE
                    showEmoticonPanel()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each change first refreshes the send button, then shows or hides the preview strip; a null
     * item hides the strip and stops any running playback in webpImage.
     */
    private fun observePackageItem() {
        viewModel.packageItem.observe(
            this
        ) {
            updateSendButton()
            binding.toolbarContainerBinding.apply {
                val item = it
                if (item == null) {
                    ChatUtils.stopAniconPlayback(webpImage)
                    rootLayout.visibility = View.GONE
                } else {
                    rootLayout.visibility = View.VISIBLE
                    // Types "1" and "101" get a still icon with no click action; "2" and "102" are
                    // loaded through loadAniconImage, and tapping reloads them. Any other itemType
                    // shows the strip but leaves the image and its click listener unchanged.
                    when(item.itemType){
                        "1","101" -> {
                            // Prefers the icon the panel fragment already holds, and only falls
                            // back to EmoticonManager when it returns null.
                            if (emoticonPanelFragment.getItemIcon(item) != null) webpImage.setImageDrawable(
                                emoticonPanelFragment.getItemIcon(item)
                            ) else EmoticonManager.getInstance().loadItemIntoViewDefault(
                                this@BaseBubbleManageActivity, webpImage,
                                item, null
                            )
                            // Clears a listener left by an earlier item of type "2" or "102".
                            webpImage.setOnClickListener(null)
                        }
                        "2","102" -> {
                            ChatUtils.loadAniconImage(this@BaseBubbleManageActivity, webpImage, item, null)
                            webpImage.setOnClickListener {
                                if (!AppUtils.isClickAllowed()) return@setOnClickListener

                                ChatUtils.loadAniconImage(
                                    this@BaseBubbleManageActivity, webpImage, item, null
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The strip starts hidden; tapping it clears the package item, and the packageItem observer
     * then hides the strip and stops playback.
     */
    private fun setupStickerClose() {
        binding.toolbarContainerBinding.apply {
            rootLayout.visibility = View.GONE
            rootLayout.setOnClickListener {
                if (!AppUtils.isClickAllowed()) return@setOnClickListener

                viewModel.setPackageItem(null)
            }
        }
    }

    private fun setupChatList() {
        binding.replyList.apply {
            clipToPadding = false
            // Top padding is the title height plus 6dp, so the first message sits below the title,
            // and clipToPadding false lets rows scroll under it. For example, a 48px title at
            // density 2 gives 48 + 12 = 60px.
            setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height)  + AppUtils.dpToPx(this@BaseBubbleManageActivity, 6f),
                0,
                paddingBottom
            )
            // When the list is re-laid out, for example after the keyboard resizes it, it is
            // pinned to its last item, but only while autoScroll is true and after the layout pass
            // has finished.
            addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                if (!autoScroll) return@addOnLayoutChangeListener

                view.post {
                    // The post may run after the activity is gone, so it checks validity before
                    // touching the views.
                    if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return@post
                    if (binding.replyList.adapter != null && !isAtBottom(binding.replyList)) binding.replyList.scrollToPosition(
                        binding.replyList.adapter!!.itemCount - 1
                    )
                }
            }
            // These values live in the closure and carry over between touch events of one gesture.
            var downMX = 0f
            var downMY = 0f
            var upMX = 0f
            var upMY = 0f
            setOnTouchListener { _, motionEvent ->
                val action: Int = motionEvent.action
                val actionCode = action and MotionEvent.ACTION_MASK
                when (actionCode) {
                    MotionEvent.ACTION_DOWN -> {
                        downMX = motionEvent.x
                        downMY = motionEvent.y
                    }

                    // A gesture counts as a tap when both moves stay under 40px. For example, down
                    // at (100, 200) and up at (120, 230) gives 20 and 30, which closes the
                    // keyboard and any panel.
                    MotionEvent.ACTION_UP -> {
                        upMX = motionEvent.x
                        upMY = motionEvent.y
                        val distanceX: Float
                        distanceX = if (downMX > upMX) downMX - upMX else upMX - downMX
                        val bigY = max(downMY, upMY)
                        val smallY = min(downMY, upMY)
                        val distanceY = bigY - smallY
                        // a tap on the list closes the keyboard and panels
                        if (distanceX < 40 && distanceY < 40) {
                            resetKeyboardMode()
                        }
                        // -1 marks that the next event other than ACTION_DOWN or ACTION_UP must
                        // take a new start y, through the else branch below.
                        downMY = -1f
                    }

                    else -> if (downMY == -1f) {
                        downMY = motionEvent.y
                    }
                }
                // Returning false leaves the event to RecyclerView, so scrolling and row clicks
                // still work.
                false
            }
            // A drag by the user stops auto-pinning, settling keeps the current value, and on idle
            // the flag is true again only if the list came to rest at the bottom.
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        autoScroll = false
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    } else {
                        autoScroll = isAtBottom(recyclerView)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast relies on the LinearLayoutManager set further down in this method.
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    onListScrolled(
                        recyclerView,
                        lm.findFirstVisibleItemPosition(),
                        recyclerView.childCount,
                        lm.itemCount
                    )
                }
            })
            overScrollMode = View.OVER_SCROLL_NEVER
            // The adapter comes from the subclass and is kept in chatAdapter as well as set on the
            // list.
            layoutManager = LinearLayoutManager(this@BaseBubbleManageActivity)
            chatAdapter = createChatAdapter()
            this.adapter = this@BaseBubbleManageActivity.chatAdapter
        }
    }

    private fun setupKeyboardListener() {
        // Heights reported while a fragment is on the back stack, while the keyboard is hidden, or
        // at most 64dp are ignored. At density 3 the threshold is 192px, so a 150px report is
        // dropped and an 800px one is stored.
        val threshold = AppUtils.dpToPx(this, 64f)
        binding.keyboardLayout.setListener { isKeyboardVisible, visibleHeight ->
            if (supportFragmentManager.backStackEntryCount > 0) return@setListener

            if (!isKeyboardVisible) return@setListener

            if (visibleHeight > threshold) {
                viewModel.setKeyboardHeight(visibleHeight)
            }
        }
    }

    /**
     * Wires the text field: a length limit, the Enter behaviour, ban-word checking and back-key
     * handling.
     */
    private fun setupMessageInput(edt: EditTextBackEvent) {
        edt.apply {
            // Text over maxTextLength characters is cut off as it is typed or pasted.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxTextLength()))
            // Read once at setup, so a preference change takes effect only on the next setup.
            keyboardEnterKeyMode = AppPreferences.getInstance()
                .getKeyboardEnterKeyMode(this@BaseBubbleManageActivity)
            setOnClickListener {
                if (!AppUtils.isClickAllowed()) return@setOnClickListener

                viewModel.setMode(InputMode.KEYBOARD)
            }
            // The BanWordWatcher step runs first, then the send button is enabled or disabled from
            // the resulting text.
            addTextChangedListener(object : BanWordWatcher(this) {
                override fun afterTextChanged(message: Editable) {
                    super.afterTextChanged(message)
                    updateSendButton()
                }
            })
            // Returning false leaves the action unconsumed, so the field's own handling still runs
            // after sending.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTextMessage()
                }
                false
            }
            // Events are ignored while a fragment is on the back stack, while the field is
            // unfocused, and on key-down, so each key press is handled once, on key-up.
            setOnEditTextImeBackListener { ctrl, event, text ->
                if (supportFragmentManager.backStackEntryCount > 0) return@setOnEditTextImeBackListener

                if (!ctrl.isFocused) return@setOnEditTextImeBackListener

                if (event.action != KeyEvent.ACTION_UP) return@setOnEditTextImeBackListener
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Only KEYBOARD mode is closed here; an open panel is closed through
                        // onBackPressed instead.
                        if (viewModel.mode.value == InputMode.KEYBOARD) {
                            viewModel.setMode(InputMode.NONE)
                        }
                    }

                    // Alt alone sends, Ctrl alone or Shift alone inserts a newline, any other mix
                    // of modifiers does nothing, and with no modifier the stored Enter mode
                    // decides.
                    KeyEvent.KEYCODE_ENTER -> {
                        val bAlt = event.isAltPressed
                        val bCtrl = event.isCtrlPressed
                        val bShift = event.isShiftPressed
                        if (bAlt && !bCtrl && !bShift) {
                            sendTextMessage()
                        } else if (!bAlt && bCtrl && !bShift) {
                            appendNewline(edt)
                        } else if (!bAlt && !bCtrl && bShift) {
                            appendNewline(edt)
                        } else if (bAlt && bCtrl && bShift) {
                        } else if (bAlt && bCtrl && !bShift) {
                        } else if (bAlt && !bCtrl && bShift) {
                        } else if (!bAlt && bCtrl && bShift) {
                        } else {
                            // enter key mode: 1 inserts a newline, 2 sends
                            when (edt.keyboardEnterKeyMode) {
                                // Any Enter mode value other than 1 or 2 makes a plain Enter do
                                // nothing.
                                1 -> {
                                    appendNewline(edt)
                                }

                                2 -> {
                                    sendTextMessage()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateKeyboardHeight() {
        // The height is 0 until setupKeyboardListener records one; the new value is applied at the
        // next layout pass, such as the visibility change in the mode observer.
        binding.rootLayout.layoutParams.height = viewModel.keyboardHeight.value ?: 0
    }

    private fun updatePungButton() {
        // titleText is hidden when enabledMenus contains "pung" and shown otherwise.
        binding.inputBar.titleText.visibility =
            if (enabledMenus().contains("pung")) View.GONE else View.VISIBLE
    }

    /**
     * The newline is always appended at the end of the text, not at the cursor, and the cursor
     * then moves to the end.
     */
    private fun appendNewline(s: EditTextBackEvent) {
        s.text?.append("\n")
        s.setSelection(s.length())
    }

    private fun showPungTime(time: Int) {
        binding.inputBar.titleText.text = time.toString()
    }


    private fun setupSendButton(iconView: View) {
        iconView.apply {
            // Starts disabled; updateSendButton enables it once canSendMessage allows.
            isEnabled = false
            setOnClickListener {
                if (!AppUtils.isClickAllowed()) return@setOnClickListener

                sendTextMessage()
            }
        }
    }

    /**
     * The first time, the fragment is added to the empty container under EMOTICON_PANEL_TAG; on
     * later openings it only re-shows the items of the package its grid adapter currently holds.
     */
    private fun showEmoticonPanel() {
        val panelView = binding.rootLayout.findViewById<LinearLayout>(R.id.room_emoticon_layout)
        panelView?.apply {
            if (childCount <= 0) {
                // commit is asynchronous, so the fragment is attached after this method returns.
                supportFragmentManager.beginTransaction()
                    .add(panelView.id, emoticonPanelFragment, EMOTICON_PANEL_TAG).commit()
            } else {
                val adapter = emoticonPanelFragment.getGridAdapter()
                adapter?.packageInfo?.let {
                    emoticonPanelFragment.showPackageItems(it)
                }
            }
        }
    }

    private fun setupInputField() {
        binding.inputBar.apply {
            setupMessageInput(keyboardToolInputField)
            setupSendButton(keyboardToolSend)
            // cancelButton switches between KEYBOARDMENU and KEYBOARD, and bottomView below does
            // the same for EMOTICON and KEYBOARD.
            cancelButton.setOnClickListener {
                if (!AppUtils.isClickAllowed()) return@setOnClickListener

                viewModel.setMode(
                    toggleMode(
                        viewModel,
                        InputMode.KEYBOARDMENU,
                        InputMode.KEYBOARD
                    )
                )
            }
            titleText.setOnClickListener {
                if (!AppUtils.isClickAllowed()) return@setOnClickListener

                // Selecting titleText opens PUNG; deselecting it while in PUNG returns to
                // KEYBOARD; deselecting it in any other mode sets that same mode again, or NONE if
                // none is set. The selected flag also limits the keyboard menu.
                titleText.isSelected = !titleText.isSelected
                viewModel.setMode(
                    when {
                        titleText.isSelected -> InputMode.PUNG
                        viewModel.mode.value == InputMode.PUNG -> InputMode.KEYBOARD
                        else -> viewModel.mode.value ?: InputMode.NONE
                    }
                )
            }
            bottomView.setOnClickListener {
                if (!AppUtils.isClickAllowed()) return@setOnClickListener

                viewModel.setMode(
                    toggleMode(
                        viewModel,
                        InputMode.EMOTICON,
                        InputMode.KEYBOARD
                    )
                )
            }
        }
    }

    private fun showKeyboard() {
        binding.inputBar.keyboardToolInputField.apply {
            // Focus is requested first because InputMethodManager shows the soft keyboard for the
            // focused view.
            requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Returns b when the current mode is already a, and a otherwise. For example, with mode
     * EMOTICON, a = EMOTICON and b = KEYBOARD, the result is KEYBOARD.
     */
    private fun toggleMode(vm: BaseChattingViewModel, a: InputMode, b: InputMode): InputMode {
        return if (vm.mode.value == a) b else a
    }

    private fun showKeyboardMenu() {
        val keyboardView = binding.rootLayout.findViewById<LinearLayout>(R.id.room_keyboard_layout)
        keyboardView?.apply {
            // The menu view is added once; its click state is set each time it is shown, 1 while
            // titleText is selected and 0 otherwise.
            if (childCount <= 0) {
                addView(keyboardMenuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            keyboardMenuView.setMenuClickEnable(if (binding.inputBar.titleText.isSelected) 1 else 0)
        }
    }

    private fun showPungPanel() {
        val pungView = binding.rootLayout.findViewById<LinearLayout>(R.id.room_pung_layout)
        pungView?.apply {
            if (childCount <= 0) {
                addView(pungSelectView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
            // The width limit comes from the chat list's current width and is reapplied on every
            // opening.
            pungSelectView.setMaxSize(binding.replyList.width)
        }
    }

    /**
     * Order matters: the list and input bar exist before the observers that touch them, and
     * loadBackground runs before observeBackground, which still receives the latest background
     * value when it starts observing.
     */
    open fun initViews() {
        setupChatList()
        setupInputField()
        observeKeyboard()
        setupStickerClose()
        observePackageItem()
        setupKeyboardListener()
        loadBackground()
        observeBackground()
        updatePungButton()
    }

    /**
     * Called from the send button, the IME send action and the Enter key handling.
     */
    abstract fun sendTextMessage()

    abstract fun openCamera()

    abstract fun openGallery()

    /**
     * Read once, when the length filter is installed.
     */
    abstract fun maxTextLength(): Int

    /**
     * A blank result skips background loading and sets a null background item.
     */
    abstract fun backgroundUrl(): String

    abstract fun backgroundKey(): String

    /**
     * Must return a non-null model: viewModel is only assigned when a model comes back, and
     * initViews reads it straight after.
     */
    abstract fun createViewModel(): T?

    abstract fun enabledMenus(): List<String>

    abstract fun createChatAdapter(): ChatListAdapter

    /**
     * A null view counts as not at the bottom; an empty list with no visible position counts as at
     * the bottom. Otherwise the last child must end within the list and the last visible position
     * must be one of the final two. For example, with 50 items, 48 passes and 47 does not.
     */
    open fun isAtBottom(view: RecyclerView?): Boolean {
        if (view == null) return false
        val lm = view.layoutManager as LinearLayoutManager?
        val lastVisibleItem = lm!!.findLastVisibleItemPosition() // 사용자가 보는 화면에서 가장 마지막 포지션
        if (lastVisibleItem < 0) return true
        val col = view.childCount
        if (col > 0 && view.getChildAt(col - 1).bottom <= view.bottom) {
            val totalItemCount = if (view.adapter != null) view.adapter!!.itemCount else 0 // 전체 아이템 개수

            // the last two positions still count as the bottom
            return lastVisibleItem >= totalItemCount - 2
        }
        return false
    }

    /**
     * The code is inserted at the cursor, and the span then covers from the old cursor to the new
     * selection end. For example, cursor 3 and a 4-character code give a span from 3 to 7, drawn
     * as a 25dp image. A missing drawable inserts nothing.
     */
    open fun insertEmoticon(code: String?, id: Int) {
        val editText = binding.inputBar.keyboardToolInputField
        val image = ContextCompat.getDrawable(this, id)
        if (image != null) {
            val size = AppUtils.dpToPx(this, 25f)
            image.setBounds(0, 0, size, size)
            val text = editText.text
            if (text != null) {
                val startPos = editText.selectionStart
                editText.text?.insert(startPos, code)

                // 텍스트에 이모티콘을 가진 이미지 넣어주기
                val endPos = editText.selectionEnd
                val span: Any = ImageSpan(image, ImageSpan.ALIGN_BOTTOM)
                text.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * The send button's enabled state comes only from canSendMessage.
     */
    open fun updateSendButton() {
        binding.inputBar.keyboardToolSend.isEnabled = canSendMessage()
    }

    abstract fun canSendMessage(): Boolean

    /**
     * Returns without any message when there is no network; otherwise it closes panels and the
     * keyboard before starting the map screen with the message's coordinates.
     */
    protected fun openMapMessage(talk: ChatMessage, isCapsule: Boolean) {
        // 네트워킹 여부 검사
        if (!AppUtils.isNetworkAvailable(this)) return
        resetKeyboardMode()

        // 맵 액티비티 시작
        val mapActivityClass = MapViewActivity::class.java
        val intent = Intent(this, mapActivityClass)
        intent.putExtra("mode", 1)
        intent.putExtra("lat", talk.addressLat.toDouble())
        intent.putExtra("lng", talk.addressLng.toDouble())
        intent.putExtra("bClose", true)
        intent.putExtra("bCapsule", isCapsule)
        startActivity(intent)
    }

    /**
     * Called on every scroll callback of the chat list, with the first visible position, the
     * number of attached rows and the total item count.
     */
    protected abstract fun onListScrolled(
        recyclerView: RecyclerView?,
        firstVisiblePosition: Int,
        childCount: Int,
        itemCount: Int
    )

    protected fun scrollToLastItem() {
        // For example, 10 items scroll to position 9, and an empty list scrolls to 0.
        var position = if (binding.replyList.adapter != null) binding.replyList.adapter!!.itemCount else 0
        if (position > 0) {
            position--
        }
        val lm = binding.replyList.layoutManager as LinearLayoutManager?
        lm!!.scrollToPositionWithOffset(position, 0)
        // Turning autoScroll back on keeps the list pinned to the bottom through the next layout
        // changes.
        autoScroll = true
    }

    /**
     * True while the list should stay pinned to its last item; the scroll listener clears it when
     * the user drags and restores it on idle.
     */
    var autoScroll = true

    protected fun resetKeyboardMode() {
        viewModel.setMode(InputMode.NONE)
    }

    fun loadBackground() {
        val url = backgroundUrl()
        if (url.isNotBlank()) {
            // The room background is loaded, the image is drawn into attachButton, and the URL is
            // passed to the view model under the same backgroundKey.
            viewModel.loadRoomBackground(backgroundKey())
            GlideUtils.with(this).load(url).into(binding.attachButton)
            viewModel.loadBackgroundUrl(url, backgroundKey())
        } else {
            viewModel.setBackgroundItem(null)
        }
    }

    /**
     * Single listener instances, created lazily when the panels that use them are first built.
     */
    private val keyboardMenuListener by lazy {
        KeyboardMenuListener()
    }

    private val pungSelectListener by lazy {
        PungSelectListener()
    }

    private val emoticonSelectListener by lazy {
        EmoticonSelectListener()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set, and its lifecycleOwner assigned, before anything binds LiveData or
        // calls initViews.
        binding = DataBindingUtil.setContentView(this, R.layout.group_bubble_manage_view)
        binding.lifecycleOwner = this
        createViewModel()?.apply {
            viewModel = this
            binding.setViewModel(viewModel)
        }
        // Runs before initViews creates the chat adapter.
        ChatRoomBaseActivity.computeMaxBubbleWidth(this)
        initViews()
        // The progress bar follows the view model's active state, and alerts are shown as they
        // arrive.
        viewModel.getActiveStates().observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.alert.observe(this){
            AlertHelper.showAlert(this,it)
        }
    }

    /**
     * Each action first checks that the activity is still valid and then sets NONE before opening,
     * so the keyboard and panel close. Gallery, location and contact are blocked while titleText
     * is selected; camera and file are not, and location also needs a network.
     */
    private inner class KeyboardMenuListener : KeyboardMenuView.KeyboardMenuListener {
        override fun onGalleryClick() {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            if (isPungSelected()) {
                return
            }
            viewModel.setMode(InputMode.NONE)
            openGallery()
        }

        /**
         * Has no action.
         */
        override fun onMoreClick() {}
        override fun onLocationClick() {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            if (AppUtils.isNetworkAvailable(this@BaseBubbleManageActivity) == false) {
                return
            }
            if (isPungSelected()) {
                return
            }
            viewModel.setMode(InputMode.NONE)
            openLocation()
        }

        override fun onCameraClick() {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            viewModel.setMode(InputMode.NONE)
            openCamera()
        }

        override fun onContactClick() {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            if (isPungSelected()) {
                return
            }
            viewModel.setMode(InputMode.NONE)
            openContact()
        }

        override fun onFileClick() {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            viewModel.setMode(InputMode.NONE)
            openFile()
        }

        fun isPungSelected(): Boolean {
            return binding.inputBar.titleText.isSelected
        }
    }

    abstract fun openContact()
    abstract fun openLocation()
    abstract fun openFile()

    /**
     * Dismissing the view closes all panels; the reported time falls back to 10 when none is set.
     */
    private inner class PungSelectListener : PungSelectView.PungListener {
        override fun onDismiss() {
            viewModel.setMode(InputMode.NONE)
        }

        override fun getPungTime(): Int {
            return viewModel.pungTime.value ?: 10
        }

        override fun onPungTimeChanged(time: Int) {
            viewModel.setPungTime(time)
        }
    }

    /**
     * Selection inserts the emoticon into the text field; install and delete both hand the item to
     * setPackageItem, which the packageItem observer shows in the preview strip.
     */
    private inner class EmoticonSelectListener : EmoticonPanelFragment.OnEmoticonActionListener {
        override fun onItemSelected(emoticon: String, id: Int) {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            insertEmoticon(emoticon, id)
        }

        override fun onItemInstall(icon: PackageItemInfo) {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            viewModel.setPackageItem(icon)
        }

        override fun onItemDelete(icon: PackageItemInfo) {
            if (ToolsAppUtils.isActivityInvalid(this@BaseBubbleManageActivity)) return
            viewModel.setPackageItem(icon)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 400 and 401 with RESULT_OK show the SmokeLoadingFragment popup.
        if ((requestCode == 400 || requestCode == 401) && resultCode == RESULT_OK) {
            SmokeLoadingFragment().show(supportFragmentManager, "pungMessagePopup")
        }
    }

    override fun onBackPressed() {
        // A fragment on the back stack takes the back press first; a MultiPhotoEditFragment found
        // by the top entry's name is notified before it is popped.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val backStackEntryName =
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            backStackEntryName?.let {
                val f = supportFragmentManager.findFragmentByTag(it)
                if (f is MultiPhotoEditFragment) {
                    val frg: MultiPhotoEditFragment = f
                    frg.notifyClose()
                }
            }
            supportFragmentManager.popBackStackImmediate()
            return
        }
        // With no fragment on the stack, an open panel or keyboard is closed first, and the
        // activity finishes only when canFinish allows.
        if (viewModel.mode.value != InputMode.NONE) {
            viewModel.setMode(InputMode.NONE)
        } else if (canFinish()) {
            super.onBackPressed()
        }

    }

    abstract fun canFinish(): Boolean

    override fun onDestroy() {
        super.onDestroy()
        // The voice player is released only after the superclass's own teardown has run.
        releaseVoicePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pausing resets the input mode, so the screen comes back with no keyboard or panel open,
        // and stops any voice playback.
        resetKeyboardMode()
        stopVoicePlayer()
    }

    protected fun stopVoicePlayer(){
        voicePlayer?.stopAll()
    }

    companion object {
        /**
         * Tag under which showEmoticonPanel adds the emoticon fragment.
         */
        const val EMOTICON_PANEL_TAG = "EmoticonFragment"
    }
}
