/*
 * Robolectric tests that drive open chat work through the app's own screens: a user signs in,
 * reaches the open chat home from the main screen, and creates, searches, joins, configures,
 * reports or bans rooms. The results are checked against the JSON rooms held by
 * TestMyApplication.backend. Robolectric records started intents but does not launch them, so each
 * step reads the next intent with started() and builds that activity by hand. started() consumes
 * the application's shared queue of started intents, so reading for one class drops any other
 * intents ahead of it. settle() runs between taps so that each tap lands after the tap lock has
 * run out. The view helpers at the end search the view tree depth-first.
 */
package com.soldeno.lysn.chatmanage.openchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity;
import com.soldeno.lysn.chatmanage.setting.activity.OpenChatBanWordsManageActivity;
import com.soldeno.lysn.chatmanage.setting.activity.OpenChattingSubManagerSettingActivity;
import com.soldeno.lysn.chatmanage.setting.activity.PassCodeActivity;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatProfileSelectFragment;
import com.soldeno.lysn.chatmanage.openchat2.OpenChatRoomListAdapter;
import com.soldeno.lysn.chatmanage.openchat.home.activity.OpenChattingHomeActivity;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimChattingActivity;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Open chat jobs as a signed-in user runs them from the open chat home. */
@RunWith(RobolectricTestRunner.class)
public class OpenChatJobsTest {

    /**
     * Runs after every test, so each test starts signed out even when it switched accounts partway
     * through.
     */
    @After
    public void signOut() {
        AccountScreens.signOut();
    }

    private static void signIn(String id, String name) throws Exception {
        // Runs the same wait as settle() before signing in, so the sign-in's taps are not
        // swallowed by a lock left over from earlier taps.
        AccountScreens.idle();
        AccountScreens.signIn(id, name);
    }

    /** Lets the tap lock (AppUtils.tryLockBusy, 200 ms) run out before the next tap. */
    private static void settle() {
        AccountScreens.idle();
    }

