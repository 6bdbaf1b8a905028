/*
 * Runs the calendar features end to end under Robolectric against the test backend. It covers moim
 * events written from a moim's event list, events written from the Calendar tab, invitations and
 * their push, reminders kept in AlarmManager, the month and day pagers, and export to a Google
 * calendar that the backend serves. Each test signs in, drives real screens by tapping views found
 * through AccountScreens or the local collect, views and button helpers, and fills
 * EventCreateActivity with write. Results are checked at the backend's endpoints, in Robolectric's
 * shadow alarms, notifications and toasts, or as text found on screen by shows. Activities started
 * for a result are built by hand from the captured intent, and their results are fed back with
 * receiveResult.
 */
package com.soldeno.lysn.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.api.client.util.DateTime;
import com.google.gson.JsonObject;
import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.FriendSelectActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.calendar.activity.EventCreateActivity;
import com.soldeno.lysn.calendar.activity.EventDetailActivity;
import com.soldeno.lysn.calendar.activity.ExportAccountActivity;
import com.soldeno.lysn.calendar.activity.ExportAccountAddActivity;
import com.soldeno.lysn.calendar.activity.ExportSettingActivity;
import com.soldeno.lysn.calendar.adapter.CalendarDayPagerAdapter;
import com.soldeno.lysn.calendar.adapter.CalendarMonthPagerAdapter;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.reminder.ReminderInfo;
import com.soldeno.lysn.live.store.PlayServicesHost;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimEventListActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * A moim's events, written from its event list (the main screen's Community tab, the
 * moim, its event tab) in EventCreateActivity, read in EventDetailActivity and changed by its writer;
 * the writer's reminders fire at their time. Events of the user's calendar are written from the
 * Calendar tab and exported to a Google account added in its export settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    @Before
    @After
    public void signOut() {
        // Marked both @Before and @After, so a user left by any earlier test, this class's or
        // another's, never reaches the next test.
        AccountScreens.signOut();
    }

    @Test
    public void anEventWrittenInAMoimIsListedForAnotherMember() throws Exception {
        // The host's moim; its index later leads openCreate to the moim by name.
        long moimIdx = signInWithMoim("host@example.test");
        EventCreateActivity create = openCreate(moimIdx);
        write(create, "Picnic by the river", tomorrowAt(12));
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));

        AccountScreens.signOut();
        AccountScreens.signIn("guest@example.test", "Member");
        // A one-element array, because a lambda can write to the elements of a captured array but
        // not to a captured local.
        boolean[] joined = new boolean[1];
        // The guest joins through the repository without any screen; its callback sets the flag
        // that the await polls.
        MoimRepository.Companion.getInstance().joinMoimByInvite(null, moimIdx, UserInfoManager.inst().getMyUserIdx(), "join", null,
                (success, info, errorCode) -> joined[0] = success);
        assertTrue(TestMyApplication.await(10_000, () -> joined[0]));
        // The moim's name is "Readers " plus its maker's address, as signInWithMoim sets it.
        MoimEventListActivity events = openEventList("Readers host@example.test");
        assertTrue(TestMyApplication.await(10_000, () -> shows(events.getWindow().getDecorView(), "Picnic by the river")));
    }

    @Test
    public void anAllDayEventWrittenInTheCalendarTabIsShownThere() throws Exception {
        MainMenuActivity main = AccountScreens.signInToMain("planner@example.test");
        EventCreateActivity create = newEventFromCalendarTab(main);
        // Tomorrow at midnight, so the stored day below is tomorrow whatever the hour is now.
        Calendar tomorrow = tomorrowAt(0);
        write(create, "Dentist", tomorrow);
        CheckBox allDay = (CheckBox) views(create, CheckBox.class).get(0);
        AccountScreens.assertTappable(allDay);    // a CheckBox with no click listener: performClick answers false
        allDay.performClick();
        assertTrue(allDay.isChecked());
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));

        // The result intent carries the saved CalendarInfo, and its index finds the stored event
        // at the backend.
        CalendarInfo saved = shadowOf(create).getResultIntent().getParcelableExtra("CalendarInfo");
        JsonObject stored = TestMyApplication.backend.calendarEndpoints.event(saved.getCalendarIdx());
        assertEquals(1, stored.get("allDayFlag").getAsInt());
        // Formatted in the device's default zone, like tomorrow itself, so the all-day event runs
        // from that day followed by "000000" to that day followed by "235959".
        String day = new SimpleDateFormat("yyyyMMdd").format(tomorrow.getTime());
        assertEquals(day + "000000", stored.get("startDate").getAsString());
        assertEquals(day + "235959", stored.get("endDate").getAsString());

        // Tomorrow tapped in the month view: the day view below shows its event.
        ViewPager days = main.findViewById(R.id.vp_event_viewpager);
        // The day view's current page is the fragment that the adapter holds for the pager's
        // current item; its view is null until that fragment has been laid out.
        java.util.function.Supplier<View> shownDay = () -> ((CalendarDayPagerAdapter) days.getAdapter()).getFragment(days.getCurrentItem()).getView();
        assertTrue(TestMyApplication.await(10_000, () -> shownDay.get() != null));
        // Before tomorrow is tapped, the day view shows another day, so the event is not on it
        // yet.
        assertTrue(!shows(shownDay.get(), "Dentist"));
        ViewGroup months = main.findViewById(R.id.vp_calendar_viewpager);
        // Searches every month grid for tomorrow's cell among cells whose isNotified is true,
        // reading each cell's calendarIdx as a time in millis; the first match is clicked, and the
        // poll repeats until such a cell has a view.
        assertTrue(TestMyApplication.await(10_000, () -> {
            for (View view : descendants(months, GridView.class)) {
                GridView grid = (GridView) view;
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    ReminderInfo cell = (ReminderInfo) grid.getAdapter().getItem(i);
                    if (cell.isNotified() && CalendarEventCache.isSameDay(calendarAt(cell.getCalendarIdx()), tomorrow)) {
                        // Adapter position minus the first visible position gives the cell's child
                        // index, for example position 30 with 28 as the first visible is child 2.
                        AccountScreens.assertTappable(grid.getChildAt(i - grid.getFirstVisiblePosition()));
                        grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
                        return true;
                    }
                }
            }
            return false;
        }));
        assertTrue(TestMyApplication.await(10_000, () -> shownDay.get() != null && shows(shownDay.get(), "Dentist")));
    }

    /** The next user of the device sees none of the last user's events on the Calendar tab, even before its month's answer. */
    @Test
    public void theNextUsersCalendarTabShowsNoneOfTheLastUsersEvents() throws Exception {
        MainMenuActivity main = AccountScreens.signInToMain("diary@example.test");
        EventCreateActivity create = newEventFromCalendarTab(main);
        // Tomorrow at noon less a day is today at noon, so the event falls in the month the tab
        // opens on.
        Calendar today = tomorrowAt(12);
        today.add(Calendar.DATE, -1);
        write(create, "Piano lesson", today);
        AccountScreens.tap(button(create, "OK"));
        // The first user's main screen shows the event once it is saved.
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(main.getWindow().getDecorView(), "Piano lesson") != null));

        AccountScreens.signOut();
        MainMenuActivity next = AccountScreens.signInToMain("nextuser@example.test");
        // Offline, so that no month's answer replaces what the tab first shows.
        shadowOf((android.net.ConnectivityManager) next.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AccountScreens.tap(AccountScreens.findText(next, R.string.main_tab_calendar));
        // Checked at once with no await, so the tab's very first drawing must already lack the
        // event.
        assertTrue(AccountScreens.findText(next.getWindow().getDecorView(), "Piano lesson") == null);
    }

    /** The Calendar tab names the month its grid shows, swiped on two months, then one picked in its month picker. */
    @Test
    public void theCalendarTabNamesTheMonthItShows() throws Exception {
        MainMenuActivity main = AccountScreens.signInToMain("months@example.test");
        AccountScreens.tap(AccountScreens.findText(main, R.string.main_tab_calendar));
        ViewPager months = main.findViewById(R.id.vp_calendar_viewpager);
        // The tab names its month in the form "yyyy.MM".
        SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy.MM");
        Calendar month = Calendar.getInstance();
        // Three passes: the first checks the month the tab opens on, and each later pass flicks
        // the pager from 90% to 10% of its width, one month on, for example from March to April to
        // May.
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                drag(months, 0.9f, 0.1f, 0.5f);
                month.add(Calendar.MONTH, 1);
            }
            assertNotNull(AccountScreens.findText(main.getWindow().getDecorView(), yearMonth.format(month.getTime())));
        }
        // The month tapped: its picker, where a tap under the year picks the next year.
        AccountScreens.tap(AccountScreens.findText(main.getWindow().getDecorView(), yearMonth.format(month.getTime())));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // x0 equals x1, so this is a tap at 90% of the year wheel's height.
        drag(picker.findViewById(R.id.year), 0.5f, 0.5f, 0.9f);
        AccountScreens.tap(picker, main.getString(android.R.string.ok));
        // The expected month moves a year on to match the picked year.
        month.add(Calendar.YEAR, 1);
        assertNotNull(AccountScreens.findText(main.getWindow().getDecorView(), yearMonth.format(month.getTime())));
        // Besides the label, the pager's current page must also stand for that same month.
        assertEquals(yearMonth.format(month.getTime()), yearMonth.format(((CalendarMonthPagerAdapter) months.getAdapter()).getMonthMillis(months.getCurrentItem())));
    }

    /** Two months back, their last day tapped, the month folded up and the day view swiped on a day: the tab names the next month. */
    @Test
    public void theDayViewSwipedIntoTheNextMonthNamesThatMonth() throws Exception {
        MainMenuActivity main = AccountScreens.signInToMain("days@example.test");
        AccountScreens.tap(AccountScreens.findText(main, R.string.main_tab_calendar));
        ViewPager months = main.findViewById(R.id.vp_calendar_viewpager);
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < 2; i++) {
            // A flick from 10% to 90% of the width goes back one month; two flicks go back two.
            drag(months, 0.1f, 0.9f, 0.5f);
            month.add(Calendar.MONTH, -1);
        }
        // The last day of that month, for example the 31st for January or the 28th or 29th for
        // February.
        month.set(Calendar.DATE, month.getActualMaximum(Calendar.DATE));
        boolean tapped = false;
        for (View view : descendants(months, GridView.class)) {
            GridView grid = (GridView) view;
            // view.isShown() limits the search to the grid that is on screen.
            for (int i = 0; i < grid.getAdapter().getCount() && view.isShown(); i++) {
                ReminderInfo cell = (ReminderInfo) grid.getAdapter().getItem(i);
                // !tapped lets only the first matching cell be clicked, and tapped takes
                // performItemClick's answer, which is true only when an item click listener ran.
                if (!tapped && cell.isNotified() && CalendarEventCache.isSameDay(calendarAt(cell.getCalendarIdx()), month)) {
                    AccountScreens.assertTappable(grid.getChildAt(i - grid.getFirstVisiblePosition()));
                    tapped = grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
                }
            }
        }
        assertTrue(tapped);
        AccountScreens.tap(main.findViewById(R.id.rl_calendar_event_sliding_handle));
        drag(main.findViewById(R.id.vp_event_viewpager), 0.9f, 0.1f, 0.5f);
        // One day after the last day is the first of the next month, so after January 31st the
        // label must read February's "yyyy.02".
        month.add(Calendar.DATE, 1);
        assertNotNull(AccountScreens.findText(main.getWindow().getDecorView(), new SimpleDateFormat("yyyy.MM").format(month.getTime())));
    }

    /** An event written for tomorrow on the Calendar tab is on the next day's page when the day view is swiped on. */
    @Test
    public void anEventWrittenForTomorrowIsOnTheNextDayPage() throws Exception {
        MainMenuActivity main = AccountScreens.signInToMain("tomorrow@example.test");
        EventCreateActivity create = newEventFromCalendarTab(main);
        write(create, "Swimming", tomorrowAt(12));
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));
        AccountScreens.tap(main.findViewById(R.id.rl_calendar_event_sliding_handle));
        ViewPager days = main.findViewById(R.id.vp_event_viewpager);
        // A flick from 90% to 10% moves the day view on to the next day.
        drag(days, 0.9f, 0.1f, 0.5f);
        // Polls the fragment of whatever page is current, since that page's view fills in after
        // the swipe.
        assertTrue(TestMyApplication.await(10_000, () -> shows(((CalendarDayPagerAdapter) days.getAdapter()).getFragment(days.getCurrentItem()).getView(), "Swimming")));
    }

    /** A finger drawn over the view from x0 to x1 at y (fractions of its size) in 60 ms: a flick, or a tap where x0 == x1; then the screen's frames, which move a pager or a wheel on. */
    private static void drag(View view, float x0, float x1, float y) {
        AccountScreens.assertTappable(view);
        // at receives the view's left and top in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // top is the fixed y of every event: the view's top plus y times its height.
        float top = at[1] + view.getHeight() * y;
        // Seven events 10 ms apart: DOWN at 0 ms, five MOVEs, and UP at 60 ms. The x steps evenly;
        // with x0 0.9, x1 0.1 and a width of 1000, event 3 lands at 0.9 − 0.8·3/6 = 0.5, which is
        // 500 px right of the view's left.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sent to the root view, so the touch is routed down to whatever view lies under it,
            // as a real finger's would be.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, at[0] + view.getWidth() * (x0 + (x1 - x0) * i / 6), top, 0));
        }
        for (int i = 0; i < 3; i++) {
            AccountScreens.idle();
            view.computeScroll();
        }
    }

    /** The Calendar tab's new event: its create screen. */
    private static EventCreateActivity newEventFromCalendarTab(MainMenuActivity main) {
        // The Calendar tab, then its new-event entry, which must open EventCreateActivity.
        AccountScreens.tap(AccountScreens.findText(main, R.string.main_tab_calendar));
        AccountScreens.tap(AccountScreens.findText(main, R.string.calendar_new_event));
        return AccountScreens.opened(EventCreateActivity.class);
    }

    /**
     * A Calendar in the default zone at the given millis, used to compare a grid cell's
     * calendarIdx with a day.
     */
    private static Calendar calendarAt(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Every view of the type under root, root included, in depth-first order; as in collect,
     * nothing inside a DatePicker or TimePicker is visited.
     */
    private static List<View> descendants(View root, Class<?> type) {
        List<View> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return found;
    }

    @Test
    public void aFriendInvitedToAnEventSeesItInTheirCalendar() throws Exception {
        // Both accounts sign in once before the backend makes them friends, and then the inviter
        // signs in again.
        AccountScreens.signIn("invitee@example.test", "Buddy");
        AccountScreens.signOut();
        AccountScreens.signIn("inviter@example.test", "Host");
        AccountScreens.signOut();
        TestMyApplication.backend.friendEndpoints.befriend("inviter@example.test", "invitee@example.test");
        AccountScreens.signIn("inviter@example.test", "Host");
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        EventCreateActivity create = newEventFromCalendarTab(main);
        Calendar start = tomorrowAt(12);
        start.add(Calendar.DATE, -1);
        write(create, "Board games", start);

        // The attendees: the friend picker, then back to the event.
        AccountScreens.tap(AccountScreens.findText(create.getWindow().getDecorView(), create.getString(R.string.event_target) + " (0)"));
        AccountScreens.tap(create.findViewById(R.id.view_event_target_user_list_btn_add));
        Intent pickIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(FriendSelectActivity.class, pickIntent).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(picker.getWindow().getDecorView(), "Buddy") != null));
        View row = AccountScreens.findText(picker.getWindow().getDecorView(), "Buddy");
        while (!(row.getParent() instanceof AdapterView) && !row.hasOnClickListeners()) row = (View) row.getParent();
        // A view with a listener is tapped; otherwise the list's item click runs for the row's
        // position.
        if (row.hasOnClickListeners()) AccountScreens.tap(row);
        else {
            AccountScreens.assertTappable(row);
            ((AdapterView<?>) row.getParent()).performItemClick(row, ((AdapterView<?>) row.getParent()).getPositionForView(row), 0);
        }
        AccountScreens.tap(picker.findViewById(R.id.root_title_confirm));
        // The picker's result goes back to the create screen by hand, since Robolectric does not
        // pass it between activities built apart.
        shadowOf(create).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AccountScreens.tap(create.findViewById(R.id.view_dontalk_title_bar_back));
        // The form now counts one attendee, the picked friend.
        assertNotNull(AccountScreens.findText(create.getWindow().getDecorView(), create.getString(R.string.event_target) + " (1)"));
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));
        // The saved event's index, which goes into the push payload below.
        long calendarIdx = ((CalendarInfo) shadowOf(create).getResultIntent().getParcelableExtra("CalendarInfo")).getCalendarIdx();

        AccountScreens.signOut();
        AccountScreens.signIn("invitee@example.test", "Buddy");
        MainMenuActivity guest = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        AccountScreens.tap(AccountScreens.findText(guest, R.string.main_tab_calendar));
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(guest.getWindow().getDecorView(), "Board games") != null));

        // The invitation's push, as FCM hands it over, shows; its tap opens the event.
        com.soldeno.lysn.fcm.MyFirebaseMessagingService fcm = Robolectric.setupService(com.soldeno.lysn.fcm.MyFirebaseMessagingService.class);
        // The payload's "calendar" entry is JSON carrying the event's index as commonIdx and
        // objectIdx, with the title and the writer's name in etc.
        fcm.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.example.test").addData("calendar",
                "{\"commonIdx\":" + calendarIdx + ",\"pushType\":\"1\",\"objectIdx\":" + calendarIdx + ",\"messageCode\":\"5011\",\"etc\":[\"Board games\",\"Host\"]}").build());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification pushed = null;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // Group summaries are skipped; among the rest, the notification whose extras mention
            // the title is kept, the last one if several match.
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && String.valueOf(n.extras).contains("Board games")) pushed = n;
        }
        assertNotNull(pushed);
        // The notification's PendingIntent is opened through its saved intent: MainActivity first,
        // then the activity it starts next is built as MainMenuActivity, which must open
        // EventDetailActivity.
        Activity launcher = Robolectric.buildActivity(MainActivity.class, shadowOf(pushed.contentIntent).getSavedIntent()).setup().get();
        Robolectric.buildActivity(MainMenuActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        EventDetailActivity detail = AccountScreens.opened(EventDetailActivity.class);
        assertTrue(TestMyApplication.await(10_000, () -> shows(detail.getWindow().getDecorView(), "Board games")));
    }

    /** The host's part: Google Play services on the device give a signed-in Google account a token. */
    @Implements(GoogleAuthUtil.class)
    public static class GoogleTokensOnDevice {
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) {
            // The token is "token of " plus the account name, the same string the backend's Google
            // calendar is read with below.
            return "token of " + accountName;
        }
    }

    @Test
    @Config(shadows = {PlayServicesHost.class, GoogleTokensOnDevice.class})
    public void anEventOfTheCalendarIsExportedToTheGoogleAccountAddedInTheExportSettings() throws Exception {
        // Points the app's Google calendar calls at the test backend's "/google/" path.
        System.setProperty("lysn.google.url", TestMyApplication.backend.url() + "/google/");
        String google = "fan@gmail.example";
        // A Google account of type "com.google" is added to the shadow AccountManager.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(google, "com.google"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainMenuActivity main = AccountScreens.signInToMain("exporter@example.test");
        AccountScreens.tap(AccountScreens.findText(main, R.string.main_tab_calendar));
        AccountScreens.tap(AccountScreens.findText(main, R.string.calendar_export_setting));
        ExportSettingActivity settings = AccountScreens.opened(ExportSettingActivity.class);

        // Auto export with no account: the app offers to add one, and the account picker answers.
        AccountScreens.tap(settings.findViewById(R.id.ll_calendar_export_setting_auto));
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AccountScreens.findText(prompt, settings.getString(R.string.calendar_export_not_exist_registered_account_popup)));
        AccountScreens.tap(AccountScreens.findText(prompt, settings.getString(R.string.ok)));
        // The dialog's OK starts ExportAccountAddActivity for a result, and that screen is built
        // from the captured intent.
        Intent addIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ExportAccountAddActivity add = Robolectric.buildActivity(ExportAccountAddActivity.class, addIntent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        // The add screen starts the account picker for a result, answered here with RESULT_OK and
        // the account's name.
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, google));
        assertTrue(TestMyApplication.await(10_000, add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(settings).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The auto-export toggle is on once the added account has come back to settings.
        assertTrue(settings.findViewById(R.id.view_calendar_export_setting_auto_toggle).isSelected());
        settings.finish();

        AccountScreens.tap(AccountScreens.findText(main, R.string.calendar_new_event));
        EventCreateActivity create = AccountScreens.opened(EventCreateActivity.class);
        Calendar start = tomorrowAt(19);
        // Today at 19:00, for an event of one hour.
        start.add(Calendar.DATE, -1);
        write(create, "Concert", start);
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));
        long calendarIdx = ((CalendarInfo) shadowOf(create).getResultIntent().getParcelableExtra("CalendarInfo")).getCalendarIdx();

        // The event is in the account's Google calendar, and the server keeps where it went.
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.calendarEndpoints.exportData(calendarIdx, UserInfoManager.inst().getMyUserIdx()) != null));
        // The backend's Google calendar, read with the token under "primary", holds the exported
        // event.
        List<JsonObject> exported = TestMyApplication.backend.googleCalendarEndpoints.events("token of " + google, "primary");
        assertEquals(1, exported.size());
        assertEquals("Concert", exported.get(0).get("summary").getAsString());
        String id = exported.get(0).get("id").getAsString();
        assertTrue(TestMyApplication.backend.calendarEndpoints.exportData(calendarIdx, UserInfoManager.inst().getMyUserIdx()).contains(id));

        // Moved an hour later from the calendar tab, the same Google event is updated; deleted, it goes there too.
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(main.getWindow().getDecorView(), "Concert") != null));
        // clickable climbs from the title's text to its nearest clickable ancestor, which takes
        // the tap.
        AccountScreens.tap(clickable(AccountScreens.findText(main.getWindow().getDecorView(), "Concert")));
        EventDetailActivity detail = AccountScreens.opened(EventDetailActivity.class);
        Button edit = button(detail, detail.getString(R.string.event_modify));
        assertTrue(TestMyApplication.await(10_000, () -> edit.getVisibility() == View.VISIBLE));
        AccountScreens.tap(edit);
        // Built from the intent that the edit button started.
        EventCreateActivity change = Robolectric.buildActivity(EventCreateActivity.class, TestMyApplication.startedActivity(EventCreateActivity.class)).setup().get();
        ((TimePicker) views(change, TimePicker.class).get(0)).setHour(20);
        ((TimePicker) views(change, TimePicker.class).get(1)).setHour(21);
        AccountScreens.tap(button(change, "OK"));
        assertTrue(TestMyApplication.await(10_000, change::isFinishing));
        start.set(Calendar.HOUR_OF_DAY, 20);
        // The same new start in RFC 3339 form, because the Google event's start.dateTime is
        // compared as a string.
        String later = new DateTime(start.getTimeInMillis()).toStringRfc3339();
        assertTrue(TestMyApplication.await(10_000, () -> later.equals(TestMyApplication.backend.googleCalendarEndpoints
                .events("token of " + google, "primary").get(0).getAsJsonObject("start").get("dateTime").getAsString())));
        // Still one event: the change updated the exported one instead of adding another.
        assertEquals(1, TestMyApplication.backend.googleCalendarEndpoints.events("token of " + google, "primary").size());
        // The detail screen is still open, and its delete button removes the event.
        AccountScreens.tap(button(detail, detail.getString(R.string.menu_delete)));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.googleCalendarEndpoints.events("token of " + google, "primary").isEmpty()));
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(main.getWindow().getDecorView(), "Concert") == null));

        // The account is removed in the export settings' account list (a long tap).
        AccountScreens.tap(AccountScreens.findText(main, R.string.calendar_export_setting));
        AccountScreens.tap(AccountScreens.opened(ExportSettingActivity.class).findViewById(R.id.ll_calendar_export_setting_account_manage));
        ExportAccountActivity accounts = AccountScreens.opened(ExportAccountActivity.class);
        ListView list = AccountScreens.find(accounts.getWindow().getDecorView(), ListView.class);
        AccountScreens.assertTappable(AccountScreens.findText(list, google));
        // The long-click listener is called directly with position 0, the account's row.
        list.getOnItemLongClickListener().onItemLongClick(list, AccountScreens.findText(list, google), 0, 0);
        AccountScreens.idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Returns the view itself or its nearest clickable ancestor.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void anEditedMoimEventKeepsItsNewTime() throws Exception {
        long moimIdx = signInWithMoim("editor@example.test");
        Calendar start = tomorrowAt(10);
        EventCreateActivity create = openCreate(moimIdx);
        write(create, "Reading night", start);
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));
        long calendarIdx = ((CalendarInfo) shadowOf(create).getResultIntent().getParcelableExtra("CalendarInfo")).getCalendarIdx();
        // kst gives the stored form "yyyyMMddHHmmss" in GMT+09:00, so it matches whatever the
        // device's zone is.
        assertEquals(kst(start), TestMyApplication.backend.calendarEndpoints.event(calendarIdx).get("startDate").getAsString());

        // Opens the moim event's detail directly from an intent holding eventMode 1, the calendar
        // index and the moim index.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("eventMode", 1).putExtra(MainActivity.EXTRA_CALENDAR_IDX, calendarIdx).putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
        ActivityController<EventDetailActivity> detail = Robolectric.buildActivity(EventDetailActivity.class, detailIntent).setup();
        Button edit = button(detail.get(), detail.get().getString(R.string.event_modify));
        assertTrue(TestMyApplication.await(10_000, () -> edit.getVisibility() == View.VISIBLE && shows(detail.get().getWindow().getDecorView(), "Reading night")));
        AccountScreens.tap(edit);
        Intent editIntent = TestMyApplication.startedActivity(EventCreateActivity.class);
        // The edit button starts EventCreateActivity with EVENT_MODE 3.
        assertEquals(3, editIntent.getIntExtra("EVENT_MODE", -1));
        EventCreateActivity change = Robolectric.buildActivity(EventCreateActivity.class, editIntent).setup().get();
        // Tomorrow at 15:00, the new start set on the pickers below, with the end at 16:00.
        Calendar later = tomorrowAt(15);
        ((TimePicker) views(change, TimePicker.class).get(0)).setHour(15);
        ((TimePicker) views(change, TimePicker.class).get(1)).setHour(16);
        AccountScreens.tap(button(change, "OK"));
        assertTrue(TestMyApplication.await(10_000, change::isFinishing));

        JsonObject stored = TestMyApplication.backend.calendarEndpoints.event(calendarIdx);
        assertEquals(kst(later), stored.get("startDate").getAsString());
        assertEquals("Reading night", stored.get("title").getAsString());
        // The edit result goes back by hand to the detail screen, which must then show the new
        // period.
        shadowOf(detail.get()).receiveResult(editIntent, android.app.Activity.RESULT_OK, shadowOf(change).getResultIntent());
        // The expected text comes from the app's own formatPeriod, using the stored start and end.
        String period = com.soldeno.lysn.calendar.cache.CalendarEventCache.getInstance().formatPeriod(kst(later), stored.get("endDate").getAsString(), false, true);
        assertTrue(TestMyApplication.await(10_000, () -> shows(detail.get().getWindow().getDecorView(), period)));

        // Its writer deletes it: gone at the backend, and the post that shows it is told so.
        AccountScreens.tap(button(detail.get(), detail.get().getString(R.string.menu_delete)));
        assertTrue(TestMyApplication.await(10_000, detail.get()::isFinishing));
        // The writer's delete finishes the detail with RESULT_DELETED, and the backend then has no
        // event at that index.
        assertEquals(EventDetailActivity.RESULT_DELETED, shadowOf(detail.get()).getResultCode());
        assertEquals(null, TestMyApplication.backend.calendarEndpoints.event(calendarIdx));
    }

    @Test
    public void aReminderFiresAtItsTimeAlsoAfterARestart() throws Exception {
        long moimIdx = signInWithMoim("reminded@example.test");
        Calendar start = Calendar.getInstance();
        // Two hours on, then rounded down to the hour: at 14:37 the start is 16:00, so the
        // reminder at 15:55 is still ahead.
        start.add(Calendar.HOUR_OF_DAY, 2);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        EventCreateActivity create = openCreate(moimIdx);
        write(create, "Morning run", start);
        AccountScreens.tap(create.findViewById(R.id.v_event_alarm_view_btn_set_alarm));
        LinearLayout options = create.findViewById(R.id.ll_event_alarm_setting_btn_list);
        AccountScreens.tap(options.getChildAt(1));    // 5 minutes before
        AccountScreens.tap(create.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The start less 5 × 60,000 ms; for a 16:00 start it is 15:55.
        long fireAt = start.getTimeInMillis() - 5 * 60_000L;
        // Among the app's alarms (the MQTT keep-alive ping has its own).
        assertTrue(TestMyApplication.await(10_000, () -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() == fireAt)));
        // The device restarts, which drops every alarm; on BOOT_COMPLETED the app registers the reminder again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) if (alarm.operation != null) alarms.cancel(alarm.operation);
        // No alarm at the reminder's time remains.
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().noneMatch(a -> a.getTriggerAtMs() == fireAt));
        // Robolectric hands the broadcast to the app's receivers, as the system does after a
        // restart.
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BOOT_COMPLETED));
        assertTrue(TestMyApplication.await(10_000, () -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() == fireAt)));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm has not fired yet, so no notification carries the title.
        assertTrue(!notified(notifications, "Morning run"));
        // The system delivers the alarm at that time (the app reads the real clock, the alarm manager its own).
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Only the reminder's own alarm is fired; the app's other alarms are left alone.
            if (alarm.getTriggerAtMs() == fireAt) shadowOf(alarms).fireAlarm(alarm);
        }
        // Runs the main looper so the work the alarm started is done before notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notified(notifications, "Morning run"));

        // Its writer deletes the event: the next restart registers no reminder for it.
        long calendarIdx = ((CalendarInfo) shadowOf(create).getResultIntent().getParcelableExtra("CalendarInfo")).getCalendarIdx();
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("eventMode", 1).putExtra(MainActivity.EXTRA_CALENDAR_IDX, calendarIdx).putExtra(MainActivity.KEY_MOIM_IDX, moimIdx)).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> shows(detail.getWindow().getDecorView(), "Morning run")));
        AccountScreens.tap(button(detail, detail.getString(R.string.menu_delete)));
        assertTrue(TestMyApplication.await(10_000, detail::isFinishing));
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BOOT_COMPLETED));
        // No await follows, so the looper is idled here to let the broadcast's work finish first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().noneMatch(a -> a.getTriggerAtMs() == fireAt));
    }

    /** An event with two reminders; after the first has fired, the second one still fires. */
    @Test
    public void theSecondReminderFiresAfterTheFirst() throws Exception {
        long moimIdx = signInWithMoim("twice@example.test");
        Calendar start = tomorrowAt(12);
        EventCreateActivity create = openCreate(moimIdx);
        write(create, "Evening swim", start);
        AccountScreens.tap(create.findViewById(R.id.v_event_alarm_view_btn_set_alarm));
        LinearLayout options = create.findViewById(R.id.ll_event_alarm_setting_btn_list);
        AccountScreens.tap(options.getChildAt(2));    // 10 minutes before
        AccountScreens.tap(options.getChildAt(1));    // 5 minutes before
        AccountScreens.tap(create.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        AccountScreens.tap(button(create, "OK"));
        assertTrue(TestMyApplication.await(10_000, create::isFinishing));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The 10-minute reminder first, then the 5-minute one; each is awaited, fired and checked
        // in turn, so the second is judged after the first has fired.
        for (int minutes : new int[] {10, 5}) {
            // With a start at tomorrow 12:00, the two trigger times are 11:50 and then 11:55.
            long fireAt = start.getTimeInMillis() - minutes * 60_000L;
            assertTrue(TestMyApplication.await(10_000, () -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() == fireAt)));
            shadowOf(alarms).fireAlarm(shadowOf(alarms).getScheduledAlarms().stream().filter(a -> a.getTriggerAtMs() == fireAt).findFirst().get());
            shadowOf(Looper.getMainLooper()).idle();
            // The expected text is built from the app's own string and formatAlarmTime, so it
            // follows the app's wording.
            String notice = String.format(create.getString(R.string.event_alarm_from_alarm_manager_at_time),
                    CalendarEventCache.getInstance().formatAlarmTime(create, minutes, false));
            assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> String.valueOf(n.extras).contains(notice)));
        }
    }

    /**
     * True if any notification's title contains the text; a missing title reads as "null" through
     * String.valueOf.
     */
    private static boolean notified(NotificationManager notifications, String title) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains(title)) return true;
        }
        return false;
    }

    @Test
    public void aSixthReminderIsRefused() throws Exception {
        long moimIdx = signInWithMoim("many@example.test");
        EventCreateActivity create = openCreate(moimIdx);
        AccountScreens.tap(create.findViewById(R.id.v_event_alarm_view_btn_set_alarm));
        LinearLayout options = create.findViewById(R.id.ll_event_alarm_setting_btn_list);
        // Taps the first six options, one more than the limit allows.
        for (int i = 0; i < 6; i++) AccountScreens.tap(options.getChildAt(i));
        assertTrue(options.getChildAt(4).isSelected());
        assertTrue(!options.getChildAt(5).isSelected());
        // The toast names the limit, 5, through the same format string the app uses.
        assertEquals(String.format(create.getString(R.string.maximum_selectable_alert), 5), ShadowToast.getTextOfLatestToast());
    }

    /** An event cached before the device's time zone changed is deleted after it; the delete ends (CalendarEventCache.removeEvents). */
    @Test
    public void anEventCachedBeforeTheZoneChangedIsDeletedAfterIt() throws Exception {
        // The default zone is saved here and restored in finally, since later tests read the
        // default zone.
        TimeZone zone = TimeZone.getDefault();
        Thread delete;
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
            CalendarInfo info = new CalendarInfo();
            info.setCalendarIdx(7001);
            // 08:00 to 09:00 in Korea, kept on the 10th; in UTC, where the phone goes, that is the evening of the 9th.
            info.setStartDate("20260310080000");
            info.setEndDate("20260310090000");
            Event event = new Event();
            event.setCalendarInfo(info);
            CalendarEventCache.getInstance().cacheEvents(Collections.singletonList(event));
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // The delete runs on its own thread so that join can give up after 10 s if
            // removeEvents does not return; as a daemon it does not keep the JVM alive.
            delete = new Thread(() -> CalendarEventCache.getInstance().removeEvents(Collections.singletonList(7001L)));
            delete.setDaemon(true);
            delete.start();
            delete.join(10_000);
        } finally {
            TimeZone.setDefault(zone);
        }
        // The thread ended within the wait, and the event is gone from the cache.
        assertTrue(!delete.isAlive());
        assertEquals(null, CalendarEventCache.getInstance().getCachedEvent(7001));
    }

    /** Signs in through the login screen and makes a moim (its writer is its manager); its index. */
    private static long signInWithMoim(String userid) throws Exception {
        AccountScreens.signIn(userid, "Member");
        MoimInfo moim = new MoimInfo();
        moim.setName("Readers " + userid);
        MoimInfo[] created = new MoimInfo[1];
        // The callback keeps the created moim only on success, so the await ends only when the
        // post worked.
        MoimRepository.Companion.getInstance().postMoim(null, moim, new MoimUserProfile(), Collections.emptyList(),
                (success, info, errorCode) -> created[0] = success ? info : null);
        assertTrue(TestMyApplication.await(10_000, () -> created[0] != null));
        return created[0].getMoimIdx();
    }

    /** The main screen's Community tab, the moim of that name from its list, and the moim's event tab. */
    private static MoimEventListActivity openEventList(String moimName) throws Exception {
        // A fresh main screen for whoever is signed in now.
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        AccountScreens.tap(AccountScreens.findText(main, R.string.main_tab_community));
        View list = main.findViewById(R.id.rv_moim_list);
        assertTrue(TestMyApplication.await(10_000, () -> {
            // Each poll lays the list out before searching it, so rows that arrived since the last
            // poll get views.
            AccountScreens.layout(list);
            return AccountScreens.findText(list, moimName) != null;
        }));
        AccountScreens.tap(clickable(AccountScreens.findText(list, moimName)));
        MoimActivity moim = AccountScreens.opened(MoimActivity.class);
        AccountScreens.tap(moim.findViewById(R.id.rl_moim_activity_btn_event));
        return AccountScreens.opened(MoimEventListActivity.class);
    }

    /** The moim's event list, reached from the main screen, then its "+" button. */
    private static EventCreateActivity openCreate(long moimIdx) throws Exception {
        // The moim's name comes from the repository's MoimInfo for that index.
        MoimEventListActivity events = openEventList(MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx).getName());
        AccountScreens.tap(button(events, "+"));
        // The intent that the "+" button started; the create screen is built from it by hand.
        Intent intent = TestMyApplication.startedActivity(EventCreateActivity.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(EventCreateActivity.class, intent).setup().get();
    }

    /**
     * The first EditText is the title, the first DatePicker and TimePicker set the start, and the
     * second pair the end, one hour later with minutes at 0. For example, a start at 23:00 gives
     * an end at 00:00 on the following day, and the end's date picker gets that day.
     */
    private static void write(EventCreateActivity create, String title, Calendar start) {
        List<View> edits = views(create, EditText.class);
        ((EditText) edits.get(0)).setText(title);
        List<View> dates = views(create, DatePicker.class);
        List<View> times = views(create, TimePicker.class);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        ((DatePicker) dates.get(0)).updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) times.get(0)).setHour(start.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) times.get(0)).setMinute(0);
        ((DatePicker) dates.get(1)).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) times.get(1)).setHour(end.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) times.get(1)).setMinute(0);
    }

    /**
     * Tomorrow at the given hour with minutes, seconds and millis at zero, in the default zone;
     * Calendar rolls month and year over, so on a month's last day this gives the next month's
     * first.
     */
    private static Calendar tomorrowAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Formats in GMT+09:00 whatever the device's zone is; for example, 10:00 on a device set to
     * UTC comes out with hour "19".
     */
    private static String kst(Calendar time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
        return format.format(time.getTime());
    }

    /**
     * The first Button in the activity whose text equals the given text, in view-tree order; if
     * none matches, the test fails with an AssertionError.
     */
    private static Button button(android.app.Activity activity, String text) {
        for (View view : views(activity, Button.class)) {
            if (text.contentEquals(((Button) view).getText())) return (Button) view;
        }
        throw new AssertionError("no button " + text);
    }

    private static List<View> views(android.app.Activity activity, Class<?> type) {
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    /**
     * Adds the view if it is of the type, then recurses into its children, but not into a
     * DatePicker or TimePicker, so the pickers themselves are counted while their inner fields are
     * not.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup && !(view instanceof DatePicker) && !(view instanceof TimePicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /**
     * True if the view or any descendant is a TextView whose text contains the given text,
     * searching depth-first and stopping at the first hit.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
