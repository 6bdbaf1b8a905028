/*
 * Robolectric tests that drive the moim screens as a signed-in user would. One writes a board post
 * with a file picked from the phone, then looks for that file's name in the settings screen's file
 * box. The other opens the chat tab and follows its header to the moim's open chats. Both rely on
 * MoimJobsTest's static helpers: a tap starts an activity, awaitStarted takes its intent from the
 * application's started queue, and the test builds that activity itself with setup(). The @After
 * logout runs after each test, so each test signs in its own account from a signed-out state.
 */
package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimChattingActivity;
import com.soldeno.lysn.moim.activity.MoimPostingActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.moim.ui.MoimOpenChatListFragment;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The moim's file box and its chat rooms. */
@RunWith(RobolectricTestRunner.class)
public class MoimFileBoxTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    /** A file attached to a post from the phone is listed in the moim's file box (settings). */
    @Test
    public void aFilePostedInTheMoimIsListedInItsFileBox() throws Exception {
        signIn("files@example.test", "Files");
        // newMoimFromCommunityTab creates the moim through its create screens and returns it
        // opened from the Community list, with its guide already passed.
        MoimActivity moim = newMoimFromCommunityTab("Tool library");
        postFile(moim, "Drill manual", "drill-manual.pdf");

        // The settings button only queues an intent; Robolectric does not launch it, so the test
        // waits for that intent and builds MoimSettingActivity from it.
        tap(moim.findViewById(R.id.rl_moim_activity_btn_set));
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        View fileBox = settings.findViewById(R.id.ll_moim_setting_file_box_btn);
        // The file-box row is waited for before tapping, since it may become visible only after
        // the settings screen has loaded.
        assertTrue(TestMyApplication.await(10_000, () -> fileBox.getVisibility() == View.VISIBLE));
        tap(fileBox);
        View settingsRoot = settings.getWindow().getDecorView();
        // The file name is searched for in the settings window's own view tree; if it never shows,
        // that tree is printed to stderr to show what did render.
        boolean listed = TestMyApplication.await(10_000, () -> { layout(settingsRoot); return find(settingsRoot, "drill-manual.pdf") != null; });
        if (!listed) dump(settingsRoot, "");
        assertTrue(listed);
    }

    /** Writes a post with a file from the phone to the moim's board; the post (its file uploaded first) shows in the feed. */
    static void postFile(MoimActivity moim, String title, String fileName) throws Exception {
        // writeIntent is kept so the writing screen's result can later be delivered back to the
        // moim against this same request.
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        Intent writeIntent = awaitStarted(MoimPostingActivity.class);
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, writeIntent).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText(title);
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        // The menu button opens a dialog of boards, and tapping "Board" picks the board the post
        // goes to.
        Dialog menus = awaitDialog("Board");
        tap(find(menus.getWindow().getDecorView(), "Board"));
        // The file button, "from my phone", and the phone's picker answers with a file.
        tap(writing.findViewById(R.id.ll_moim_posting_view_layout_file_btn));
        Dialog from = awaitDialog(str(R.string.dongwon_post_file_transfer_from_my_phone));
        tap(find(from.getWindow().getDecorView(), str(R.string.dongwon_post_file_transfer_from_my_phone)));
        // "From my phone" starts an ACTION_GET_CONTENT picker, but no picker app runs here. The
        // test writes a small file into the cache directory and answers the picker with that
        // file's Uri as a RESULT_OK result.
        Intent picker = shadowOf(writing).getNextStartedActivity();
        assertTrue(Intent.ACTION_GET_CONTENT.equals(picker.getAction()));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        Files.write(file.toPath(), "%PDF-1.4 drill".getBytes());
        shadowOf(writing).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        View root = writing.getWindow().getDecorView();
        // Once the pick is handled, the writing screen shows the attached file's name before
        // anything is sent.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, fileName) != null; }));
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // Sending uploads the file and then the post, so this wait and the feed wait allow 20
        // seconds instead of the usual 10.
        assertTrue(TestMyApplication.await(20_000, writing::isFinishing));
        // The writing screen's result code and intent are handed to the moim as its activity
        // result, which the framework would do on finish; the feed is then waited on for the new
        // title.
        shadowOf(moim).receiveResult(writeIntent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(20_000, () -> { layout(feed); return find(feed, title) != null; }));
    }

    /** The chat tab lists the moim's chat rooms; its header opens the moim's open chats. */
    @Test
    public void theChatTabsHeaderOpensTheMoimsOpenChats() throws Exception {
        signIn("chats@example.test", "Chats");
        MoimActivity moim = newMoimFromCommunityTab("Night owls");
        // The chat button starts MoimChattingActivity, built here from its queued intent like the
        // other screens.
        tap(moim.findViewById(R.id.rl_moim_activity_btn_chat));
        MoimChattingActivity chats = Robolectric.buildActivity(MoimChattingActivity.class,
                awaitStarted(MoimChattingActivity.class)).setup().get();
        View root = chats.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Night owls") != null; }));
        // The chat list's header row shows the moim's name, and tapping it replaces the content
        // with MoimOpenChatListFragment. A new moim has no open chats, so its empty-list text is
        // expected.
        tap(find(root, "Night owls"));
        assertTrue(TestMyApplication.await(10_000, () -> chats.getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof MoimOpenChatListFragment));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, str(R.string.moim_open_chatting_empty)) != null; }));
    }
}
