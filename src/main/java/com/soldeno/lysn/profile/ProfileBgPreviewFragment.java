/*
 * Shows a chosen background bitmap full screen with three actions. Close asks for confirmation and
 * then calls Listener.onStopEditConfirmed, re-edit pops the back stack, and OK calls
 * Listener.onOkClicked. setBackground must run before onCreateView, because the bitmap is applied
 * only there. With no listener set, confirm and OK do nothing beyond dismissing.
 */
package com.soldeno.lysn.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.tools.DialogClickListener;

public class ProfileBgPreviewFragment extends DeferredPopFragment {
    public interface Listener {
        void onStopEditConfirmed();
        void onOkClicked();
    }

    Bitmap background;
    private Listener listener;

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only the one listener passed here does anything. It dismisses the dialog and, unless the
     * fragment is detached, reports the confirmation.
     */
    public void showStopEditAlert() {
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setDualButtonsWithListener(getString(R.string.edit_profile_bg_stop_alert), null, null, null,
                new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap after detach leaves the dialog open and does not notify the
                        // listener.
                        if (detached) return;
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onStopEditConfirmed();
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_profile_bg_preview_fragment, container, false);

        //이벤트 전파방지
        view.setOnClickListener(null);
        view.findViewById(R.id.v_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                showStopEditAlert();
            }
        });

        ImageView iv_background_img = view.findViewById(R.id.iv_background_img);
        iv_background_img.setOnClickListener(null);
        // A null background simply shows no image.
        iv_background_img.setImageBitmap(background);

        view.findViewById(R.id.tv_re_edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                // Returns to whatever screen sits below this one on the back stack, which is where
                // editing continues.
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });
        view.findViewById(R.id.tv_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                // The OK action only notifies the listener; this fragment does not close itself.
                if(listener != null)
                    listener.onOkClicked();
            }
        });
        return view;
    }
}
