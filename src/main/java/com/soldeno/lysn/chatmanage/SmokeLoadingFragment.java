/*
 * Shows a full-screen dialog that plays 19 smoke drawables one after another in a centred 125 dp
 * view over a dimmed backdrop, then dismisses itself. onCreateView builds the views in code.
 * onViewCreated starts the frame loop and vibrates for one second unless the ringer is silent, and
 * each frame schedules the next through startAnimation. The detached flag, set in onDetach and
 * reset in onAttach, stops the loop once the fragment leaves its activity.
 */
package com.soldeno.lysn.chatmanage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

public class SmokeLoadingFragment extends DialogFragment {
    RelativeLayout container;

    /**
     * Played in array order; the array length decides when the loop dismisses the dialog.
     */
    int[] smokeFrames = new int[]{
            R.drawable.bg_smoke_01,
            R.drawable.bg_smoke_02,
            R.drawable.bg_smoke_03,
            R.drawable.bg_smoke_04,
            R.drawable.bg_smoke_05,
            R.drawable.bg_smoke_06,
            R.drawable.bg_smoke_07,
            R.drawable.bg_smoke_08,
            R.drawable.bg_smoke_09,
            R.drawable.bg_smoke_10,
            R.drawable.bg_smoke_11,
            R.drawable.bg_smoke_12,
            R.drawable.bg_smoke_13,
            R.drawable.bg_smoke_14,
            R.drawable.bg_smoke_15,
            R.drawable.bg_smoke_16,
            R.drawable.bg_smoke_17,
            R.drawable.bg_smoke_18,
            R.drawable.bg_smoke_19,
    };

    View smokeView;

    public SmokeLoadingFragment() {
        super();

        setStyle(STYLE_NO_TITLE, R.style.TranslucentTheme);
    }

    Handler handler;
    int frameIndex = 0;

    /**
     * Schedules one frame, 30 ms after the call or 100 ms when frameIndex is 1. Frame 0 shows at
     * 30 ms, frame 1 at 130 ms, and frames 2 to 18 every 30 ms up to 640 ms, with the dismiss at
     * 670 ms. Each call makes a new Handler on the calling thread.
     */
    void startAnimation() {
        handler = new Handler();
        int delay = 30;
        if (frameIndex == 1) {
            delay = 100;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both the flag and isDetached() are checked. Returning here ends the loop,
                // because no further frame is scheduled.
                if (detached) {
                    return;
                }

                if (isDetached()) {
                    return;
                }
                // Once frameIndex passes the last frame, the dialog is dismissed even if its state
                // was already saved.
                if (smokeFrames.length <= frameIndex) {
                    dismissAllowingStateLoss();
                    return;
                }
                smokeView.setBackgroundResource(smokeFrames[frameIndex]);
                // From frame 10 the backdrop fades with alpha = 256*(9 - frameIndex%10)/10. Frame
                // 10 gives 230 (#E6000000), frame 11 gives 204, and frame 18 gives 25 (#19000000).
                // A result of 0, which %2X would pad with a space, uses TRANSPARENT instead.
                if (frameIndex >= 10) {
                    int alpha = 256 * (9 - (frameIndex % 10)) / 10;
                    if (alpha > 0) {
                        container.setBackgroundColor(Color.parseColor(String.format("#%2X000000", alpha)));
                    } else {
                        container.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                frameIndex++;
                startAnimation();
            }
        }, delay);
    }

    boolean detached = false;
    @Override
    public void onAttach(Activity activity) {
        detached = false;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = new RelativeLayout(getActivity());
        this.container.setBackgroundColor(getResources().getColor(R.color.clr_bk_70));
        // Setting a click listener, even a null one, makes the container clickable, so the
        // backdrop takes taps itself.
        this.container.setOnClickListener(null);
        smokeView = new View(getActivity());
        // Without an activity the smoke view is created but never added, so frames set on it are
        // not shown.
        if (getActivity() != null) {
            RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(AppUtils.dpToPx(getActivity(), 125.0f), AppUtils.dpToPx(getActivity(), 125.0f));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.container.addView(smokeView, params);
        }

        return this.container;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startAnimation();

        if (getActivity() != null) {
            AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                // Vibration runs in both the normal and the vibrate ringer modes, for 1000 ms.
                if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(1000);
                    }
                }
            }
        }
    }
}
