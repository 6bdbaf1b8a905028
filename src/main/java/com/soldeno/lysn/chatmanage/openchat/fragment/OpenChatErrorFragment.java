/*
 * Fragment base that shows an error in a single-button alert dialog while its host is still
 * usable. showErrorCode turns a numeric code into text through ErrorCode, and showErrorMessage
 * displays it, falling back to a generic unknown-error string when the text is null or empty.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment;

import android.app.Dialog;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.tools.DialogClickListener;

public class OpenChatErrorFragment extends DeferredPopFragment {

    public boolean isInvalid() {
        // True once the fragment is detached or its activity is missing, finishing or destroyed;
        // in any of these cases no dialog is shown.
        return isDetached() || getContext() == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    protected void showErrorCode(int errorCode) {
        final String msg = ErrorCode.getErrorMessage(getContext(), errorCode, null);
        showErrorMessage(msg, null);
    }

    protected void showErrorMessage(final String msg, final DialogClickListener listener) {
        if (isInvalid()) {
            return;
        }

        String show = msg;
        if (msg == null || msg.isEmpty()) {
            show = getString(R.string.wibeetalk_moim_error_code_unknown);
        }

        // Pressing OK first runs the caller's listener, when one was given, and then dismisses the
        // dialog.
        final Dialog alertDialog = new CustomAlertDialog(getContext());
        ((CustomAlertDialog) alertDialog).setTitleMessageButtonsWithListener(show, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onClick(view);
                }

                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }
}
