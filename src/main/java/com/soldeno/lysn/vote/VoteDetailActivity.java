package com.soldeno.lysn.vote;

import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.domains.VoteAPIResponse;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the vote "voteIdx" of the moim in MainActivity.EXTRA_MOIM_IDX and lets the member cast
 * it. RESULT_OK tells the caller that the vote changed.
 */
public class VoteDetailActivity extends BaseActivity {
    private long moimIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        final long voteIdx = getIntent().getLongExtra("voteIdx", 0);
        MoimRepository.Companion.getInstance().getMoimVotes(this, moimIdx, new MoimRepository.VoteCallback() {
            @Override
            public void onResult(VoteAPIResponse response, int errorCode) {
                if (isFinishing()) return;
                Vote vote = findVote(response, voteIdx);
                if (vote == null) {
                    finish();
                    return;
                }
                showVote(vote);
            }
        });
    }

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

    private void showVote(Vote vote) {
        VoteDoVoteFragment fragment = new VoteDoVoteFragment();
        fragment.setMoimIdx(moimIdx);
        fragment.setVote(vote);
        fragment.setListener(new VoteDoVoteFragment.VoteDoVoteListener() {
            @Override
            public int getImageSize() {
                return getResources().getDisplayMetrics().widthPixels;
            }

            @Override
            public boolean isTranslationEnabled() {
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
                setResult(RESULT_OK);
            }

            @Override
            public void onVoteUnavailable() {
                finish();
            }

            @Override
            public void onFragmentDetached() {
                finish();
            }
        });
        // On the back stack, so the fragment's pop after a vote (popOrDefer) closes this screen.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
