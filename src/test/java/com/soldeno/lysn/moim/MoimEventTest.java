package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimApplyEventList;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A fan club's events: the operator's two event posts are listed in a manager's All events; a member wins
 * the instant win's one prize and the next loses it, applies to the other event, each row then showing his standing
 * with Apply off (also when the post is opened again), sees his application and result, and lists both in the events
 * he joined.
 */
@RunWith(RobolectricTestRunner.class)
public class MoimEventTest {

    @After
    public void signOut() {
        AccountScreens.signOut();
    }

    @Test
    public void aFanClubsEventsAreWonLostAppliedToAndListed() throws Exception {
        String boss = AccountScreens.signIn("boss@example.test", "Boss");
        String first = TestMyApplication.backend.addAccount("first@example.test", "pass1234", "First", 1);
        String next = TestMyApplication.backend.addAccount("next@example.test", "pass1234", "Next", 1);
        long club = TestMyApplication.backend.addFanClub("Comet fans", boss, first, next);
        TestMyApplication.backend.addEventPost(club, boss, "Signed poster", 0, 1);
        TestMyApplication.backend.addEventPost(club, boss, "Meet and greet", 1, 0);
        TestMyApplication.backend.setMoimOption(club, "joinTabViewFlag", 1);

        View all = eventList(openFromList(communityTab(), "Comet fans"), R.id.ll_moim_setting_view_list_of_all_events_btn);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(all); return find(all, "Signed poster") != null && find(all, "Meet and greet") != null; }));
        AccountScreens.signOut();

        AccountScreens.signInAgainToMain("first@example.test", "pass1234");
        View poster = openPost(openFromList(communityTab(), "Comet fans"), "Signed poster");
        tap(find(poster, str(R.string.moim_apply_btn)));
        awaitDialog(str(R.string.moim_won_the_instant_win_alert)).dismiss();
        // Closed without its OK button, the winner's dialog stops its confetti timer.
        assertTrue(TestMyApplication.await(10_000, () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("Timer-apply_animate"))));
        assertStanding(poster, R.string.moim_won_the_instant_win_alert);
        AccountScreens.signOut();

        // The prize is gone: the next member loses, and his result says so.
        AccountScreens.signInAgainToMain("next@example.test", "pass1234");
        MoimActivity moim = openFromList(communityTab(), "Comet fans");
        View lost = openPost(moim, "Signed poster");
        tap(find(lost, str(R.string.moim_apply_btn)));
        awaitDialog(str(R.string.moim_fell_off_the_instant_win_alert)).dismiss();
        assertStanding(lost, R.string.moim_fell_off_the_instant_win_alert);
        tap(find(lost, str(R.string.moim_apply_result_btn)));
        awaitDialog(str(R.string.moim_fell_off_the_instant_win_alert)).dismiss();

        View meet = openPost(moim, "Meet and greet");
        tap(find(meet, str(R.string.moim_apply_btn)));
        awaitDialog(str(R.string.moim_apply_success_alert)).dismiss();
        assertStanding(meet, R.string.moim_apply_success_alert);
        View reopened = openPost(moim, "Meet and greet");
        assertStanding(reopened, R.string.moim_apply_success_alert);
        tap(find(reopened, str(R.string.moim_apply_history_btn)));
        View applied = awaitDialog("Next").getWindow().getDecorView();
        assertTrue(find(applied, "1") != null);

        View joined = eventList(moim, R.id.ll_moim_setting_view_participated_event_btn);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(joined); return find(joined, "Signed poster") != null && find(joined, "Meet and greet") != null; }));
    }

    /** The moim's settings, then that row's event list. */
    private static View eventList(MoimActivity moim, int row) throws Exception {
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class, awaitStarted(MoimSettingActivity.class)).setup().get();
        View button = settings.findViewById(row);
        assertTrue(TestMyApplication.await(10_000, button::isShown));
        tap(button);
        return Robolectric.buildActivity(MoimApplyEventList.class, awaitStarted(MoimApplyEventList.class)).setup().get().getWindow().getDecorView();
    }

    /** The post's event row shows the member's standing, and Apply is no longer enabled. */
    private static void assertStanding(View post, int standing) throws Exception {
        assertTrue(TestMyApplication.await(10_000, () -> { layout(post); return find(post, str(standing)) != null; }));
        assertFalse(find(post, str(R.string.moim_apply_btn)).isEnabled());
    }

    /** The post of that title, opened from the moim's feed. */
    private static View openPost(MoimActivity moim, String title) throws Exception {
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, title) != null; }));
        tap(find(feed, title));
        View post = Robolectric.buildActivity(MoimPostDetailActivity.class, awaitStarted(MoimPostDetailActivity.class)).setup().get().getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(post); return find(post, str(R.string.moim_apply_btn)) != null; }));
        return post;
    }
}
