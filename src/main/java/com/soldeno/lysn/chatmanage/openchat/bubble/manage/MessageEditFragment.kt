/*
 * Full-screen text editor for one message that reports its outcome through EditResultListener.
 * Callers set the listener, maximum length and starting text before the view is created, because
 * setupEditText reads them once in onCreateView. Back and cancel report onComplete(false, null).
 * Confirm rejects blank text and text the listener flags, and otherwise reports onComplete(true,
 * text). Every closing path hides the keyboard and pops the back stack through closeFragment.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.tools.EditTextBackEvent
import com.soldeno.lysn.tools.banword.BanWordWatcher

class MessageEditFragment : Fragment() {

    var listener: EditResultListener? = null
        private set
    /**
     * If left at 0, LengthFilter(0) rejects every typed character, so setMaxLength has to run
     * before the view is created.
     */
    private var maxLength: Int = 0
    /**
     * Null means the field starts empty and is not focused automatically, with no keyboard shown.
     */
    private var text: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_message_eidt, container, false)
        // The empty listener makes the root clickable, so touches stop here instead of reaching
        // views beneath the fragment.
        view.setOnClickListener {
            // consume touch event
        }
        val backBtn = view.findViewById<View>(R.id.view_dontalk_title_bar_back).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                // Taps are ignored while the tools AppUtils reports this fragment as invalid, so
                // no result is sent and nothing is popped.
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this@MessageEditFragment)) {
                    return@setOnClickListener
                }
                listener?.onComplete(false, null)
                closeFragment()
            }
        }
        view.findViewById<TextView>(R.id.tv_dontalk_title_bar_text).apply {
            setText(R.string.artist_bubble_edit_msg_title)
        }
        val editText = view.findViewById<EditTextBackEvent>(R.id.keyboard_tool_input_field)
        setupEditText(editText)

        view.findViewById<View>(R.id.cancel_btn).apply {
            setOnClickListener {
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this@MessageEditFragment)) {
                    return@setOnClickListener
                }
                listener?.onComplete(false, null)
                closeFragment()
            }
        }

        view.findViewById<View>(R.id.confirm_btn).apply {
            setOnClickListener {
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this@MessageEditFragment)) {
                    return@setOnClickListener
                }
                val editable = editText.text ?: return@setOnClickListener
                val content = editable.toString()
                // Whitespace-only text shows a hint toast and keeps the editor open.
                if (content.isBlank()) {
                    AppUtils.showToast(
                        this@MessageEditFragment.context,
                        getString(R.string.wibeetalk_moim_posting_description_hint),
                        Toast.LENGTH_SHORT,
                    )
                    return@setOnClickListener
                }
                // With no listener the check yields false, so confirm takes the else branch and
                // closes without reporting anything.
                if (listener?.containsForbiddenWords(editable) == true) {
                    AppUtils.showToast(
                        this@MessageEditFragment.context,
                        getString(R.string.alert_inculde_forbidden_words_in_chats),
                        Toast.LENGTH_SHORT,
                    )
                } else {
                    listener?.onComplete(true, content)
                    closeFragment()
                }
            }
        }
        return view
    }

    private fun closeFragment() {
        AppUtils.hideKeyboard(activity)
        // popBackStack removes the newest back-stack entry, so this fragment closes only when it
        // is that entry.
        fragmentManager?.popBackStack()
    }

    private fun setupEditText(editText: EditTextBackEvent?) {
        editText ?: return
        // The preset text goes in before the watcher and the length filter are attached, so
        // neither applies to it, and the cursor starts at its end.
        text?.let {
            editText.setText(it)
            editText.setSelection(it.length)
            focusAndShowKeyboard(editText)
        }

        editText.addTextChangedListener(BanWordWatcher(editText))
        editText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength),
        )
        editText.keyboardEnterKeyMode = AppPreferences.getInstance().getKeyboardEnterKeyMode(activity)
        // Only Enter key-up events are handled. Alt alone hides the keyboard, and Ctrl alone or
        // Shift alone adds a line break. Any other case, including plain Enter, follows the saved
        // mode: 1 adds a break, 2 hides the keyboard, and any other value does nothing.
        editText.setOnEditTextImeBackListener { _, event, _ ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val isAltPressed = event.isAltPressed
                val isCtrlPressed = event.isCtrlPressed
                val isShiftPressed = event.isShiftPressed
                when {
                    (isAltPressed && !isCtrlPressed && !isShiftPressed) -> {
                        AppUtils.hideKeyboard(activity)
                    }
                    (!isAltPressed && isCtrlPressed && !isShiftPressed) -> {
                        // The line break is appended to the end of the whole text, not at the
                        // cursor, and the cursor then moves to the end.
                        editText.setText(String.format("%s\n", editText.text))
                        editText.setSelection(editText.length())
                    }
                    (!isAltPressed && !isCtrlPressed && isShiftPressed) -> {
                        editText.setText(String.format("%s\n", editText.text))
                        editText.setSelection(editText.length())
                    }
                    // enter key mode 1: insert a line break
                    editText.keyboardEnterKeyMode == 1 -> {
                        editText.setText(String.format("%s\n", editText.text))
                        editText.setSelection(editText.length())
                    }
                    // enter key mode 2: close the keyboard
                    editText.keyboardEnterKeyMode == 2 -> {
                        AppUtils.hideKeyboard(activity)
                    }
                }
            }
        }
    }

    fun setListenerValue(listener: EditResultListener?) {
        this.listener = listener
    }

    /**
     * Read only when the view is created, so later calls do not change a filter that is already
     * attached.
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }

    fun setText2(text: String?) {
        this.text = text
    }

    /**
     * Runs 50 ms later on the looper of the calling thread, after onCreateView has returned.
     * isDetached is checked both before and inside runOnUiThread, and a missing activity skips the
     * work.
     */
    fun focusAndShowKeyboard(editText: EditTextBackEvent) {
        val handler = Handler()
        val delay = 50
        handler.postDelayed(
            {
                if (isDetached) {
                    return@postDelayed
                }
                activity?.runOnUiThread {
                    if (isDetached) {
                        return@runOnUiThread
                    }
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.requestFocus()
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            },
            delay.toLong(),
        )
    }
}
