package com.soldeno.lysn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.CustomAlertLayout;
import com.soldeno.lysn.tools.DialogClickListener;

/**
 * Asks before content is saved where its copyright needs a reminder (artist rooms, other users'
 * photos); elsewhere the save goes ahead at once.
 */
public class ConfirmDialog extends DialogFragment {
    public interface ConfirmCallback {
        void onConfirm();
    }

    public static class ConfirmDialogs {
        public static void show(boolean needConfirm, FragmentManager fragmentManager, ConfirmCallback callback) {
            // When no confirmation is needed, the callback runs synchronously before show returns,
            // and no fragment is created.
            if (!needConfirm) {
                callback.onConfirm();
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.callback = callback;
            dialog.show(fragmentManager, "ConfirmDialog");
        }
    }

    private ConfirmCallback callback;

    /** The host hands its callback again to a dialog restored with it (the screen turned). */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no frame and a translucent theme, the CustomAlertLayout draws its own box and
        // dimming.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomAlertLayout alertLayout = new CustomAlertLayout(inflater.getContext());
        alertLayout.setDualButtonsWithListener(null, getString(R.string.content_save_copyright_confirm), null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with state loss allowed keeps a click that comes after the host saved
                // its state from throwing. The dialog closes before the save runs.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        alertLayout.setIOnCustomAlertViewCallback(new CustomAlertLayout.AlertLayoutCallback() {
            @Override
            public void onCancel() {
                // Cancelling only closes the dialog; the callback is not called, so nothing is
                // saved.
                dismissAllowingStateLoss();
            }
        });
        return alertLayout;
    }
}
