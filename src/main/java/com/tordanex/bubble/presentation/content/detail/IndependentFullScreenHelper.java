package com.tordanex.bubble.presentation.content.detail;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import o.Session2;
import kotlin.jvm.internal.Intrinsics;
import o.initDeviceCallbacks;
import o.r8lambdaTw3midk69Hgk38PKNKtQa8liXU;

/**
 * Lifecycle observer that saves the window's status bar state in one callback and puts it back in
 * another. The other callbacks are empty.
 */
public final class IndependentFullScreenHelper implements initDeviceCallbacks {
    private final r8lambdaTw3midk69Hgk38PKNKtQa8liXU fragment;
    private Integer originalStatusBarColor;
    private Integer originalSystemUiVisibility;

    public IndependentFullScreenHelper(r8lambdaTw3midk69Hgk38PKNKtQa8liXU fragment) {
        Intrinsics.checkNotNullParameter(fragment, "");
        this.fragment = fragment;
    }

    @Override
    public final void MediaBrowserCompatCustomActionResultReceiver(Session2 owner) {
    }

    @Override
    public final void RemoteActionCompatParcelizer(Session2 owner) {
    }

    // Saves the current status bar state and switches to a transparent, full-screen layout.
    @Override
    public final void read(Session2 owner) {
        Intrinsics.checkNotNullParameter(owner, "");
        Activity requireActivity = this.fragment.requireActivity();
        Intrinsics.areEqual(requireActivity, "");
        View decorView = requireActivity.getWindow().getDecorView();
        Intrinsics.areEqual(decorView, "");
        // Both values must be saved before they are overwritten. Otherwise the restore step would
        // reapply the full-screen values.
        this.originalStatusBarColor = Integer.valueOf(requireActivity.getWindow().getStatusBarColor());
        this.originalSystemUiVisibility = Integer.valueOf(decorView.getSystemUiVisibility());
        requireActivity.getWindow().setStatusBarColor(0);
        decorView.setSystemUiVisibility(1296);
    }

    @Override
    public final void IconCompatParcelizer(Session2 owner) {
        Intrinsics.checkNotNullParameter(owner, "");
        // getActivity is used instead of requireActivity, so a detached fragment skips the restore
        // instead of throwing.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            Integer originalStatusBarColor = this.originalStatusBarColor;
            // The restore runs only when both values were saved, that is, after read has run at
            // least once.
            if (originalStatusBarColor != null) {
                int intValue = originalStatusBarColor.intValue();
                Integer originalSystemUiVisibility = this.originalSystemUiVisibility;
                if (originalSystemUiVisibility != null) {
                    int intValue2 = originalSystemUiVisibility.intValue();
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(intValue);
                        window.getDecorView().setSystemUiVisibility(intValue2);
                    }
                }
            }
        }
    }

    @Override
    public final void write(Session2 owner) {
    }

    @Override
    public final void MediaBrowserCompatMediaItem(Session2 owner) {
    }
}
