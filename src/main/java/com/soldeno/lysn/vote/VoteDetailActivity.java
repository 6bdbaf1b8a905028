/*
 * Loads the moim's votes, finds the one asked for and shows either VoteDoVoteFragment for casting
 * or a result view built by resultView; a cast or a close sets RESULT_OK and redraws the result
 * from the returned vote. resultView and hasVoted are static so VoteListActivity builds the same
 * result for chat room votes. resultShown links the two paths: it tells onFragmentDetached whether
 * leaving the casting fragment should end the screen.
 */
package com.soldeno.lysn.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.domains.VoteAPIResponse;
import com.soldeno.lysn.domains.VoteItem;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the vote "voteIdx" of the moim in MainActivity.EXTRA_MOIM_IDX: an open vote the member has
 * not cast yet opens for casting, otherwise (and after the cast) its result, where its maker can
 * close it. RESULT_OK tells the caller that the vote changed.
 */
public class VoteDetailActivity extends BaseActivity {
    private long moimIdx;
    private boolean resultShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0 for both indexes; a voteIdx that matches no vote ends the screen
        // once the list arrives.
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        final long voteIdx = getIntent().getLongExtra("voteIdx", 0);
        MoimRepository.Companion.getInstance().getMoimVotes(this, moimIdx, new MoimRepository.VoteCallback() {
            @Override
            public void onResult(VoteAPIResponse response, int errorCode) {
                // The reply can come after the screen has closed; it is then dropped.
                if (isFinishing()) return;
                Vote vote = findVote(response, voteIdx);
                if (vote == null) {
                    finish();
                    return;
                }
                // isComplete 0 means still open; any other value, or a vote the user already cast,
                // goes to the result.
                if (vote.getIsComplete() == 0 && !hasVoted(vote)) {
                    showVote(vote);
                } else {
                    showResult(vote);
                }
            }
        });
    }

    /**
     * Gathers the reply's single vote, its open list and its completed list in that order and
     * returns the first entry with the matching index; a null reply, or no match, gives null.
     */
    private Vote findVote(VoteAPIResponse response, long voteIdx) {
        if (response == null) return null;
        List<Vote> votes = new ArrayList<>();
        if (response.getVote() != null) votes.add(response.getVote());
        if (response.getVoteList() != null) votes.addAll(response.getVoteList());
        if (response.getCompletedVoteList() != null) votes.addAll(response.getCompletedVoteList());
        for (Vote vote : votes) {
            if (vote != null && vote.getVoteIdx() == voteIdx) return vote;
        }
        return null;
    }

    private void showResult(Vote vote) {
        // Set before the casting fragment detaches, so onFragmentDetached keeps the screen open.
        resultShown = true;
        // Each call replaces the whole content view. The close button closes the vote through its
        // post; the reply's updated vote redraws the result, and a failed or empty reply leaves
        // the screen as it was.
        setContentView(resultView(this, vote, moimIdx, v -> PostRepository.Companion.getInstance().completePostVote(this, vote.getPostIdx(), (response, errorCode) -> {
            if (isFinishing() || response == null || response.getVote() == null) return;
            setResult(RESULT_OK);
            showResult(response.getVote());
        })));
    }

    /** Whether the signed-in user is among the vote's voters. */
    static boolean hasVoted(Vote vote) {
        // User indexes are compared as strings; null lists and voters with a null index are
        // skipped, so a vote with no items gives false.
        String me = UserInfoManager.inst().getMyUserIdx();
        for (VoteItem item : vote.getVoteItemList() != null ? vote.getVoteItemList() : new ArrayList<VoteItem>()) {
            for (VoteItem.VoteUser user : item.getUserList() != null ? item.getUserList() : new ArrayList<VoteItem.VoteUser>()) {
                if (user.getUserIdx() != null && user.getUserIdx().equals(me)) return true;
            }
        }
        return false;
    }

    /**
     * A vote's result: its head (saying when it is closed), each choice with its count (a tap lists
     * the choice's voters in VoteUserListFragment) and, for its maker while it is open, a button
     * that closes it.
     */
    static View resultView(FragmentActivity host, Vote vote, long moimIdx, View.OnClickListener close) {
        LinearLayout result = new LinearLayout(host);
        result.setOrientation(LinearLayout.VERTICAL);
        result.setBackgroundColor(Color.WHITE);
        result.setClickable(true);
        // 16 dp in pixels; at a density of 2.0 this is 32.
        int padding = (int) (16 * host.getResources().getDisplayMetrics().density);
        result.setPadding(padding, padding, padding, padding);
        VoteHeaderView header = new VoteHeaderView(host);
        header.setVote(vote);
        result.addView(header);
        // A closed vote (isComplete 1) gets a label under the head.
        if (vote.getIsComplete() == 1) {
            TextView closed = new TextView(host);
            closed.setText(R.string.dongwon_vote_completed_vote);
            result.addView(closed);
        }
        for (VoteItem item : vote.getVoteItemList() != null ? vote.getVoteItemList() : new ArrayList<VoteItem>()) {
            TextView row = new TextView(host);
            // Each row reads the choice text, two spaces, then its count in the formatted string.
            row.setText(item.getDescription() + "  " + host.getString(R.string.dongwon_vote_count_format, String.valueOf(item.getVoteNumber())));
            row.setTextColor(Color.BLACK);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(v -> {
                VoteUserListFragment voters = new VoteUserListFragment();
                // A vote with a room index lists voters by room, otherwise by the moim index
                // passed in.
                if (vote.getRoomIdx() != null) {
                    voters.setVoteWithRoom(item, vote.getRoomIdx());
                } else {
                    voters.setVoteWithMoim(item, moimIdx);
                }
                // Added over the content on the back stack, so back removes the voter list and
                // returns to the result.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, voters).addToBackStack(null).commitAllowingStateLoss();
            });
            result.addView(row);
        }
        // The close button appears only while the vote is open and its maker's index equals the
        // user's.
        if (vote.getIsComplete() == 0 && vote.getUserIdx() != null && vote.getUserIdx().equals(UserInfoManager.inst().getMyUserIdx())) {
            Button closeButton = new Button(host);
            closeButton.setText(R.string.vote_close);
            closeButton.setOnClickListener(close);
            result.addView(closeButton);
        }
        return result;
    }

    private void showVote(Vote vote) {
        VoteDoVoteFragment fragment = new VoteDoVoteFragment();
        fragment.setMoimIdx(moimIdx);
        fragment.setVote(vote);
        fragment.setListener(new VoteDoVoteFragment.VoteDoVoteListener() {
            @Override
            public int getImageSize() {
                // Images span the full screen width in pixels.
                return getResources().getDisplayMetrics().widthPixels;
            }

            @Override
            public boolean isTranslationEnabled() {
                // No translation on this screen, so no language is given and translations are
                // ignored.
                return false;
            }

            @Override
            public String getTranslationLanguage() {
                return null;
            }

            @Override
            public void applyTranslation(TranslateInfo translateInfo) {
            }

            @Override
            public void onVoteUpdated(Vote vote) {
                // The cast changed the vote, so the caller is told to refresh.
                setResult(RESULT_OK);
                showResult(vote);
            }

            @Override
            public void onVoteUnavailable() {
                finish();
            }

            @Override
            public void onFragmentDetached() {
                // Back without a cast closes the screen; after a cast the result stays.
                if (!resultShown) finish();
            }
        });
        // On the back stack, so the fragment's pop after a vote (popOrDefer) leaves the result.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
