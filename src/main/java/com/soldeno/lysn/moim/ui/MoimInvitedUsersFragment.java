/*
 * Shows the people invited to a moim who have not yet joined, each with a cancel button, in a
 * paged list. loadInvitedUsers fetches the full list of user ids through getMoimUserStatus.
 * loadNextUsers then turns those ids into UserInfo objects 30 at a time through UserRepository and
 * UserInfoManager, and scrolling near the end asks for the next page. cancelInvite sends a cancel
 * request and removes the user locally. The shared state is the id list, the resolved user list
 * behind the adapter, the offset of the next page, and a loading flag that keeps reloads and page
 * fetches from overlapping.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MoimInvitedUsersFragment extends Fragment{
    /**
     * Comes from the constructor or, after the system recreates the fragment, from the arguments
     * in onCreate.
     */
    private long moimIdx;
    private InvitedUserAdapter adapter;
    /**
     * Start index into invitedUserIdxs of the next page to resolve, or -1 when none is left; the
     * scroll listener stops paging while it is negative.
     */
    private int offset = 0;
    /**
     * Set in onDestroy and reset in onCreateView, so a recreated view works again; every callback
     * checks it first.
     */
    private boolean destroyed = false;

    private View progressBar;
    private View footerProgressBar;
    TextView emptyView;
    TextView countView;

    /**
     * This same list object backs the adapter, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<UserInfo> invitedUsers = new ArrayList<>();
    private List<String> invitedUserIdxs = new ArrayList<>();

    /**
     * Recomputed on every scroll and read when the scroll state changes.
     */
    boolean nearListEnd = false;
    /**
     * Shared by loadInvitedUsers and loadNextUsers so a full reload and a page fetch never run at
     * the same time.
     */
    boolean loading = false;

    private CustomSwipeRefreshLayout refreshLayout;
    OnInviteChangedListener inviteChangedListener;
    OnDestroyListener destroyListener;

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if(destroyed) {
                return;
            }
            loadInvitedUsers();
        }
    };

    public MoimInvitedUsersFragment() {
    }

    // Requests the next page of 30 users; an offset of -1 means every page was requested.
    private void loadNextUsers() {
        if(loading) {
            return;
        }
        loading = true;
        // Example with 65 ids: 0..30 leaves offset 30, then 30..60 leaves 60, then end 90 exceeds
        // 65, so end becomes 65 and offset -1. With exactly 60 ids, a third call sends an empty
        // sublist before offset becomes -1.
        int start = offset;
        int end = offset + 30;
        offset = end;
        if(end > invitedUserIdxs.size()) {
            end = invitedUserIdxs.size();
            offset = -1;
        }

        final List<String> nextUsers = invitedUserIdxs.subList(start, end);

        footerProgressBar.setVisibility(View.VISIBLE);

        RequestPostUsers requestPostUsers = new RequestPostUsers(nextUsers);
        UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
            @Override
            public void onResult(boolean result, ResponsePostUsers ret) {
                // The reply can come after the fragment has left, so nothing is touched then.
                if(com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(MoimInvitedUsersFragment.this)) {
                    return;
                }

                // Only ids that UserInfoManager knows after the request are added, in the order of
                // the reply's list.
                if(result && ret != null && ret.getUserIdxList() != null) {
                    for (String useridx : ret.getUserIdxList()) {
                        UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(useridx);
                        if(info != null) {
                            invitedUsers.add(info);
                        }
                    }
                }
                // Runs on failure too. The offset has already moved past this page, so a failed
                // page is not requested again until a full reload.
                adapter.notifyDataSetChanged();
                footerProgressBar.setVisibility(View.GONE);
                loading = false;
            }
        });

    }

    private void cancelInvite(String useridx) {
        if(useridx == null || destroyed) {
            return;
        }
        ArrayList<String> userIdx = new ArrayList<>();
        userIdx.add(useridx);
        progressBar.setVisibility(View.VISIBLE);
        // A single-id cancel request is sent on behalf of the current user, with a full-screen
        // progress bar shown until the reply.
        MoimRepository.Companion.getInstance().inviteMembers(getContext(), moimIdx, UserInfoManager.inst().getMyUserIdx(), "cancel", userIdx, null, null, -1, "", new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean result, MoimInfo moimInfo, int errorCode) {
                if(destroyed) {
                    return;
                }
                if(result) {
                    if(moimInfo != null){
                        // Local state changes only when the server returns moim info; otherwise
                        // the list stays as it was.
                        if(invitedUserIdxs.contains(useridx)) {
                            // An id already paged in shifts the ids after it down by one, so the
                            // next page starts one earlier.
                            if(invitedUserIdxs.indexOf(useridx) < offset) {
                                // Example: offset 30 and the removed id sits at index 10, so
                                // offset becomes 29 and the id that moves from 30 to 29 is still
                                // fetched next.
                                offset--;
                            }
                            invitedUserIdxs.remove(useridx);
                        }
                        for (UserInfo info : invitedUsers) {
                            if(useridx.equals(info.getUseridx())) {
                                invitedUsers.remove(info);
                                // The loop stops right after the removal; going on with the
                                // for-each over the changed ArrayList would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                        countView.setText(String.valueOf(invitedUserIdxs.size()));
                        countView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    // Reported on any successful reply, even when no moim info came back.
                    if(inviteChangedListener != null) {
                        inviteChangedListener.onInviteCancelled();
                    }
                }
                // Checked whether or not the cancel succeeded, so an empty list always shows the
                // empty text.
                if(invitedUserIdxs.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);


            }
        });
    }

    private void loadInvitedUsers() {
        if(loading) {
            // No reload starts, so a swipe's spinner is stopped here.
            refreshLayout.setRefreshing(false);
            return;
        }
        loading = true;
        // Also shows the spinner for the first load started from onCreateView, not only for
        // swipes.
        refreshLayout.setRefreshing(true);
        // Both lists are cleared before the request, but the adapter only learns of it when the
        // next page is notified.
        invitedUsers.clear();

        invitedUserIdxs.clear();

        MoimRepository.Companion.getInstance().getMoimUserStatus(getContext(), moimIdx, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean result, MoimBaseResponse<MoimAPIResponseData> response) {
                if(destroyed) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if(result) {
                    if(response != null && response.getData() != null) {
                        if(response.getData().useridxList != null) {
                            invitedUserIdxs.addAll(response.getData().useridxList);
                            countView.setText(String.valueOf(invitedUserIdxs.size()));
                            countView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Cleared before loadNextUsers, which returns at once while loading is set.
                loading = false;

                if(invitedUserIdxs.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // No ids sets offset to -1, which stops scroll paging; otherwise paging
                    // restarts at 0 with the first page.
                    offset = -1;
                } else {
                    emptyView.setVisibility(View.GONE);
                    offset = 0;
                    loadNextUsers();
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            moimIdx = getArguments().getLong(MainActivity.EXTRA_MOIM_IDX);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        destroyed = false;
        ListView listView;
        View view = inflater.inflate(R.layout.moim_list_view_layout, container, false);
        // Setting a listener, even null, makes the root clickable, so touches don't reach the
        // views behind this fragment.
        view.setOnClickListener(null);

        view.findViewById(R.id.ll_moim_list_view_background).setBackground(getResources().getDrawable(R.drawable.white_background));

        TextView titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.wibeetalk_moim_member_me_invite_user));

        countView = view.findViewById(R.id.tv_dontalk_title_bar_subtext);

        View backView = view.findViewById(R.id.view_dontalk_title_bar_back);

        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(destroyed) {
                    return;
                }
                FragmentManager fm = getFragmentManager();
                if(fm != null) {
                    fm.popBackStack();
                }
            }
        });

        refreshLayout = view.findViewById(R.id.srl_moim_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(refreshListener);

        listView = view.findViewById(R.id.lv_moim_list);
        if(getActivity() != null) {
            int padding = AppUtils.dpToPx(getActivity(), 6.0F);
            // Gives 6dp of space above and below the list; with clipToPadding off, the rows still
            // scroll through that space.
            listView.setPadding(0, padding, 0, padding);
            listView.setClipToPadding(false);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(destroyed) {
                    return;
                }
                // Paging stops when the offset is exhausted or a load is in progress.
                if(offset < 0) {
                    return;
                }
                if(loading) {
                    return;
                }
                // Loads when near the end, or when ids exist but no user was resolved yet, such as
                // after an empty first page.
                if(nearListEnd || invitedUsers.size() <= 0 && invitedUserIdxs.size() > 0) {
                    loadNextUsers();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(destroyed) {
                    return;
                }
                // True when items exist and at most 15 remain below the visible ones. Example:
                // total 30, first 10, visible 8 leaves 12, so it is true; total 40 leaves 22, so
                // it is false.
                nearListEnd = (totalItemCount <= 0 || totalItemCount - (firstVisibleItem + visibleItemCount) > 15) == false;
            }
        });

        progressBar = view.findViewById(R.id.custom_progressbar);

        // Inflated once and added as a list footer; it stays hidden except while a page is
        // loading.
        View footerView = inflater.inflate(R.layout.moim_footer_progressbar_layout,null,false);
        footerProgressBar = footerView.findViewById(R.id.ll_moim_footer_progressbar);
        footerProgressBar.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        emptyView = view.findViewById(R.id.tv_moim_list_empty_view_layout_comment);
        emptyView.setText(R.string.event_attendee_empty);
        emptyView.setVisibility(View.GONE);

        // The adapter shares the invitedUsers list; its getView inflates its own row layout, so
        // the text1 resource id isn't used for rows.
        adapter = new InvitedUserAdapter(getContext(), android.R.id.text1, invitedUsers, new OnInviteUserActionListener() {
            @Override
            public void onProfileClick(String userIdx) {
            }

            @Override
            public void onCancelClick(String userIdx) {
                if(destroyed) {
                    return;
                }
                cancelInvite(userIdx);
            }
        });
        listView.setAdapter(adapter);

        // Each new view starts a full load, which resolves the first page when it finishes.
        loadInvitedUsers();

        return view;
    }

    @Override
    public void onDestroy() {
        // The flag is raised before the destroy listener runs, so any callback it triggers finds
        // the fragment already marked.
        destroyed = true;
        if(destroyListener != null) {
            destroyListener.onDestroyed();
        }
        super.onDestroy();
    }

    public void setInviteChangedListener(OnInviteChangedListener inviteChangedListener) {
        this.inviteChangedListener = inviteChangedListener;
    }

    public void setDestroyListener(OnDestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }



    public interface OnDestroyListener {
        void onDestroyed();
    }
    public MoimInvitedUsersFragment(long moimIdx) {
        this.moimIdx = moimIdx;
        // Kept in the arguments too, so a fragment that the system recreates through the empty
        // constructor (rotation, process restore) gets it back in onCreate.
        Bundle args = new Bundle();
        args.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        setArguments(args);
    }
    private interface OnInviteUserActionListener {
        void onProfileClick(String userIdx);
        void onCancelClick(String userIdx);
    }

    /**
     * Rows are inflated once per recycled view, and the buttons' visibility is fixed only at that
     * point. The image, name and click handlers are rebound on every call because a recycled row
     * can show a different user.
     */
    private class InvitedUserAdapter extends ArrayAdapter<UserInfo> {
        private OnInviteUserActionListener listener;
        public InvitedUserAdapter(@NonNull Context context,
                                  int resource, List<UserInfo> infoList, OnInviteUserActionListener listener) {
            super(context, resource, infoList);
            this.listener = listener;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            final UserInfo user = getItem(position);
            View view = convertView;
            ImageView imageView;
            TextView textView;
            if(view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.moim_member_list_item_layout,null);
                view.findViewById(R.id.tv_moim_member_more_btn).setVisibility(View.GONE);
                view.findViewById(R.id.iv_moim_member_profile_emotion).setVisibility(View.GONE);
                view.findViewById(R.id.v_moim_member_accept_btn).setVisibility(View.GONE);
                view.findViewById(R.id.view_moim_member_cancel_btn).setVisibility(View.VISIBLE);
            }

            imageView = view.findViewById(R.id.iv_moim_member_profile_img);
            textView = view.findViewById(R.id.tv_moim_member_name);

            if(user != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(destroyed) {
                            return;
                        }
                        // A click goes through only when AppUtils.tryLockBusy() returns true and a
                        // listener is set.
                        if (AppUtils.tryLockBusy()) {
                            if (listener != null) {
                                listener.onProfileClick(user.getUseridx());
                            }
                        }
                    }
                });

                ProfileImageLoader.loadProfileImage(getContext(), user.getUseridx(), imageView);
                String userName = user.getUserName(getContext());
                textView.setText(userName);
                // The handler captures this row's user, so each rebind points cancel at the user
                // now shown.
                view.findViewById(R.id.view_moim_member_cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(destroyed) {
                            return;
                        }
                        if (AppUtils.tryLockBusy()) {
                            if (listener != null) {
                                listener.onCancelClick(user.getUseridx());
                            }
                        }
                    }
                });
            }

            return view;
        }
    }
    public interface OnInviteChangedListener {
        void onInviteCancelled();
    }
}
