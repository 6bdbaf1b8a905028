/*
 * Plays heart animations whenever the like counts from a shared view model change. onCreateView
 * reads the viewType argument, picks the broadcaster or player view model, and subscribes four
 * LiveData streams, each routed to one show method. onViewCreated then resolves the artist profile
 * path into artistUrl, which each of the user's pay-heart emissions passes to its emitter. The
 * subscriptions use the view lifecycle, so they only deliver values once the view has started,
 * which is after artistUrl has been set.
 */
package com.soldeno.lysn.livelike

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.databinding.LikeEmitterBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
import com.soldeno.lysn.live.player.PlayViewModelImpl

class LikeFragment: DeferredPopFragment() {

    companion object {}

    private lateinit var binding: LikeEmitterBinding
    private lateinit var viewModel: LikeViewModel
    /**
     * Default 2. A value of 1 selects the broadcaster view model, and values 1 and 3 switch the
     * animation used for other viewers' hearts.
     */
    private var viewType = 2
    /**
     * Stays empty until loadArtistUrl finds a profile path.
     */
    private var artistUrl = ""

    /**
     * 현재 본인이 준 무료하트의 개수에 따라 하트를 띄움
     */
    private fun showMyFreeHearts(payHeart: Int) {

        // Counts 0 to 6 burst n+1 hearts, so 3 gives emitBurst(4, 4). Counts of 7 or more stay at
        // 7 and add the extra true argument. Negative counts draw nothing.
        when {
            payHeart < 0 -> {
                return
            }
            payHeart == 0 -> {
                binding.myFreeHeartEmitter.emitBurst(1, 1)
            }
            payHeart == 1 -> {
                binding.myFreeHeartEmitter.emitBurst(2, 2)
            }
            payHeart == 2 -> {
                binding.myFreeHeartEmitter.emitBurst(3, 3)
            }
            payHeart == 3 -> {
                binding.myFreeHeartEmitter.emitBurst(4, 4)
            }
            payHeart == 4 -> {
                binding.myFreeHeartEmitter.emitBurst(5, 5)
            }
            payHeart == 5 -> {
                binding.myFreeHeartEmitter.emitBurst(6, 6)
            }
            payHeart == 6 -> {
                binding.myFreeHeartEmitter.emitBurst(7, 7)
            }
            else -> {
                binding.myFreeHeartEmitter.emitBurst(7, 7, true)
            }
        }
    }

    /**
     * 현재 본인이 준 유료하트의 개수에 따라 하트를 띄움
     */
    private fun showMyPayHearts(payHeart: Int) {

        // Uses the same n+1 sizing as the free hearts, capped at 7 with a trailing true. The
        // fourth argument is 1 for a count of 0, 2 for counts of 3, 6 and above, and 0 otherwise.
        // For example, 6 gives emitLikes(7, 7, artistUrl, 2).
        when {
            payHeart < 0 -> {
                return
            }
            payHeart == 0 -> {
                binding.myPayHeartEmitter.emitLikes(1, 1, artistUrl, 1)
            }
            payHeart == 1 -> {
                binding.myPayHeartEmitter.emitLikes(2, 2, artistUrl, 0)
            }
            payHeart == 2 -> {
                binding.myPayHeartEmitter.emitLikes(3, 3, artistUrl, 0)
            }
            payHeart == 3 -> {
                binding.myPayHeartEmitter.emitLikes(4, 4, artistUrl, 2)
            }
            payHeart == 4 -> {
                binding.myPayHeartEmitter.emitLikes(5, 5, artistUrl, 0)
            }
            payHeart == 5 -> {
                binding.myPayHeartEmitter.emitLikes(6, 6, artistUrl, 0)
            }
            payHeart == 6 -> {
                binding.myPayHeartEmitter.emitLikes(7, 7, artistUrl, 2)
            }
            else -> {
                binding.myPayHeartEmitter.emitLikes(7, 7, artistUrl, 2, true)
            }
        }
    }

    private fun showOtherFreeHearts(otherPayHearts: Long) {
        // Only checks that the count is positive. Its size is ignored and the animation is always
        // 7 hearts.
        if (otherPayHearts <= 0) return

        if (viewType != 1 && viewType != 3) {
            binding.otherFreeHeartEmitter.emitTrailingLikes(7, 0)
        } else {
            binding.otherFreeHeartEmitter.emitBurst(7, 7)
        }
    }

    private fun showOtherPayHearts(otherPayHearts: Long) {
        if (otherPayHearts <= 0) return

        if (viewType != 1 && viewType != 3) {
            binding.fourthLikeEmitter.emitLeadingLikes(7, 7)
        } else {
            binding.otherFreeHeartEmitter.emitLikes(7, 7)
        }
    }

    private fun observeViewModels() {
        // The observers are tied to viewLifecycleOwner, so a recreated view subscribes again and
        // an old view stops receiving values.
        viewModel.observeFreeHearts().observe(viewLifecycleOwner) { showMyFreeHearts(it) }
        viewModel.observePayHearts().observe(viewLifecycleOwner) { showMyPayHearts(it) }
        viewModel.observeOtherFreeHearts().observe(viewLifecycleOwner) { showOtherFreeHearts(it) }
        viewModel.observeOtherPayHearts().observe(viewLifecycleOwner) { showOtherPayHearts(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_like, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The fallback of 2 applies only when arguments is null. A bundle without the key gives 0
        // from getInt.
        viewType = arguments?.getInt("viewType") ?: 2
        // 뷰모델은 액티비티 범위에서 공유
        viewModel = if (viewType == 1) {
            activityViewModels<BroadcastViewModelImpl>().value
        } else {
            activityViewModels<PlayViewModelImpl>().value
        }
        observeViewModels()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("artistIPUrl", null)
        loadArtistUrl(url)
    }

    fun loadArtistUrl(url: String?) {
        // Resetting first means a null url or an unresolved path leaves the value empty instead of
        // keeping a previous artist's path. A new value only affects later pay-heart emissions.
        artistUrl = ""

        if (url !== null) {
            val fullUrl = AppPreferences.buildProfileFilePath(activity, url)
            if (fullUrl !== null) {
                artistUrl = fullUrl
            }
        }
    }
}
