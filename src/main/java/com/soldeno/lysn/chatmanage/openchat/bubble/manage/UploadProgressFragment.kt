/*
 * Shows an upload progress view whose kind is fixed by a boolean that newInstance stores in the
 * fragment arguments. When the flag is true, it builds a CustomProgressBar2 with a visible cancel
 * button, a sending message and a hidden tinted background. Otherwise it builds a plain
 * CustomProgressBar. The created view is available as progressView once onCreateView has run.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.tools.CustomProgressBar
import com.soldeno.lysn.tools.CustomProgressBar2

class UploadProgressFragment : Fragment() {
    var progressView: View? = null
        private set
    /**
     * Read only inside onCreateView, so it must be assigned before the view is created; later
     * assignments do not reach the bar.
     */
    var cancelListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument counts as false and gives the plain bar.
        return if (arguments?.getBoolean(ARGUMENT_IS_CONTENTS_REQUIRES_UPLOADING, false) == true) {
            val bar = CustomProgressBar2(context)
            bar.setCancelBtnClickListener(cancelListener)
            val dpToPx = AppUtils.dpToPx(context, 10f)
            bar.cancelButton.setPadding(dpToPx, dpToPx, dpToPx, dpToPx)
            bar.setCancelBtnVisible(View.VISIBLE)
            bar.messageView?.run {
                this.setTextColor(
                    this@UploadProgressFragment.context?.resources?.getColor(R.color.clr_wh_70) ?: Color.WHITE
                )
                setText(R.string.artist_bubble_sending_msg)
                visibility = View.VISIBLE
            }
            bar.backgroundView?.run {
                this.visibility = View.INVISIBLE
                setBackgroundColor(
                    this@UploadProgressFragment.resources.getColor(R.color.clr_bk_70)
                )
            }
            progressView = bar
            bar
        } else {
            val progressBar = CustomProgressBar(context)
            progressView = progressBar
            progressBar
        }
    }

    companion object {
        private const val ARGUMENT_IS_CONTENTS_REQUIRES_UPLOADING = "isContentsRequiresUploading"

        /**
         * Keeping the flag in arguments lets it survive the framework recreating the fragment
         * through the no-argument constructor.
         */
        fun newInstance(isContentsRequiresUploading: Boolean): UploadProgressFragment {
            val fragment = UploadProgressFragment()
            val args = Bundle()
            args.putBoolean(ARGUMENT_IS_CONTENTS_REQUIRES_UPLOADING, isContentsRequiresUploading)
            fragment.arguments = args
            return fragment
        }
    }
}
