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
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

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
        // Written moments ago, as its date says.
        String date = ((TextView) detail.findViewById(R.id.tv_moim_post_detail_header_view_posting_time)).getText().toString();
        assertTrue(date, date.endsWith(str(R.string.second_before)) || date.endsWith(str(R.string.min_before)));
        // An emotion chosen under the post is counted.
        tap(detail.findViewById(R.id.iv_moim_post_detail_fragment_like_btn));
        tap(find(detail.findViewById(R.id.view_moim_emotion_view_layout_emotion_frame), "\u2764"));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, str(R.string.wibeetalk_moim_emotion) + " 1") != null; }));
        ((EditText) detail.findViewById(R.id.keyboard_tool_input_field)).setText("Lovely!");
        tap(detail.findViewById(R.id.keyboard_tool_send));
        boolean commented = TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Lovely!") != null; });
        if (!commented) dump(root, "");
        assertTrue(commented);
    }

    @Test
    public void aPostedFileOpensItsDownload() throws Exception {
        signIn("sharer@example.test", "Sharer");
        MoimActivity moim = newMoimFromCommunityTab("Paper club");
        MoimFileBoxTest.postFile(moim, "Minutes", "minutes.pdf");
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        tap(find(feed, "Minutes"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "minutes.pdf") != null; }));
        tap(find(root, "minutes.pdf"));
        Dialog options = awaitDialog(str(R.string.dongwon_moim_file_save));
        tap(find(options.getWindow().getDecorView(), str(R.string.dongwon_moim_file_save)));
        assertTrue(TestMyApplication.await(10_000, () -> detail.getSupportFragmentManager().findFragmentByTag("PostContentsDownloadDialog") != null));
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.dontalk_download_complete))));
    }
}
