/*
 * UI tests of the More tab, settings and the lock-screen passcode, run under Robolectric. Each
 * test signs in to the main screen with its own address through AccountScreens.signInToMain, taps
 * through the screens and checks views and stored preferences. opened returns the screen the last
 * tap started. The type and subTitle helpers work the lock screen's keypad and read its prompt.
 * The teardown logs out so that every test starts signed out.
 */
package com.soldeno.lysn.settings;

import static com.soldeno.lysn.AccountScreens.findText;
import static com.soldeno.lysn.AccountScreens.opened;
import static com.soldeno.lysn.AccountScreens.signInToMain;
import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import com.soldeno.lysn.LockScreenActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More tab and settings, the lock screen passcode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void moreTabOpensSettingsAndTheServersMenusAndTogglesTheAlarmSound() throws Exception {
        MainMenuActivity main = signInToMain("more@example.test");
        // The menu is added on the server before the tab opens; the check after the tab opens
        // shows it is not listed until the Settings tap reports to the server and the menus come
        // back.
        TestMyApplication.backend.accountEndpoints.addMoreMenu("moreMenuEvent", "Fan events", "https://example.test/events");
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        assertNull(findText(main.getWindow().getDecorView(), "Fan events"));

        ListView list = main.findViewById(R.id.lv_dontalk_more_listview);
        // Row 0 is the profile header; row 1 the first menu, Settings.
        tap(list.getChildAt(1));
        // The tap reports to the server, whose menus come back into the list.
        assertTrue(TestMyApplication.await(5000, () -> findText(main.getWindow().getDecorView(), "Fan events") != null));

        // opened returns the settings screen that the row tap started.
        SettingActivity settings = opened(SettingActivity.class);
        tap(findText(settings, R.string.dontalk_right_menu_chatroom_alarm_way_setting));
        AlarmWaySettingActivity way = opened(AlarmWaySettingActivity.class);
        // The current setting is read rather than assumed, so the test holds for either starting
        // value; the tap must flip both the stored preference and the row's selected state.
        boolean sound = AppPreferences.getInstance().isAlarmSound(way);
        assertEquals(sound, way.findViewById(R.id.view_dontalk_alarm_way_setting_message_sound_alarm).isSelected());
        tap(way.findViewById(R.id.view_dontalk_alarm_way_setting_message_sound_alarm));
        assertEquals(!sound, AppPreferences.getInstance().isAlarmSound(way));
        assertEquals(!sound, way.findViewById(R.id.view_dontalk_alarm_way_setting_message_sound_alarm).isSelected());
    }

    @Test
    public void theMoreTabShowsItsMenusAgainAfterAnotherTab() throws Exception {
        MainMenuActivity main = signInToMain("back@example.test");
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_friends)));
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        // The tab's new list shows the menus again: row 1, Settings, opens the settings.
        tap(((ListView) main.findViewById(R.id.lv_dontalk_more_listview)).getChildAt(1));
        opened(SettingActivity.class);
    }

    @Test
    public void aPasscodeSetInSettingsLocksTheAppAndAWrongOneIsRefused() throws Exception {
        MainMenuActivity main = signInToMain("lock@example.test");
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        ListView list = main.findViewById(R.id.lv_dontalk_more_listview);
        tap(list.getChildAt(1));
        SettingActivity settings = opened(SettingActivity.class);
        tap(findText(settings, R.string.passcode_setting));
        LockScreenSettingActivity lockSettings = opened(LockScreenSettingActivity.class);
        // The row is found by its label text, and tapping it opens the passcode entry screen that
        // is checked next.
        tap(findText(lockSettings, R.string.dontalk_settings_lock_turn_off));

        LockScreenActivity set = opened(LockScreenActivity.class);
        // The first four digits only ask for them once more; the second matching entry finishes
        // the screen.
        type(set, "1234");
        assertEquals(set.getString(R.string.toast_onemore_passcode), subTitle(set));
        type(set, "1234");
        assertTrue(set.isFinishing());

        // The app goes to the background and comes back: the lock screen asks for the passcode.
        MyApplication.lockScreenShown = false;
        // With the shown flag cleared just before, this call starts the lock screen as it would on
        // a return from the background.
        MyApplication.onAppForeground(main);
        LockScreenActivity lock = opened(LockScreenActivity.class);
        // A wrong code leaves the lock screen open and shows the wrong-passcode prompt.
        type(lock, "9999");
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.passcode_wrong), subTitle(lock));
        type(lock, "1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void theMessagePopupSettingsKeepTheDisplayModeAndThePause() throws Exception {
        MainMenuActivity main = signInToMain("popup@example.test");
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        tap(((ListView) main.findViewById(R.id.lv_dontalk_more_listview)).getChildAt(1));
        SettingActivity settings = opened(SettingActivity.class);
        tap(findText(settings, R.string.setting_message_popup));
        // Runs the queued main-thread work so that the popup settings views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View popupSettings = settings.findViewById(R.id.ll_dontalk_message_popup_setting_display_contents);
        assertNotNull(popupSettings);

        // Display: name only.
        tap(popupSettings);
        // The label's parent, the row around the text, is what gets tapped.
        tap((android.view.View) findText(settings, R.string.dontalk_name).getParent());
        // Name-only display is stored as 1 under PopupMessageDisplayMode in the bubbleplaym
        // preferences; 0 is the default read when the key is absent.
        assertEquals(1, settings.getSharedPreferences("bubbleplaym", android.content.Context.MODE_PRIVATE).getInt("PopupMessageDisplayMode", 0));
        assertEquals(settings.getString(R.string.dontalk_name),
                ((android.widget.TextView) settings.findViewById(R.id.tv_dontalk_message_popup_setting_display_contents)).getText().toString());

        // Pause: for an hour; the row then tells until when.
        tap(settings.findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause));
        tap((android.view.View) findText(settings, R.string.setting_message_popup_pause_1hour).getParent());
        assertTrue(settings.findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause_state).isSelected());
        // A positive pause time shows that an end time for the one-hour pause was stored.
        assertTrue(AppPreferences.getInstance().getAlarmPauseTime(settings) > 0);

        tap(settings.findViewById(R.id.tv_dontalk_message_popup_setting_ok));
        // OK closes the popup, so its button is no longer found among the settings screen's views.
        assertNull(settings.findViewById(R.id.tv_dontalk_message_popup_setting_ok));
    }

    /**
     * Taps each digit's key on the custom keypad by its text, then advances the clock 300 ms, past
     * the 200 ms delay before a fourth digit is checked.
     */
    private static void type(LockScreenActivity lock, String digits) {
        for (char digit : digits.toCharArray()) {
            tap(findText(lock.findViewById(R.id.layout_dontalk_password_view_new_custom_keyboard), String.valueOf(digit)));
        }
        // The fourth digit is checked 200 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Reads the subtitle, where the lock screen shows its prompts and its wrong-passcode message.
     */
    private static String subTitle(LockScreenActivity lock) {
        return ((android.widget.TextView) lock.findViewById(R.id.tv_dontalk_password_view_new_sub_title)).getText().toString();
    }
}
