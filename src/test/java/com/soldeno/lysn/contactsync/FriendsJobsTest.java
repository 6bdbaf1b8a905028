/*
 * Drives the friend screens end to end under Robolectric against the test application's backend,
 * which each test seeds with accounts, friendships and requests and afterwards reads back to see
 * what the app sent. Every test signs a user in through the real login screen with signIn, which
 * keeps the main screen's controller in a static field, and signOut after each test waits for late
 * answers, destroys that screen and signs out. Helpers find visible texts by walking view trees,
 * wait by moving the paused main looper's clock in 50 ms steps against a real-time limit, and tap
 * by climbing from a text to the view or list that handles the click. Screens the app starts are
 * fetched as intents, built by hand, and their results passed back to the opener with
 * receiveResult.
 */
package com.soldeno.lysn.contactsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkSimpleTextEditActivity;
import com.soldeno.lysn.FriendSelectActivity;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.MyProfileFragmentActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.repository.AppState;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.qrcode.MyQRCodeActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.FriendEndpoints;

/** Friend list and profile, friend requests, own profile and a friend's name, QR. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    /**
     * Used to seed friendships and requests and to read back favourites, requests, given names and
     * stored users by their useridx.
     */
    private final FriendEndpoints server = TestMyApplication.backend.friendEndpoints;
    /**
     * Static so the static signIn can set it; null whenever no main screen is open, which signOut
     * checks before tearing it down.
     */
    private static org.robolectric.android.controller.ActivityController<MainMenuActivity> mainScreen;

    @Before
    public void releaseTapLock() {
        AppUtils.busyFlag = false; // static: a tap of an earlier test in this JVM may hold it
    }

    @After
    public void signOut() throws Exception {
        // The tap lock's release is a delayed task of this test's looper, and the answers of this user's last
        // calls land on it: let them come in before the next test signs another user in.
        TestMyApplication.await(2000, () -> false);
        // The main screen goes too, so that its Friends tab neither polls nor answers for the next user.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        // Cleared so that neither signOut nor a later test destroys the same controller a second
        // time.
        mainScreen = null;
        AccountScreens.signOut();
    }

    /** Signs in on the login screen and opens the main screen, whose first tab is Friends. */
    static MainMenuActivity signIn(String userid) throws Exception {
        // setup() runs create, start and resume, so the login fields exist to type into.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(userid);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        // 600 ms of looper time before the tap, as every tap in this class waits, so the lock of
        // an earlier tap has run out.
        idle(600);
        AccountScreens.tap(login.findViewById(R.id.tv_login_btn_login));
        // The login answer comes asynchronously; the logged-in flag is polled for up to 10 s and
        // the test fails only if it never turns true.
        assertTrue(TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        // Kept in the static field so signOut, or a test that closes the main screen early, can
        // pause, stop and destroy it.
        mainScreen = Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Runs the tasks posted while the main screen was set up before the caller starts looking
        // for rows.
        idle(300);
        return mainScreen.get();
    }

    /** Lets the tap lock (AppUtils.busyFlag) run out. */
    static void idle(long millis) {
        // Moves the paused main looper's clock on and runs every task falling due in that span,
        // delayed ones included; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first, the root before its children, first match in child order; only a TextView (an
     * EditText or button included) whose own visibility is VISIBLE and whose trimmed text equals
     * the given one matches, and a parent's visibility is not checked.
     */
    public static View find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && ((TextView) root).getText().toString().trim().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits (the clock moving on, so that layout passes run) for a visible text on the screen. */
    static View await(Activity activity, String text) throws Exception {
        // Up to 20 s of real time; each round moves the looper 50 ms and then sleeps 20 ms so that
        // answers arriving on other threads can be posted before the next look.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle(50);
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
        }
        // The failure names both the text and the activity searched, so a missing label is told
        // apart from a screen that never opened.
        throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
    }

    /** Waits for a visible text in the dialog shown last. */
    static View awaitDialog(String text) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle(50);
            // Only the dialog shown last is searched, so a text in an earlier dialog still on
            // screen is not found.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Before any dialog has shown, getLatestDialog gives null and the round just waits.
            View found = dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
            if (found != null) return found;
        }
        throw new AssertionError("no \"" + text + "\" in a dialog");
    }

    /** Taps the friend row that shows the text (its click listener is on the row view). */
    public static void tapRow(View text) {
        // The tap lock of the previous tap must have run out, or the click is swallowed.
        idle(600);
        View row = text;
        AccountScreens.assertTappable(row);
        // Climbs parents until one has its own click listener; a list item has none, so inside an
        // AdapterView the list's item click is fired instead.
        while (!row.hasOnClickListeners()) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                // The position is the row's place in the adapter, and the item id is taken from
                // the adapter for that position.
                int position = list.getPositionForView(row);
                AccountScreens.assertTappable(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
            row = (View) row.getParent();
        }
        AccountScreens.assertTappable(row);
        // Clicks the nearest ancestor with a listener, e.g. the row layout that holds the name
        // text.
        row.performClick();
    }

    @Test
    public void aFriendIsListedAndItsProfileMarksAFavourite() throws Exception {
        TestMyApplication.backend.addAccount("fan11@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("pal11@example.test", "pass1234", "Pal", 1);
        // Befriended before sign-in, so the friend list the app fetches on opening already holds
        // Pal.
        server.befriend("fan11@example.test", "pal11@example.test");
        MainMenuActivity main = signIn("fan11@example.test");

        tapRow(await(main, "Pal"));
        Activity profile = AccountScreens.opened(ProfileActivity.class);
        await(profile, "Pal");
        // The chat button shows only once the profile is bound as a friend's, so this waits for
        // that binding.
        await(profile, main.getString(R.string.my_profile_chatting));
        // The favourite label turns into the delete-favourite label once the app has the server's
        // answer.
        tapRow(await(profile, main.getString(R.string.favorite)));
        await(profile, main.getString(R.string.delete_favorite));
        // The server keys favourites by useridx, not by sign-in id.
        assertTrue(server.favoritesOf("fan11@example.test").contains(server.useridx("pal11@example.test")));
        // No action bar lies over the profile's top: its close button shows whole, and closes it.
        assertNull(((ProfileActivity) profile).getSupportActionBar());
        tapRow(profile.findViewById(R.id.v_close_btn));
        // Tapping close finishes the profile activity.
        assertTrue(profile.isFinishing());
    }

    /** A friend's long press → Favourite, and the main screen closed before the answer: kept at the server, the app goes on. */
    @Test
    public void aFavouriteMarkedAsTheMainScreenClosesIsKept() throws Exception {
        TestMyApplication.backend.addAccount("fan19@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("pal19@example.test", "pass1234", "Pal", 1);
        server.befriend("fan19@example.test", "pal19@example.test");
        MainMenuActivity main = signIn("fan19@example.test");
        View row = await(main, "Pal");
        idle(600);
        while (!row.isLongClickable()) row = (View) row.getParent();
        // performLongClick returns true only when a listener took the press.
        assertTrue(row.performLongClick());
        tapRow(awaitDialog(main.getString(R.string.favorite)));
        // The main screen is destroyed right after the tap, before the server answers the
        // favourite call.
        mainScreen.pause().stop().destroy();
        // Cleared so signOut does not destroy it a second time.
        mainScreen = null;
        // The request made by the closed screen still reaches the server.
        assertTrue(TestMyApplication.await(10_000, () -> server.favoritesOf("fan19@example.test").contains(server.useridx("pal19@example.test"))));
        TestMyApplication.await(1_000, () -> false); // the app's answer comes in
    }

    @Test
    public void anArtistOnLiveShowsOnTheLiveStrip() throws Exception {
        TestMyApplication.backend.addAccount("fan11l@example.test", "pass1234", "Fan", 1);
        // addAccount returns the account's id, which startLive takes.
        String star = TestMyApplication.backend.addAccount("star11l@example.test", "pass1234", "Starlight", 5);
        MainMenuActivity main = signIn("fan11l@example.test");
        // Once the tab lists the artist, the artist goes live (the tab polls the lives on now).
        await(main, "Starlight");
        // Started only after the artist is listed, as the existing comment says, so the tab is
        // already polling when the live begins.
        TestMyApplication.backend.liveEndpoints.startLive(star);
        View strip = null;
        // Polls up to 20 s for a live strip; a strip that does not yet hold the artist's name is
        // dropped and looked for again next round.
        for (long end = System.currentTimeMillis() + 20_000; strip == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle(50);
            strip = liveStrip(main.getWindow().getDecorView());
            if (strip != null && find(strip, "Starlight") == null) strip = null;
        }
        assertNotNull("no live strip with the artist", strip);
        // Tapped by a fan who has not subscribed: the app says a subscription is needed.
        tapRow(find(strip, "Starlight"));
        // The dialog text is the subscription string formatted with the artist's name.
        awaitDialog(main.getString(R.string.need_subscribe_for_bubble_live, "Starlight"));
    }

    /** The main screen closed: its Friends tab leaves nothing watching the address of the lives on now. */
    @Test
    public void theFriendsTabClosedStopsWatchingTheLiveList() throws Exception {
        TestMyApplication.backend.addAccount("fan11w@example.test", "pass1234", "Fan", 1);
        await(signIn("fan11w@example.test"), "Fan");
        // While the main screen lives, the live-list address returned by getBubbleLiveListHashUrl
        // has at least one observer.
        assertTrue(AppState.Companion.getInstance().getBubbleLiveListHashUrl().hasObservers());
        mainScreen.pause().stop().destroy();
        mainScreen = null;
        // Destroying the main screen must leave that holder with no observers at all.
        assertFalse(AppState.Companion.getInstance().getBubbleLiveListHashUrl().hasObservers());
    }

    /**
     * Depth-first search for the first live-artists strip; unlike find it checks no visibility,
     * and the loop's instanceof test skips views without children.
     */
    public static View liveStrip(View root) {
        if (root instanceof com.soldeno.lysn.live.on.BubbleLiveOnArtistsView) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = liveStrip(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aRequestSentIsListedForTheOtherWhoAcceptsIt() throws Exception {
        TestMyApplication.backend.addAccount("fan13@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("new13@example.test", "pass1234", "Newcomer", 1);
        // The useridx values key the server's request maps and the profile intent.
        String fan = server.useridx("fan13@example.test");
        String newcomer = server.useridx("new13@example.test");

        // The newcomer meets Fan's profile (as a room or moim member's profile opens) and asks.
        signIn("new13@example.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        intent.putExtra(MainActivity.KEY_USERIDX, fan);
        // The caller marked as NORMAL opens the profile as that of a member met elsewhere, not
        // from the friend list.
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        tapRow(await(profile, profile.getString(R.string.talkafe_friend_add_request)));
        // The field is found by the text it starts out with, the request line formatted with the
        // sender's own name.
        EditText inviteName = (EditText) await(profile, profile.getString(R.string.request_friend_hint, "Newcomer"));
        View confirm = profile.findViewById(R.id.tv_invite_name_setting_view_layout_confirm_btn);
        // A name of blanks only is refused: the button goes off.
        inviteName.setText("   ");
        // Three blanks leave the confirm button disabled, so a blank-only message cannot be sent.
        assertFalse(confirm.isEnabled());
        inviteName.setText("Newcomer from the reading club");
        tapRow(confirm);
        // requestsFrom maps each receiver's useridx to the message the sender wrote; the request
        // is awaited up to 10 s.
        assertTrue(TestMyApplication.await(10_000, () -> server.requestsFrom("new13@example.test").containsKey(fan)));
        assertEquals("Newcomer from the reading club", server.requestsFrom("new13@example.test").get(fan));
        profile.finish();
        // Signed out by hand mid-test, so the second user starts on a fresh main screen; @After
        // signs out again at the end.
        signOut();

        // Fan sees the waiting request on the Friends tab, opens it and accepts.
        MainMenuActivity main = signIn("fan13@example.test");
        // The new-request entry on the Friends tab opens the list of waiting requests.
        tapRow(await(main, main.getString(R.string.talkafe_new_friend_request_tab_description)));
        tapRow(await(main, "Newcomer"));
        // The request profile the app started is fetched as an intent and built here.
        Intent requestIntent = TestMyApplication.startedActivity(ProfileActivity.class);
        ProfileActivity request = Robolectric.buildActivity(ProfileActivity.class, requestIntent).setup().get();
        await(request, "Newcomer from the reading club");
        tapRow(await(request, request.getString(R.string.add_friend_request_accept)));
        // Accepting finishes the request profile.
        assertTrue(request.isFinishing());
        // The request screen was built apart from the main screen, so its result is handed to the
        // main screen by hand.
        shadowOf(main).receiveResult(requestIntent, shadowOf(request).getResultCode(), shadowOf(request).getResultIntent());
        // The app's own friend list (getFriends2) gains the newcomer's useridx once the accept
        // call is answered.
        assertTrue(TestMyApplication.await(10_000, () -> UserRepository.Companion.getInstance().getFriends2().contains(newcomer)));
        assertTrue(server.friendsOf("fan13@example.test").contains(newcomer));
        idle(600);
        // Pops the fragment back stack, leaving the request list.
        main.getSupportFragmentManager().popBackStack();
        // Back on the Friends tab (as after leaving the app and coming back, which reloads it).
        mainScreen.pause().resume();
        await(main, "Newcomer");
    }

    @Test
    public void aRequestSentIsCancelledFromTheProfile() throws Exception {
        TestMyApplication.backend.addAccount("fan13c@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("new13c@example.test", "pass1234", "Newcomer", 1);
        String fan = server.useridx("fan13c@example.test");
        signIn("new13c@example.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        intent.putExtra(MainActivity.KEY_USERIDX, fan);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The add-request button opens the name field; the text typed becomes the request message.
        tapRow(await(profile, profile.getString(R.string.talkafe_friend_add_request)));
        ((EditText) await(profile, profile.getString(R.string.request_friend_hint, "Newcomer"))).setText("Newcomer");
        tapRow(profile.findViewById(R.id.tv_invite_name_setting_view_layout_confirm_btn));
        // The request must exist at the server before the profile can offer to cancel it.
        assertTrue(TestMyApplication.await(10_000, () -> server.requestsFrom("new13c@example.test").containsKey(fan)));

        // The profile now offers to cancel the request; confirmed, the server drops it.
        tapRow(await(profile, profile.getString(R.string.talkafe_friend_add_request_cancel)));
        // The cancel is only sent once the confirmation dialog's OK is tapped.
        tapRow(awaitDialog(profile.getString(R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, () -> !server.requestsFrom("new13c@example.test").containsKey(fan)));
        // With the request gone, the profile offers to send one again.
        await(profile, profile.getString(R.string.talkafe_friend_add_request));
    }

    /** A waiting request's profile shows the sender's status message as well as the request's. */
    @Test
    public void aRequestShowsTheSendersStatusMessage() throws Exception {
        TestMyApplication.backend.addAccount("fan13s@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("new13s@example.test", "pass1234", "Newcomer", 1);
        signIn("new13s@example.test");
        // The newcomer first saves a status message from the own-profile editor, so the later
        // request has one to show.
        Activity editor = Robolectric.buildActivity(MyProfileFragmentActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_profile_msg)).setText("Reading tonight");
        tapRow(editor.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // Saving ends the editor; up to 20 s for the server round trip.
        assertTrue(TestMyApplication.await(20_000, editor::isFinishing));
        // The request is put straight into the server as from the newcomer to Fan, with its own
        // message.
        server.request(server.useridx("new13s@example.test"), server.useridx("fan13s@example.test"), "Hello from the club");
        signOut();

        MainMenuActivity main = signIn("fan13s@example.test");
        tapRow(await(main, main.getString(R.string.talkafe_new_friend_request_tab_description)));
        tapRow(await(main, "Newcomer"));
        ProfileActivity request = Robolectric.buildActivity(ProfileActivity.class, TestMyApplication.startedActivity(ProfileActivity.class)).setup().get();
        // Both the request's message and the sender's status message must appear on the same
        // profile.
        await(request, "Hello from the club");
        await(request, "Reading tonight");
    }

    @Test
    public void myNameMessagePhotoAndBackgroundAreEditedFromMyProfile() throws Exception {
        TestMyApplication.backend.addAccount("fan14@example.test", "pass1234", "Fan", 1);
        MainMenuActivity main = signIn("fan14@example.test");
        // The signed-in user's own row on the Friends tab shows the name "Fan".
        tapRow(await(main, "Fan"));
        Activity profile = AccountScreens.opened(ProfileActivity.class);
        tapRow(await(profile, profile.getString(R.string.dontalk_profile_my_profile)));
        Activity editor = AccountScreens.opened(MyProfileFragmentActivity.class);
        EditText name = editor.findViewById(R.id.et_profile_name_edit);
        View confirm = editor.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        // An empty name is refused: the button goes off.
        name.setText("");
        // An empty name disables the confirm button.
        assertFalse(confirm.isEnabled());
        // Text colour of the button while disabled, compared after the name is filled in again.
        int dim = ((TextView) confirm).getCurrentTextColor();
        name.setText("Fanny");
        // Enabled again, it reads otherwise than while it was off.
        assertTrue(((TextView) confirm).getCurrentTextColor() != dim);
        ((EditText) editor.findViewById(R.id.et_profile_msg)).setText("Reading tonight");
        // A photo, then a background from the album (the gallery hands back the picked file).
        tapRow(editor.findViewById(R.id.iv_profile_img));
        // The photo tap opened the album picker; pick answers it with one picture.
        pick(editor);
        // The top area opens a dialog whose album item starts the picker a second time, now for
        // the background.
        tapRow(editor.findViewById(R.id.v_top_dummy));
        tapRow(awaitDialog(editor.getString(R.string.full_screen_profile_dlg_item_album)));
        pick(editor);
        tapRow(confirm);
        // Saving uploads the files and profile; up to 20 s before the editor finishes.
        assertTrue(TestMyApplication.await(20_000, editor::isFinishing));
        // Back on the main screen at once, my row on the Friends tab shows the saved name and message.
        mainScreen.pause().resume();
        await(main, "Reading tonight");
        // The server keeps the photo, its thumbnail and the background, and the profile names them.
        com.google.gson.JsonObject kept = server.userOf("fan14@example.test");
        // multiProfile is stored as a JSON array inside a string; its first element names the
        // photo file and its thumbnail.
        com.google.gson.JsonObject photo = com.google.gson.JsonParser.parseString(kept.get("multiProfile").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject();
        // multiProfileBG is likewise a string holding an array; its first element names the
        // background file.
        String background = com.google.gson.JsonParser.parseString(kept.get("multiProfileBG").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject().get("profileBgKey").getAsString();
        for (String key : new String[]{photo.get("profileKey").getAsString(), photo.get("thumbnail").getAsString(), background}) {
            // Each of the three keys must be an object in the profile bucket of the file
            // endpoints; the key itself is the failure message.
            assertNotNull(key, TestMyApplication.backend.fileEndpoints.object("lysn-profile", key));
        }

        // My profile shows what the server kept.
        tapRow(await(main, "Fanny"));
        Activity again = AccountScreens.opened(ProfileActivity.class);
        await(again, "Reading tonight");
        // The photo and the background now open their detail screens.
        tapRow(again.findViewById(R.id.iv_dontalk_profile_layout_photo));
        // Tapping the photo starts the photo detail screen.
        assertNotNull(TestMyApplication.startedActivity(com.soldeno.lysn.profile.ProfilePhotoDetailActivity.class));
        tapRow(again.findViewById(R.id.iv_profile_background_img));
        assertNotNull(TestMyApplication.startedActivity(com.soldeno.lysn.profile.ProfilePhotoDetailActivity.class));
    }

    /** The screen turned while my profile is open: the name typed afterwards is still saved. */
    @Test
    public void myNameEditedAfterTheScreenTurnsIsSaved() throws Exception {
        TestMyApplication.backend.addAccount("fan15@example.test", "pass1234", "Fan", 1);
        signIn("fan15@example.test");
        // recreate() rebuilds the editor as a screen turn does, before any name is typed.
        Activity editor = Robolectric.buildActivity(MyProfileFragmentActivity.class).setup().recreate().get();
        ((EditText) editor.findViewById(R.id.et_profile_name_edit)).setText("Turned");
        tapRow(editor.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(20_000, editor::isFinishing));
        // The server's stored username must equal the name typed into the rebuilt screen.
        assertEquals("Turned", server.userOf("fan15@example.test").get("username").getAsString());
    }

    /** In the album picker that the screen opened: the phone's Holiday folder, its photo, the button; the picker's answer goes back. */
    static void pick(Activity activity) throws Exception {
        // The picker the screen started is fetched as an intent; null means the screen never asked
        // for a photo.
        Intent gallery = TestMyApplication.startedActivity(com.soldeno.lysn.multiphoto.ImageFolderActivity.class);
        assertNotNull("no gallery", gallery);
        // A 64 by 48 PNG in a temp file, filled with one colour, is the only picture the phone
        // offers.
        java.io.File file = java.io.File.createTempFile("picked", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under the media authority, so the picker's media-store queries and file opens
        // reach PhoneGallery.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new PhoneGallery(file));
        Activity picker = Robolectric.buildActivity(com.soldeno.lysn.multiphoto.ImageFolderActivity.class, gallery).setup().get();
        tapRow(await(picker, "Holiday"));
        // Polls up to 5 s, moving the looper on each check, until the photo grid has its first
        // cell.
        assertTrue(TestMyApplication.await(5_000, () -> {
            idle(50);
            return picker.findViewById(R.id.rc_gallery) != null && ((ViewGroup) picker.findViewById(R.id.rc_gallery)).getChildCount() > 0;
        }));
        // The tap goes to the square inside the first cell.
        AccountScreens.tap(((ViewGroup) picker.findViewById(R.id.rc_gallery)).getChildAt(0).findViewById(R.id.square_layout));
        View done = null;
        // Of the touchable views with the title-bar confirm id, the last shown one in touchables
        // order is kept.
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.tv_dontalk_title_bar_right_text_btn && v.isShown()) done = v;
        }
        assertNotNull(done);
        AccountScreens.tap(done);
        // Confirming finishes the picker; its result is then delivered to the screen that asked.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(gallery, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(600);
    }

    /** The phone's media store as its provider answers: one PNG photo in the Holiday folder. */
    static class PhoneGallery extends android.content.ContentProvider {
        /**
         * The picture file handed out for every photo row and every file open.
         */
        private final java.io.File photo;
        PhoneGallery(java.io.File photo) { this.photo = photo; }
        @Override public boolean onCreate() { return true; }
        /**
         * Builds a cursor with exactly the columns asked for, so any projection the picker uses
         * gets an answer.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
            // URIs without "/images/" in their path, such as video queries, get an empty cursor.
            if (!uri.getPath().contains("/images/")) return rows;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    // A single row: e.g. a query for _id and bucket_display_name gets 1 and
                    // "Holiday"; any other column gets 0.
                    case "_id": row[i] = 1L; break;
                    case "bucket_display_name": row[i] = "Holiday"; break;
                    case "mime_type": row[i] = "image/png"; break;
                    case "width": row[i] = 64; break;
                    case "height": row[i] = 48; break;
                    case "_data": row[i] = photo.getPath(); break;
                    default: row[i] = 0;
                }
            }
            rows.addRow(row);
            return rows;
        }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Any URI opens the same picture, read-only.
            return android.os.ParcelFileDescriptor.open(photo, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert gives null and delete and update touch no rows.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** An artist's photo → Save, the screen turns while the copyright question shows, then OK: the photo is saved to the phone. */
    @Test
    public void anArtistsPhotoConfirmedAfterTheScreenTurnsIsSaved() throws Exception {
        TestMyApplication.backend.addAccount("star16@example.test", "pass1234", "Starlight", 5);
        TestMyApplication.backend.addAccount("fan16@example.test", "pass1234", "Fan", 1);
        // The artist's own phone puts up a profile photo (its file, then the profile naming it).
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(TestMyApplication.backend.url() + "/lysn-profile/star16.jpg").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, put.getOutputStream());
        // The upload must answer 200 before the profile is set.
        assertEquals(200, put.getResponseCode());
        // Signs the artist in as another phone would, with the password as SHA-512 hex; the
        // answer's myUserInfo.certi authorises the profile call.
        String certi = com.google.gson.JsonParser.parseString(call("POST", "/api/v1/signIn/", "{\"userid\":\"star16@example.test\",\"password\":\""
                + com.soldeno.lysn.tools.AppUtils.sha512Hex("pass1234") + "\",\"deviceKey\":\"star-phone\"}")).getAsJsonObject().getAsJsonObject("myUserInfo").get("certi").getAsString();
        com.google.gson.JsonObject photo = new com.google.gson.JsonObject();
        photo.addProperty("certiKey", certi);
        // multiProfile is built with the app's own MultiProfile helper and serialiser, naming the
        // uploaded file as both photo and thumbnail.
        photo.addProperty("multiProfile", com.soldeno.lysn.api.v1.ApiClient.Companion.toJson2(com.soldeno.lysn.domains.MultiProfile.makeMultiProfile(
                "star16.jpg", "star16.jpg", com.soldeno.lysn.domains.MultiProfile.MULTI_PROFILE_MEDIA_TYPE_IMAGE)));
        call("PUT", "/api/v1/myUser/profile/", photo.toString());
        // The media provider records every file the app writes into its written map.
        com.soldeno.lysn.chatmanage.ChatJobsTest.PhoneMedia media = new com.soldeno.lysn.chatmanage.ChatJobsTest.PhoneMedia();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);

        MainMenuActivity main = signIn("fan16@example.test");
        tapRow(await(main, "Starlight"));
        Activity profile = AccountScreens.opened(ProfileActivity.class);
        tapRow(profile.findViewById(R.id.iv_dontalk_profile_layout_photo));
        org.robolectric.android.controller.ActivityController<com.soldeno.lysn.profile.ProfilePhotoDetailActivity> detail = Robolectric.buildActivity(
                com.soldeno.lysn.profile.ProfilePhotoDetailActivity.class, TestMyApplication.startedActivity(com.soldeno.lysn.profile.ProfilePhotoDetailActivity.class)).setup();
        tapRow(detail.get().findViewById(R.id.menu));
        tapRow(awaitDialog(main.getString(R.string.save)));
        awaitDialog(main.getString(R.string.content_save_copyright_confirm));
        // The detail activity is recreated while the question shows.
        detail.recreate();
        // OK is looked up in the dialog shown last, the one present after the recreate.
        tapRow(awaitDialog(main.getString(R.string.ok)));
        // Exactly one file is written through the media provider, and none of them is empty.
        assertTrue(TestMyApplication.await(10_000, () -> media.written.size() == 1
                && media.written.values().stream().allMatch(file -> file.length() > 0)));
    }

    /** A call to the backend stand-in in the app's wire format, as another phone's app makes it; its answer. */
    private static String call(String method, String path, String json) throws Exception {
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(TestMyApplication.backend.url() + path).openConnection();
        call.setRequestMethod(method);
        call.setDoOutput(true);
        // The body is the compressed JSON, Base64-encoded; the answer is read as compressed bytes
        // with no Base64.
        call.getOutputStream().write(java.util.Base64.getEncoder().encode(new app.network.JsonCompressor().compressString(json)));
        return new app.network.JsonCompressor().decompressToString(call.getInputStream().readAllBytes());
    }

    @Test
    public void aFriendKeepsTheNameIGiveIt() throws Exception {
        TestMyApplication.backend.addAccount("fan14b@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("pal14b@example.test", "pass1234", "Pal", 1);
        server.befriend("fan14b@example.test", "pal14b@example.test");
        MainMenuActivity main = signIn("fan14b@example.test");
        tapRow(await(main, "Pal"));
        Activity profile = AccountScreens.opened(ProfileActivity.class);
        TextView name = (TextView) await(profile, "Pal");
        // The pencil after the name is a clickable span (added once the profile is bound as a friend's).
        assertTrue(TestMyApplication.await(10_000, () -> name.getText() instanceof android.text.Spanned));
        idle(600);
        AccountScreens.assertTappable(name);
        ((android.text.Spanned) name.getText()).getSpans(0, name.length(), android.text.style.ClickableSpan.class)[0].onClick(name);
        Intent editIntent = TestMyApplication.startedActivity(DontalkSimpleTextEditActivity.class);
        Activity editor = Robolectric.buildActivity(DontalkSimpleTextEditActivity.class, editIntent).setup().get();
        // The edit screen's body holds the text field as its first child.
        EditText edit = (EditText) ((ViewGroup) editor.findViewById(R.id.root_screen_body)).getChildAt(0);
        edit.setText("Bookworm");
        AccountScreens.tap(editor.findViewById(R.id.root_title_confirm));
        // The editor's result goes back to the profile by hand, as it was built apart from it.
        shadowOf(profile).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        await(profile, "Bookworm");
        // namesGivenBy maps the friend's useridx to the name the user gave it.
        assertEquals("Bookworm", server.namesGivenBy("fan14b@example.test").get(server.useridx("pal14b@example.test")));
    }

    @Test
    public void myQrCodeNamesMeAndAScannedCodeIsOpenedAsALink() throws Exception {
        TestMyApplication.backend.addAccount("fan15@example.test", "pass1234", "Fan", 1);
        MainMenuActivity main = signIn("fan15@example.test");
        tapRow(await(main, "Fan"));
        Activity profile = AccountScreens.opened(ProfileActivity.class);
        tapRow(await(profile, profile.getString(R.string.profile_qr_code)));
        Activity qr = AccountScreens.opened(MyQRCodeActivity.class);
        // The QR bitmap is the drawable of the image view that is the first child of the QR
        // screen's body.
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                ((ViewGroup) qr.findViewById(R.id.root_screen_body)).getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the pixels row by row into one ARGB array, the form RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        code.getWidth(), code.getHeight(), pixels))),
                // The code as drawn, with no camera between: read as a pure code (the plain search missed some codes).
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code holds a link on the server's main address that ends with the user's useridx.
        assertTrue(text, text.startsWith(com.soldeno.lysn.ServerUrls.getServerMainUrl() + "/"));
        assertTrue(text, text.endsWith("useridx=" + server.useridx("fan15@example.test")));

        // A friend's scanner hands the text on to the Friends tab, which opens it as a link.
        FriendListFragment friends = (FriendListFragment) main.getSupportFragmentManager().getFragments().get(0);
        Intent scan = new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // Delivers a scan result as the ZXing integrator returns it, with its request code and
        // result extras.
        friends.onActivityResult(com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The scanned text is opened as a VIEW intent on that very link.
        assertEquals(text, opened.getDataString());
        // The app also toasts the scanned text.
        assertEquals(text, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatIsStartedFromAFriendsProfileAndAFriendInvitedToIt() throws Exception {
        TestMyApplication.backend.addAccount("fan22@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("pal22@example.test", "pass1234", "Pal", 1);
        TestMyApplication.backend.addAccount("mate22@example.test", "pass1234", "Mate", 1);
        TestMyApplication.backend.addAccount("buddy22@example.test", "pass1234", "Buddy", 1);
        server.befriend("fan22@example.test", "pal22@example.test");
        server.befriend("fan22@example.test", "mate22@example.test");
        server.befriend("fan22@example.test", "buddy22@example.test");
        String fan = server.useridx("fan22@example.test");
        String pal = server.useridx("pal22@example.test");
        String mate = server.useridx("mate22@example.test");
        MainMenuActivity main = signIn("fan22@example.test");
        tapRow(await(main, "Pal"));
        Activity profile = AccountScreens.opened(ProfileActivity.class);
        tapRow(await(profile, profile.getString(R.string.my_profile_chatting)));
        // Waits for the chat room the profile's chat button started.
        Intent room = AccountScreens.awaitStarted(ChatRoomActivity.class);
        // The room opened is the server's room of the two (asked for the same members, it answers that room).
        assertEquals(TestMyApplication.backend.chatRoomEndpoints.makeRoom(pal, fan), room.getStringExtra("roomidx"));

        // In the room's menu, invite: a one-to-one room makes a new room with the friends picked.
        Activity chat = Robolectric.buildActivity(ChatRoomActivity.class, room).setup().get();
        invite(chat, "Mate");
        Intent group = AccountScreens.awaitStarted(ChatRoomActivity.class);
        // Inviting from a one-to-one room starts a new room whose members are the two plus the
        // friend picked.
        assertEquals(TestMyApplication.backend.chatRoomEndpoints.makeRoom(fan, pal, mate), group.getStringExtra("roomidx"));

        // In the group room, invite adds the friend picked to the room itself.
        Activity groupChat = Robolectric.buildActivity(ChatRoomActivity.class, group).setup().get();
        invite(groupChat, "Buddy");
        // In a group room the invite adds the friend to that room at the server; up to 10 s.
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints
                .members(group.getStringExtra("roomidx")).contains(server.useridx("buddy22@example.test"))));
    }

    @Test
    public void aTalkIsForwardedToAnotherFriend() throws Exception {
        TestMyApplication.backend.addAccount("fan22f@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("pal22f@example.test", "pass1234", "Pal", 1);
        TestMyApplication.backend.addAccount("mate22f@example.test", "pass1234", "Mate", 1);
        server.befriend("fan22f@example.test", "pal22f@example.test");
        server.befriend("fan22f@example.test", "mate22f@example.test");
        String fan = server.useridx("fan22f@example.test");
        String mate = server.useridx("mate22f@example.test");
        MainMenuActivity main = signIn("fan22f@example.test");
        tapRow(await(main, "Pal"));
        tapRow(await(AccountScreens.opened(ProfileActivity.class), main.getString(R.string.my_profile_chatting)));
        Activity chat = Robolectric.buildActivity(ChatRoomActivity.class, AccountScreens.awaitStarted(ChatRoomActivity.class)).setup().get();
        ((EditText) chat.findViewById(R.id.keyboard_tool_input_field)).setText("the book club moved to Friday");
        idle(600);
        // Sends the talk from Fan's room with Pal.
        AccountScreens.tap(chat.findViewById(R.id.keyboard_tool_send));

        // A long press on the talk, Send, pick Mate, confirm: the talk goes to Mate's room.
        AccountScreens.assertTappable(await(chat, "the book club moved to Friday"));
        // Climbs from the talk's text until a view takes the long press.
        for (View talk = await(chat, "the book club moved to Friday"); !talk.performLongClick(); ) talk = (View) talk.getParent();
        tapRow(awaitDialog(chat.getString(R.string.send)));
        Activity picker = AccountScreens.opened(com.soldeno.lysn.PostSendFriendSelectActivity.class);
        // Confirmed with nobody picked, it says it cannot share.
        AccountScreens.tap(picker.findViewById(R.id.root_title_confirm));
        tapRow(awaitDialog(chat.getString(R.string.ok)));
        // Confirming with nobody picked and tapping OK shows the cannot-share toast.
        assertEquals(picker.getString(R.string.cannot_share), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tapRow(await(picker, "Mate"));
        idle(600);
        AccountScreens.tap(picker.findViewById(R.id.root_title_confirm));
        tapRow(awaitDialog(chat.getString(R.string.ok)));
        // makeRoom returns the existing room of Mate and Fan, the one the forwarded talk must land
        // in.
        String room = TestMyApplication.backend.chatRoomEndpoints.makeRoom(mate, fan);
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints.talks(room).stream()
                .anyMatch(talk -> "the book club moved to Friday".equals(talk.get("text").getAsString()))));
        // The picker finishes once the talk is sent.
        assertTrue(picker.isFinishing());
    }

    /** Room menu → invite → the friend picker: picks the friend shown under that name and confirms. */
    static void invite(Activity chat, String friend) throws Exception {
        tapRow(await(chat, "Menu"));
        idle(600);
        AccountScreens.tap(chat.findViewById(R.id.v_dontalk_chatroom_right_menu_invite));
        Intent pickIntent = null;
        // Polls up to 20 s for the friend picker the invite item starts.
        for (long end = System.currentTimeMillis() + 20_000; pickIntent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle(50);
            pickIntent = TestMyApplication.startedActivity(FriendSelectActivity.class);
        }
        assertNotNull("no friend picker", pickIntent);
        Activity picker = Robolectric.buildActivity(FriendSelectActivity.class, pickIntent).setup().get();
        // The picker must show the friend-select title.
        assertEquals(picker.getString(R.string.friend_select_title), ((TextView) picker.findViewById(R.id.root_title_text)).getText().toString());
        tapRow(await(picker, friend));
        idle(600);
        AccountScreens.tap(picker.findViewById(R.id.root_title_confirm));
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the room, which then makes or extends the room.
        shadowOf(chat).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
