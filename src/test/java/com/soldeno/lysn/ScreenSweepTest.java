/*
 * Opens each of the app's manifest activities in turn while signed in, with a friend, a chat room,
 * a moim, a star room and a popup image seeded so screens that need real ids find data. For each
 * activity the extras table fills the intent, Robolectric builds the activity to RESUMED and the
 * test waits for loads to settle. It then optionally draws PNGs and walks the main tabs and every
 * ViewPager page so their fragments open, and finally tears the screen down. Throwables from
 * building go to failures, the only thing that fails the test. Throwables in the log and stack
 * traces printed to System.err are reported as SWEEP-CAUGHT lines, and a fragment callback lists
 * every fragment class that resumes.
 */
package com.soldeno.lysn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.soldeno.lysn.contentsViewer.view.item.TalkExtras;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.ConfirmStarUserCache;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.profile.ProfilePhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Every activity of the manifest opens, signed in, with the extras its callers pass, and
 * runs to RESUMED with no exception from its layout or resources. -Dsweep.package=com.soldeno.lysn.moim
 * sweeps only the activities under that package; each failure is printed as a "SWEEP" line
 * (activity, exception, first app frame of its cause).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSweepTest {
    /**
     * The four ids are set at the start of everyActivityOpens, before any activity opens. The
     * extras lambdas read them through their second argument when called, so the map can be built
     * at construction while the ids are still unset.
     */
    private String me;
    private String friend;
    private String roomIdx;
    /**
     * The moim's index, parsed from the backend's answer to the create call in newMoim.
     */
    private long moimIdx;

    /** The extras its callers pass, by activity (simple name). */
    private final Map<String, BiConsumer<Intent, ScreenSweepTest>> extras = Map.ofEntries(
            Map.entry("DontalkWebViewActivity", (i, s) -> i.putExtra("dontalk_webview_mode", 24).putExtra("dontalk_webview_init_title", "Sweep")),
            Map.entry("LockScreenActivity", (i, s) -> i.putExtra("mode", 4)),
            Map.entry("NoticePopupActivity", (i, s) -> i.putExtra("title", "Notice").putExtra("message", "A notice").putExtra("url", "")),
            Map.entry("SystemInfoPopupActivity", (i, s) -> i.putExtra("systeminfo_title", "Info").putExtra("systeminfo_message", "A message").putExtra("systeminfo_date", "2026-12-15")),
            Map.entry("CustomConfirmActivity", (i, s) -> i.putExtra("title", "Confirm").putExtra("message", "Go on?").putExtra("actionUrl", "")),
            Map.entry("DontalkFileBoxActivity", (i, s) -> i.putExtra("mode", 3)),
            Map.entry("DontalkSimpleTextEditActivity", (i, s) -> i.putExtra("title", com.tordanex.bubble.playm.R.string.edit_chatname_title)
                    .putExtra("edit_data", "Sweep").putExtra("hint", "Name").putExtra("max", 20).putExtra("blank_prmit", true).putExtra("mode", 4)),
            Map.entry("FriendSelectActivity", (i, s) -> i.putExtra("maxCount", 300).putExtra("maxOverMessage", "Too many").putExtra("disableList", new ArrayList<String>())),
            Map.entry("GalleryActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("MyProfileFragmentActivity", (i, s) -> i.putExtra("mode_edit", 1)),
            Map.entry("PostSendFriendSelectActivity", (i, s) -> i.putExtra("talkInfo", new ArrayList<>(List.of(s.talk())))),
            Map.entry("MemberTypeActivity", (i, s) -> i.putExtra("mode", 1)),
            Map.entry("VerifyActivity", (i, s) -> i.putExtra("mode", 1)),
            Map.entry("ProtectorVerifyActivity", (i, s) -> i.putExtra("mode", 2).putExtra("sub_title_description", "Protector")),
            Map.entry("ChatRoomActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("PungMessageActivityForImage", (i, s) -> s.talkExtras(i)),
            Map.entry("PungMessageActivity", (i, s) -> s.talkExtras(i)),
            Map.entry("ChatRoomMessageDetailActivity", (i, s) -> s.talkExtras(i)),
            Map.entry("ChatRoomBackgroundSelectActivity", (i, s) -> i.putExtra("roomIndex", s.roomIdx).putExtra("title", "Background")),
            Map.entry("OpenChatRedBellActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx).putExtra("userIdx", s.friend).putExtra("chatIdx", 1L).putExtra("chat", "hello")),
            Map.entry("ArtistBubbleManageActivity", (i, s) -> i.putExtra("EXTRAS_DATA_HOLDER_KEY", s.confirmedStarUser())),
            Map.entry("ArtistBubbleMessageDetailActivity", (i, s) -> i.putExtra("isUseMovementMethod", true)),
            Map.entry("ArtistBubblePungMessageActivity", (i, s) -> i.putExtra("isUseMovementMethod", true)),
            Map.entry("ChatRoomSettingsActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("PassCodeActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("ContentsViewerActivity", (i, s) -> {
                // ContentsViewerActivity takes one TalkExtras object rather than separate extras:
                // the first item, in the sweep's room.
                TalkExtras talk = new TalkExtras();
                talk.setSelectedIndex(0);
                talk.setRoomId(s.roomIdx);
                i.putExtra("extras", talk);
            }),
            Map.entry("PlayActivity", (i, s) -> i.putExtra("liveID", s.liveID()).putExtra("starUserIdx", s.friend).putExtra("isManager", false)),
            Map.entry("PlayReceiveActivity", (i, s) -> i.putExtra("liveID", s.liveID()).putExtra("artistIdx", s.friend)),
            Map.entry("ReplayActivity", (i, s) -> i.putExtra("liveID", s.liveID()).putExtra("isArtist", false).putExtra("artistName", "Jun")),
            Map.entry("ProfileActivity", (i, s) -> i.putExtra("useridx", s.friend).putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL)),
            Map.entry("ProfilePhotoDetailActivity", (i, s) -> i.putExtra("useridx", s.friend).putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.NORMAL)),
            Map.entry("OpenChattingProfileActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("ActivityInfoActivity", (i, s) -> i.putExtra("targetUserIdx", s.friend)),
            Map.entry("OpenChattingHomeActivity", (i, s) -> i.setAction("searchTag").putExtra("hasTagItem", new HashTagInfo())),
            Map.entry("OpenChatBanWordsManageActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("OpenChattingBanUserSettingActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("OpenChattingBlockUserSettingActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("OpenChattingManagerSettingActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("OpenChattingSubManagerSettingActivity", (i, s) -> i.putExtra("roomidx", s.roomIdx)),
            Map.entry("VoteListActivity", (i, s) -> i.putExtra("roomIdx", s.roomIdx)),
            Map.entry("VoteDetailActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx).putExtra("voteIdx", 1L)),
            Map.entry("ContactDetailActivity", (i, s) -> i.putExtra("mode", 0).putExtra("vcard_data", "BEGIN:VCARD\nVERSION:3.0\nFN:Jun\nTEL:0101234\nEND:VCARD")),
            Map.entry("MapViewActivity", (i, s) -> i.putExtra("mode", 0).putExtra("lat", 37.5).putExtra("lng", 127.0)),
            Map.entry("VideoPlayActivity", (i, s) -> i.putExtra("video_player_url", "https://example.test/v.mp4")),
            Map.entry("EventDetailActivity", (i, s) -> i.putExtra("eventMode", 1).putExtra("calendarIdx", 1L).putExtra("moimIdx", s.moimIdx)),
            Map.entry("MoimMenuActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx).putExtra("mode", 2)),
            Map.entry("MoimProfileSetActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx).putExtra("mode", 1)),
            Map.entry("MoimCreateActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx).putExtra("mode", 1)),
            Map.entry("MoimMemberListActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx).putExtra("mode", 1)),
            Map.entry("MoimEventListActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx).putExtra("menuIdx", 1L)),
            Map.entry("MoimChattingActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx)),
            Map.entry("MoimSlidingActivity", (i, s) -> i.putExtra("moim_list", new ArrayList<>(List.of(s.moimIdx))).putExtra("current_moimIdx", s.moimIdx)),
            Map.entry("MoimWebViewActivity", (i, s) -> i.putExtra("link", "https://example.test/")),
            Map.entry("MoimMemberSelectActivity", (i, s) -> i.putExtra("moimIdx", s.moimIdx).putExtra("title", "Members").putExtra("selectUsers", new ArrayList<String>())));

    /**
     * Signs out after the sweep so its session does not reach other tests.
     */
    @After
    public void signOut() {
        AccountScreens.signOut();
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // The nanoTime tag makes both account emails distinct from any other account the backend
        // holds in this run.
        long tag = System.nanoTime();
        // addAccount returns the friend's idx and signIn returns mine; the extras use these idxs,
        // while befriend below takes the emails.
        friend = TestMyApplication.backend.addAccount("jun" + tag + "@example.test", "pass1234", "Jun", 1);
        me = AccountScreens.signIn("sweep" + tag + "@example.test", "Sweep");
        TestMyApplication.backend.friendEndpoints.befriend("sweep" + tag + "@example.test", "jun" + tag + "@example.test");
        // The room is made only after the two accounts are friends.
        roomIdx = TestMyApplication.backend.chatRoomEndpoints.makeRoom(friend, me);
        moimIdx = newMoim();
        // A star room under my idx gives the artist bubble screens a room to load.
        TestMyApplication.backend.bubbleEndpoints.addStarRoom(me, "Sweep's bubble");
        // The main screen's notice popup (MainNoticeFragment).
        send("PUT", "/lysn-profile/notice.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The image is uploaded before the popup is registered, so its url already answers when
        // the main screen fetches it.
        TestMyApplication.backend.accountEndpoints.setPopup(1, TestMyApplication.backend.url() + "/lysn-profile/notice.png");

        // The default empty string matches every name, because startsWith("") is always true, so
        // without the property every app activity is swept.
        String only = System.getProperty("sweep.package", "");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        int opened = 0;
        // Every fragment that any screen shows, as its host adds it.
        Set<String> fragments = new TreeSet<>();
        // Registered before the loop, so it sees every activity the sweep builds.
        // onActivityPreCreated runs before onCreate, so the fragment callback is in place before
        // any fragment is added, and passing true also reports child fragments. The TreeSet drops
        // repeats and prints the names in sorted order.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle state) {
                if (!(activity instanceof FragmentActivity)) return;
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                        fragments.add(fragment.getClass().getName());
                    }
                }, true);
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        // What the app catches and prints or logs (a missing asset, a resource string that is not the JSON its parser reads).
        List<String> caught = new ArrayList<>();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Tees System.err: each byte goes to the original stream and to the printed buffer. The
        // buffer is read and reset after each activity, and the original stream is put back after
        // the loop.
        System.setErr(new PrintStream(new OutputStream() {
            @Override public void write(int b) {
                err.write(b);
                printed.write(b);
            }
        }, true));
        for (ActivityInfo info : activities) {
            // The second check drops library activities listed in the manifest, which are not in
            // the app's package.
            if (!info.name.startsWith(only) || !info.name.startsWith("com.soldeno.lysn.")) continue;
            opened++;
            // The simple name keys the extras table, so com.soldeno.lysn.moim.MoimMenuActivity
            // looks up "MoimMenuActivity". An activity with no entry opens with a bare intent.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            if (extras.containsKey(name)) extras.get(name).accept(intent, this);
            ActivityController<? extends Activity> screen = null;
            try {
                // setup runs create, start and resume. The 800 ms wait uses a condition that is
                // never true, so it is a plain pause for asynchronous loads.
                screen = Robolectric.buildActivity(type, intent).setup();
                TestMyApplication.await(800, () -> false);
                savePng(screen.get(), "");
                showEveryPage(screen.get());
            } catch (Throwable e) {
                failures.add(info.name + "\t" + describe(e));
            }
            // Logs and printed output are cleared after each activity, so whatever is found now
            // belongs to this activity.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.throwable != null) caught.add(info.name + "\tlogged " + describe(item.throwable));
            }
            // PRINTED finds the exception line of each printed trace and the first frame of the
            // app's packages after it; the message is cut to 200 characters.
            Matcher trace = PRINTED.matcher(printed.toString());
            while (trace.find()) caught.add(info.name + "\tprinted " + trace.group(1).substring(0, Math.min(200, trace.group(1).length())) + "\tat " + trace.group(2));
            ShadowLog.clear();
            printed.reset();
            try {
                // screen stays null when setup threw, so there is nothing to close. Closing runs
                // in its own try so that a failure there is not counted as a screen that did not
                // open.
                if (screen != null) screen.pause().stop().destroy();
                AccountScreens.idle();
            } catch (Throwable ignored) {
                // Closing is not opening: what breaks there is the screen's own matter.
            }
        }
        System.out.println("SWEEP opened " + opened + " activities under \"" + only + "\"");
        for (String fragment : fragments) System.out.println("SWEEP-FRAGMENT\t" + fragment);
        System.setErr(err);
        // The LinkedHashSet drops repeated caught lines and keeps the order in which they were
        // first seen.
        for (String line : new java.util.LinkedHashSet<>(caught)) System.out.println("SWEEP-CAUGHT\t" + line);
        for (String failure : failures) System.out.println("SWEEP\t" + failure);
        // Only failures to open fail the test; caught lines are reported and nothing more.
        assertTrue(failures.size() + " screens did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Shows each tab of the main screen and each page of every pager on the screen, so their fragments open. */
    private static void showEveryPage(Activity activity) throws Exception {
        // Visits tabs from calendarTabPosition down to friendsTabPosition; with positions such as
        // 3 and 0 it visits 3, 2, 1 and 0. If the calendar position were lower than the friends
        // position, no tab would be visited.
        if (activity instanceof MainMenuActivity) {
            for (int tab = MainMenuActivity.calendarTabPosition; tab >= MainMenuActivity.friendsTabPosition; tab--) {
                ((MainMenuActivity) activity).selectTab(tab);
                TestMyApplication.await(500, () -> false);
                savePng(activity, "-tab" + tab);
            }
        }
        // Pagers are collected once, after the tabs are walked, from the whole view tree,
        // including pagers that are not visible.
        for (ViewPager pager : pagers(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // The adapter is checked for null and its count is read again on every pass, since
            // either can change while the pages load.
            for (int page = 0; pager.getAdapter() != null && page < pager.getAdapter().getCount(); page++) {
                // Passing false switches pages at once without the scroll animation, so each page
                // is in place for the 300 ms wait.
                pager.setCurrentItem(page, false);
                TestMyApplication.await(300, () -> false);
            }
        }
    }

    /** With -Dsweep.png=DIR (and -Drobolectric.graphicsMode=NATIVE), writes DIR/Activity[suffix].png of the screen. */
    private static void savePng(Activity activity, String suffix) throws Exception {
        // Without the property the method returns at once, so a default run draws nothing.
        String dir = System.getProperty("sweep.png");
        if (dir == null) return;
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects zero sizes, which a root
        // that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + suffix + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that adds each ViewPager to the list passed in and returns that same list.
     */
    private static List<ViewPager> pagers(View view, List<ViewPager> found) {
        if (view instanceof ViewPager) found.add((ViewPager) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pagers(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** A printed stack trace: its exception line and its first frame of the app's code. */
    private static final Pattern PRINTED = Pattern.compile(
            "(?m)^([\\w.$]+(?:Exception|Error)\\b.*)$(?:\\n\\s+at (?!com\\.soldeno|com\\.tordanex).*$)*\\n\\s+at ((?:com\\.soldeno|com\\.tordanex)\\S*)");

    /** The exception and the first frame of the app's code in its deepest cause. */
    private static String describe(Throwable e) {
        // Each cause is inserted at the front, so chain.get(0) is the deepest cause; the contains
        // check stops on a cause chain that loops. Frames are then searched from the deepest cause
        // outward for the first one in the app's packages, falling back to the deepest cause's top
        // frame, or "?" when it has none.
        List<Throwable> chain = new ArrayList<>();
        for (Throwable t = e; t != null && !chain.contains(t); t = t.getCause()) chain.add(0, t);
        for (Throwable t : chain) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().matches("(com\\.soldeno|com\\.tordanex|com\\.melrevik)\\..*")) {
                    return line(chain.get(0)) + "\tat " + frame;
                }
            }
        }
        StackTraceElement[] frames = chain.get(0).getStackTrace();
        return line(chain.get(0)) + "\tat " + (frames.length > 0 ? frames[0] : "?");
    }

    private static String line(Throwable t) {
        // The class name and message, with runs of whitespace turned into single spaces, so each
        // entry prints on one tab-separated line.
        String text = t.getClass().getName() + ": " + t.getMessage();
        return text.replaceAll("\\s+", " ").substring(0, Math.min(text.length(), 200));
    }

    /**
     * A text message from the friend in the sweep's room, with the ckey "sweep-1" that talkExtras
     * also passes, so both kinds of screens name the same message.
     */
    private ChatMessage talk() {
        ChatMessage talk = new ChatMessage();
        talk.setRoomIdx(roomIdx);
        talk.setSender(friend);
        talk.setCkey("sweep-1");
        talk.setType("text");
        return talk;
    }

    /**
     * The room, message key and sender extras shared by the Pung and message detail screens.
     */
    private void talkExtras(Intent intent) {
        intent.putExtra("roomidx", roomIdx).putExtra("ckey", "sweep-1").putExtra("sender", friend);
    }

    /** As the Chats tab's artist row does: the server's confirmation, kept under my idx for the manage screen. */
    private String confirmedStarUser() {
        // Asks for the star user confirmation and caches it under my idx, then waits up to 5 s for
        // the cache to fill. If nothing arrives the wait simply ends and my idx is returned
        // anyway. The InterruptedException is wrapped because the lambdas in the extras table
        // cannot throw checked exceptions.
        ChatRepository.Companion.getInstance().getConfirmStarUser((ok, info) -> {
            if (info != null) ConfirmStarUserCache.INSTANCE.putConfirmStarUser(me, info);
        });
        try {
            TestMyApplication.await(5_000, () -> ConfirmStarUserCache.INSTANCE.getConfirmStarUser(me) != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }

    /**
     * Starts a new live for the friend each time it is called, so each live screen gets its own
     * live id.
     */
    private String liveID() {
        return TestMyApplication.backend.liveEndpoints.startLive(friend);
    }

    /** A moim of mine, made at the backend stand-in as the app's create call makes it. */
    private long newMoim() throws Exception {
        // Builds the create request as the app does: JSON deflated with a zlib Deflater,
        // Base64-encoded and POSTed to /moims/. The answer is inflated without Base64 decoding,
        // and moimIdx is read from it with a regex, failing the test if it is absent.
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        deflater.setInput(("{\"useridx\":\"" + me + "\",\"name\":\"Sweepers\",\"description\":\"A moim\",\"type\":1}").getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) deflated.write(chunk, 0, deflater.deflate(chunk));
        Inflater inflater = new Inflater();
        inflater.setInput(send("POST", "/moims/", Base64.getEncoder().encode(deflated.toByteArray())));
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // Inflates until a call returns 0 bytes, collecting the whole answer before the regex
        // reads it.
        for (int size; (size = inflater.inflate(chunk)) > 0; ) answer.write(chunk, 0, size);
        Matcher idx = Pattern.compile("\"moimIdx\":(\\d+)").matcher(answer.toString(StandardCharsets.UTF_8));
        assertTrue(idx.find());
        return Long.parseLong(idx.group(1));
    }

    /**
     * Sends the body as-is and returns the raw response bytes; any encoding is left to the caller.
     * On an error status, HttpURLConnection's getInputStream throws an IOException, which reaches
     * the test as an exception.
     */
    private static byte[] send(String method, String path, byte[] body) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(TestMyApplication.backend.url() + path).openConnection();
        call.setRequestMethod(method);
        call.setDoOutput(true);
        call.getOutputStream().write(body);
        return call.getInputStream().readAllBytes();
    }
}
