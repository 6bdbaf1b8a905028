/*
 * Shows one of three lists inside a moim screen, picked by the "mode" argument: pending join
 * requests (mode 1), emotions left on a target (mode 2), or sub-managers (mode 3). onCreateView
 * reads the arguments, builds the adapter for the mode and starts the first load. Modes 1 and 2
 * fetch pages from MoimRepository or PostRepository, and more pages follow through the scroll
 * listener and swipe refresh, guided by pageInfo, isNearEnd and isLoading. Mode 3 reads the cached
 * MoimInfo and changes the list through revoke calls and the selection activity's result. Each
 * asynchronous callback checks isDestroyed before it touches any view.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.activity.MoimMemberSelectActivity;
import com.soldeno.lysn.moim.domain.Emotion;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The back button closes this screen through popOrDefer from DeferredPopFragment, and only if the
 * fragment is not destroyed.
 */
public class MoimMemberListFragment extends DeferredPopFragment {
    /**
     * Called after each successful accept or reject in respondJoinRequest; it may stay null.
     */
    OnMemberChangedListener memberChangedListener;
    /**
     * Invoked from onDestroy just before super.onDestroy(); it may be null.
     */
    OnDestroyListener destroyListener;
    private long moimIdx;
    /**
     * Read from the arguments with default -1; loadEmotions does nothing unless this is greater
     * than zero.
     */
    private long targetId;
    private TextView titleView;
    private TextView countView;
    private CustomSwipeRefreshLayout refreshLayout;
    private View progressView;
    private View footerProgressView;
    TextView emptyView;
    private EmotionAdapter emotionAdapter;
    private MemberAdapter memberAdapter;
    /**
     * Used only in mode 1. loadMembers creates it on first use and fills it by user idx, and
     * getMemberView reads each row's profile from it. Entries are never removed, even when a row
     * leaves the list.
     */
    private HashMap<String, MoimUserProfile> userProfileMap;
    /**
     * Set true in onDestroy and reset in onCreateView; callbacks and click handlers return early
     * when it is set, so late network replies don't touch released views.
     */
    private boolean isDestroyed = false;
    /**
     * 1 = join requests, 2 = emotions, 3 = sub-managers. With the default -1 no adapter is
     * attached and updateTitle leaves the layout's text unchanged.
     */
    private int mode = -1;

    /**
     * Holds the cursor and hasNextPage flag of the last page received; a first load replaces it
     * with a fresh PageInfo, so getEndCursor() asks for the first page.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Mode 1 only: the server's total of pending requests, then lowered by one for each request
     * answered here.
     */
    private int totalCount = 0;

    /**
     * Backing list of MemberAdapter in both modes 1 and 3. It holds the requesting users' idxs in
     * mode 1 and the sub-managers' idxs in mode 3. Changes show only after
     * memberAdapter.notifyDataSetChanged().
     */
    private List<String> subManagerIdxList = new ArrayList<>();
    /**
     * Backing list of EmotionAdapter in mode 2. It is never reassigned, so the adapter and the
     * loaders always share the same instance.
     */
    private List<Emotion> emotionList = new ArrayList<>();

    /**
     * Updated in onScroll: true once 20 or fewer rows remain below the visible ones.
     */
    boolean isNearEnd = false;
    /**
     * True while a paging request from loadMembers or loadEmotions is in flight. The scroll
     * listener won't start another page while it is set.
     */
    boolean isLoading = false;

    public void setOnMemberChangedListener(OnMemberChangedListener listener) {
        memberChangedListener = listener;
    }

    public void setOnDestroyListener(OnDestroyListener listener) {
        destroyListener = listener;
    }

    /**
     * Picks the title and the empty-list text for the mode. It must run after emptyView is
     * assigned, which is why onCreateView calls it last.
     */
    private void updateTitle() {
        if (mode == 1) {
            titleView.setText(getString(R.string.wibeetalk_moim_member_join_requested_user));
            emptyView.setText(R.string.event_attendee_empty);
        } else if (mode == 2) {
            titleView.setText(getString(R.string.wibeetalk_moim_emotion));
            emptyView.setText(R.string.event_attendee_empty);
        } else if (mode == 3) {
            titleView.setText(getString(R.string.wibeetalk_moim_sub_admin));
            emptyView.setText(R.string.open_chatting_room_sub_manager_not_exist);
        }
    }

