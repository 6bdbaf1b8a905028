/*
 * Drives the app's screens under Robolectric from sign-in to a closed vote: a new moim is made, a
 * post holding a vote is written, the post is opened from the feed and a ballot is cast. The
 * helpers used here (signIn, newMoimFromCommunityTab, tap, awaitStarted, find, layout, dump,
 * awaitDialog) come statically from MoimJobsTest. Each screen a tap starts is caught as its intent
 * and then built by hand with that intent, so the steps run strictly in order. Every wait polls
 * for up to ten seconds, relaying out the view tree on each try so that newly bound rows can be
 * found.
 */
package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.activity.MoimPostingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.vote.VoteDetailActivity;
import com.soldeno.lysn.vote.VoteMakeFragment;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A vote made in a post, opened from the post and cast: its result counts one voter at once, lists the voter, and its maker closes it. */
@RunWith(RobolectricTestRunner.class)
public class MoimVoteTest {

    @After
    public void signOut() {
        // Logging out of the shared repository instance after each test keeps one test's signed-in
        // user out of the next.
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void aVoteCastInAPostIsCounted() throws Exception {
        signIn("voter@example.test", "Voter");
        MoimActivity moim = newMoimFromCommunityTab("Film night");
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        // The intent is kept because the posting screen's result is later handed back against it.
        Intent writeIntent = awaitStarted(MoimPostingActivity.class);
        // Robolectric does not launch started activities by itself, so the posting screen is built
        // from the caught intent.
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, writeIntent).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText("Which film?");
        // Opens the vote maker, whose choice and title fields are then found through the posting
        // screen.
        tap(writing.findViewById(R.id.ll_moim_posting_btn_create_vote));
        // The choices, then the title: typing the title rechecks the form and turns its complete button on.
        View choices = writing.findViewById(R.id.ll_dongwon_vote_generate_item_layout);
        ((EditText) find(choices, EditText.class, 0)).setText("Alien");
        ((EditText) find(choices, EditText.class, 1)).setText("Heat");
        ((EditText) writing.findViewById(R.id.et_dongwon_vote_generate_title)).setText("Pick one");
        // The maker fragment is looked up by its tag because its own title bar holds a complete
        // button with the same id as the posting screen's send button, which is tapped later.
        View maker = writing.getSupportFragmentManager().findFragmentByTag(VoteMakeFragment.TAG).getView();
        tap(maker.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // The post's category is chosen from the menu's dialog before sending.
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        tap(find(awaitDialog("Board").getWindow().getDecorView(), "Board"));
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // The post is sent once the posting screen is finishing.
        assertTrue(TestMyApplication.await(10_000, writing::isFinishing));

        // The posting screen's result code and intent are delivered to the moim screen by hand,
        // after which the new post is awaited in its feed.
        shadowOf(moim).receiveResult(writeIntent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, "Which film?") != null; }));
        tap(find(feed, "Which film?"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View post = detail.getWindow().getDecorView();
        boolean shown = TestMyApplication.await(10_000, () -> { layout(post); return find(post, "Pick one") != null; });
        // dump runs only when the vote title never appeared, just before the assertion fails.
        if (!shown) dump(post, "");
        assertTrue(shown);
        tap(find(post, "Pick one"));
        Intent voteIntent = awaitStarted(VoteDetailActivity.class);
        VoteDetailActivity vote = Robolectric.buildActivity(VoteDetailActivity.class, voteIntent).setup().get();
        View ballot = vote.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(ballot); return find(ballot, "Heat") != null; }));
        tap(find(ballot, "Heat"));
        // Heat is chosen first, then the vote button casts the ballot.
        tap(vote.findViewById(R.id.tv_do_vote));

        // The result at once, with the new count; Heat's voter listed by the moim nickname; its maker closes the vote.
        String one = vote.getString(R.string.dongwon_vote_count_format, "1");
        // The expected row text is the choice name, two spaces, then the count string formatted
        // with "1", so the spacing has to match exactly.
        boolean counted = TestMyApplication.await(10_000, () -> { layout(ballot); return find(ballot, "Heat  " + one) != null; });
        if (!counted) dump(ballot, "");
        assertTrue(counted);
        // Tapping the counted row opens the list of its voters.
        tap(find(ballot, "Heat  " + one));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(ballot); return ballot.findViewById(R.id.tv_vote_user_list_item_name) != null; }));
        String voter = ((android.widget.TextView) ballot.findViewById(R.id.tv_vote_user_list_item_name)).getText().toString();
        // The expected name differs from the "Voter" given at sign-in, so the list shows the moim
        // profile's name; the actual name is the failure message.
        assertTrue(voter, voter.equals("Reader"));
        // Backing out of the voter list returns to the ballot, where the close button is looked
        // up.
        vote.onBackPressed();
        String close = vote.getString(R.string.vote_close);
        tap(find(ballot, close));
        String closed = vote.getString(R.string.dongwon_vote_completed_vote);
        // Passes only once the close button is gone and the completed label shows in its place.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(ballot); return find(ballot, close) == null && find(ballot, closed) != null; }));
    }
}
