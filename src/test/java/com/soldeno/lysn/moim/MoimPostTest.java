package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.activity.MoimPostingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J40 writing a post to a menu and J41 the feed and a post's comments, from the Community tab. */
@RunWith(RobolectricTestRunner.class)
public class MoimPostTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void aPostWrittenToAMenuShowsInTheFeedWithItsComment() throws Exception {
        signIn("poster@example.test", "Poster");
        MoimActivity moim = newMoimFromCommunityTab("Garden club");
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        Intent writeIntent = awaitStarted(MoimPostingActivity.class);
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, writeIntent).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText("First bloom");
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_description)).setText("Tulips are up");
        // No menu chosen yet: the harmless mistake the screen tells of.
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertNotNull(awaitDialog(str(R.string.plz_select_menu_to_posting)));
        ShadowDialog.getLatestDialog().dismiss();
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        Dialog menus = awaitDialog("Board");
        tap(find(menus.getWindow().getDecorView(), "Board"));
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(10_000, writing::isFinishing));

        shadowOf(moim).receiveResult(writeIntent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, "First bloom") != null; }));
        tap(find(feed, "First bloom"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        boolean shown = TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Tulips are up") != null; });
        if (!shown) dump(root, "");
        assertTrue(shown);
        ((EditText) detail.findViewById(R.id.keyboard_tool_input_field)).setText("Lovely!");
        tap(detail.findViewById(R.id.keyboard_tool_send));
        boolean commented = TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Lovely!") != null; });
        if (!commented) dump(root, "");
        assertTrue(commented);
    }
}