    /**
     * Opens ProfileActivity for the user within this moim, with request code 9999. When that
     * activity returns result 1001, onActivityResult redraws the adapters.
     */
    private void openProfile(String userIdx) {
        if (userIdx != null && !isDestroyed) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
            startActivityForResult(intent, 9999);
        }
    }

    /**
     * Counts the adapter that matches the mode: the emotion adapter in mode 2, the member adapter
     * otherwise. The footer view is not part of either count. The empty text shows only at zero
     * rows.
     */
    private void updateEmptyView() {
        if ((mode == 2 ? emotionAdapter.getCount() : memberAdapter.getCount()) <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads one page of 25 emotions for targetId. With isFirst (swipe refresh) it resets the
     * cursor and replaces the list when the reply arrives, so the old rows stay visible while
     * waiting. Otherwise it appends the page after pageInfo's end cursor. A non-first load shows
     * the footer spinner if rows exist, or the full-screen progress view if the list is empty.
     */
    private void loadEmotions(boolean isFirst) {
        if (targetId > 0 && !isDestroyed) {
            if (isFirst) {
                pageInfo = new PageInfo();
                refreshLayout.setRefreshing(true);
            } else {
                if (emotionList != null && !emotionList.isEmpty()) {
                    footerProgressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                }
            }
            isLoading = true;
            PostRepository.Companion.getInstance().loadEmotions(getContext(), targetId, moimIdx, pageInfo.getEndCursor(),
                    25, new PostRepository.EmotionsCallback() {
                        @Override
                        public void onResult(boolean isSuccess, List<? extends Emotion> emotionList, PageInfo pageInfo, int errorCode) {
                            // The reply may arrive after the fragment is gone; returning here
                            // avoids touching released views.
                            if (isDestroyed) return;
                            if (isFirst) {
                                refreshLayout.setRefreshing(false);
                                // The clear runs before the success check, so after a refresh the
                                // list holds only the new reply's rows, or none if the request
                                // failed.
                                MoimMemberListFragment.this.emotionList.clear();
                                emotionAdapter.notifyDataSetChanged();
                            } else {
                                progressView.setVisibility(View.GONE);
                                footerProgressView.setVisibility(View.GONE);
                            }

                            // Cleared on both success and failure, so a later scroll can try the
                            // next page again.
                            isLoading = false;
                            if (isSuccess) {
                                // The callback parameters emotionList and pageInfo shadow the
                                // fields of the same names, so the fields are reached through
                                // MoimMemberListFragment.this.
                                if (emotionList != null) {
                                    MoimMemberListFragment.this.emotionList.addAll(emotionList);
                                }

                                if (pageInfo != null) {
                                    MoimMemberListFragment.this.pageInfo = pageInfo;
                                    // The count shows the server's total, not the number of rows
                                    // loaded so far. For example, the first page of 25 from a
                                    // total of 80 shows 80.
                                    countView.setText(String.valueOf(MoimMemberListFragment.this.pageInfo.getTotalCount()));
                                    countView.setVisibility(View.VISIBLE);
                                }
                                emotionAdapter.notifyDataSetChanged();
                                updateEmptyView();
                            }
                        }
                    });
        }
    }

    /**
     * Loads one page of 50 pending join requests for the moim into subManagerIdxList and
     * userProfileMap. It uses the same isFirst handling as loadEmotions: a refresh resets the
     * cursor and clears the list when the reply arrives, while a paging call appends. Unlike
     * loadEmotions, it does not check isDestroyed before sending.
     */
    private void loadMembers(boolean isFirst) {
        if (isFirst) {
            pageInfo = new PageInfo();
            refreshLayout.setRefreshing(true);
        } else {
            if (subManagerIdxList != null && !subManagerIdxList.isEmpty()) {
                footerProgressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.VISIBLE);
            }
        }
        isLoading = true;
        MoimRepository.Companion.getInstance().getJoinRequests(getContext(),
                moimIdx, pageInfo.getEndCursor(), 50,
                new MoimRepository.MoimResponseCallback() {
                    @Override
                    public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                        if (isDestroyed) return;
                        if (isFirst) {
                            refreshLayout.setRefreshing(false);
                            // In mode 1 this list holds requesters, so a refresh swaps in the new
                            // first page.
                            subManagerIdxList.clear();
                            memberAdapter.notifyDataSetChanged();
                        } else {
                            progressView.setVisibility(View.GONE);
                            footerProgressView.setVisibility(View.GONE);
                        }
                        isLoading = false;
                        if (isSuccess && response != null && response.getData() != null) {
                            MoimAPIResponseData data = response.getData();
                            if (data.pageInfo != null) {
                                pageInfo = data.pageInfo;
                                // The stored total is what respondJoinRequest counts down as
                                // requests are answered.
                                totalCount = pageInfo.getTotalCount();
                                countView.setText(String.valueOf(totalCount));
                                countView.setVisibility(View.VISIBLE);
                            }
                            if (data.moimUserProfileList != null) {
                                if (userProfileMap == null) {
                                    userProfileMap = new HashMap<>();
                                }
                                // Each profile adds its idx to the list and the map. An idx that
                                // appears on two pages gets two rows, while map.put keeps only the
                                // later profile.
                                for (MoimUserProfile userProfile : data.moimUserProfileList) {
                                    String userIdx = userProfile.getUseridx();
                                    subManagerIdxList.add(userIdx);
                                    userProfileMap.put(userIdx, userProfile);
                                }
                            }
                            memberAdapter.notifyDataSetChanged();
                            updateEmptyView();
                        }
                    }
                });
    }

    /**
     * Mode 3 reads sub-managers synchronously from the repository's cached MoimInfo: no request
     * and no paging. If the moim isn't cached it returns early, so the list stays empty and the
     * empty text stays hidden.
     */
    private void loadSubManagers() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) return;
        // Appends rather than replaces, so the list holds the cached idxs only if it was empty
        // beforehand.
        subManagerIdxList.addAll(moimInfo.getSubManagers());
        if (subManagerIdxList == null || subManagerIdxList.isEmpty()) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setText(String.valueOf(subManagerIdxList.size()));
            countView.setVisibility(View.VISIBLE);
        }
        memberAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Asks the server to drop one user from the sub-managers, sending a one-element list. The
     * progress view is hidden once the reply arrives, whatever the result. Rows, count, toast and
     * empty state change only on a matching success.
     */
    private void revokeSubManager(String userIdx) {
        ArrayList<String> revokeUserList = new ArrayList<>();
        revokeUserList.add(userIdx);
        progressView.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().deleteManagers(getContext(), moimIdx, UserInfoManager.inst().getMyUserIdx(),
                revokeUserList, "subManager", new MoimRepository.StringListCallback() {
                    @Override
                    public void onResult(boolean isSuccess, List<String> resultIdxList, List<String> reqIdxList, List<String> errorIdxList, int errorCode) {
                        if (isDestroyed) return;
                        progressView.setVisibility(View.GONE);
                        // equals compares contents and order. With request ["u1"], a result of
                        // ["u1"] passes; an empty or null result leaves the list untouched.
                        if (isSuccess && resultIdxList != null && resultIdxList.equals(reqIdxList)) {
                            for (String idx : resultIdxList) {
                                if (subManagerIdxList.contains(idx)) {
                                    // remove(Object) drops only the first matching entry.
                                    subManagerIdxList.remove(idx);
                                }
                            }
                            if (!subManagerIdxList.isEmpty()) {
                                countView.setText(String.valueOf(subManagerIdxList.size()));
                                countView.setVisibility(View.VISIBLE);
                            } else {
                                countView.setVisibility(View.GONE);
                            }
                            memberAdapter.notifyDataSetChanged();
                            AppUtils.showToastMessage(getContext(), getString(R.string.wibeetalk_moim_member_revoke_sub_magnager_success), Toast.LENGTH_SHORT);
                            updateEmptyView();
                        }
                    }
                });
    }

    /**
     * Answers one join request through joinMoimByInvite, with action "accept" or "reject" and the
     * requester's idx. On success the listener is told even when no row changes.
     */
    private void respondJoinRequest(String user, String action) {
        if (getActivity() != null && !isDestroyed) {
            progressView.setVisibility(View.VISIBLE);
            MoimRepository.Companion.getInstance().joinMoimByInvite(getActivity(), moimIdx,
                    UserInfoManager.inst().getMyUserIdx(), action, user, new MoimRepository.MoimInfoCallback() {
                        @Override
                        public void onResult(boolean isSuccess, MoimInfo moimInfo, int errorCode) {
                            if (isDestroyed) return;
                            progressView.setVisibility(View.GONE);
                            if (isSuccess) {
                                // The row is removed only when the server returned a MoimInfo and
                                // the idx is still listed. For example, a total of 12 becomes 11
                                // after one accepted request.
                                if (moimInfo != null && subManagerIdxList.contains(user)) {
                                    subManagerIdxList.remove(user);
                                    totalCount--;
                                    countView.setText(String.valueOf(totalCount));
                                    countView.setVisibility(View.VISIBLE);
                                    memberAdapter.notifyDataSetChanged();
                                }
                                updateEmptyView();
                                // The field is copied to a local before the null check, and the
                                // copy is used for the call.
                                OnMemberChangedListener listener = memberChangedListener;
                                if (listener != null) {
                                    listener.onMemberChanged();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Request 9999 is the profile screen: on result 1001 both adapters are redrawn, each
     * null-checked because only one exists per mode. Request 1801 is the sub-manager selection
     * activity: its chosen idxs are posted to the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999) {
            if (resultCode == 1001) {
                if (emotionAdapter != null) {
                    emotionAdapter.notifyDataSetChanged();
                }
                if (memberAdapter != null) {
                    memberAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1801) {
            // A cancelled selection changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) return;
                // The extra key must match what MoimMemberSelectActivity puts in its result; a
                // missing list does nothing.
                ArrayList<String> selectMemberLIst = data.getStringArrayListExtra("invite_user_list");
                if (selectMemberLIst != null) {
                    progressView.setVisibility(View.VISIBLE);
                    MoimRepository.Companion.getInstance().postManagers(getContext(), moimIdx, UserInfoManager.inst().getMyUserIdx(),
                            selectMemberLIst, "subManager", new MoimRepository.StringListCallback() {
                                @Override
                                public void onResult(boolean isSuccess, List<String> resultIdxList, List<String> reqIdxList, List<String> errorIdxList, int errorCode) {
                                    if (isDestroyed) return;
                                    progressView.setVisibility(View.GONE);
                                    // A failed request or a non-zero errorCode leaves the list and
                                    // count as they were. The progress view is already hidden at
                                    // this point.
                                    if (!isSuccess) return;

                                    if (errorCode != 0) return;

                                    if (reqIdxList != null) {

                                        // This branch dereferences errorIdxList and resultIdxList
                                        // without null checks, so it needs both whenever
                                        // reqIdxList is non-null. removeAll changes the callback's
                                        // resultIdxList in place.
                                        if (errorIdxList.size() > 0) {
                                            resultIdxList.removeAll(errorIdxList);
                                        }
                                        // The reply replaces the whole list instead of appending,
                                        // so rows missing from the reply disappear. For example,
                                        // result [a, b, c] with errors [c] leaves rows [a, b] and
                                        // a count of 2.
                                        subManagerIdxList.clear();
                                        subManagerIdxList.addAll(resultIdxList);
                                        countView.setText(String.valueOf(subManagerIdxList.size()));
                                        memberAdapter.notifyDataSetChanged();
                                        AppUtils.showToastMessage(getContext(), getString(R.string.wibeetalk_moim_member_grant_sub_magnager_success), Toast.LENGTH_SHORT);
                                    }

                                    //카운팅 숫자 세팅
                                    if (subManagerIdxList != null) {
                                        // subManagerIdxList is never reassigned, so this check
                                        // always passes and the count is shown even when
                                        // reqIdxList was null.
                                        countView.setText(String.valueOf(subManagerIdxList.size()));
                                        countView.setVisibility(View.VISIBLE);
                                        updateEmptyView();
                                    }
                                }
                            });
                }
            }
        }
    }


    /**
     * Reads the arguments, wires the title bar, list, footer and empty view, then picks the
     * adapter and the first load by mode. The first load goes through the paging path (isFirst
     * false), so it shows the full-screen progress view rather than the swipe spinner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestroyed = false;
        View rootView = inflater.inflate(R.layout.moim_list_view_layout, container, false);
        // Passing a null listener still makes the root clickable, so taps on empty parts of this
        // screen are consumed instead of reaching views beneath it.
        rootView.setOnClickListener(null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing moim idx becomes 0, a missing target -1, and a missing mode -1.
            moimIdx = bundle.getLong(MainActivity.EXTRA_MOIM_IDX, 0L);
            targetId = bundle.getLong(MainActivity.EXTRA_TARGET_IDX, -1L);
            mode = bundle.getInt("mode", -1);
        }

        View backgroundView = rootView.findViewById(R.id.ll_moim_list_view_background);
        backgroundView.setBackground(getResources().getDrawable(R.drawable.white_background));

        titleView = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        countView = rootView.findViewById(R.id.tv_dontalk_title_bar_subtext);

        View backBtnView = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        backBtnView.setVisibility(View.VISIBLE);
        backBtnView.setOnClickListener(v -> {
            if (isDestroyed) return;
            popOrDefer();
        });

        refreshLayout = rootView.findViewById(R.id.srl_moim_swipe_refresh_layout);
        // A swipe reloads the first page in modes 1 and 2; mode 3 disables the gesture further
        // down.
        refreshLayout.setOnRefreshListener(onRefreshListener);

        ListView listView = rootView.findViewById(R.id.lv_moim_list);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isDestroyed) return;
                // totalItemCount includes the footer row. For example, 60 rows, first visible 35
                // and 8 visible give 60 - 43 = 17, which is at most 20, so this is true.
                isNearEnd = totalItemCount > 0 && totalItemCount - (firstVisibleItem + visibleItemCount) <= 20;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isDestroyed) return;
                // Paging starts on a scroll state change, not on every onScroll. It needs a next
                // page, the near-end flag and no request in flight. Mode 3 never pages.
                if (pageInfo != null && pageInfo.isHasNextPage() && isNearEnd && !isLoading) {
                    if (mode == 1) {
                        loadMembers(false);
                    } else if (mode == 2) {
                        loadEmotions(false);
                    }
                }
            }
        });

        progressView = rootView.findViewById(R.id.custom_progressbar);
        // The footer is inflated without a parent and always stays in the list; only its inner
        // progress view is shown or hidden.
        View footerView = inflater.inflate(R.layout.moim_footer_progressbar_layout, null, false);
        footerProgressView = footerView.findViewById(R.id.ll_moim_footer_progressbar);
        footerProgressView.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        emptyView = rootView.findViewById(R.id.tv_moim_list_empty_view_layout_comment);
        emptyView.setVisibility(View.GONE);

        // Modes 1 and 3 share MemberAdapter over subManagerIdxList. Each action callback checks
        // the mode, so accept and reject only act in mode 1 and revoke only in mode 3.
        if (mode == 1 || mode == 3) {
            MemberAdapter adapter = new MemberAdapter(getContext(), android.R.id.text1, subManagerIdxList, new MemberActionListener() {
                @Override
                public void onAccept(String userIdx) {
                    if (!isDestroyed && userIdx != null) {
                        if (mode == 1) {
                            respondJoinRequest(userIdx, "accept");
                        }
                    }
                }

                @Override
                public void onRevoke(String userIdx) {
                    if (!isDestroyed && userIdx != null) {
                        if (mode == 3) {
                            revokeSubManager(userIdx);
                        }
                    }
                }

                @Override
                public void onReject(String userIdx) {
                    if (!isDestroyed && userIdx != null) {
                        if (mode == 1) {
                            respondJoinRequest(userIdx, "reject");
                        }
                    }
                }
            });
            listView.setAdapter(adapter);
            memberAdapter = adapter;
            if (mode == 1) {
                loadMembers(false);
                // With a null profile listener, tapping a requester's picture in mode 1 does
                // nothing.
                memberAdapter.setProfileListener(null);
            } else {
                // The sub-manager list comes from the cache and has no pages, so pull-to-refresh
                // is turned off.
                refreshLayout.setEnabled(false);
                memberAdapter.setProfileListener(new OnProfileClickListener() {
                                                     @Override
                                                     public void onProfileClick(String userIdx) {
                                                         if (isDestroyed) return;
                                                         openProfile(userIdx);
                                                     }
                                                 }
                );

                View addBtn = rootView.findViewById(R.id.view_dontalk_title_bar_add_btn);
                addBtn.setVisibility(View.VISIBLE);
                addBtn.setOnClickListener(view -> {
                    if (isDestroyed) return;
                    // The selection screen opens only when AppUtils.tryLockBusy() returns true.
                    if (AppUtils.tryLockBusy()) {
                        // 선택 화면으로 이동
                        Intent intent = new Intent(getContext(), MoimMemberSelectActivity.class);
                        intent.putExtra("isNeedChooseMoim", false);
                        // The same limit of 5 goes into the alert text and into maxSelect. The
                        // current sub-managers are passed as a copy in "selectUsers".
                        intent.putExtra("alertMessage", String.format(getString(R.string.wibeetalk_moim_sub_manager_set_max_over_alert), 5));
                        intent.putExtra("maxSelect", 5);
                        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                        intent.putExtra("mode", 4);
                        intent.putStringArrayListExtra("selectUsers", new ArrayList<>(subManagerIdxList));
                        intent.putExtra("title", getString(R.string.wibeetalk_moim_sub_admin));
                        intent.putExtra("isShowBottomSelectUserList", true);
                        intent.putExtra("isShowCountingNumber", true);
                        // The chosen users come back to onActivityResult under request code 1801.
                        startActivityForResult(intent, 1801);
                    }
                });

                loadSubManagers();
            }
        } else if (mode == 2) {
            // The emotion adapter shares emotionList with loadEmotions, and profile taps open the
            // reacting user's profile.
            EmotionAdapter adapter = new EmotionAdapter(getContext(), android.R.id.text1, emotionList, new OnProfileClickListener() {
                @Override
                public void onProfileClick(String userIdx) {
                    if (isDestroyed) return;
                    openProfile(userIdx);
                }
            });
            listView.setAdapter(adapter);
            emotionAdapter = adapter;
            loadEmotions(false);
        }

        // Runs after emptyView is assigned, because updateTitle also sets the empty text.
        updateTitle();

        return rootView;
    }

    /**
     * The flag is set first, so callbacks that arrive during or after teardown return early. The
     * destroy listener runs before super.onDestroy().
     */
    @Override
    public void onDestroy() {
        isDestroyed = true;
        OnDestroyListener listener = destroyListener;
        if (listener != null) {
            listener.onDestroyed();
        }
        super.onDestroy();
    }

    /**
     * Rows are user idx strings; each row is built by getMemberViewPlain, which passes emotion
     * type -1. The profile listener is attached after construction with setProfileListener.
     */
    private class MemberAdapter extends ArrayAdapter<String> {
        private MemberActionListener actionListener;
        private OnProfileClickListener profileListener;
        private Context context;

        /**
         * The members list is passed to ArrayAdapter as its backing data, so adding to or removing
         * from subManagerIdxList changes what the adapter shows.
         */
        MemberAdapter(Context context, int resourceId, List<String> members, MemberActionListener actionListener) {
            super(context, resourceId, members);
            this.context = context;
            this.actionListener = actionListener;
        }

        public void setProfileListener(OnProfileClickListener listener) {
            profileListener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The adapter's stored profile listener is passed into each row build, so a listener
            // set later applies to rows built from then on.
            String userIdx = getItem(position);
            return getMemberViewPlain(context, convertView, userIdx, actionListener, profileListener);
        }
    }

    /**
     * A null item becomes an empty idx and emotion type -1, which skips the emotion icon.
     */
    private class EmotionAdapter extends ArrayAdapter<Emotion> {
        private OnProfileClickListener profileListener;
        private Context context;

        public EmotionAdapter(Context context, int resourceId, List<Emotion> emotions, OnProfileClickListener listener) {
            super(context, resourceId, emotions);
            this.context = context;
            this.profileListener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Emotion emotion = getItem(position);
            return getMemberView(context, convertView,
                    ((emotion != null) ? emotion.getUserIdx() : ""),
                    ((emotion != null) ? emotion.getEmotionType() : -1),
                    null, profileListener);
        }
    }

    /**
     * Sets the picture's click handler to forward to the listener; passing null makes taps do
     * nothing, which is how suspended users are handled. It then loads the image: in mode 1 from
     * the cached MoimInfo's profile, returning without loading if the moim isn't cached; otherwise
     * through MoimUtils.setUserImage.
     */
    private void bindProfileClick(ImageView profileIcon, String userIdx, OnProfileClickListener listener) {
        if (profileIcon == null) return;
        profileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDestroyed) return;
                if (AppUtils.tryLockBusy()) {
                    if (listener != null) {
                        listener.onProfileClick(userIdx);
                    }
                }
            }
        });
        if (mode == 1) {
            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            if (moimInfo == null) {
                return;
            }
            MoimUserProfile userProfile = moimInfo.getUserInfo(userIdx);
            ProfileImageLoader.loadMoimProfileCircle(getContext(), userProfile, profileIcon);
        } else {
            MoimUtils.setUserImage(getContext(), moimIdx, userIdx, profileIcon);
        }
    }

    /**
     * Builds or reuses one row in any mode. A new row gets its mode-specific visibility once, at
     * inflation; reused rows keep it, which holds because the mode is fixed for the fragment.
     * Name, image, status and button handlers are set again on every call, because a reused row
     * may still carry another user's data.
     */
    public View getMemberView(Context context, View convertView, String userIdx, int emotionType,
                              MemberActionListener actionListener, OnProfileClickListener profileListener) {
        View rootView;
        if (convertView == null) {
            // The row is inflated without a parent, so the ListView supplies its layout params.
            rootView = LayoutInflater.from(context).inflate(R.layout.moim_member_list_item_layout, null);
            rootView.findViewById(R.id.tv_moim_member_more_btn).setVisibility(View.GONE);
            View iv_moim_member_profile_emotion = rootView.findViewById(R.id.iv_moim_member_profile_emotion);
            View view_moim_member_cancel_btn = rootView.findViewById(R.id.view_moim_member_cancel_btn);
            View btnConfirm = rootView.findViewById(R.id.v_moim_member_accept_btn);
            if (mode == 1) {
                iv_moim_member_profile_emotion.setVisibility(View.GONE); //감성 관련 뷰 숨김
                view_moim_member_cancel_btn.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
            } else if (mode == 2) {
                iv_moim_member_profile_emotion.setVisibility(View.VISIBLE);
                view_moim_member_cancel_btn.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
            } else if (mode == 3) {
                iv_moim_member_profile_emotion.setVisibility(View.GONE);
                view_moim_member_cancel_btn.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
            }
        } else {
            rootView = convertView;
        }
        ImageView profileIcon = rootView.findViewById(R.id.iv_moim_member_profile_img);
        TextView name = rootView.findViewById(R.id.tv_moim_member_name);
        TextView statusTag = rootView.findViewById(R.id.tv_moim_member_name_tag);
        View btnCancel = rootView.findViewById(R.id.view_moim_member_cancel_btn);
        View btnAccept = rootView.findViewById(R.id.v_moim_member_accept_btn);
        if (mode == 1) {
            // For an idx with no profile in the map, or while the map is null, nothing in this
            // block runs and the row keeps whatever it showed before.
            HashMap<String, MoimUserProfile> userProfileMap = this.userProfileMap;
            if (userProfileMap != null) {
                MoimUserProfile profile = userProfileMap.get(userIdx);
                if (profile != null) {
                    if (getContext() != null) {
                        // Resets any dimming left on a reused row that last showed a suspended
                        // user.
                        profileIcon.setColorFilter(getContext().getResources().getColor(android.R.color.transparent));
                    }
                    profileIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (profileListener != null) {
                                profileListener.onProfileClick(userIdx);
                            }
                        }
                    });
                    // The image is loaded here for every profiled user; a suspended user's image
                    // is loaded again inside bindProfileClick.
                    ProfileImageLoader.loadMoimProfileCircle(context, this.userProfileMap.get(userIdx), profileIcon);
                    name.setText(this.userProfileMap.get(userIdx).getNickName(getContext()));
                    // status 4: suspended member
                    if (profile.getStatus() == 4) {
                        // Replaces the click handler set just above with one that ignores taps,
                        // then dims the picture with a 60% white filter.
                        bindProfileClick(profileIcon, userIdx, null);
                        if (getContext() != null) {
                            profileIcon.setColorFilter(getContext().getResources().getColor(R.color.clr_wh_60));
                        }
                        name.setEnabled(false);
                        statusTag.setText(R.string.chat_room_user_status_suspend);
                        statusTag.setVisibility(View.VISIBLE);
                        statusTag.setEnabled(false);
                        btnAccept.setVisibility(View.GONE);
                    } else {
                        name.setEnabled(true);
                        statusTag.setVisibility(View.GONE);
                        btnAccept.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Modes 2 and 3 read the name and status from MoimUtils by moim and user idx, not from
            // userProfileMap.
            MoimUtils.setUserNameText(context, moimIdx, userIdx, name);
            if (MoimUtils.getUserStatus(moimIdx, userIdx) == 4) {
                bindProfileClick(profileIcon, userIdx, null);
                if (getContext() != null) {
                    profileIcon.setColorFilter(getContext().getResources().getColor(R.color.clr_wh_60));
                }
                name.setEnabled(false);
                statusTag.setText(R.string.chat_room_user_status_suspend);
                statusTag.setEnabled(false);
                btnAccept.setVisibility(View.GONE);
            } else {
                // Active users get the real profile listener. Clearing the filter undoes dimming
                // left by a reused suspended row.
                bindProfileClick(profileIcon, userIdx, profileListener);
                if (getContext() != null) {
                    profileIcon.clearColorFilter();
                }
                name.setEnabled(true);
                statusTag.setText("");
                statusTag.setEnabled(true);
            }
        }


        // Handlers are set on every bind so a reused row acts on its current user. Each tap needs
        // tryLockBusy() to succeed and the fragment to be alive.
        if (mode == 1) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils.tryLockBusy() && !isDestroyed) {
                        if (actionListener != null) {
                            actionListener.onReject(userIdx);
                        }
                    }
                }
            });
            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils.tryLockBusy() && !isDestroyed) {
                        if (actionListener != null) {
                            actionListener.onAccept(userIdx);
                        }
                    }
                }
            });

        } else if (mode == 2 && emotionType > 0) {
            ImageView profileEmotionIcon = rootView.findViewById(R.id.iv_moim_member_profile_emotion);
            int emotionIconId = R.drawable.ic_emotion_01;
            // Types 2 to 6 pick their own drawable; 1 and any value above 6 keep ic_emotion_01.
            // Types of 0 or less skip this whole branch, so the icon view keeps whatever it last
            // showed.
            switch (emotionType) {
                case 2:
                    emotionIconId = R.drawable.ic_emotion_02;
                    break;
                case 3:
                    emotionIconId = R.drawable.ic_emotion_03;
                    break;
                case 4:
                    emotionIconId = R.drawable.ic_emotion_04;
                    break;
                case 5:
                    emotionIconId = R.drawable.ic_emotion_05;
                    break;
                case 6:
                    emotionIconId = R.drawable.ic_emotion_06;
                    break;
            }
            // The icon is cropped to a circle with a 1dp border on a white background, sized by
            // the stroke and colour passed here.
            float stroke = context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size_1dp);
            int bgColor = context.getResources().getColor(R.color.clr_wh);
            GlideUtils.with(context)
                    .load(emotionIconId)
                    .apply(ProfileImageLoader.createBorderedCircleTransform(stroke, bgColor, emotionIconId))
                    .into(profileEmotionIcon);

        } else if (mode == 3) {
            // In mode 3 the cancel button revokes the row's sub-manager role.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) return;
                    if (AppUtils.tryLockBusy()) {
                        if (actionListener != null) {
                            actionListener.onRevoke(userIdx);
                        }
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Passes emotion type -1, so the emotion-icon branch never runs for member rows.
     */
    public View getMemberViewPlain(Context context, View convertView, String userIdx, MemberActionListener actionListener, OnProfileClickListener profileListener) {
        return getMemberView(context, convertView, userIdx, -1, actionListener, profileListener);
    }

    /**
     * Implemented once in onCreateView; getMemberView calls these methods from the row buttons.
     */
    private interface MemberActionListener {
        void onAccept(String userIdx);

        void onRevoke(String userIdx);

        void onReject(String userIdx);
    }

    /**
     * Passed null for suspended users so their pictures ignore taps.
     */
    private interface OnProfileClickListener {
        void onProfileClick(String userIdx);
    }

    /**
     * Lets the host know the fragment is being destroyed.
     */
    public interface OnDestroyListener {
        void onDestroyed();
    }

    /**
     * Lets the host know a join request was answered, so it can update its own data.
     */
    public interface OnMemberChangedListener {
        void onMemberChanged();
    }

    /**
     * Created as a field initializer, so it exists before onCreateView attaches it. A refresh
     * reloads the first page in modes 1 and 2; mode 3 disables the gesture.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (isDestroyed) return;
            if (mode == 1) {
                loadMembers(true);
            } else if (mode == 2) {
                loadEmotions(true);
            }
        }
    };
}
