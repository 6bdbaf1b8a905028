package com.soldeno.lysn.live.player.option.nickname

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.NicknameBinding
import com.soldeno.lysn.live.player.LivePlayViewModel
import com.soldeno.lysn.live.player.PlayViewModelImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NicknameDecideFragment : NicknameDecideHiltFragment() {
    private lateinit var binding: NicknameBinding
    private val nicknameViewModel: NicknameDecideViewModel by viewModels<NicknameDecideViewModelImpl>()

    private val playViewModel: LivePlayViewModel by activityViewModels<PlayViewModelImpl>()

    var onDecided: (() -> Unit)? = null

    init {
        // The style must be set before the dialog is created, so it is applied at construction.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    private fun showSoftKeyboard(view: View) {
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which is why every
        // dismiss path calls hideSoftKeyboard.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    private fun hideSoftKeyboard() {
        val activity = context
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.liveNicknameEdit.windowToken, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.player_nickname_decide_fragment, container, false)

        // Makes the root clickable, so taps on it are consumed by the root itself.
        binding.root.setOnClickListener(null)
        binding.lifecycleOwner = this
        binding.viewModel = nicknameViewModel
        binding.liveNicknameEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            nicknameViewModel.onFocusStateChanged(
                hasFocus
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let { dialog ->
            isCancelable = true
            dialog.setOnDismissListener { hideSoftKeyboard() }
            dialog.setOnCancelListener {
                hideSoftKeyboard()
                dismiss()
            }
        }

        nicknameViewModel.toastMessage.observe(this) {
            AppUtils.busyFlag(activity, it)
        }

        nicknameViewModel.nicknameSubmitted.observe(this) {
            playViewModel.setPlayerNickName(it)
            // onDecided is not stored in arguments, so it is null after the fragment is recreated.
            onDecided?.invoke()
        }

        nicknameViewModel.dismissRequest.observe(this) {
            // Hide the keyboard first, while the edit text's window token is still valid.
            hideSoftKeyboard()
            dismiss()
        }

        nicknameViewModel.focusRequested.observe(this) {
            // Tied to the fragment lifecycle, so the delayed keyboard call is cancelled if the
            // fragment is destroyed.
            lifecycleScope.launch {
                binding.liveNicknameEdit.requestFocus()

                // Give the input time to take focus before showing the keyboard
                delay(100L)
                showSoftKeyboard(binding.liveNicknameEdit)
            }
        }

        nicknameViewModel.cursorPosition.observe(this) {
            // The position must lie within the current text length, or setSelection throws.
            binding.liveNicknameEdit.setSelection(it)
        }
    }

    companion object NicknameDecideFragmentLauncher {
        fun show(fragmentManager: FragmentManager, bundle: Bundle, onDecided: (() -> Unit)? = null) {
            val dialog = NicknameDecideFragment().apply {
                arguments = bundle
                this.onDecided = onDecided
            }
            dialog.show(fragmentManager, "NicknameDecideFragment")
        }
    }
}
