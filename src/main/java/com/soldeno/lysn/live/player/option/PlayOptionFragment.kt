package com.soldeno.lysn.live.player.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.PlayerOptionBinding2
import com.soldeno.lysn.live.player.option.nickname.NicknameDecideFragment
import com.soldeno.lysn.repository.AppState
import com.google.android.material.bottomsheet.BottomSheetDialog

class PlayOptionFragment : PlayOptionHiltFragment() {
    /**
     * The style is set in init because DialogFragment applies it only when the dialog is created.
     */
    init {
        setStyle(
            STYLE_NO_TITLE,
            R.style.CustomBottomSheetDialogFragmentTheme
        )
    }

    private val viewModel : PlayOptionViewModelImpl by viewModels()
    private val getViewModel: PlayOptionViewModel
        get() = viewModel

    private lateinit var binding : PlayerOptionBinding2
    private fun disableDragging(){
        // Assumes the dialog is a BottomSheetDialog; any other type throws ClassCastException
        // here.
        with(dialog as BottomSheetDialog) {
            behavior.isDraggable = false
        }
    }

    private fun handleNickNameEvent(it:Boolean){
        if(!it)return
        showNickNameDialog()
    }
    private fun handleBanEvent(it:Boolean){
        if(!it)return
        // Does nothing while detached, because activity is then null.
        activity?.onBackPressed()
    }

    private fun showNickNameDialog(){
        // These keys, including "liveID", must match the Bundle passed to show(); a missing key
        // yields null.
        val starUserIdx = arguments?.getString("starUserIdx")
        val liveId = arguments?.getString("liveID")
        val nickName = AppState.getInstance().findNickname(starUserIdx, liveId)

        // The ban list is passed on unchanged to the nickname dialog and may be null.
        val list = arguments?.getStringArrayList("liveNickNameBanList")
        val bundle = Bundle().apply {
            putString("nickName", nickName)
            putStringArrayList("liveNickNameBanList",list)
        }
        // Skipped when there is no activity, since its FragmentManager is needed to show the
        // dialog.
        activity?.also {
            NicknameDecideFragment.launcher.show(it.supportFragmentManager,bundle)
        }
    }

    companion object {
        fun show(fm: FragmentManager, bundle: Bundle) {
            val sheetFragment = PlayOptionFragment().also {
                it.arguments = bundle
            }
            // A fixed tag lets callers find this sheet by name.
            sheetFragment.show(fm, "PlayOptionFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs before inflation, and it works because the dialog is already built before
        // onCreateView.
        disableDragging()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.player_option_fragment,
            container,
            false
        )

        binding.lifecycleOwner = this
        // The layout binds to the interface, not the implementation.
        binding.playerOption = getViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel.apply {
            // Observers follow the view lifecycle, so they stop when the view is destroyed.
            getNickNameEvent().observe(viewLifecycleOwner) {
                handleNickNameEvent(it)
            }
            getBanEvent().observe(viewLifecycleOwner) {
                handleBanEvent(it)
            }
        }
    }
}
