package com.soldeno.lysn.vote;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsVotes;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.moim.repository.ChatRepository;

/**
 * Lists the ongoing and completed votes of the chat room in the "roomIdx" extra; a tap opens the
 * vote in VoteDoVoteFragment.
 */
public class VoteListActivity extends BaseActivity {
    private String roomIdx;
    private final VoteListAdapter adapter = new VoteListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomIdx = getIntent().getStringExtra("roomIdx");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        adapter.setClickListener(new VoteListAdapter.VoteClickListener() {
            @Override
            public void onVoteClick(Vote vote) {
                showVote(vote);
            }
        });
        loadVotes();
    }

    private void loadVotes() {
        ChatRepository.Companion.getInstance().getChatRoomsVotes(roomIdx, new IOnRequestListener<ResponseGetChatRoomsVotes>() {
            @Override
            public void onResult(boolean isSuccess, ResponseGetChatRoomsVotes response) {
                if (isFinishing() || !isSuccess || response == null) return;
                adapter.setOngoingVotes(response.getVoteList());
                adapter.setCompletedVotes(response.getCompletedVoteList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showVote(Vote vote) {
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
                HashMap<String, String> roomTrans = AppPreferences.getInstance().getRoomTranslateInfo(VoteListActivity.this, roomIdx);
                return roomTrans != null && Boolean.parseBoolean(roomTrans.get("IS_TRANSLATE_ON"));
            }

            @Override
            public String getTranslationLanguage() {
                return isTranslationEnabled() ? AppPreferences.getInstance().getRoomTranslateInfo(VoteListActivity.this, roomIdx).get("SET_TRANSLATE_LANG") : null;
            }

            @Override
            public void applyTranslation(TranslateInfo translateInfo) {
            }

            @Override
            public void onVoteUpdated(Vote vote) {
                loadVotes();
            }

            @Override
            public void onVoteUnavailable() {
                loadVotes();
            }

            @Override
            public void onFragmentDetached() {
            }
        });
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
