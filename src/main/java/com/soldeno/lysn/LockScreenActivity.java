/*
 * Runs the passcode screen in one of several modes, chosen by the "mode" intent extra: unlock, set
 * or change, remove, or verify before opening the lock settings. Keypad digits go through
 * appendDigit into input and the four dot views. The fourth digit schedules processInput, which
 * checks or records the entry for the current mode and then either finishes or resets input for
 * another try. It shares static state with MyApplication: onCreate records itself as
 * currentActivity and sets lockScreenVisible, finish clears both, and a correct unlock sets
 * lockScreenShown.
 */
package com.soldeno.lysn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.repository.AppState;
import com.soldeno.lysn.settings.LockScreenSettingActivity;
import com.soldeno.lysn.tools.CustomDontalkNumberKeyboard;

public class LockScreenActivity extends Activity {

    // 0: unlock, 1/2: set a new passcode, 3: remove the passcode, 4: verify before opening the settings
    int mode = 1;
    TextView titleView;
    TextView subTitleView;
    View dot1View;
    View dot2View;
    View dot3View;
    View dot4View;
    CustomDontalkNumberKeyboard keyboard;

    /**
     * Step within the current entry cycle. In modes 1 and 2, 0 means the first entry is expected
     * and 1 means the confirmation. processInput sets it to -1 on failure so that its closing
     * increment brings it back to 0.
     */
    int stage = 0;
    /**
     * The first entry in modes 1 and 2, compared against the confirmation entry.
     */
    String firstPasscode;
    /**
     * Wrong entries counted toward the reminder dialog. On every fifth one the passcode info
     * dialog replaces the plain wrong-passcode text.
     */
    int failCount = 0;
    /**
     * Digits typed so far, at most four. It starts empty and is cleared after each processed entry
     * that does not return early.
     */
    String input = "";
    /**
     * paused and windowFocused together decide when MyApplication.handleKeyguardReset runs: only
     * once the activity is both resumed and focused, from whichever callback arrives last.
     */
    boolean paused = false;
    boolean windowFocused = false;

    void clearInput() {
        input = "";
    }

    /**
     * Hashes the entry with com.soldeno.lysn.tools.AppUtils.sha512Hex and compares it with the stored hash. A null entry
     * or a null hash counts as wrong.
     */
    private boolean isPasscodeCorrect(String input) {
        if (input == null)
            return false;

        String hashStr = com.soldeno.lysn.tools.AppUtils.sha512Hex(input);
        if (hashStr == null)
            return false;

        return hashStr.equals(AppState.Companion.getInstance().getLockScreenHashedPassword());
    }