    /** The main screen's Chats tab, its open chat strip (no tags yet: the strip itself; else its more button), the open chat home. */
    private static OpenChattingHomeActivity openChatHome() {
        // setup() takes the main screen through create, start and resume, so its tabs exist and
        // can be tapped at once.
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // withText returns the tab's label view itself, and AccountScreens.tap is handed that
        // label directly.
        AccountScreens.tap(withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_chats)));
        // Drains the main looper so the work posted by the tab switch runs before the strip is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Uses find rather than findViewById because find also reaches views that a ListView holds
        // as headers.
        OpenChatRecommendTagScrollView strip = find(main.getWindow().getDecorView(), OpenChatRecommendTagScrollView.class);
        View empty = strip.findViewById(R.id.ll_tag_contents_emptyView);
        // Looks the more label up inside the strip only, so a matching text elsewhere on the
        // screen is not picked up.
        View more = withText(strip, main.getString(R.string.dontalk_friend_add_more));
        // When the empty view is hidden, the label's parent is tapped rather than the label
        // itself.
        AccountScreens.tap(empty.getVisibility() == View.VISIBLE ? empty : (View) more.getParent());
        // The main screen may have started other screens first; started() skips and drops them
        // until it reaches the home's intent.
        Intent home = started(OpenChattingHomeActivity.class);
        assertNotNull(home);
        // The tap on the strip has just taken the tap lock, so settle() lets it run out before the
        // caller's first tap on the home.
        settle();
        // The home is built from the captured intent, so whatever extras the strip put on it reach
        // the activity.
        return Robolectric.buildActivity(OpenChattingHomeActivity.class, home).setup().get();
    }

    /** The next started activity of that class, passing over others (the main screen also starts system screens). */
    private static Intent started(Class<?> activity) {
        // Each pass pops one intent off the shadow application's queue. For example, with a queue
        // of [system screen, home] and the home's class asked for, the first intent is read and
        // lost and the second is returned. On an empty queue the loop ends and null is returned.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents with no component are skipped, as are those naming another class; the class
            // is compared by its full name.
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /**
     * Returns the first match in depth-first pre-order, checking the view itself before its
     * children, or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // For the ListView's header positions, its adapter returns the header views themselves, so
        // a view added as a header is searched even when it is not among the list's current
        // children.
        if (view instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) view;
            for (int i = 0; i < list.getHeaderViewsCount(); i++) {
                T found = find(list.getAdapter().getView(i, null, list), type);
                if (found != null) return found;
            }
        }
        // A leaf that did not match ends this branch of the search.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Creating an open chat as the host runs it: open chat home, create button, name and description, next, next, confirm. */
    private static OpenChattingHomeActivity createOpenChat(String name, String description) throws Exception {
        // toCoverStep fills in the first two steps; only the cover step's confirm is left for
        // here.
        OpenChattingHomeActivity home = toCoverStep(openChatHome(), name, description);
        // Confirming on the cover step submits the new room to the backend.
        AccountScreens.tap(home.findViewById(R.id.view_title_bar_confirm));
        // The created room opens.
        assertTrue(TestMyApplication.await(10_000, () -> started(ChatRoomActivity.class) != null));
        // Lets the confirm tap's lock run out before the caller's next tap.
        settle();
        // Returns the home so that callers can check its state after creation, for example that it
        // is finishing.
        return home;
    }

    /** From the open chat home's create button to the cover step: name and description, next, next. */
    private static OpenChattingHomeActivity toCoverStep(OpenChattingHomeActivity home, String name, String description) throws Exception {
        // The floating button starts the create flow inside the same home activity, so the
        // following lookups all go through home.
        AccountScreens.tap(home.findViewById(R.id.floating_open_chatting_main));
        // Drains the main looper so the create step's views are attached before its fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.et_chatting_name_create_open_chatting)).setText(name);
        ((EditText) home.findViewById(R.id.et_chatting_induce_create_open_chatting)).setText(description);
        // This title bar button is the name step's next; the same id is looked up again below
        // inside the profile step's fragment.
        AccountScreens.tap(home.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The profile and options step (searchable by default), then the cover step's confirm.
        AccountScreens.tap(home.getSupportFragmentManager().findFragmentByTag(OpenChatProfileSelectFragment.class.getName()).getView()
                .findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // Drains the looper so the cover step is shown before the caller looks up its confirm
        // button.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return home;
    }

    /**
     * Scans every backend room and returns the first whose openChat.name equals the name exactly,
     * or null. Callers that chain calls on the result fail with a NullPointerException when no
     * room has that name.
     */
    private static JsonObject openChatNamed(String name) {
        for (JsonObject room : TestMyApplication.backend.openChatEndpoints.rooms()) {
            if (name.equals(room.getAsJsonObject("openChat").get("name").getAsString())) return room;
        }
        return null;
    }

    @Test
    public void createdOpenChatIsStoredAndOpened() throws Exception {
        signIn("host@example.test", "Host");
        OpenChattingHomeActivity home = createOpenChat("Jazz nights", "Late sessions #jazz");

        // Creating the room finishes the home that created it.
        assertTrue(home.isFinishing());
        JsonObject room = openChatNamed("Jazz nights");
        // The creator becomes the room's manager: the stored manager is the signed-in user's idx,
        // compared as a string.
        assertEquals(UserInfoManager.inst().getMyUserIdx(), room.getAsJsonObject("openChat").get("manager").getAsString());
        // The hash tag comes from the description. "Late sessions #jazz" gives the tag "jazz",
        // stored without its '#', as the first entry of hashTags.
        assertEquals("jazz", room.getAsJsonObject("openChat").getAsJsonArray("hashTags").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void theCoverStepsDefaultGivesAServedCover() throws Exception {
        signIn("painter@example.test", "Painter");
        // Stops on the cover step so the cover can be chosen before confirming.
        OpenChattingHomeActivity home = toCoverStep(openChatHome(), "Sketch club", "Drawings #sketch");
        // The cover button, Default.
        AccountScreens.tap(home.findViewById(R.id.ll_btn_holder_fullscreen_profile));
        // The cover button opens a dialog. clickable() climbs from the Default label to the
        // clickable row that holds it, which is what a finger would reach.
        AccountScreens.tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.full_screen_profile_dlg_item_default))));
        AccountScreens.tap(home.findViewById(R.id.view_title_bar_confirm));
        assertTrue(TestMyApplication.await(10_000, () -> started(ChatRoomActivity.class) != null));
        // The open chat's cover is a default image, which the server serves.
        String cover = openChatNamed("Sketch club").getAsJsonObject("openChat").get("openChatProfileImg").getAsString();
        // Passing the cover as the assertion message shows its actual value if it does not start
        // with "default/".
        assertTrue(cover, cover.startsWith("default/"));
        // Makes a real HTTP request to the path the app builds for that cover, so the test needs
        // the server to be reachable and to answer 200 for it.
        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(
                com.soldeno.lysn.contacts.AppPreferences.buildProfileFilePath(home, cover)).openConnection();
        assertEquals(200, served.getResponseCode());
    }

    /** A moim's chat tab, its open chats, their search's create: the open chat is the moim's and its chat tab lists it. */
    @Test
    public void anOpenChatCreatedInAMoimsChatTabIsListedThere() throws Exception {
        // This signIn overload returns the new user's idx, which is used as the moim's member
        // below.
        String me = AccountScreens.signIn("circle@example.test", "Circle");
        // Creates the moim straight in the backend rather than through the screens; its idx is
        // checked against the room later.
        long moimIdx = TestMyApplication.backend.addMoim("Book circle", me);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        AccountScreens.tap(clickable(withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_community))));
        View moims = main.findViewById(R.id.rv_moim_list);
        // Each poll lays the list out again so newly loaded rows are attached before they are
        // searched.
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(moims); return withText(moims, "Book circle") != null; }));
        AccountScreens.tap(clickable(withText(moims, "Book circle")));
        // awaitStarted waits for the moim screen's intent, which this test builds itself.
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, AccountScreens.awaitStarted(MoimActivity.class)).setup().get();
        // The chat button is only polled until visible, since it is not shown at once when the
        // screen opens.
        assertTrue(TestMyApplication.await(10_000, () -> moim.findViewById(R.id.rl_moim_activity_btn_chat).getVisibility() == View.VISIBLE));
        AccountScreens.tap(moim.findViewById(R.id.rl_moim_activity_btn_chat));
        MoimChattingActivity chats = Robolectric.buildActivity(MoimChattingActivity.class, AccountScreens.awaitStarted(MoimChattingActivity.class)).setup().get();
        View root = chats.getWindow().getDecorView();
        // The list's header (the moim) opens its open chats; their search opens the open chat home.
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(root); return withText(root, "Book circle") != null; }));
        AccountScreens.tap(clickable(withText(root, "Book circle")));
        AccountScreens.tap(chats.findViewById(R.id.view_dontalk_title_bar_search));
        // The search in the moim's open chats starts the open chat home, so this test enters the
        // create flow without going through openChatHome().
        OpenChattingHomeActivity home = Robolectric.buildActivity(OpenChattingHomeActivity.class, started(OpenChattingHomeActivity.class)).setup().get();
        // Unlike createOpenChat, this reuses the home that the moim's search started, so the room
        // is created from the moim's context.
        toCoverStep(home, "Readers of the month", "Our picks #books");
        AccountScreens.tap(home.findViewById(R.id.view_title_bar_confirm));
        assertTrue(TestMyApplication.await(10_000, () -> started(ChatRoomActivity.class) != null));
        // The new room carries the moim's idx, read as a long.
        assertEquals(moimIdx, openChatNamed("Readers of the month").getAsJsonObject("openChat").get("moimIdx").getAsLong());
        // The moim's chat tab lists it.
        settle();
        // The same moim screen is still alive, so its chat button is tapped again to start a fresh
        // chat tab.
        AccountScreens.tap(moim.findViewById(R.id.rl_moim_activity_btn_chat));
        MoimChattingActivity again = Robolectric.buildActivity(MoimChattingActivity.class, AccountScreens.awaitStarted(MoimChattingActivity.class)).setup().get();
        View list = again.getWindow().getDecorView();
        // Polls with a fresh layout each time until the new room's name appears in the chat tab.
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(list); return withText(list, "Readers of the month") != null; }));
    }

    @Test
    public void createdOpenChatIsFoundBySearchAndJoinedByAnotherUser() throws Exception {
        signIn("dj@example.test", "DJ");
        createOpenChat("Vinyl swap", "Trade records #vinyl");
        // Switches account mid-test; the @After hook signs out again at the end.
        AccountScreens.signOut();
        signIn("guest@example.test", "Guest");
        // Captured after the guest signs in; it identifies the guest in the room's members and in
        // the report.
        String guest = UserInfoManager.inst().getMyUserIdx();

        // Search on the open chat home.
        OpenChattingHomeActivity home = openChatHome();
        AccountScreens.tap(home.findViewById(R.id.title_main_open_chatting_search));
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = home.findViewById(R.id.et_title_search_bar_search);
        search.setText("Vinyl");
        // Sends the IME search action the way a keyboard's search key would, which starts the
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.recycler_search_open_chatting);
        // Waits until the first result row is bound and shows the room's name, since results
        // arrive asynchronously.
        assertTrue(TestMyApplication.await(10_000, () -> results.getChildCount() > 0 && shows(results.getChildAt(0), "Vinyl swap")));
        settle();
        // Taps the first row's whole view, not its label.
        AccountScreens.tap(results.getChildAt(0));
        Intent profile = started(OpenChattingProfileActivity.class);
        assertNotNull(profile);

        // The room's profile, join, the profile step's complete.
        OpenChattingProfileActivity join = Robolectric.buildActivity(OpenChattingProfileActivity.class, profile).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> "Vinyl swap".contentEquals(((TextView) join.findViewById(R.id.tv_title_fullscreen_profile)).getText())));
        AccountScreens.tap(join.findViewById(R.id.ll_btn_holder_fullscreen_profile));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        AccountScreens.tap(join.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // A one-element array lets the lambda below store the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] opened = new Intent[1];
        assertTrue(TestMyApplication.await(10_000, () -> (opened[0] = started(ChatRoomActivity.class)) != null));
        // roomidx sits at the top level of the backend room, beside the openChat object rather
        // than inside it.
        String roomIdx = openChatNamed("Vinyl swap").get("roomidx").getAsString();
        assertTrue(TestMyApplication.backend.chatRoomEndpoints.members(roomIdx).contains(guest));

        // Leave, from the room menu's exit: the dialog's report button reports the room, then leaves it.
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, opened[0]).setup().get();
        // The room's info loads asynchronously; the menu is only opened once it is known to be an
        // open chat room.
        assertTrue(TestMyApplication.await(10_000, () -> room.viewModel.getRoomInfo() != null && room.viewModel.getRoomInfo().isOpenChatRoom()));
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        // The menu's exit item is not available at once after the tap, so the test waits up to
        // five seconds for it.
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit) != null));
        AccountScreens.tap(room.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit));
        // This tap overload takes a root view and a label and taps the view showing that label
        // inside the dialog.
        AccountScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.open_chatting_room_exit_redbell));
        // The report screen is built by hand from its intent, so its result is delivered below by
        // hand as well.
        Intent report = started(OpenChatRedBellActivity.class);
        OpenChatRedBellActivity redbell = Robolectric.buildActivity(OpenChatRedBellActivity.class, report).setup().get();
        settle();
        AccountScreens.tap(redbell.findViewById(R.id.ll_redbell_btn_improper_promotion));
        AccountScreens.tap(redbell.findViewById(R.id.tv_redbell_do));
        AccountScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), redbell.getString(R.string.ok));
        // Confirming the report finishes the report screen; its result and the backend's report
        // record are checked after that.
        assertTrue(TestMyApplication.await(5_000, redbell::isFinishing));
        assertTrue(TestMyApplication.backend.openChatEndpoints.reported(roomIdx, guest));
        // The report screen's result goes back to the room, as the system hands it.
        shadowOf(room).receiveResult(report, shadowOf(redbell).getResultCode(), shadowOf(redbell).getResultIntent());
        // The room leaves only after it gets the result: the guest drops out of the backend's
        // members and the room finishes.
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.chatRoomEndpoints.members(roomIdx).contains(guest)));
        assertTrue(TestMyApplication.await(10_000, room::isFinishing));
    }

    /** The room menu's exit, then the exit dialog's button with that label. */
    private static void exitWith(ChatRoomActivity room, int button) {
        // Looks the exit item up directly, so the room's right menu must already be open, as after
        // tapping room_title_more.
        AccountScreens.tap(room.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit));
        // The exit dialog must be the latest dialog; the button is found by the text of the given
        // string resource.
        AccountScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(button));
    }

    /** The open chat home's search for the keyword, its first result: the open chat's profile, once it shows the name. */
    private static OpenChattingProfileActivity profileFromSearch(String keyword, String name) throws Exception {
        // Goes through the same steps as the inline search in
        // createdOpenChatIsFoundBySearchAndJoinedByAnotherUser.
        OpenChattingHomeActivity home = openChatHome();
        AccountScreens.tap(home.findViewById(R.id.title_main_open_chatting_search));
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = home.findViewById(R.id.et_title_search_bar_search);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.recycler_search_open_chatting);
        assertTrue(TestMyApplication.await(10_000, () -> results.getChildCount() > 0 && shows(results.getChildAt(0), name)));
        settle();
        AccountScreens.tap(results.getChildAt(0));
        // started() drops any other intents queued ahead of the profile's intent.
        OpenChattingProfileActivity profile = Robolectric.buildActivity(OpenChattingProfileActivity.class, started(OpenChattingProfileActivity.class)).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> name.contentEquals(((TextView) profile.findViewById(R.id.tv_title_fullscreen_profile)).getText())));
        // Returns only once the tap lock is clear, so the caller's first tap on the profile is not
        // swallowed.
        settle();
        return profile;
    }

    @Test
    public void aGuestJoinsWithAnOpenChatNickname() throws Exception {
        signIn("swing@example.test", "Swing");
        // The host creates the room, then signs out so the next user joins as a guest.
        createOpenChat("Swing hour", "Dance talk #swing");
        AccountScreens.signOut();
        signIn("newcomer@example.test", "Newcomer");
        String guest = UserInfoManager.inst().getMyUserIdx();
        OpenChattingProfileActivity join = profileFromSearch("Swing", "Swing hour");
        // The join button opens the profile choice, a fragment inside the same profile activity.
        AccountScreens.tap(join.findViewById(R.id.ll_btn_holder_fullscreen_profile));
        // Looks the fragment up by a literal tag, so the tag must match the one the profile screen
        // commits it under.
        View choice = join.getSupportFragmentManager().findFragmentByTag("OpenChattingProfileSelectFragment").getView();
        // The open chat profile (the row's second) has no nickname yet: picking it opens the profile editor.
        ViewGroup profiles = (ViewGroup) ((ViewGroup) choice.findViewById(R.id.profiles_open_chatting)).getChildAt(0);
        AccountScreens.tap(profiles.getChildAt(1));
        View editor = join.getSupportFragmentManager().findFragmentByTag("ProfileSettingFragment").getView();
        ((EditText) editor.findViewById(R.id.et_profile_name_edit)).setText("Jazzy");
        ((EditText) editor.findViewById(R.id.et_profile_msg)).setText("Lindy every night");
        // The editor's save returns to the profile choice fragment.
        AccountScreens.tap(editor.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // Back on the choice: the profile shows the nickname, and Complete joins with it.
        assertTrue(shows(profiles.getChildAt(1), "Jazzy"));
        // Complete on the choice fragment sends the join with the chosen profile.
        AccountScreens.tap(choice.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(10_000, () -> started(ChatRoomActivity.class) != null));
        JsonObject profile = null;
        // Scans the room's open chat profiles for the guest's idx; if several entries match, the
        // last one is kept.
        for (com.google.gson.JsonElement each : openChatNamed("Swing hour").getAsJsonObject("openChat").getAsJsonArray("openChatUserProfileList")) {
            if (guest.equals(each.getAsJsonObject().get("useridx").getAsString())) profile = each.getAsJsonObject();
        }
        assertNotNull(profile);
        assertEquals("Jazzy", profile.get("nickname").getAsString());
        assertEquals("Lindy every night", profile.get("message").getAsString());
    }


    /** The view or its nearest clickable ancestor (what a tap on it reaches). */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // Climbs parents while the view is not clickable. If no ancestor is clickable, the climb
        // stops at the top view whose parent is not a View, usually the decor view.
        return view;
    }

    /**
     * Finds the first TextView, EditText included, whose text equals the string, depth-first.
     * contentEquals compares characters, so styled text matches its plain content. Returns null
     * when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Recognises the list of the user's own open chats by its adapter's class rather than by a
     * view id, and returns the first such RecyclerView found depth-first.
     */
    private static RecyclerView myOpenChats(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof OpenChatRoomListAdapter) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = myOpenChats(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolls the list to the row that shows the text and taps it. */
    private static void tapRow(RecyclerView list, String text) {
        // A RecyclerView only binds rows around its scroll position, so the loop scrolls to each
        // position in turn and searches the rows bound there.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The list is measured and laid out at a fixed 480 by 800 size so that the scroll
            // takes effect and its rows are attached before the search.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View row = withText(list, text);
            if (row != null) {
                while (row.getParent() != list) row = (View) row.getParent();
                // Checks that the row can be tapped, then clicks it directly; unlike
                // AccountScreens.tap, this does not go through that helper's tap.
                com.soldeno.lysn.AccountScreens.assertTappable(row);
                row.performClick();
                return;
            }
        }
        // Fails the test when no position shows the text.
        throw new AssertionError("no row " + text);
    }

    /** The open chat home's settings list my open chats; the room opens its settings (the open chat tab). */
    private static ChatRoomSettingsActivity settingsOf(String name, String roomIdx) {
        OpenChattingHomeActivity home = openChatHome();
        // The settings button on the open chat home shows the list of the user's own open chats.
        AccountScreens.tap(home.findViewById(R.id.title_main_open_chatting_setting));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = myOpenChats(home.getWindow().getDecorView());
        // Uses the same fixed 480 by 800 layout as tapRow, so the list's rows exist before the
        // name is searched.
        mine.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mine.layout(0, 0, 480, 800);
        View row = withText(mine, name);
        while (row.getParent() != mine) row = (View) row.getParent();
        // Lets the settings tap's lock run out before tapping the room's row.
        settle();
        AccountScreens.tap(row);
        Intent intent = started(ChatRoomSettingsActivity.class);
        // Checks that the settings screen was opened for the expected room.
        assertEquals(roomIdx, intent.getStringExtra("roomidx"));
        return Robolectric.buildActivity(ChatRoomSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void theManagerMakesAMemberSubManagerFromThePlusScreen() throws Exception {
        // The member signs in once so the account exists, then signs out so the manager can sign
        // in.
        String member = AccountScreens.signIn("sprout@example.test", "Sprout");
        AccountScreens.signOut();
        signIn("gardener@example.test", "Gardener");
        createOpenChat("Garden club", "Plants #garden");
        String roomIdx = openChatNamed("Garden club").get("roomidx").getAsString();
        // The member joins through the backend directly, not through the screens.
        TestMyApplication.backend.openChatEndpoints.join(roomIdx, member, "Sprout");
        // The room opens and asks the server for its info and its new member's.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("roomidx", roomIdx);
        // The controller is kept so the room can be paused and resumed inside the wait below.
        org.robolectric.android.controller.ActivityController<ChatRoomActivity> shown = Robolectric.buildActivity(ChatRoomActivity.class, open).setup();
        assertTrue(TestMyApplication.await(10_000, () -> shown.get().viewModel.getRoomInfo() != null && shown.get().viewModel.getRoomInfo().getUsersidxFromName().contains(member)));
        // Its members are listed once the app holds their info (on resume, see the ban test).
        assertTrue(TestMyApplication.await(10_000, () -> shown.pause().resume().get().viewModel.getSelectedItems().contains(member)));
        ChatRoomSettingsActivity settings = settingsOf("Garden club", roomIdx);
        // tapRow scrolls the settings list to the sub-manager entry, which may not be on screen at
        // first.
        tapRow(settings.findViewById(R.id.recycler_open_chatting_room_setting), settings.getString(R.string.open_chatting_room_setting_room_sub_manager));
        OpenChattingSubManagerSettingActivity subManagers = Robolectric.buildActivity(OpenChattingSubManagerSettingActivity.class,
                started(OpenChattingSubManagerSettingActivity.class)).setup().get();
        // The + button lists the room's members to pick from.
        AccountScreens.tap(subManagers.findViewById(R.id.view_dontalk_title_bar_add_btn));
        // The + screen lists the members: pick one, OK.
        tapRow(subManagers.findViewById(R.id.recycler_manager_search), "Sprout");
        settle();
        AccountScreens.tap(subManagers.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // JsonArray.contains compares elements by equality, so the member's idx must be stored as
        // a string primitive to match.
        assertTrue(TestMyApplication.await(10_000, () -> openChatNamed("Garden club").getAsJsonObject("openChat").getAsJsonArray("subManager").contains(new com.google.gson.JsonPrimitive(member))));
        // Back on the sub-managers, which list him.
        assertTrue(TestMyApplication.await(10_000, () -> {
            // The list is looked up on every poll because it may not exist until the + screen
            // closes; null counts as not yet.
            RecyclerView list = subManagers.findViewById(R.id.recycler_manager_setting);
            if (list == null) return false;
            AccountScreens.layout(list);
            return withText(list, "Sprout") != null;
        }));
    }

    @Test
    public void theSubManagersPlusStillOpensTheMemberSearchAfterTheScreenTurns() throws Exception {
        signIn("grower@example.test", "Grower");
        createOpenChat("Herb club", "Herbs #garden");
        String roomIdx = openChatNamed("Herb club").get("roomidx").getAsString();
        ChatRoomSettingsActivity settings = settingsOf("Herb club", roomIdx);
        tapRow(settings.findViewById(R.id.recycler_open_chatting_room_setting), settings.getString(R.string.open_chatting_room_setting_room_sub_manager));
        org.robolectric.android.controller.ActivityController<OpenChattingSubManagerSettingActivity> subManagers =
                Robolectric.buildActivity(OpenChattingSubManagerSettingActivity.class, started(OpenChattingSubManagerSettingActivity.class)).setup();
        // recreate() destroys the screen and builds a new instance, so get() below returns the
        // recreated screen.
        subManagers.recreate();
        AccountScreens.tap(subManagers.get().findViewById(R.id.view_dontalk_title_bar_add_btn));
        // Passes when the member search list exists on the recreated screen after the + tap.
        assertNotNull(subManagers.get().findViewById(R.id.recycler_manager_search));
    }

    @Test
    public void theManagerSetsAPasscodeAndBanWords() throws Exception {
        signIn("owner@example.test", "Owner");
        createOpenChat("Quiet readers", "Books #books");
        String roomIdx = openChatNamed("Quiet readers").get("roomidx").getAsString();
        ChatRoomSettingsActivity settings = settingsOf("Quiet readers", roomIdx);
        // The settings list is kept and reused for both entries, since the settings screen stays
        // open while the passcode screen runs.
        RecyclerView menu = settings.findViewById(R.id.recycler_open_chatting_room_setting);

        tapRow(menu, settings.getString(R.string.open_chatting_room_setting_room_passcode));
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class, started(PassCodeActivity.class)).setup().get();
        ((EditText) withText(passCode.getWindow().getDecorView(), "")).setText("2468");
        // The OK button is found by the platform's OK string.
        AccountScreens.tap(withText(passCode.getWindow().getDecorView(), passCode.getString(android.R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, passCode::isFinishing));
        // After the passcode is saved, the backend marks the room as requiring a password.
        assertTrue(openChatNamed("Quiet readers").getAsJsonObject("openChat").get("passwordRequire").getAsBoolean());
        settle();

        tapRow(menu, settings.getString(R.string.forbidden_words_management));
        OpenChatBanWordsManageActivity banWords = Robolectric.buildActivity(OpenChatBanWordsManageActivity.class,
                started(OpenChatBanWordsManageActivity.class)).setup().get();
        // The input is kept and reused for the refused word and the accepted one.
        EditText word = banWords.findViewById(R.id.et_ban_word_input);
        settle();
        // A one-letter word is refused on the screen.
        word.setText("x");
        AccountScreens.tap(banWords.findViewById(R.id.tv_ban_word_add_btn));
        // Drains the looper so the refusal dialog is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // A refused word never reaches the backend, so the room's ban word list stays empty.
        assertTrue(openChatNamed("Quiet readers").getAsJsonObject("openChat").getAsJsonArray("openChatBanWords").isEmpty());
        // Builds the expected refusal text from the same resource, formatted with 10 as its
        // argument.
        String refused = String.format(banWords.getString(R.string.alert_forbidden_words_registration_condition), 10);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused));
        // Dismissed so the next tap is not blocked by it and a later getLatestDialog call does not
        // find it.
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        word.setText("spoiler");
        AccountScreens.tap(banWords.findViewById(R.id.tv_ban_word_add_btn));
        RecyclerView list = banWords.findViewById(R.id.rv_ban_words_recycler_view);
        // The ban word list is polled until it has exactly one entry.
        assertTrue(TestMyApplication.await(10_000, () -> list.getAdapter().getItemCount() == 1));
        // Compares the whole JSON array as text, so the word must be stored as the only entry.
        assertEquals("[\"spoiler\"]", openChatNamed("Quiet readers").getAsJsonObject("openChat").getAsJsonArray("openChatBanWords").toString());
    }

    @Test
    public void theManagerBansAMemberFromHisProfileInTheRoom() throws Exception {
        String guest = AccountScreens.signIn("rowdy@example.test", "Rowdy");
        AccountScreens.signOut();
        signIn("keeper@example.test", "Keeper");
        createOpenChat("Calm corner", "Quiet talk #calm");
        String roomIdx = openChatNamed("Calm corner").get("roomidx").getAsString();
        TestMyApplication.backend.openChatEndpoints.join(roomIdx, guest, "Rowdy");
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // The room opens and asks the server for its info, the new member with it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("roomidx", roomIdx);
        org.robolectric.android.controller.ActivityController<ChatRoomActivity> shown = Robolectric.buildActivity(ChatRoomActivity.class, open).setup();
        ChatRoomActivity room = shown.get();
        assertTrue(TestMyApplication.await(10_000, () -> room.viewModel.getRoomInfo() != null && room.viewModel.getRoomInfo().getUsersidxFromName().contains(guest)));
        settle();
        // The app had no info for the new member (no friend): it is asked from the server, and the room
        // lists him when it re-sorts its members (on resume; nothing re-sorts when the info arrives).
        assertTrue(TestMyApplication.await(10_000, () -> shown.pause().resume().get().viewModel.getSelectedItems().contains(guest)));
        // The room menu's member list, the member, his profile's ban, OK.
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        // Drains the looper so the menu's member list is attached before it is polled.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView members = room.findViewById(R.id.lv_dontalk_chatroom_right_menu_listView);
        // rowOf only searches rows the list currently has as children, so the row must be on
        // screen.
        assertTrue(TestMyApplication.await(10_000, () -> rowOf(members, "Rowdy") != null));
        settle();
        AccountScreens.tap(rowOf(members, "Rowdy"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started(ProfileActivity.class)).setup().get();
        // The ban action is polled for because it shows only after the profile has loaded.
        assertTrue(TestMyApplication.await(10_000, () -> withText(profile.getWindow().getDecorView(), profile.getString(R.string.open_chatting_ban)) != null));
        settle();
        View ban = withText(profile.getWindow().getDecorView(), profile.getString(R.string.open_chatting_ban));
        while (!ban.hasOnClickListeners()) ban = (View) ban.getParent();
        AccountScreens.tap(ban);
        settle();
        // Checks that the confirmation dialog shows the ban message before confirming with OK.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.open_chatting_ban_message)));
        AccountScreens.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.ok)));
        // Banned: out of the room; his next join from the search is refused on his screen.
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.chatRoomEndpoints.members(roomIdx).contains(guest)));
        AccountScreens.signOut();
        // The banned user signs in again to try joining through search.
        signIn("rowdy@example.test", "Rowdy");
        OpenChattingHomeActivity home = openChatHome();
        AccountScreens.tap(home.findViewById(R.id.title_main_open_chatting_search));
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = home.findViewById(R.id.et_title_search_bar_search);
        search.setText("Calm");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.recycler_search_open_chatting);
        // Any result will do here; the profile's title below confirms that it is the right room.
        assertTrue(TestMyApplication.await(10_000, () -> results.getChildCount() > 0));
        settle();
        AccountScreens.tap(results.getChildAt(0));
        OpenChattingProfileActivity join = Robolectric.buildActivity(OpenChattingProfileActivity.class, started(OpenChattingProfileActivity.class)).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> "Calm corner".contentEquals(((TextView) join.findViewById(R.id.tv_title_fullscreen_profile)).getText())));
        settle();
        AccountScreens.tap(join.findViewById(R.id.ll_btn_holder_fullscreen_profile));
        // Builds the expected text from the app's message for the already-banned error code.
        String refused = com.soldeno.lysn.domains.ErrorCode.getErrorMessage(join, com.soldeno.lysn.domains.ErrorCode.ERROR_CODE_OPEN_CHAT_ALREADY_BAN, null);
        assertTrue(TestMyApplication.await(10_000, () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused) != null));
        // The refused join leaves the banned user outside the room's members.
        assertTrue(!TestMyApplication.backend.chatRoomEndpoints.members(roomIdx).contains(guest));
    }

    /** The list's row (through its adapter) that shows the text, or null. */
    private static View rowOf(android.widget.ListView list, String text) {
        // Scans only the list's attached children and returns the whole row rather than the
        // matching label, so that a tap lands on the row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The boolean counterpart of withText: true as soon as any TextView in the subtree shows
     * exactly the text, searched depth-first.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
