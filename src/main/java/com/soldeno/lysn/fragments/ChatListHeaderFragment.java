/*
 * Shows the chat room list with two optional header rows and a customised empty state. When the
 * fragment's view model is enabled, a recommended-hashtag strip is added first and refreshed
 * whenever the repository's hashtag LiveData emits. An artist header row is then added or removed
 * according to two flags in the "bubbleplaym" preferences. Incoming room lists are swapped for the
 * room manager's current objects and filtered. Each click path checks the shared `destroyed` flag
 * or the busy lock before it opens another activity.
 */
package com.soldeno.lysn.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.openchat.OpenChatRecommendTagScrollView;
import com.soldeno.lysn.chatmanage.openchat.home.activity.OpenChattingHomeActivity;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.ChattingListItemView;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChatListHeaderFragment extends RoomListFragment {
    public OpenChatRecommendTagScrollView recommendTagView;
    private ChattingListItemView headerItemView;
    public interface HeaderClickListener { void onHeaderClick(); }
    HeaderClickListener headerClickListener;

    private FragmentStateViewModel viewModel = null;

    @Override
    protected void onSetupViews() {
        super.onSetupViews();

        // The divider is visible by default. Only when the view model is disabled do the
        // preference flags decide. For example, if both flags are false, the divider becomes GONE.
        emptyDivider.setVisibility(View.VISIBLE);
        if (!viewModel.getEnabled()) {
            SharedPreferences pref = getContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            boolean isBubbleArtist = pref.getBoolean("isBubbleArtist", false);
            boolean isBubbleTeamArtist = pref.getBoolean("isBubbleTeamArtist", false);
            if (isBubbleArtist || isBubbleTeamArtist) {
                emptyDivider.setVisibility(View.VISIBLE);
            } else {
                emptyDivider.setVisibility(View.GONE);
            }
        }
        emptyButton.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.chatting_empty_make_bubble_friend);

        SpannableString spannableString = new SpannableString(getString(R.string.chatting_empty_go_store));
        // The underline covers the whole label, from 0 to its length, with no span flags.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        emptyButton.setText(spannableString);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive after teardown are dropped, so no activity is started from a
                // destroyed fragment.
                if (destroyed)
                    return;
                openStore();
            }
        });
    }

    @Override
    protected void findRoomListView(View view) {
        super.findRoomListView(view);
        // The reference is reset so that updateBubbleHeader below builds a row for this list view.
        // Otherwise its non-null check would return early with a row that belongs to an earlier
        // list.
        headerItemView = null;

        final FragmentActivity context = getActivity();

        // With no attached activity, neither header is created.
        if (context == null)
            return;

        // onSetupViews and this method both dereference viewModel, so they rely on onCreateView
        // having assigned it.
        if (viewModel.getEnabled()) {
            recommendTagView = new OpenChatRecommendTagScrollView(context);
            recommendTagView.setIOnOpenChatRecommendTagCallback(new OpenChatRecommendTagScrollView.TagSelectionCallback() {
                @Override
                public void onTagClick(HashTagInfo item) {
                    if (destroyed)
                        return;
                    openSearchTag(item);
                }

                @Override
                public void onMoreClick() {
                    if (destroyed)
                        return;
                    openChattingHome();
                }
            });
            // This header is added before updateBubbleHeader runs, so when both exist the tag
            // strip sits above the artist row.
            roomListView.addHeaderView(recommendTagView);

            // The observer is bound to the view lifecycle, so it stops with the view. The emitted
            // list is passed on, but refreshTagScroll only asks the strip to refresh itself.
            ChatRepository.Companion.getInstance().getHashTags().observe(getViewLifecycleOwner(), hashTagModels -> refreshTagScroll(hashTagModels));
        }

        updateBubbleHeader(context);
    }


    @Override
    protected void refreshList() {
        super.refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is obtained before the base view is built, because the setup hooks above
        // read it.
        viewModel = new ViewModelProvider(this).get(FragmentStateViewModel.class);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void loadRooms() {
        if (isDetached())
            return;

        super.loadRooms();

        // The artist row shows room-derived state, so it is redrawn after each load.
        if (headerItemView != null) {
            headerItemView.refreshView();
        }
    }

    private void openChattingHome() {
        Intent intent = new Intent(getActivity(), OpenChattingHomeActivity.class);
        startActivity(intent);
    }
    private void openSearchTag(HashTagInfo tagInfo) {
        // A null tag opens nothing.
        if (tagInfo == null)
            return;

        Intent intent = new Intent(getActivity(), OpenChattingHomeActivity.class);
        intent.setAction("searchTag");
        intent.putExtra("hasTagItem", tagInfo);
        startActivity(intent);
    }

    private void openStore() {
        Intent intent = new Intent(getActivity(), DontalkWebViewActivity.class);
        intent.putExtra("dontalk_webview_mode", 24);
        startActivity(intent);
    }

    private void refreshTagScroll(List hashTagInfos) {
        // Emissions that arrive while the fragment is destroyed or detached are ignored.
        if (destroyed || isDetached())
            return;

        if (recommendTagView != null)
            recommendTagView.refreshTags();
    }


    /**
     * The header can be called repeatedly. With a flag set it adds the row once and returns early
     * afterwards. With both flags false it removes an existing row and nulls the field, so the
     * next call with a flag set adds a fresh one.
     */
    public void updateBubbleHeader(Context context) {
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        boolean isBubbleArtist = pref.getBoolean("isBubbleArtist", false);
        boolean isBubbleTeamArtist = pref.getBoolean("isBubbleTeamArtist", false);
        if (isBubbleArtist || isBubbleTeamArtist) {
            if (headerItemView != null) {
                return;
            }

            headerItemView = new ChattingListItemView(context);
            roomListView.addHeaderView(headerItemView);
            headerItemView.refreshView();
            headerItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored whenever AppUtils.tryLockBusy returns false.
                    if(AppUtils.tryLockBusy() == false)
                        return;
                    if (headerClickListener != null) {
                        headerClickListener.onHeaderClick();
                    }
                }
            });
        } else {
            if (headerItemView != null) {
                roomListView.removeHeaderView(headerItemView);
                headerItemView = null;
            }
        }
    }
    public void setHeaderClickListener(HeaderClickListener listener) {
        headerClickListener = listener;
    }

    @Override
    protected void onRoomsChanged(ArrayList<RoomInfo> rooms) {
        super.onRoomsChanged(rooms);

        // keep only rooms the room manager still knows, using its current objects
        ArrayList<RoomInfo> rooms2 = new ArrayList<>();
        // A null input leaves the fragment with an empty list rather than null.
        if (rooms == null) {
            this.rooms = rooms2;
            return;
        }

        // Rooms the manager no longer knows are dropped, and so is the artist's own bubble room,
        // which the header row opens. The base class has already seen the unfiltered list, because
        // super runs first.
        for (RoomInfo info : rooms) {
            RoomInfo roomInfo = roomManager.getRoomInfo(info.getRoomIdx());
            // Only the current user's own star status in TordaNex rooms excludes a room. A
            // TordaNex room where someone else is the star user is kept.
            if (roomInfo != null && !(roomInfo.isTordaNexRoom() && roomInfo.isStarUser(UserInfoManager.inst().getMyUserIdx()))) {
                rooms2.add(roomInfo);
            }
        }

        this.rooms = rooms2;
    }

}
