/*
 * Keeps a content view sized to the part of the window left visible when the soft keyboard opens
 * or closes. Each attach call sets the window to adjust-resize and creates an instance that no
 * caller keeps. The global-layout listener it registers keeps that instance alive. On every layout
 * pass where the visible bottom edge has changed, the view's layout height is set to that visible
 * height, minus a status-bar offset in the fragment case.
 */
package com.soldeno.lysn.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.soldeno.lysn.AppUtils;

public class SoftInputAdjuster {

    private View contentView;
    private int lastVisibleHeight;
    /**
     * Pixels subtracted from the visible bottom. It is non-zero only for fragments whose activity
     * has an opaque status bar.
     */
    private int offset = 0;

    // Activity용
    private SoftInputAdjuster(Activity activity) {
        // The activity's root content container, which is cast to FrameLayout.
        this.contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        registerLayoutListener();
    }

    // Fragment용
    private SoftInputAdjuster(Fragment fragment, View contentView) {
        this.contentView = contentView;
        if(fragment.getActivity() != null && !AppUtils.isStatusBarTransparent(fragment.getActivity())) {
            this.offset = AppUtils.getStatusBarHeight(fragment.getActivity()); // 상태바 영역 제거
        }
        registerLayoutListener();
    }

    /**
     * The listener is never removed, so it runs for every layout pass of the view tree for as long
     * as the view lives.
     */
    private void registerLayoutListener() {
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
            }
        });
    }

    public static void attach(Activity activity) {
        if(activity == null) return;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new SoftInputAdjuster(activity);
    }

    public static void attachToFragment(Fragment fragment, View contentView) {
        if(fragment == null || fragment.getActivity() == null || contentView == null) return;
        fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new SoftInputAdjuster(fragment, contentView);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - offset; // 상태바 높이 제외
    }

    private void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout always applies a height. After that,
        // only changes trigger a relayout.
        if (visibleHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int keypadHeight = screenHeight - visibleHeight;

            // A gap larger than a quarter of the root height is treated as an open keyboard.
            // Example: root 2000 and visible 1200 give 800 > 500, so height = 1200. Both branches
            // set the height to visibleHeight.
            if (keypadHeight > screenHeight / 4) {
                // 키보드가 열린 경우
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = screenHeight - keypadHeight;
            } else {
                // 키보드가 닫힌 경우
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = visibleHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
