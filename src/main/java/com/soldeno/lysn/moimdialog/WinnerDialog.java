/*
 * Shows a winner message over a confetti view. When the view is created, one large burst starts
 * from the top of the dialog, and then a repeating Timer sends messages to a Handler, each of
 * which fires a small burst at a spot chosen from the clock. Messages and the listener are set
 * before the view is created. The dismissed flag and cancelTimers stop the loop on either dismiss
 * path, and OK notifies the listener before dismissing.
 */
package com.soldeno.lysn.moimdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nl.dionsegijn.konfetti.KonfettiView;

public class WinnerDialog extends DialogFragment {
    Timer timer;
    TimerTask timerTask;
    private boolean dismissed = false;
    /**
     * Uses the looper of the thread that builds the fragment. Any message it receives triggers one
     * burst unless the dialog is dismissed, and cancelTimers nulls it to end the loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (dismissed)
                return;
            if(msg == null)
                return;
            emitRandomConfetti();
        }
    };

    /**
     * Grid cell size in pixels, computed on the first burst from the screen size.
     */
    int xStep = 0;
    int yStep = 0;

    private View topView;
    private KonfettiView confettiView;
    private TextView messageText;
    private TextView subMessageText;
    private View okButton;
    private String message;
    private String subMessage;
    private WinnerConfirmListener listener;

    public WinnerDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
    }

    private List<Integer> getColors(Context context) {
       return Arrays.asList(
               ContextCompat.getColor(context, R.color.clr_pk),
               ContextCompat.getColor(context, R.color.clr_pk),
               ContextCompat.getColor(context, R.color.clr_cr),
               ContextCompat.getColor(context, R.color.clr_cr),
               ContextCompat.getColor(context, R.color.clr_gr),
               ContextCompat.getColor(context, R.color.clr_bl),
               ContextCompat.getColor(context, R.color.clr_yw),
               ContextCompat.getColor(context, R.color.clr_main));
    }

    /**
     * Picks the burst point on a 4 by 6 grid using the clock. With a 1080 by 1920 screen, xStep is
     * 270 and yStep is 320. A time of 1003 ms gives 1003 % 4 = 3 and 1003 % 6 = 1, so the burst
     * sits at x 810, y 320 from the confetti view's origin.
     */
    private void emitRandomConfetti() {
        if (dismissed)
            return;

        if (isDetached())
            return;

        Context context = getContext();
        if (context == null)
            return;

        // Zero means the size is not yet computed, so the screen size is read once and then
        // reused.
        if (xStep <= 0)
            xStep = (AppUtils.getScreenWidth(context) / 4);
        if (yStep <= 0)
            yStep = (AppUtils.getScreenHeight(context) / 6);
        int xPos = (int) ((System.currentTimeMillis() % 4)) * xStep;
        int yPos = (int) ((System.currentTimeMillis() % 6)) * yStep;

        confettiView.build()
                .addColors(getColors(context))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 10f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1000L)
                .addShapes(nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE)
                .addSizes(new nl.dionsegijn.konfetti.models.Size(6, 2f), new nl.dionsegijn.konfetti.models.Size(6, 3f))
                .setPosition(confettiView.getX() + xPos, confettiView.getY() + yPos)
                .burst(50);
    }

    /**
     * Both dismiss paths set the flag and cancel the timers, so the loop stops whether this method
     * is called or the dialog closes another way.
     */
    @Override
    public void dismiss() {
        dismissed = true;
        cancelTimers();
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
        cancelTimers();
        super.onDismiss(dialog);
    }

    /**
     * Messages from obtainMessage carry what 0, so removeMessages(0) drops bursts that are still
     * queued. Nulling the handler then makes AnimateTask send nothing. Calling this again is
     * harmless because the timer and handler are checked for null.
     */
    public void cancelTimers() {
        if (timerTask != null)
            timerTask.cancel();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    /**
     * The first burst is posted to topView so it runs after layout, when view positions are known.
     * It aims at the horizontal screen center, at topView's y plus a margin, and only then starts
     * the repeating bursts. This method also wires the OK button, so it relies on onCreateView
     * having bound the views.
     */
    public void showWinnerConfetti() {
        topView.post(new Runnable() {
            @Override
            public void run() {
                if (dismissed)
                    return;

                if (isDetached())
                    return;

                Context context = getContext();
                if (context == null)
                    return;

                confettiView.build()
                        .addColors(getColors(context))
                        .setDirection(180.0, 359.0)
                        .setSpeed(0f, 20f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(10000L)
                        .addShapes(nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE)
                        .addSizes(new nl.dionsegijn.konfetti.models.Size(6, 2f), new nl.dionsegijn.konfetti.models.Size(6, 3f))
                        .setPosition(confettiView.getX() + AppUtils.getScreenWidth(getContext()) / 2, confettiView.getY() + (topView.getY() + getResources().getDimensionPixelSize(R.dimen.moim_apply_winner_top_margin)))
                        .burst(100);

                scheduleAnimation();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                if(listener != null)
                    listener.onConfirmed();
                dismiss();
            }
        });
    }

    public void setMessages(String message, String subMessage) {
        this.message = message;
        this.subMessage = subMessage;
    }

    public void setListener(WinnerConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * A null message keeps the layout's text; a null or empty subMessage hides its view.
     */
    public void updateMessages() {
        if (message != null)
            messageText.setText(message);
        if (subMessage != null && !subMessage.isEmpty()) {
            subMessageText.setVisibility(View.VISIBLE);
            subMessageText.setText(subMessage);
        }
        else
            subMessageText.setVisibility(View.GONE);
    }

    /**
     * Keeps one Timer with at most one task. Any earlier task is cancelled before a new one is
     * scheduled to run at once and then every 700 ms.
     */
    public void scheduleAnimation() {
        if (timer == null)
            timer = new Timer("Timer-apply_animate");
        else if (timerTask != null)
            timerTask.cancel();
        timerTask = new AnimateTask();
        timer.schedule(timerTask, 0, 700);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_apply_winner, container, false);
        view.setOnClickListener(null);

        confettiView = view.findViewById(R.id.v_konfetti_view);
        topView = view.findViewById(R.id.v_dialog_top);
        messageText = view.findViewById(R.id.tv_msg);
        subMessageText = view.findViewById(R.id.tv_sub_msg);
        okButton = view.findViewById(R.id.rl_btn_ok);

        showWinnerConfetti();
        updateMessages();

        return view;
    }



    /**
     * Runs on the Timer thread, so it never touches views. Instead it sends a message delayed by 0
     * to 299 ms, which gives irregular bursts on the handler's thread. The handler is copied to a
     * local because cancelTimers may null the field at any moment.
     */
    class AnimateTask extends TimerTask {
        @Override
        public void run() {
            int delay = (int) (System.currentTimeMillis() % 300);

            Handler h = handler;
            if (h == null)
                return;
            Message msg = h.obtainMessage();
            h.sendMessageDelayed(msg, delay);
        }
    }

    public interface WinnerConfirmListener {
        void onConfirmed();
    }
}
