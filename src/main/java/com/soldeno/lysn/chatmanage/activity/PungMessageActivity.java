/*
 * Looks up the talk once in onCreate and builds the timer, name and text views. It then polls the
 * chat manager every 100 ms from a background Timer and posts each tick to the UI thread. The
 * paused flag keeps the screen from finishing while it is not in front. onResume clears that flag
 * and refreshes at once. onDestroy sets destroyed and cancels the timer, so ticks already posted
 * do nothing.
 */
package com.soldeno.lysn.chatmanage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen viewer for one pung (self-destructing) text message. It counts down the seconds
 * left and closes itself with RESULT_OK at zero. The talk comes from the roomidx, ckey and sender
 * extras, or from the static pungMessage when the intent has no ckey.
 */
public class PungMessageActivity extends BaseActivity {

    /**
     * This is a hand-off slot. When a ckey is given, onCreate overwrites it with the looked-up
     * talk, so it keeps the last talk opened here.
     */
    public static ChatMessage pungMessage;
    public ChatMessage pungMessageItem = null;

    TextView timerText;
    TextView nameView;
    TextView messageView;
    Timer timer;
    ChatRoomManager2 chatManager;
    boolean destroyed = false;
    boolean paused = false;

    /** Whether links in the message can be tapped. */
    protected boolean isUseMovementMethod() {
        return true;
    }

    protected Spannable getNameSpannable(String nickname) {
        return new SpannableString(nickname != null ? nickname : "");
    }

    protected void onPungCreated() {
    }

    protected void onPungResumed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatManager = ChatRoomManager2.getOrCreate(this);
        String ckey = getIntent().getStringExtra("ckey");
        if (ckey != null) {
            pungMessage = chatManager.findTalkByCkey(this, getIntent().getStringExtra("roomidx"), ckey, getIntent().getStringExtra("sender"));
        }
        // A failed lookup, or an empty slot when there is no ckey, closes the screen before any
        // view or timer exists.
        pungMessageItem = pungMessage;
        if (pungMessageItem == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        timerText = new TextView(this);
        nameView = new TextView(this);
        messageView = new TextView(this);
        root.addView(timerText);
        root.addView(nameView);
        root.addView(messageView);
        setContentView(root);

        UserInfo sender = UserInfoManager.inst().getUserInfoWithIdx(pungMessageItem.getSender());
        nameView.setText(getNameSpannable(sender != null ? sender.getUserName(this) : pungMessageItem.getSender()));
        messageView.setText(pungMessageItem.getMessage());
        if (isUseMovementMethod()) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        onPungCreated();
        startTimer();
    }

    protected void startTimer() {
        // When the talk's pung click value is zero or below, the chat manager records a value for
        // it before the first tick. A talk that already has a positive value is left unchanged.
        if (pungMessageItem.getPungclick() <= 0) {
            chatManager.setPungClickTime(getApplicationContext(), pungMessageItem, -1);
        }
        timer = new Timer("Timer-pung");
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(PungMessageActivity.this::refreshCount);
            }
        }, 0, 100);
    }

    /** At zero a paused screen stays open until it is resumed; otherwise it closes with RESULT_OK. */
    public void refreshCount() {
        // Ticks posted before onDestroy can still run after it. This guard keeps them from
        // touching the views or calling finish again.
        if (destroyed || pungMessageItem == null) return;
        int sec = chatManager.getRemainingPungSeconds(pungMessageItem);
        timerText.setText(String.valueOf(sec));
        // For example, if the count reaches 0 while another screen is in front, the timer keeps
        // firing without closing this one. The first refresh in onResume then finishes it with
        // RESULT_OK.
        if (sec <= 0 && !paused) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        refreshCount();
        onPungResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is not stopped here, so the countdown keeps running while the screen is
        // paused.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
