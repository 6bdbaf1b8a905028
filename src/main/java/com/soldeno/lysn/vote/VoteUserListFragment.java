/*
 * Shows who voted for one vote item. A title is built from the item's description, with a photo or
 * video icon for media items, above a list of voters whose names and profile images come from a
 * chat room or a moim, chosen by the setter used before the view exists. Once the view is created,
 * profile data for the voters is requested from the user repository in batches, and the list is
 * rebuilt after each successful batch. The detached and destroyed flags stop late refreshes after
 * the fragment has left the screen.
 */
package com.soldeno.lysn.vote;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.domains.VoteItem;
import com.soldeno.lysn.domains.VoteItem.VoteUser;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.IconSpan;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class VoteUserListFragment extends Fragment {
    private TextView titleView;
    ListView userListView = null;
    VoteItem voteItem = null;

    /**
     * Set by onDetach, onDestroy and the back button; refreshView checks both, so a profile reply
     * that arrives late does not touch the views of a fragment that is gone.
     */
    boolean detached = false;
    boolean destroyed = false;

    /**
     * The adapter uses roomId whenever it is non-null, otherwise moimId when it is not 0; with
     * neither set, rows get no name or image.
     */
    private String roomId = null;
    private long moimId = 0;

    /**
     * Must be called before the view is created, because onViewCreated reads voteItem once to
     * start the profile requests.
     */
    public void setVoteWithMoim(VoteItem item, long moimId){
        this.voteItem = item;
        this.moimId = moimId;
    }

    public void setVoteWithRoom(VoteItem item, String roomId){
        this.voteItem = item;
        this.roomId = roomId;
    }

    /**
     * Rebuilds the title and installs a fresh adapter from voteItem. It runs once at view creation
     * and again after each successful profile batch, so names and images resolved by the
     * repository show up on rebind.
     */
    void refreshView() {
        if (detached) return;
        if (destroyed) return;

        if (voteItem == null) return;

        String text = voteItem.getDescription();
        if (text == null) text = "";

        // item types 1 and 2 are shown as photo, 3 as video
        int iconId = -1;
        if (voteItem.getItemType() == 1 || voteItem.getItemType() == 2) {
            if (text.isEmpty()) text = getString(R.string.photo);
            iconId = R.drawable.ic_vote_photo_03;
        } else if (voteItem.getItemType() == 3) {
            if (text.isEmpty()) text = getString(R.string.video);
            iconId = R.drawable.ic_vote_video_03;
        }
        // Item types other than 1, 2 and 3 leave iconId at -1 and get plain text.
        if (iconId >= 0) {
            // Two spaces are appended and the icon span covers only the last one, so the first is
            // a gap. For "Cat" (length 3) the string is "Cat  ", start is 4 and end is 5.
            SpannableString builder = new SpannableString(String.format("%s  ", text));
            IconSpan span = new IconSpan(getActivity(), iconId);
            int start = text.length() + 1;
            int end = builder.toString().length();
            builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(builder);
        } else
            titleView.setText(text);

        // With no user list, any adapter already set is left in place.
        if (voteItem.getUserList() != null) {
            VoteUserAdapter adapter = new VoteUserAdapter();
            userListView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moim_list_view_layout, container, false);
        // Setting even a null click listener makes the root clickable, so taps do not fall through
        // to views beneath this fragment.
        view.setOnClickListener(null);

        titleView = view.findViewById(R.id.tv_dontalk_title_bar_text);
        view.findViewById(R.id.ll_moim_list_view_background).setBackground(getResources().getDrawable(R.drawable.white_background));
        ((CustomSwipeRefreshLayout)view.findViewById(R.id.srl_moim_swipe_refresh_layout)).setRefreshEnable(false);
        View title_back_button = view.findViewById(R.id.view_dontalk_title_bar_back);
        title_back_button.setVisibility(View.VISIBLE);
        title_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps once leaving has begun or when tryLockBusy returns false. Setting
                // detached right after the pop makes a second tap before onDetach do nothing.
                if (detached || destroyed) return;
                if (!AppUtils.tryLockBusy()) return;
                if (getFragmentManager() != null) getFragmentManager().popBackStack();
                detached = true;
            }
        });

        userListView = view.findViewById(R.id.lv_moim_list);

        return view;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Draws the title and list from data already held, before any profile request returns.
        refreshView();
        if (voteItem != null && voteItem.getUserList() != null && voteItem.getUserList().size() > 0) {
            List<String> userList = new ArrayList<>();
            for (VoteUser voteUser : voteItem.getUserList()) {
                String userIdx = voteUser.getUserIdx();
                // The current user is left out of the request, and so are open-chat members whose
                // profile is already in the room's open-chat profile map.
                if (userIdx != null && !userIdx.equals(UserInfoManager.inst().getMyUserIdx())) {
                    if (roomId != null) {
                        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(roomId);
                        if (roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null && roomInfo.getOpenChatInfo().getOpenChatUserProfileMap() != null && !roomInfo.getOpenChatInfo().getOpenChatUserProfileMap().isEmpty() && roomInfo.getOpenChatInfo().getOpenChatUserProfileMap().containsKey(userIdx)) {
                            continue;
                        }
                    }
                    userList.add(voteUser.getUserIdx());
                }
            }

            // Splits the ids into batches of at most 100. For example, 250 ids give batches of
            // 100, 100 and 50, each sent as its own request.
            List<ArrayList<String>> splitedLists = new ArrayList<>();
            while (userList.size() > 0) {
                ArrayList<String> splitedList = new ArrayList<>();
                if (userList.size() <= 100) {
                    splitedList.addAll(userList);
                    userList.clear();
                } else {
                    splitedList.addAll(userList.subList(0, 100));
                    // The remainder is kept as a subList view for the next pass, which copies from
                    // it.
                    userList = userList.subList(100, userList.size());
                }
                splitedLists.add(splitedList);
            }

            // Batches run independently and each successful reply triggers a full refresh, so
            // three batches can refresh three times; the validity check drops replies that arrive
            // after the fragment is gone.
            for (ArrayList<String> userIdx : splitedLists) {
                RequestPostUsers requestPostUsers = new RequestPostUsers(userIdx);
                UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
                    @Override
                    public void onResult(boolean b, ResponsePostUsers responsePostUsers) {
                        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(VoteUserListFragment.this))
                            return;
                        if (b) {
                            refreshView();
                        }
                    }
                });
            }
        }
    }

    /**
     * Rows come from voteItem's full user list, including the current user and the open-chat
     * members left out of the profile request.
     */
    public class VoteUserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (voteItem == null) return 0;
            if (voteItem.getUserList() == null) return 0;
            return voteItem.getUserList().size();
        }

        @Override
        public VoteUser getItem(int position) {
            if (voteItem == null) return null;
            if (voteItem.getUserList() == null) return null;
            if (voteItem.getUserList().size() <= position) return null;
            return voteItem.getUserList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old margin visibility, so the margins are set again on each
            // bind.
            if (convertView == null)
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.vote_user_list_item_view, null, false);

            ImageView profileImageView = convertView.findViewById(R.id.iv_vote_user_list_item_profile);
            TextView nameView = convertView.findViewById(R.id.tv_vote_user_list_item_name);
            View top_margin_view = convertView.findViewById(R.id.view_user_list_top_margin);
            View bottom_margin_view = convertView.findViewById(R.id.view_user_list_bottom_margin);
            // The first row shows only the top margin, the last row shows neither, and middle rows
            // show the bottom margin. A single row matches position 0 first, so it gets the top
            // margin.
            if (position == 0) {
                top_margin_view.setVisibility(View.VISIBLE);
                bottom_margin_view.setVisibility(View.GONE);
            } else if (position == getCount() - 1) {
                top_margin_view.setVisibility(View.GONE);
                bottom_margin_view.setVisibility(View.GONE);
            } else {
                top_margin_view.setVisibility(View.GONE);
                bottom_margin_view.setVisibility(View.VISIBLE);
            }

            VoteUser item = getItem(position);
            if (item != null) {
                // The room takes precedence over the moim. Names and images are looked up per user
                // id at bind time, which is why a new adapter after a profile batch picks them up.
                if (roomId != null) {
                    ProfileImageLoader.loadUserProfileImage(getActivity(), roomId, item.getUserIdx(), profileImageView);
                    nameView.setText(ChatUtils.getDisplayName(getActivity(), roomId, item.getUserIdx()));
                } else if (moimId != 0) {
                    MoimUtils.setUserImageOrDefault(convertView.getContext(), moimId, item.getUserIdx(), profileImageView);
                    nameView.setText(MoimUtils.getUserNickname(nameView.getContext(), moimId, item.getUserIdx()));
                }
            }

            return convertView;
        }
    }
}
