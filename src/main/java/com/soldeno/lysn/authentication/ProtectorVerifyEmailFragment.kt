/*
 * Shows a three-step email-verification form and wires it to a ProtectorVerifyViewModel held at
 * activity scope. onCreateView inflates the binding, and onViewCreated then hands it the view
 * model and subscribes to its LiveData. Focus changes on the three inputs report the active step.
 * View-model events reveal the confirm-code frame, move focus to the third input, hide the
 * keyboard and start activities. The binding must be assigned in onCreateView before onViewCreated
 * or the reveal animation reads it.
 */
package com.soldeno.lysn.authentication

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.VerifyBindingBase

/**
 * A simple [HiltInjectFragment] subclass.
 */
class ProtectorVerifyEmailFragment : HiltInjectFragment() {

    /**
     * Both the store and the factory come from the host activity, so every fragment in that
     * activity shares one instance, and it survives this fragment being destroyed; the suppliers
     * run on first access, which must happen after attachment.
     */
    private val viewModel: ProtectorVerifyViewModel by createViewModelLazy(
        ProtectorVerifyViewModel::class,
        ViewModelStoreSupplier(
            this
        ),
        factoryProducer = ViewModelFactorySupplier(
            this
        )
    )

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VerifyBindingBase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_protector_verify_email,
                container,
                false
            ) as VerifyBindingBase
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh; the
        // view lifecycle stops updates once the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.firstStepInput.requestFocus()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        // Each input reports both gaining and losing focus, tagged with its step index 0, 1 or 2.
        binding.firstStepInput.setOnFocusChangeListener { v, hasFocus ->
            viewModel.setStepChecked(0, hasFocus)
        }
        binding.secondStepInput.setOnFocusChangeListener { v, hasFocus ->
            viewModel.setStepChecked(1, hasFocus)
        }
        binding.thirdStepInput.setOnFocusChangeListener { v, hasFocus ->
            viewModel.setStepChecked(2, hasFocus)
        }

        // The value is ignored, so any emission, even false, triggers the reveal; repeated
        // emissions are harmless because the reveal returns early once the frame is visible.
        viewModel.sendEnabledLive.observe(viewLifecycleOwner) { value: Boolean ->
            showConfirmEmailCodeFrame()
        }
        viewModel.confirmEnabledLive.observe(viewLifecycleOwner) { value: Boolean ->
            Handler(Looper.getMainLooper()).postDelayed({
                binding.thirdStepInput.requestFocus()
            }, 600)
        }

        viewModel.loadingLive.observe(viewLifecycleOwner) { value: Boolean ->
            AppUtils.hideKeyboard(activity)
        }
        viewModel.intentLive.observe(viewLifecycleOwner) { this.startActivity(it) }
    }

    /**
     * Grows the confirm-code frame from zero to its current height while fading it in. For
     * example, with dstHeight 200, an animated value of 100 gives height 100 and alpha 0.5.
     */
    private fun showConfirmEmailCodeFrame() {
        var lineSendEmailCode: LinearLayout = binding.confirmEmailCodeFrame
        if (lineSendEmailCode.visibility == View.VISIBLE) {
            return
        }

        var layoutParams = lineSendEmailCode.layoutParams
        // Captured before the height is forced to 0, because that value becomes the animation's
        // target.
        var dstHeight = lineSendEmailCode.height
        // Collapsed and transparent before becoming visible, so the frame does not appear at full
        // size for a frame.
        layoutParams.height = 0
        lineSendEmailCode.alpha = 0f
        lineSendEmailCode.layoutParams = layoutParams
        lineSendEmailCode.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            var animator: ValueAnimator =
                ValueAnimator.ofInt(
                    1,
                    dstHeight
                )
            animator.addUpdateListener { animation ->
                var value: Int = animation.animatedValue as Int
                // Alpha tracks the fraction of the final height; it divides by dstHeight, so it
                // relies on that height being non-zero.
                lineSendEmailCode.alpha = value.toFloat() / dstHeight.toFloat()
                layoutParams.height = value
                lineSendEmailCode.layoutParams = layoutParams
            }
            animator.setDuration(500)
            animator.start()
        }, 100)
    }

    /**
     * Passed as the store producer, so the view model lives in the activity's store rather than
     * the fragment's.
     */
    private class ViewModelStoreSupplier(private val fragment: Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    private class ViewModelFactorySupplier(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