    /**
     * Acts on a complete four-digit entry according to mode. Successful unlock, set and verify
     * finish and return at once; every other path reaches the shared tail that advances stage and
     * clears the entry and dots. Example in mode 1: a first entry of 1234 at stage 0 is stored and
     * stage becomes 1. A confirmation of 1243 then fails, stage goes to -1 and then 0, and the
     * user starts again from the first entry.
     */
    private void processInput() {
        switch (mode) {
            case 0: {
                if (isPasscodeCorrect(input)) {
                    // Marks the app as unlocked, so MyApplication.onAppForeground does not raise
                    // the lock again until the flag is cleared.
                    com.soldeno.lysn.MyApplication.lockScreenShown = true;
                    finish();
                    return;
                }
                failCount++;
                // Example: failCount goes from 4 to 5, and 5 % 5 is 0, so the dialog shows and the
                // counter restarts at zero. The subtitle returns to the input prompt only when the
                // dialog is dismissed.
                if (failCount % 5 == 0) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(LockScreenActivity.this);
                    customAlertDialog.setTitleMessageButtons(this.getString(R.string.dontalk_password_info), null, null);
                    customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            subTitleView.setText(getString(R.string.passcode_input));
                        }
                    });
                    customAlertDialog.show();
                    failCount = 0;
                } else {
                    subTitleView.setText(this.getString(R.string.passcode_wrong));
                }
                // Set to -1 so that the stage++ below leaves it at 0.
                stage = -1;
                break;
            }
            case 1:
            case 2: {
                if (stage == 0) {
                    subTitleView.setText(R.string.toast_onemore_passcode);
                    firstPasscode = input;
                } else if (firstPasscode != null && firstPasscode.equals(input)) {
                    // 설정완료
                    AppState.Companion.getInstance().setLockScreenHashedPassword(input);
                    finish();
                    return;
                } else {
                    // 실패
                    subTitleView.setText(R.string.passcode_wrong_message_and_retry);
                    stage = -1;
                }
                break;
            }
            case 3: {
                if (isPasscodeCorrect(input)) {
                    // MyApplication.showLockScreenIfNeeded treats an empty stored value as no
                    // passcode, so the lock stops appearing. This path does not return, so the
                    // shared tail below still clears input on the finishing activity.
                    AppState.Companion.getInstance().setLockScreenHashedPassword("");
                    finish();
                } else {
                    // 실패
                    failCount++;
                    // Unlike mode 0, failCount is not reset here, and the modulo fires on the 5th,
                    // 10th, 15th failure and so on.
                    if (failCount % 5 == 0) {
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(LockScreenActivity.this);
                        customAlertDialog.setTitleMessageButtons(this.getString(R.string.dontalk_password_info), null, null);
                        customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                subTitleView.setText(getString(R.string.passcode_newinput));
                            }
                        });
                        customAlertDialog.show();
                    } else {
                        subTitleView.setText(this.getString(R.string.passcode_wrong));
                    }
                    stage = -1;
                }
                break;
            }
            case 4: {
                if (isPasscodeCorrect(input)) {
                    // Opens the lock settings and removes this screen from the back stack.
                    startActivity(new Intent(this, LockScreenSettingActivity.class));
                    finish();
                    return;
                }
                failCount++;
                // The same every-fifth-failure reminder as mode 3, also without resetting
                // failCount.
                if (failCount % 5 == 0) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(LockScreenActivity.this);
                    customAlertDialog.setTitleMessageButtons(this.getString(R.string.dontalk_password_info), null, null);
                    customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            subTitleView.setText(getString(R.string.passcode_input));
                        }
                    });
                    customAlertDialog.show();
                } else {
                    subTitleView.setText(this.getString(R.string.passcode_wrong));
                }
                stage = -1;
                break;
            }
        }
        stage++;

        clearInput();
        updateDots(input);
    }

    /**
     * Lights one dot per typed digit, from left to right, and a null or empty entry clears all
     * four. Lengths above four do not occur because appendDigit stops at four. Nothing happens
     * before onCreate has found the dot views.
     */
    private void updateDots(String input) {
        if (dot1View == null || dot2View == null || dot3View == null || dot4View == null)
            return;

        if (input == null || input.isEmpty()) {
            dot1View.setSelected(false);
            dot2View.setSelected(false);
            dot3View.setSelected(false);
            dot4View.setSelected(false);
        } else {
            switch (input.length()) {
                case 1:
                    dot1View.setSelected(true);
                    dot2View.setSelected(false);
                    dot3View.setSelected(false);
                    dot4View.setSelected(false);
                    break;
                case 2:
                    dot1View.setSelected(true);
                    dot2View.setSelected(true);
                    dot3View.setSelected(false);
                    dot4View.setSelected(false);
                    break;
                case 3:
                    dot1View.setSelected(true);
                    dot2View.setSelected(true);
                    dot3View.setSelected(true);
                    dot4View.setSelected(false);
                    break;
                case 4:
                    dot1View.setSelected(true);
                    dot2View.setSelected(true);
                    dot3View.setSelected(true);
                    dot4View.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Called from the keypad listener with the pressed key's tag. Digits after the fourth are
     * ignored, including during the 200 ms before processInput runs.
     */
    public void appendDigit(String digit) {
        if (input != null) {
            if (input.length() < 4) {
                input += digit;
                updateDots(input);
                if (input != null && input.length() == 4) {
                    // Delay processInput() by 200ms
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The screen may have finished during the delay, for example through
                            // onStop in modes 2 and 4.
                            if (!isFinishing() && !isDestroyed()) {
                                processInput();
                            }
                        }
                    }, 200);
                }
            }
        }
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the override below, which skips the request in one case on Android 8.0.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Only one activity is kept in currentActivity: whatever is still recorded there is
        // finished before this screen takes its place.
        if (com.soldeno.lysn.MyApplication.currentActivity != null)
            com.soldeno.lysn.MyApplication.currentActivity.finish();
        com.soldeno.lysn.MyApplication.currentActivity = this;
        com.soldeno.lysn.MyApplication.lockScreenVisible = true;

        com.soldeno.lysn.AppUtils.applyLockScreenFlags(this);

        setContentView(R.layout.dontalk_password_view_new);

        titleView = (TextView) findViewById(R.id.tv_dontalk_password_view_new_title);
        subTitleView = (TextView) findViewById(R.id.tv_dontalk_password_view_new_sub_title);
        dot1View = findViewById(R.id.view_dontalk_password_view_new_input_1);
        dot2View = findViewById(R.id.view_dontalk_password_view_new_input_2);
        dot3View = findViewById(R.id.view_dontalk_password_view_new_input_3);
        dot4View = findViewById(R.id.view_dontalk_password_view_new_input_4);
        keyboard = (CustomDontalkNumberKeyboard) findViewById(R.id.layout_dontalk_password_view_new_custom_keyboard);

        // Defaults to 0, the unlock mode, when the extra is absent. Mode 4 matches no case, so it
        // keeps whatever title the layout supplies.
        mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case 0:
                titleView.setText(R.string.title_passcode_input);
                break;
            case 1:
                titleView.setText(R.string.passcode_setting);
                break;
            case 2:
                titleView.setText(R.string.title_chage_passcode);
                break;
            case 3:
                titleView.setText(R.string.title_passcode_input);
                break;

        }

        // Each screen starts a fresh cycle at the first entry.
        stage = 0;
        subTitleView.setText(getString(R.string.passcode_input));

        if (mode == 2)
            subTitleView.setText(R.string.passcode_input);

        keyboard.setIOnCustomKeyboardListener(new CustomDontalkNumberKeyboard.OnKeyboardListener() {
            @Override
            public void onNumberInput(String tag) {
                appendDigit(tag);
            }

            @Override
            public void onBackspace() {
                // Removes the last digit, if there is one, and refreshes the dots without
                // involving processInput.
                if (input == null)
                    return;
                if (input.length() > 0)
                    input = input.substring(0, input.length() - 1);
                updateDots(input);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 throws when a translucent activity requests a fixed orientation. On that
        // version the request is skipped if the theme's window background is the transparent
        // color; other versions and backgrounds pass it through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // Background is a color
                if (value.data == getResources().getColor(android.R.color.transparent))
                    return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void finish() {
        // Clears the shared state that onCreate set. currentActivity is released only if it still
        // points here, so a newer screen that has already replaced this one stays recorded.
        super.finish();
        com.soldeno.lysn.MyApplication.lockScreenVisible = false;

        if (com.soldeno.lysn.MyApplication.currentActivity != null) {
            if (com.soldeno.lysn.MyApplication.currentActivity.equals(this)) {
                com.soldeno.lysn.MyApplication.currentActivity = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the unlock screen, back does not return to the previous activity. It goes to
        // MainMenuActivity, clearing the activities above it, and passes an "exit" extra for that
        // activity to act on.
        if (mode == 0) {
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("exit", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can arrive before or after onResume; onResume handles the other order.
        windowFocused = hasFocus;
        if (!paused && hasFocus) {
            MyApplication.handleKeyguardReset(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;

        // Clear the partial input when an unlock/verify screen is paused
        if (mode == 0 || mode == 4) {
            clearInput();
            updateDots(input);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        if (windowFocused) {
            MyApplication.handleKeyguardReset(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In modes 2 and 4, leaving the screen closes it. First it schedules MyApplication's
        // check, which clears lockScreenShown if the app is no longer running.
        if (mode == 4) {
            MyApplication.scheduleLockCheck(this);
            finish();
        } else if (mode == 2) {
            MyApplication.scheduleLockCheck(this);
            finish();
        }
    }
}
