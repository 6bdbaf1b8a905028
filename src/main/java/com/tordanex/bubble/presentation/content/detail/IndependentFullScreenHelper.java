/*
 * A lifecycle observer that makes its fragment's host activity full-screen while the fragment is
 * resumed. On resume it saves the window's status bar color and system UI flags, then makes the
 * status bar transparent and lets content draw behind it. On pause it puts the saved values back.
 * The two Integer fields are the only shared state: onResume writes them and onPause reads them.
 * The other callbacks do nothing.
 */
package com.tordanex.bubble.presentation.content.detail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;


public final class IndependentFullScreenHelper implements DefaultLifecycleObserver {
    private final Fragment fragment;
    private Integer originalStatusBarColor;
    private Integer originalSystemUiVisibility;

    public IndependentFullScreenHelper(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "");
        this.fragment = fragment;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    // Saves the current status bar state and switches to a transparent, full-screen layout.
    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "");
        // requireActivity throws if the fragment is not attached. onPause uses getActivity
        // instead, so it can skip the restore quietly.
        Activity requireActivity = this.fragment.requireActivity();
        View decorView = requireActivity.getWindow().getDecorView();
        // The values are saved again on every resume. Whatever the window shows at that moment is
        // what the next pause restores.
        this.originalStatusBarColor = requireActivity.getWindow().getStatusBarColor();
        this.originalSystemUiVisibility = decorView.getSystemUiVisibility();
        requireActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This replaces all system UI flags instead of adding to them. Layout stable and layout
        // full-screen let content extend under the status bar, and the light navigation bar flag
        // asks for dark navigation icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "");
        // The activity can be null here if the fragment has already been detached. In that case
        // nothing is restored.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            Integer originalStatusBarColor = this.originalStatusBarColor;
            // The restore runs only when both values were saved, that is, after onResume has run at
            // least once.
            if (originalStatusBarColor != null) {
                Integer originalSystemUiVisibility = this.originalSystemUiVisibility;
                if (originalSystemUiVisibility != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(originalStatusBarColor);
                        window.getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
                    }
                }
            }
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
