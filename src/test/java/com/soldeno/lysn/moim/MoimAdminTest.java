package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimBanWordsManageActivity;
import com.soldeno.lysn.moim.activity.MoimMemberListActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J46: the manager opens the moim's settings from its tab bar: the member (join request) list, ban words, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MoimAdminTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void theManagerReachesTheMembersFromTheSettings() throws Exception {
        signIn("admin@example.test", "Admin");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Chess club"));
        View members = settings.findViewById(R.id.ll_moim_setting_show_member_btn);
        assertTrue(TestMyApplication.await(10_000, () -> members.getVisibility() == View.VISIBLE));
        tap(members);
        MoimMemberListActivity list = Robolectric.buildActivity(MoimMemberListActivity.class,
                awaitStarted(MoimMemberListActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, str(R.string.wibeetalk_moim_member_join_requested_user)) != null; }));
    }

    @Test
    public void banWordsAddedAreListedAndDeletedOnesGo() throws Exception {
        signIn("words@example.test", "Words");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Poets"));
        tap(settings.findViewById(R.id.ll_moim_setting_manage_ban_words));
        MoimBanWordsManageActivity words = Robolectric.buildActivity(MoimBanWordsManageActivity.class,
                awaitStarted(MoimBanWordsManageActivity.class)).setup().get();
        View list = words.findViewById(R.id.rv_ban_words_recycler_view);
        for (String word : new String[]{"spam", "scam"}) {
            ((EditText) words.findViewById(R.id.et_ban_word_input)).setText(word);
            tap(words.findViewById(R.id.tv_ban_word_add_btn));
            assertTrue(TestMyApplication.await(10_000, () -> { layout(list); return find(list, word) != null; }));
        }
        // Checked and deleted, "spam" goes and "scam" stays.
        tap(((View) find(list, "spam").getParent()).findViewById(R.id.v_ban_word_item_checkbox));
        tap(words.findViewById(R.id.tv_ban_words_delete_btn));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(list); return find(list, "spam") == null; }));
        assertTrue(find(list, "scam") != null);
    }

    @Test
    public void theLastMembersLeaveDeletesTheMoim() throws Exception {
        signIn("last@example.test", "Last");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Quiet club"));
        tap(settings.findViewById(R.id.ll_moim_setting_dropout_btn));
        Dialog leave = awaitDialog(str(R.string.wibeetalk_moim_setting_leave_check_alert));
        tap(find(leave.getWindow().getDecorView(), str(R.string.ok)));
        // Back on the main screen (no error shown), the moim is gone from the user's moims.
        awaitStarted(MainMenuActivity.class);
        View list = communityTab().findViewById(R.id.rv_moim_list);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(list); return find(list, "Quiet club") == null; }));
    }

    /** The moim's settings, opened from its tab bar. */
    static MoimSettingActivity settingsOf(MoimActivity moim) throws Exception {
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        return Robolectric.buildActivity(MoimSettingActivity.class, awaitStarted(MoimSettingActivity.class)).setup().get();
    }
}
