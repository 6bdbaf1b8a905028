/*
 * Builds its screen in code: a make button above a list of the room's open and completed votes
 * from ChatRepository. Tapping a vote either adds VoteDoVoteFragment for casting or lays a result
 * view from VoteDetailActivity.resultView over the list, tracked in result. Saving, casting or
 * closing a vote reloads the list; back takes off fragments first, then the result, then the
 * screen.
 */
package com.soldeno.lysn.vote;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsVotes;
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesComplete;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.tordanex.bubble.playm.R;

/**
 * Lists the ongoing and completed votes of the chat room in the "roomIdx" extra, under a button
 * that makes a new one (VoteMakeFragment). A tap opens an open vote not cast yet in
 * VoteDoVoteFragment, any other vote (and a vote just cast) as its result, where its voters are
 * listed and its maker closes it.
 */
public class VoteListActivity extends BaseActivity {
    private String roomIdx;
    private final VoteListAdapter adapter = new VoteListAdapter();
    /** The result of a vote shown over the list, or null. */
    private View result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request on this screen uses this room index.
        roomIdx = getIntent().getStringExtra("roomIdx");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Button makeButton = new Button(this);
        makeButton.setText(R.string.dongwon_vote_make);
        makeButton.setOnClickListener(v -> makeVote());
        content.addView(makeButton);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all space under the button.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        adapter.setClickListener(new VoteListAdapter.VoteClickListener() {
            @Override
            public void onVoteClick(Vote vote) {
                showVote(vote);
            }
        });
        loadVotes();
    }

    /**
     * Fetches the room's votes and replaces both adapter lists; a failed or empty reply, or a
     * closed screen, keeps the old lists.
     */
    private void loadVotes() {
        ChatRepository.Companion.getInstance().getChatRoomsVotes(roomIdx, new IOnRequestListener<ResponseGetChatRoomsVotes>() {
            @Override
            public void onResult(boolean isSuccess, ResponseGetChatRoomsVotes response) {
                if (isFinishing() || !isSuccess || response == null) return;
                adapter.setOngoingVotes(response.getVoteList());
                adapter.setCompletedVotes(response.getCompletedVoteList());
                // A full redraw, since both lists may change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void makeVote() {
        VoteMakeFragment fragment = new VoteMakeFragment();
        fragment.setRoomIdx(roomIdx);
        fragment.setListener(new VoteMakeFragment.VoteMakeListener() {
            @Override
            public void onVoteSaved(Vote vote) {
                // A saved vote shows once the list is fetched again.
                loadVotes();
            }

            @Override
            public void onVoteCancelled() {
            }
        });
        // Added over the content with a tag and on the back stack, so back removes the maker and
        // leaves the list.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, VoteMakeFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
    }

    private void showVote(Vote vote) {
        // The same test as the moim screen: open and not yet cast goes to casting, else to the
        // result.
        if (vote.getIsComplete() == 0 && !VoteDetailActivity.hasVoted(vote)) {
            castVote(vote);
        } else {
            showResult(vote);
        }
    }

    private void showResult(Vote vote) {
        // Removes any shown result first, so at most one result lies over the list.
        if (result != null) ((ViewGroup) result.getParent()).removeView(result);
        // The moim index passed is 0, so voters of a vote with a room index are listed by room.
        // Closing calls the room's close request with the vote index, then reloads and redraws
        // from the returned vote.
        result = VoteDetailActivity.resultView(this, vote, 0, v -> ChatRepository.Companion.getInstance().completeChatRoomVote(roomIdx, vote.getVoteIdx(), new IOnRequestListener<ResponsePostChatRoomsVotesComplete>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePostChatRoomsVotesComplete response) {
                if (isFinishing() || !isSuccess || response.getVote() == null) return;
                loadVotes();
                showResult(response.getVote());
            }
        }));
        // Added to the window content over the list, filling it.
        addContentView(result, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        // Back closes the result of a vote (behind the voters, if listed) before the list.
        if (result != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ((ViewGroup) result.getParent()).removeView(result);
            // Cleared so the next back goes to the default handling.
            result = null;
            return;
        }
        super.onBackPressed();
    }

    private void castVote(Vote vote) {
        VoteDoVoteFragment fragment = new VoteDoVoteFragment();
        fragment.setRoomIdx(roomIdx);
        fragment.setVote(vote);
        fragment.setListener(new VoteDoVoteFragment.VoteDoVoteListener() {
            @Override
            public int getImageSize() {
                return getResources().getDisplayMetrics().widthPixels;
            }

            @Override
            public boolean isTranslationEnabled() {
                // Read from the room's stored translate settings at each call; the flag is on only
                // when stored as "true", in any letter case.
                HashMap<String, String> roomTrans = AppPreferences.getInstance().getRoomTranslateInfo(VoteListActivity.this, roomIdx);
                return roomTrans != null && Boolean.parseBoolean(roomTrans.get("IS_TRANSLATE_ON"));
            }

            @Override
            public String getTranslationLanguage() {
                // Gives the stored language only while translation is on, else null.
                return isTranslationEnabled() ? AppPreferences.getInstance().getRoomTranslateInfo(VoteListActivity.this, roomIdx).get("SET_TRANSLATE_LANG") : null;
            }

            @Override
            public void applyTranslation(TranslateInfo translateInfo) {
            }

            @Override
            public void onVoteUpdated(Vote vote) {
                // After a cast the list is refetched and the new result laid over it.
                loadVotes();
                showResult(vote);
            }

            @Override
            public void onVoteUnavailable() {
                // A vote that can no longer be cast just refreshes the list.
                loadVotes();
            }

            @Override
            public void onFragmentDetached() {
            }
        });
        // Added, not replacing, so the list stays underneath and back returns to it.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
