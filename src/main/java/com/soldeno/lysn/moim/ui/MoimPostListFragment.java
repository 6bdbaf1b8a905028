/*
 * Shows a moim's posts in a RecyclerView whose TimelineAdapter reads three index lists kept here
 * (feed, notice and un-noticed post indices), and turns timeline clicks and post-menu choices into
 * PostRepository or MoimRepository requests. Each request's callback checks destroyed before
 * touching any view or list, then notifies the adapter at the list index plus getHeaderCount.
 * updateListener gives joined members moimListener and everyone else searchListener, which mostly
 * answers with a not-joined toast. onCreateView must run before any load, because loads use the
 * adapter, recycler and refresh layout it builds. Wherever they are handled, result code 2040008
 * removes the post's row and 2040017 finishes the host activity.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.PostExtras;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.activity.MoimInviteActivity;
import com.soldeno.lysn.moim.activity.MoimNoticeListActivity;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.adapter.TimelineAdapter;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimEmotionChooseView;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists moim posts by index only; the Post objects come from PostRepository's cache via getPost. A
 * listType of 0 is the feed, driven by loadPosts and loadNoticeIds. Any other value is search
 * mode, driven by searchPosts with swipe-to-refresh disabled.
 */
public class MoimPostListFragment extends Fragment {

    /**
     * Hooks the hosting screen supplies through setMoimListener. Every call site here null-checks
     * moimCallback, so with no listener set these events are simply dropped.
     */
    public interface MoimPostListListener {
        void setEmptyState(boolean isEmpty);
        void onListUpdated();
        void onRefreshNeeded();
        void onAuthDenied(long menuIdx, String auth);
        void onNotJoined();
        void onPostDeleted(long postIdx);
        /**
         * showEmotionChooser subtracts this value from the tapped button's top when it works out
         * whether the chooser fits above the button.
         */
        int getHeaderHeight();
    }

    private MoimPostListListener moimCallback;
    private long moimIdx;
    /**
     * Also handed to TimelineAdapter and read by PostItemSpacingDecoration and updateBackground,
     * so it must be set before onCreateView. onCreate restores it after recreation.
     */
    private int listType = 0;

    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TimelineAdapter postListAdapter;
    private MoimEmotionChooseView emotionChooseView;
    private LinearLayout emotionLayout;
    private View progressBar;

    /**
     * Paging state from the last successful response. Null means no page is loaded yet, and a
     * refresh sets it back to null so the next request uses cursor -1. The scroll listener pages
     * only while it is non-null and reports a next page, and both listeners read its total count.
     */
    private PageInfo pageInfo;
    /**
     * The three lists are never reassigned. This class only clears them, appends to them or
     * removes from them, and each change is followed by an adapter notify. The adapter position of
     * feed entry i is i plus getHeaderCount.
     */
    private ArrayList<Long> feedPostIdxList = new ArrayList<>();
    /**
     * Filled by loadNoticeIds from the response's unNotiInfoList.
     */
    private ArrayList<Long> unNotiPostIdxList = new ArrayList<>();
    /**
     * Filled by loadNoticeIds from the response's postInfoList.
     */
    private ArrayList<Long> noticePostIdxList = new ArrayList<>();
    PostsViewOptions postsViewOptions;
    /**
     * Set in onDestroyView and cleared in onCreateView. Every async callback checks it because
     * responses can arrive after the views are gone. RedbellReportListener and
     * ReportResultCallback read it directly from the same package.
     */
    boolean destroyed = false;
    /**
     * 0 means the unfiltered feed: loadNoticeIds runs only at 0, and movePost removes moved posts
     * only when this is positive. setMenuIdx changes it, and the change takes effect on the next
     * load.
     */
    private long menuIdx = 0;
    /**
     * In feed mode, a positive value makes onCreateView open that album item in the contents
     * viewer.
     */
    private long albumIdx = 0;
    /**
     * While this is null, searchPosts does nothing. setSearchKeyword starts a search only from two
     * characters up, and the search callback compares the current value with the keyword it sent.
     */
    private String searchKeyword;

    /**
     * Re-entrancy guards that drop a second request while one is in flight. A feed refresh or a
     * changed search keyword runs once the current request ends instead. loadingPosts is shared
     * by loadPosts and searchPosts, so only one of them runs at a time.
     */
    boolean loadingPosts = false;
    boolean loadingNotice = false;
    /**
     * Because this is a boolean, several refresh requests made during one load collapse into a
     * single replay when that load ends.
     */
    private boolean refreshPending = false;

    /**
     * onActivityResult tells results apart with these codes, together with the literal codes 9999
     * for profiles and 1 for the contents viewer.
     */
    private final int requestCodeNoticeList = 1992;
    private final int requestCodePostDetail = 1993;

    /**
     * Listener for joined members, where each action is carried out directly. The handlers that
     * skip the destroyed check call openNoticeList, changeNoticeState or openPostDetail, and those
     * methods check it themselves.
     */
    private TimelineAdapter.TimelineListener moimListener = new TimelineAdapter.TimelineListener() {
        @Override
        public void onUserClick(String userIdx) {
            if (destroyed) return;
            openProfile(userIdx);
        }

        @Override
        public void onNoticeRefresh() {
            openNoticeList();
        }

        @Override
        public void onNoticeHide(long postIdx) {
            changeNoticeState(postIdx, getString(R.string.moim_post_notice_unregistration_success));
        }

        @Override
        public void onUploadComplete() {
            if (destroyed) return;
            if (moimCallback != null)
                moimCallback.onListUpdated();
        }

        @Override
        public void onUploadCancel() {
            if (destroyed) return;
            if (moimCallback != null)
                moimCallback.onRefreshNeeded();
        }

        @Override
        public void onInviteClick() {
            if (destroyed) return;
            Intent intent = new Intent(getActivity(), MoimInviteActivity.class);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            startActivity(intent);

            // Records the invite preference, then re-binds the row the adapter reports for view
            // type 0. onInviteCancel does the same without opening the invite screen.
            AppPreferences.getInstance().addNoMoreViewInviteView(getActivity(), moimIdx);
            postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(0));
        }

        // Total from the last page's PageInfo. It is 0 before any page has loaded and right after
        // a refresh clears pageInfo.
        @Override
        public int getResultCount() {
            if (pageInfo != null) {
                return pageInfo.getTotalCount();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isFiltering() {
            return (postsViewOptions != null && postsViewOptions.isUseFilter());
        }

        @Override
        public void onPickClick(long postIdx) {
            if (destroyed) return;
            openPostDetailWithFlags(postIdx, false, true);
        }

        @Override
        public void onEmotionCountClick(long postIdx) {
            if (destroyed) return;
            openPostDetailAt(postIdx, false);
        }

        @Override
        public void onCommentClick(long postIdx) {
            if (destroyed) return;
            openPostDetailAt(postIdx, true);
        }

        @Override
        public void onCommentItemClick(long postIdx, long commentIdx) {
            openPostDetail(postIdx, commentIdx, false, false);
        }

        @Override
        public void onPostClick(long postIdx) {
            if (destroyed) return;
            openPostDetailAt(postIdx, false);
        }

        @Override
        public void onPostMoreClick(long postIdx) {
            if (destroyed) return;
            showPostMenu(postIdx);
        }

        @Override
        public void onInviteCancel() {
            if (destroyed) return;
            AppPreferences.getInstance().addNoMoreViewInviteView(getActivity(), moimIdx);
            postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(0));
        }

        @Override
        public void onVoteClick(long postIdx) {
            openPostDetailAt(postIdx, false);
        }

        @Override
        public void onEmotionButtonClick(long postIdx, int top, int height) {
            if (destroyed) return;
            // A second tap on any emotion button while the chooser is open closes the chooser
            // instead of moving it.
            if (emotionChooseView.getVisibility() != View.VISIBLE) {
                showEmotionChooser(postIdx, top, height);
            } else hideEmotionChooser();
        }
    };

    /**
     * Listener for members who have not joined. Only the notice list, pick, emotion count and post
     * click can go through, and only when MoimUtils.isVisibleMoim holds. Every other action shows
     * the not-joined toast and tells the host through onNotJoined.
     */
    private TimelineAdapter.TimelineListener searchListener = new TimelineAdapter.TimelineListener() {
        @Override
        public void onUserClick(String userIdx) {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onNoticeRefresh() {
            if (destroyed) return;
            if (MoimUtils.isVisibleMoim(moimIdx)) {
                openNoticeList();
            } else {
                showNotJoinToast();
            }
        }

        @Override
        public void onNoticeHide(long postIdx) {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onUploadComplete() {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onUploadCancel() {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onInviteClick() {
            if (destroyed) return;
            showNotJoinToast();
        }

        // Reads the same paging total as moimListener, so the result count does not change when
        // updateListener switches listeners.
        @Override
        public int getResultCount() {
            if (pageInfo != null) {
                return pageInfo.getTotalCount();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isFiltering() {
            return (postsViewOptions != null && postsViewOptions.isUseFilter());
        }

        @Override
        public void onPickClick(long postIdx) {
            if (destroyed) return;
            if (MoimUtils.isVisibleMoim(moimIdx)) {
                openPostDetailWithFlags(postIdx, false, true);
            } else {
                showNotJoinToast();
            }
        }

        @Override
        public void onEmotionCountClick(long postIdx) {
            if (destroyed) return;
            if (MoimUtils.isVisibleMoim(moimIdx)) {
                openPostDetailAt(postIdx, false);
            } else {
                showNotJoinToast();
            }
        }

        @Override
        public void onCommentClick(long postIdx) {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onCommentItemClick(long postIdx, long commentIdx) {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onPostClick(long postIdx) {
            if (destroyed) return;
            if (MoimUtils.isVisibleMoim(moimIdx)) {
                openPostDetailAt(postIdx, false);
            } else {
                showNotJoinToast();
            }
        }

        @Override
        public void onPostMoreClick(long postIdx) {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onInviteCancel() {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onVoteClick(long postIdx) {
            if (destroyed) return;
            showNotJoinToast();
        }

        @Override
        public void onEmotionButtonClick(long postIdx, int top, int height) {
            if (destroyed) return;
            showNotJoinToast();
        }
    };

    /**
     * Drops a post's row by value, and ignores a post that is not in the feed list. Example: with
     * 3 header rows and the post at list index 2, notifyItemRemoved gets 5, then the row for view
     * type 6 is re-bound.
     */
    void removePost(long postIdx) {
        if (feedPostIdxList.contains(postIdx)) {
            // The index is read before the removal because it is needed afterwards for the adapter
            // position.
            int idx = feedPostIdxList.indexOf(postIdx);
            // A primitive long cannot narrow to int, so this calls remove(Object) on the boxed
            // value and removes by value, not by position.
            feedPostIdxList.remove(postIdx);
            postListAdapter.notifyItemRemoved(idx + postListAdapter.getHeaderCount());
            postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(6));
        }
    }

    /**
     * Fetches a fresh snapshot of the post before reporting. Result code 2040006 or actionType 2
     * opens the report form. actionType 0 shows the duplicate-report toast, and actionType 1
     * broadcasts a moim refresh and shows the blind-post toast. A null or unmatched response only
     * hides the spinner.
     */
    private void reportPost(long postIdx) {
        if (destroyed) return;
        progressBar.setVisibility(View.VISIBLE);
        PostRepository.ResponseCallback callback = new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean success, MoimAPIResponseData responseData, int resultCode) {
                // getActivity returns null once the fragment is detached, and getString and
                // sendBroadcast below need an attached activity.
                if (destroyed || getActivity() == null)
                    return;
                progressBar.setVisibility(View.GONE);
                if (resultCode == 2040006) {
                    showReportDialog(postIdx);
                    return;
                }
                if (responseData == null) return;
                if (responseData.actionType == 0) {
                    AppUtils.showToastMessage(getActivity(), getString(R.string.moim_contents_report_duplicate_alert), Toast.LENGTH_SHORT);
                } else if (responseData.actionType == 1) {
                    getActivity().sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH));
                    AppUtils.showToastMessage(getActivity(), getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
                } else if (responseData.actionType == 2) {
                    showReportDialog(postIdx);
                }
            }
        };
        PostRepository.Companion.getInstance().loadPostSnapshot(getActivity(), postIdx, callback);
    }

    /**
     * The notice screen's RESULT_OK comes back through onActivityResult and triggers reload.
     */
    private void openNoticeList() {
        if (destroyed || getActivity() == null) return;
        Intent intent = new Intent(getActivity(), MoimNoticeListActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivityForResult(intent, requestCodeNoticeList);
    }

    /**
     * The checks run in order, and the first one that fails stops the call. A post missing from
     * the repository cache loses its row. Missing readAuth on its menu goes to onAuthDenied. A
     * blind post triggers a refresh broadcast and a toast. A moim that is not visible shows the
     * not-joined toast. Only after all these does the detail screen start.
     */
    private void openPostDetail(long postIdx, long commentIdx, boolean moveToBottom, boolean moveToArtistPickFrag) {
        if (destroyed || getActivity() == null) return;

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            removePost(postIdx);
            return;
        }

        if (!MoimUtils.canUseMenu(getContext(), moimIdx, post.getMenuIdx(), "readAuth")) {
            if (moimCallback != null)
                moimCallback.onAuthDenied(post.getMenuIdx(), "readAuth");
            return;
        }

        if (post.isBlindPost()) {
            getActivity().sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH));
            AppUtils.showToastMessage(getActivity(), getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
            return;
        }

        if(!MoimUtils.isVisibleMoim(moimIdx)) {
            showNotJoinToast();
            return;
        }

        Intent intent = new Intent(getActivity(), MoimPostDetailActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra(MainActivity.EXTRA_POST_IDX, postIdx);
        intent.putExtra("moveToBottom", moveToBottom);
        intent.putExtra("movToArtistPick", moveToArtistPickFrag);
        // Callers pass -1 for no comment, so only a positive commentIdx adds the extra.
        if (commentIdx > 0) {
            intent.putExtra(MainActivity.EXTRA_COMMENT_IDX, commentIdx);
        }
        // When the detail screen returns, feed mode re-binds every row from the cache.
        startActivityForResult(intent, requestCodePostDetail);
    }

    /**
     * Opens the post itself, with no comment and no pick view.
     */
    private void openPostDetailAt(long postIdx, boolean moveToBottom) {
        openPostDetailWithFlags(postIdx, moveToBottom, false);
    }

    /**
     * Passes -1 as commentIdx, which openPostDetail treats as no comment.
     */
    private void openPostDetailWithFlags(long postIdx, boolean moveToBottom, boolean moveToArtistPickFrag) {
        openPostDetail(postIdx, -1, moveToBottom, moveToArtistPickFrag);
    }

    /**
     * A null userIdx does nothing. The profile returns under request code 9999, and a result code
     * of 1001 there re-binds the list.
     */
    private void openProfile(String userIdx) {
        if (userIdx == null) return;
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
        startActivityForResult(intent, 9999);
    }

    /**
     * The framework recreates fragments through this constructor. The indices are plain fields,
     * not arguments, so onSaveInstanceState stores them and onCreate restores them after
     * recreation.
     */
    public MoimPostListFragment() {
    }

    /**
     * albumIdx is 0 here, so no album item opens when the view is created.
     */
    public MoimPostListFragment( long moimIdx, int listType) {
        this(moimIdx, listType, 0);
    }

    /**
     * The values go into plain fields, and onSaveInstanceState carries them across recreation.
     */
    public MoimPostListFragment(long moimIdx, int listType, long albumIdx) {
        this.moimIdx = moimIdx;
        this.listType = listType;
        this.albumIdx = albumIdx;
    }

    /**
     * Each key falls back to the current field value, so a bundle that lacks a key keeps the
     * constructor's value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            moimIdx = savedInstanceState.getLong("moimIdx", moimIdx);
            listType = savedInstanceState.getInt("listType", listType);
            albumIdx = savedInstanceState.getLong("albumIdx", albumIdx);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("moimIdx", moimIdx);
        outState.putInt("listType", listType);
        outState.putLong("albumIdx", albumIdx);
    }

    /**
     * Picks the listener from MoimUtils.isJoined at call time. Before onCreateView there is no
     * adapter and nothing happens. reload, refreshList and each successful search page call it
     * again, so a join made in the meantime switches listeners.
     */
    private void updateListener() {
        if (postListAdapter == null) return;
        if (MoimUtils.isJoined(moimIdx)) {
            postListAdapter.setListener(moimListener);
        } else {
            postListAdapter.setListener(searchListener);
        }
    }

    /**
     * Result codes 0 and 2040008 both remove the row. 2040017 finishes the activity and skips the
     * rest. Any other successful response then reloads the notice indices, which can hold the same
     * post. A failed response only hides the spinner.
     */
    private void deletePost(long postIdx) {
        progressBar.setVisibility(View.VISIBLE);

        PostRepository.Companion.getInstance().deletePost(getActivity(), postIdx, UserInfoManager.inst().getMyUserIdx(), new PostRepository.ResultCallback() {
            @Override
            public void onResult(boolean success, int resultCode) {
                if (destroyed) return;
                progressBar.setVisibility(View.GONE);
                if (success) {
                    if (resultCode == 0) {
                        removePost(postIdx);
                    } else if (resultCode == 2040008) {
                        removePost(postIdx);
                    } else if (resultCode == 2040017) {
                        if (getActivity() != null)
                            getActivity().finish();
                        return;
                    }
                    loadNoticeIds();
                }
            }
        });
    }

    /**
     * Refreshes the notice and un-noticed index lists. It runs only for the unfiltered feed
     * (menuIdx 0) and drops a call while another is in flight. On success each list is cleared
     * before it is refilled, and a null list in the response leaves it empty.
     */
    private void loadNoticeIds() {
        if (destroyed || loadingNotice) return;

        long menuIdx = this.menuIdx;
        if (menuIdx != 0) return;

        loadingNotice = true;
        PostRepository.Companion.getInstance().loadPost(moimIdx, new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean success, MoimAPIResponseData data, int resultCode) {
                // The guard is cleared before the destroyed check, so it is released even when the
                // response arrives after onDestroyView. The fragment instance and its fields
                // outlive the view.
                loadingNotice = false;
                if (destroyed) return;
                if (resultCode == 2040017){
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                    return;
                }
                if (success) {
                    // With null data both lists keep their old contents, but the row below is
                    // still re-bound.
                    if (data != null) {
                        noticePostIdxList.clear();
                        if (data.postInfoList != null) {
                            for (Post post : data.postInfoList) {
                                noticePostIdxList.add(post.getPostIdx());
                            }
                        }
                        unNotiPostIdxList.clear();
                        if (data.unNotiInfoList != null) {
                            for (Post post : data.unNotiInfoList) {
                                unNotiPostIdxList.add(post.getPostIdx());
                            }
                        }
                    }
                    // Re-binds the row the adapter reports for view type 1.
                    postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(1));
                }
            }
        });
    }

    /**
     * Loads one page of 25 posts for menuIdx with postsViewOptions. A refresh clears pageInfo and
     * starts at cursor -1. Otherwise the load continues from the last page's end cursor and marks
     * the view type 5 row as loading. A refresh requested during another load is remembered in
     * refreshPending and replayed when that load ends, while a next-page call made then is
     * dropped.
     */
    private void loadPosts(boolean refresh) {
        if (loadingPosts) {
            if (refresh) refreshPending = true;
            return;
        }
        loadingPosts = true;
        AppUtils.toggleSoftKeyboard(getActivity());

        long cursorIdx = -1;
        if (refresh) {
            pageInfo = null;
            swipeRefreshLayout.setRefreshing(true);
        } else {
            // Nothing more is requested once the last page has reported no next page.
            if (pageInfo != null && !pageInfo.isHasNextPage())
                return;
            if (pageInfo != null)
                cursorIdx = pageInfo.getEndCursor();

            postListAdapter.setLoading(true);
            // RecyclerView rejects adapter notifies during a layout pass, and this method can run
            // from onScrolled, so the notify is skipped while layout is being computed.
            if (!recyclerView.isComputingLayout())
                postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(5));
        }
        postListAdapter.setSelectedPostIdx(menuIdx);
        PostRepository.Companion.getInstance().loadPosts(getActivity(), moimIdx, menuIdx, postsViewOptions, cursorIdx, 25, refresh, new PostRepository.PostsCallback() {
            @Override
            public void onResult(boolean success, List<? extends Post> posts, PageInfo newPageInfo, int resultCode) {
                // Both guard flags are reset even when the view is gone, because the fragment
                // instance and its fields can outlive the view and be shown again.
                if (destroyed) {
                    loadingPosts = false;
                    refreshPending = false;
                    return;
                }

                // Old rows are dropped only when the response arrives, so they stay visible during
                // the refresh. If the refresh then fails, the list is left empty.
                if (refresh) {
                    feedPostIdxList.clear();
                    postListAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    postListAdapter.setLoading(false);
                    if (!recyclerView.isComputingLayout())
                        postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(5));
                }

                if (success && resultCode == 0) {
                    if (newPageInfo != null) {
                        pageInfo = newPageInfo;
                        postListAdapter.setSearchResultCount(pageInfo.getTotalCount());
                    }
                    if (posts != null) {
                        // Example: with 25 rows loaded, 3 header rows and 25 new posts,
                        // notifyItemRangeInserted gets 28 and 25, then the view type 6 row is
                        // re-bound.
                        int position = feedPostIdxList.size();
                        int count = posts.size();
                        for (Post post : posts) {
                            feedPostIdxList.add(post.getPostIdx());
                        }
                        postListAdapter.notifyItemRangeInserted(position + postListAdapter.getHeaderCount(), count);
                        postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(6));
                    }
                }
                if (resultCode == 2040017 && getActivity() != null)
                    getActivity().finish();
                loadingPosts = false;
                // The replay starts only after loadingPosts is cleared, because the guard at the
                // top of loadPosts would otherwise drop it.
                if (refreshPending) {
                    refreshPending = false;
                    loadPosts(true);
                }
            }
        });
    }

    /**
     * execute and fanNoticeYn come from the post menu (2 or 4, and 0 or 1) and go unchanged to
     * postNotice. preFlag is read from the cached post before the request, so that once the server
     * returns the updated post, the toast can tell a new home notice from a removed one.
     */
    private void setHomeNotice(long postIdx, int execute, int fanNoticeYn) {
        if (destroyed) return;
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;
        int preFlag = post.getHomeNoticeFlag();
        progressBar.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().postNotice(getActivity(), postIdx, moimIdx,
                UserInfoManager.inst().getMyUserIdx(), execute, fanNoticeYn,
                new PostRepository.PostCallback() {
                    // The post in this callback is the server's reply, and it shadows the cached
                    // post read above.
                    @Override
                    public void onResult(boolean success, Post post, int resultCode) {
                        if (destroyed || getActivity() == null)
                            return;
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            if (resultCode == 0) {
                                // For postType 2, a new flag of 1 shows the registration toast, an
                                // old flag of 1 shows the unregistration toast, and anything else
                                // shows a generic success toast. postType 4 shows the free-notice
                                // toast. Other types show no toast but still reload the notices.
                                if(post.getPostType() == 2){
                                    if(post.getHomeNoticeFlag() == 1){
                                        AppUtils.showToastMessage(getActivity(), getString(R.string.moim_post_home_notice_registration_success),Toast.LENGTH_SHORT);
                                    }else if(preFlag == 1){
                                        AppUtils.showToastMessage(getActivity(), getString(R.string.moim_post_home_notice_unregistration_success),Toast.LENGTH_SHORT);
                                    }else{
                                        AppUtils.showToastMessage(getActivity(), getString(R.string.wibeetalk_moim_post_notice_success),Toast.LENGTH_SHORT);
                                    }
                                }else if(post.getPostType() == 4){
                                    AppUtils.showToastMessage(getActivity(), getString(R.string.register_notification_free_notice_success),Toast.LENGTH_SHORT);
                                }
                                loadNoticeIds();
                            } else if (resultCode == 2040008) {
                                removePost(postIdx);
                            } else if (resultCode == 2040017) {
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * Searches the moim for searchKeyword, 25 posts a page. It shares the paging fields and the
     * loadingPosts guard with loadPosts, so a call made while either one is loading is dropped.
     * requestKeyword records the keyword that was sent, so a keyword changed in the meantime is
     * searched once this response ends.
     */
    private void searchPosts(boolean refresh) {
        if (destroyed || moimIdx <= 0 || searchKeyword == null || loadingPosts) return;

        loadingPosts = true;
        AppUtils.toggleSoftKeyboard(getActivity());

        long cursorIdx = -1;
        if (refresh) {
            pageInfo = null;
            swipeRefreshLayout.setRefreshing(true);
        } else {
            if (pageInfo != null && !pageInfo.isHasNextPage())
                return;
            if (pageInfo != null)
                cursorIdx = pageInfo.getEndCursor();

            postListAdapter.setLoading(true);
            if (!recyclerView.isComputingLayout())
                postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(5));
        }

        final String requestKeyword = searchKeyword;
        PostRepository.Companion.getInstance().searchPosts(getActivity(), moimIdx, searchKeyword, cursorIdx, 25, new PostRepository.PostsCallback() {
            @Override
            public void onResult(boolean success, List<? extends Post> posts, PageInfo newPageInfo, int resultCode) {
                if (destroyed) {
                    loadingPosts = false;
                    return;
                }

                if (refresh) {
                    feedPostIdxList.clear();
                    postListAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    postListAdapter.setLoading(false);
                    if (!recyclerView.isComputingLayout())
                        postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(5));
                }
                if (success) {
                    if (resultCode == 0) {
                        if (newPageInfo != null) {
                            pageInfo = newPageInfo;
                            postListAdapter.setSearchResultCount(pageInfo.getTotalCount());
                        }
                        if (posts != null) {
                            int position = feedPostIdxList.size();
                            int count = posts.size();
                            for (Post post : posts) {
                                feedPostIdxList.add(post.getPostIdx());
                            }
                            postListAdapter.notifyItemRangeInserted(position + postListAdapter.getHeaderCount(), count);
                            postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(6));
                        }
                        // Membership is checked again after each successful page, which can switch
                        // the adapter to moimListener.
                        updateListener();
                    }
                    // Runs on any successful response, so an empty result switches the background
                    // to clr_wh.
                    updateBackground();
                }
                if (resultCode == 2040017) {
                    if (getActivity() != null)
                        getActivity().finish();
                }
                loadingPosts = false;
                // Example: typing "ca" starts a search, and typing "cat" before it returns is
                // dropped by the guard. When the "ca" response arrives, "cat" differs from "ca"
                // here, so a fresh search runs. Cutting the keyword to one character or clearing
                // it starts nothing.
                if (searchKeyword != null && searchKeyword.length() >= 2 && !searchKeyword.equals(requestKeyword))
                    searchPosts(true);
            }
        });
    }

    /**
     * Sends deleteNotice for the post. The caller chooses msg, which is shown only on result code
     * 0 and is followed by a notice reload.
     */
    private void changeNoticeState(long postIdx, String msg) {
        if (destroyed) return;
        progressBar.setVisibility(View.VISIBLE);

        PostRepository.Companion.getInstance().deleteNotice(getActivity(), postIdx,
                UserInfoManager.inst().getMyUserIdx(),
                new PostRepository.PostCallback() {
                    @Override
                    public void onResult(boolean success, Post post, int resultCode) {
                        if (destroyed || getActivity() == null)
                            return;
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            if (resultCode == 0) {
                                AppUtils.showToastMessage(getActivity(), msg, Toast.LENGTH_SHORT);
                                loadNoticeIds();
                                return;
                            }
                            if (resultCode == 2040008) {
                                removePost(postIdx);
                            } else if (resultCode == 2040017) {
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the album item for albumIdx. On error code 0 it stores a new-marker time for the
     * moim, formatted from server time, and opens the item in the contents viewer. Error codes
     * 2070089, 2070087 and 2030087 show the auth-changed toast, and any other failure shows
     * nothing.
     */
    private void loadAlbum() {
        if (destroyed) return;
        MoimRepository.Companion.getInstance().getAlbumItem(getContext(), moimIdx, albumIdx,
                new MoimRepository.MoimResponseCallback() {
                    @Override
                    public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                        if (destroyed) return;
                        if (success && response != null && response.getErrorCode() == 0) {
                            PostItem postItem = response.getData().albumItem;
                            if (postItem == null) return;
                            // The formatter comes from com.soldeno.lysn.tools.AppUtils, which is a
                            // different class from the imported AppUtils.
                            AppPreferences.getInstance().setMoimAlbumNewMarker(getContext(), moimIdx, com.soldeno.lysn.tools.AppUtils.getTimestampFormat().format(new Date(AppPreferences.getServerTimeMillis())));
                            openContentsViewer(postItem);
                        } else {
                            if(response != null && ( response.getErrorCode() == 2070089
                                    || response.getErrorCode() == 2070087
                                    || response.getErrorCode() == 2030087)){
                                String errMsg = getString(R.string.moim_album_auth_changed_error);
                                AppUtils.showToastMessage(getContext(), errMsg, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * 2070083 is passed to movePost in the error code list, and this callback handles it with a
     * dialog. The row is removed when a specific menu is being viewed and the post moved to a
     * different menu, or when the target menu's useFlag is 0. In the unfiltered feed, where
     * menuIdx is 0, a moved post stays.
     */
    private void movePost(long postIdx, MoimMenu menu) {
        if (destroyed || menu == null) return;
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;
        List<Integer> errorCodeList = new ArrayList<>();
        errorCodeList.add(2070083);

        progressBar.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().movePost(getActivity(), moimIdx, postIdx, menu.getMenuIdx(), errorCodeList,
                new PostRepository.ResponseCallback() {
                    @Override
                    public void onResult(boolean success, MoimAPIResponseData responseData, int resultCode) {
                        if (destroyed || getActivity() == null)
                            return;
                        progressBar.setVisibility(View.GONE);
                        // The success toast and removal check run apart from the result-code chain
                        // below, so a single response can go through both.
                        if (success && responseData != null && responseData.postInfo != null) {
                            AppUtils.showToastMessage(getActivity(), getString(R.string.post_move_success), Toast.LENGTH_SHORT);
                            if ((menuIdx > 0 && menuIdx != menu.getMenuIdx())
                                || menu.getUseFlag() == 0) {
                                removePost(postIdx);
                            }
                        }

                        if (resultCode == 2040008) {
                            removePost(postIdx);
                        } else if (resultCode == 2040017) {
                            getActivity().finish();
                        } else if (resultCode == 2070083) {
                            CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                            dialog.setTitleMessageButtons(getString(R.string.post_can_not_move_plz_select_same_property), null, null);
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Feed mode always uses clr_gray_f5. Search mode uses clr_gray_f5 only when there are results,
     * and clr_wh when the list is empty.
     */
    private void updateBackground() {
        if (listType == 0) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.clr_gray_f5));
        } else if (feedPostIdxList != null && feedPostIdxList.size() != 0) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.clr_gray_f5));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.clr_wh));
        }
    }

    /**
     * Loads the post's detail from the server instead of the cache. A blind post gets a refresh
     * broadcast and a toast. Any other post is built into a share message and opens the friend
     * picker, with a one-element ChatMessage list under "talkInfo".
     */
    private void sendPostToFriend(long postIdx) {
        progressBar.setVisibility(View.VISIBLE);

        PostRepository.Companion.getInstance().loadPostDetail(postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), null,0L,new PostRepository.PostCallback() {
            @Override
            public void onResult(boolean succeess, Post post, int resultCode) {
                if (destroyed || getActivity() == null)
                    return;
                progressBar.setVisibility(View.GONE);
                if (succeess && resultCode == 0) {
                    if (post != null) {
                        if (post.isBlindPost()) {
                            getActivity().sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH));
                            AppUtils.showToastMessage(getActivity(), getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
                            return;
                        }
                        ChatMessage talkInfo = PostRepository.Companion.getInstance().buildShareMessage(getActivity(), post);
                        Intent intent = new Intent(getActivity(), PostSendFriendSelectActivity.class);
                        ArrayList<ChatMessage> array = new ArrayList<ChatMessage>();
                        array.add(talkInfo);
                        intent.putExtra("talkInfo", array);
                        startActivity(intent);
                    }
                }
                // Reached after every response except the blind-post return, whatever the result
                // code.
                ErrorCode.onShowErrorToast(getActivity(), resultCode, null);
                if (resultCode == 2040008) {
                    removePost(postIdx);
                } else if (resultCode == 2040017) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Places the chooser next to the tapped emotion button, using the button's top and height and
     * the host's header height. The measured height of emotionLayout decides whether the chooser
     * opens above or below the button.
     */
    private void showEmotionChooser(long postIdx, int top, int height) {

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;

        int headerHeight = 0;
        if (moimCallback != null) {
            headerHeight = moimCallback.getHeaderHeight();
        }
        int layoutHeight = emotionLayout.getMeasuredHeight();
        int offset = 0;

        // place the chooser above the button when it fits, otherwise below it
        if ((top - headerHeight) >= layoutHeight) {
            // Example: a top of 800, a header of 200 and a layout of 300 give 600, which is at
            // least 300, so the offset is 600 − 300 = 300, before
            // subtracting the 16dp below.
            offset = (top - headerHeight) - layoutHeight;
        } else {
            // Example: a top of 300 and a header of 200 give 100, which is under a layout of 300,
            // so with a button height of 48 the offset is 100 + 48 = 148.
            offset = (top - headerHeight) + height;
        }
        // The chooser is pulled up by 16dp and inset 10dp from the left edge.
        int realOffset = offset - AppUtils.dpToPx(getActivity(), 16);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) emotionLayout.getLayoutParams();
        param.setMargins(AppUtils.dpToPx(getActivity(), 10), realOffset, 0, 0);
        emotionLayout.setLayoutParams(param);
        // Preselects the user's current emotion type, or 0 when the post has none.
        emotionChooseView.setData(post.getMyEmotionInfo() != null ? post.getMyEmotionInfo().getEmotionType() : 0);


        emotionChooseView.setVisibility(View.VISIBLE);
        // A chosen emotion goes to setEmotion together with the post captured here. Nothing is
        // sent after onDestroyView.
        emotionChooseView.setIOnMoimEmotionChooseCallback(new MoimEmotionChooseView.OnEmotionChosenListener() {
            @Override
            public void onEmotionChosen(int emotionIdx) {
                if (!destroyed && post != null)
                    setEmotion(post, emotionIdx);
            }
        });
    }

    /**
     * Hands the item over through the static ContentsViewerActivity.postItems list, which is
     * cleared first so it holds only this item. Request code 1 clears it again in
     * onActivityResult.
     */
    private void openContentsViewer(PostItem item) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;

        ContentsViewerActivity.postItems.clear();
        ContentsViewerActivity.postItems.add(item);

        PostExtras extras = new PostExtras();
        extras.setSelectedIndex(102);
        extras.setMoimIdx(moimIdx);

        Intent intent = new Intent(activity, ContentsViewerActivity.class);
        intent.putExtra("extras", extras);
        startActivityForResult(intent, 1);
    }

    /**
     * Used by searchListener and openPostDetail. After the toast it tells the host through
     * onNotJoined.
     */
    private void showNotJoinToast() {
        String toastMsg = getString(R.string.moim_not_join_toast_message);
        AppUtils.showToastMessage(getContext(), toastMsg, Toast.LENGTH_SHORT);
        if (moimCallback != null) {
            moimCallback.onNotJoined();
        }
    }

    /**
     * Only joined members get the menu. Home notice maps to setHomeNotice(2, 0), free notice to
     * (4, 0) and both notices to (2, 1). Regular set and fan notice both call changeNoticeState,
     * each with a different message. Emoticon detail and translate do nothing here.
     */
    private void showPostMenu(long postIdx) {
        if (!MoimUtils.isJoined(moimIdx)) return;
        MoimUtils.showPostMenu(getActivity(), postIdx, new MoimUtils.PostMenuListener() {
            @Override
            public void onEmoticonDetail(long postIdx, String emoticonIdx) {
            }

            @Override
            public void onTranslate() {
            }

            @Override
            public void onHomeNotice(long postIdx) {
                setHomeNotice(postIdx, 2, 0);
            }


            @Override
            public void onFreeNotice(long postIdx) {
                setHomeNotice(postIdx, 4, 0);
            }

            @Override
            public void onRedbell(long postIdx) {
                reportPost(postIdx);
            }

            @Override
            public void onMove(long postIdx) {
                // The move menu passes its loading state to the fragment's progress bar and the
                // chosen menu to movePost. Both are skipped once the view is gone.
                MoimUtils.requestMoveMenu(getActivity(), moimIdx, postIdx, new MoimUtils.MenuMoveListener() {
                    @Override
                    public void onMenuSelected(MoimMenu menu) {
                        if (destroyed) return;
                        movePost(postIdx, menu);
                    }

                    @Override
                    public void onLoadingChanged(boolean isShow) {
                        if (destroyed) return;
                        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onEditPost(long postIdx) {
                // An edit choice is passed to the host through onPostDeleted.
                if (moimCallback != null) {
                    moimCallback.onPostDeleted(postIdx);
                }
            }

            @Override
            public void onDelete(long postIdx) {
                deletePost(postIdx);
            }

            @Override
            public void onShare(long postIdx) {
                sendPostToFriend(postIdx);
            }

            @Override
            public void onRegularSet(long postIdx) {
                changeNoticeState(postIdx, getString(R.string.moim_post_notice_unregistration_success));
            }

            @Override
            public void onBothNotice(long postIdx) {
                setHomeNotice(postIdx, 2, 1);
            }

            @Override
            public void onFanNotice(long postIdx) {
                changeNoticeState(postIdx, getString(R.string.release_notification_free_notice));
            }
        });
    }

    public long getMenuIdx() {
        return menuIdx;
    }

    public PostsViewOptions getPostsViewOptions() {
        return postsViewOptions;
    }

    /**
     * Does nothing until onCreateView has set the view.
     */
    public void hideEmotionChooser() {
        if (emotionChooseView != null)
            emotionChooseView.setVisibility(View.GONE);
    }

    /**
     * position is an adapter position, so header rows are counted.
     */
    public void scrollToPosition(int position) {
        if (destroyed || getView() == null) return;
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Picks the listener again for the current join state, then re-binds every row without
     * fetching anything.
     */
    public void refreshList() {
        if (destroyed || getView() == null) return;
        if (postListAdapter != null) {
            updateListener();
            postListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works only in feed mode, where it re-binds the row the adapter reports for view type 2.
     */
    public void refreshHeader() {
        if (destroyed || getView() == null) return;
        if (listType == 0 && postListAdapter != null) {
            postListAdapter.notifyItemChanged(postListAdapter.getViewTypePosition(2));
        }
    }

    /**
     * Feed mode reloads the first page and the notice indices. Search mode runs the current
     * keyword again, which does nothing while the keyword is null. The listener switches straight
     * away, before any response arrives.
     */
    public void reload() {
        if (destroyed || getView() == null) return;
        if (listType == 0) {
            loadPosts(true);
            loadNoticeIds();
        } else {
            searchPosts(true);
        }
        updateListener();
    }

    /**
     * Picks one request from the post's current emotion. With no emotion recorded and emotionIdx
     * above 0, postEmotion adds one. With a current type above 0, a different emotionIdx calls
     * updateEmotion and the same one calls deleteEmotion, so choosing the current emotion again
     * removes it. No request is sent when there is no emotion and emotionIdx is 0 or less, or when
     * the recorded emotion's type is 0 or less.
     */
    public void setEmotion(Post post, int emotionIdx) {
        if (post == null) return;

        if (post.getMyEmotionInfo() == null || post.getMyEmotionInfo().getEmotionIdx() == null) {
            if (emotionIdx > 0) {
                progressBar.setVisibility(View.VISIBLE);
                PostRepository.Companion.getInstance().postEmotion(getActivity(), post.getPostIdx(),
                        UserInfoManager.inst().getMyUserIdx(), emotionIdx,
                        new PostRepository.ResponseCallback() {
                            @Override
                            public void onResult(boolean success, MoimAPIResponseData responseData, int resultCode) {
                                if (destroyed)return;
                                if (success) {
                                    if (responseData != null) {
                                        if(responseData.emotionInfo != null) {
                                            emotionChooseView.setData(responseData.emotionInfo.getEmotionType());
                                        }
                                        long emotionCount = post.getEmotionCount();
                                        post.setEmotionCount(emotionCount);
                                        post.setIsPick(responseData.isPick);
                                    }
                                    // The row position is the feed list index plus the header
                                    // rows.
                                    int idx = feedPostIdxList.indexOf(post.getPostIdx());
                                    if (postListAdapter != null)
                                        postListAdapter.notifyItemChanged(idx + postListAdapter.getHeaderCount());
                                }
                                // The chooser closes after every response, including failed ones.
                                hideEmotionChooser();
                                if (resultCode == 2040008) {
                                    removePost(post.getPostIdx());
                                } else if (resultCode == 2040017) {
                                    if (getActivity() != null)
                                        getActivity().finish();
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }
        } else {
            if (post.getMyEmotionInfo().getEmotionType() > 0) {
                if (emotionIdx != post.getMyEmotionInfo().getEmotionType()) {
                    progressBar.setVisibility(View.VISIBLE);
                    PostRepository.Companion.getInstance().updateEmotion(getActivity(), post.getPostIdx(),
                            UserInfoManager.inst().getMyUserIdx(),
                            emotionIdx, new PostRepository.ResponseCallback() {
                                @Override
                                public void onResult(boolean success, MoimAPIResponseData responseData, int resultCode) {
                                    if (destroyed)return;
                                    if (success) {
                                        if (responseData != null) {
                                            if(responseData.emotionInfo != null) {
                                                emotionChooseView.setData(responseData.emotionInfo.getEmotionType());
                                            }
                                            long emotionCount = post.getEmotionCount();
                                            post.setEmotionCount(emotionCount);
                                        }
                                        int idx = feedPostIdxList.indexOf(post.getPostIdx());
                                        if (postListAdapter != null)
                                            postListAdapter.notifyItemChanged(idx + postListAdapter.getHeaderCount());
                                    }
                                    hideEmotionChooser();
                                    if (resultCode == 2040008) {
                                        removePost(post.getPostIdx());
                                    } else if (resultCode == 2040017) {
                                        if (getActivity() != null)
                                            getActivity().finish();
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    PostRepository.Companion.getInstance().deleteEmotion(getActivity(), post.getPostIdx(), UserInfoManager.inst().getMyUserIdx(), new PostRepository.ResponseCallback() {
                        @Override
                        public void onResult(boolean success, MoimAPIResponseData responseData, int resultCode) {
                            if (destroyed) return;
                            if (success) {
                                if (responseData != null) {
                                    if(responseData.emotionInfo != null) {
                                        emotionChooseView.setData(responseData.emotionInfo.getEmotionType());
                                    }
                                    long emotionCount = post.getEmotionCount();
                                    // The count never drops below 0: 1 becomes 0, and 0 stays 0.
                                    if (emotionCount > 0) {
                                        emotionCount--;
                                    }
                                    post.setEmotionCount(emotionCount);
                                    post.setIsPick(responseData.isPick);
                                }
                                int idx = feedPostIdxList.indexOf(post.getPostIdx());
                                if (postListAdapter != null)
                                    postListAdapter.notifyItemChanged(idx + postListAdapter.getHeaderCount());
                            }
                            hideEmotionChooser();
                            if (resultCode == 2040008) {
                                removePost(post.getPostIdx());
                            } else if (resultCode == 2040017) {
                                if (getActivity() != null)
                                    getActivity().finish();
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    public void setMoimListener(MoimPostListListener moimListener) {
        this.moimCallback = moimListener;
    }

    /**
     * Stored only. The next loadPosts passes it to the repository.
     */
    public void setMenuIdx(long menuIdx) {
        this.menuIdx = menuIdx;
    }

    /**
     * Also read by isFiltering in both listeners and passed to each feed load.
     */
    public void setPostsViewOptions(PostsViewOptions postsViewOptions) {
        this.postsViewOptions = postsViewOptions;
    }

    /**
     * Passes the keyword to the adapter, then searches from two characters up. Example: "a" or
     * null clears the results without sending a request, while "ab" starts a refresh. If a search
     * is already running, that refresh is dropped and picked up when the running search ends.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        if (postListAdapter != null) {
            postListAdapter.setSearchText(keyword);
        }
        if (searchKeyword != null && searchKeyword.length() >= 2) {
            searchPosts(true);
        } else if (postListAdapter != null) {
            feedPostIdxList.clear();
            postListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Post detail re-binds every row in feed mode. The notice list reloads only on RESULT_OK.
     * Profiles re-bind on result code 1001. Code 1 clears the viewer's static item list, and code
     * 3 shows the menu-deleted toast whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (destroyed) return;
        switch (requestCode) {
            case requestCodePostDetail:
                if (listType == 0 && postListAdapter != null)
                    postListAdapter.notifyDataSetChanged();
                break;
            case requestCodeNoticeList:
                if (resultCode == Activity.RESULT_OK) {
                    reload();
                }
                break;
            case 9999:
                if (resultCode == 1001) {
                    if (postListAdapter != null)
                        postListAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                ContentsViewerActivity.postItems.clear();
                break;
            case 3:
                String deleteMenuString = getContext().getString(R.string.moim_menu_delete_success);
                AppUtils.showToastMessage(getContext(), deleteMenuString, Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Builds the views, adapter and decoration, and resets destroyed so that callbacks act again
     * on a recreated view. No posts are requested here: the first page comes from reload, a swipe
     * or setSearchKeyword, and the scroll listener pages only after a page has loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moim_activity_contents_layout, container, false);
        // Even a null listener marks the root clickable, so touches on it are consumed instead of
        // reaching views beneath it.
        view.setOnClickListener(null);

        destroyed = false;
        swipeRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(R.id.swipe_moim_activity_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (destroyed) return;
                // Feed mode only. When the repository has no menu indices for this moim, the host
                // is told the list is empty and nothing loads.
                if (listType == 0) {
                    List<Long> menuIdxList = MoimRepository.Companion.getInstance().getMenuIdxs(moimIdx, null);
                    if (menuIdxList == null || menuIdxList.isEmpty()) {
                        if (moimCallback != null) {
                            moimCallback.setEmptyState(true);
                        }
                    } else {
                        if (moimCallback != null) {
                            moimCallback.setEmptyState(false);
                        }
                        loadPosts(true);
                        loadNoticeIds();
                    }
                }
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rc_moim_activity_recyclerview);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView veiw, int dx, int dy) {
                if (destroyed) return;
                if (veiw.getLayoutManager() != null && recyclerView.getAdapter() != null) {
                    // Example: with 53 items, a last fully visible position of 33 or more (53
                    // minus 20) requests the next page. The loading guards drop the repeats that
                    // later scroll events produce.
                    if (pageInfo != null && pageInfo.isHasNextPage()) {
                        int itemCount = recyclerView.getAdapter().getItemCount();
                        LinearLayoutManager layoutManager = (LinearLayoutManager) veiw.getLayoutManager();
                        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastPosition >= itemCount - 20) {
                            if (listType == 0) {
                                loadPosts(false);
                                // In feed mode the notices reload with each page, and
                                // loadingNotice or a selected menu stops the extra calls.
                                loadNoticeIds();
                            } else {
                                searchPosts(false);
                            }
                        }
                    }
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The three lists go to the adapter here. Every later change to them is made in place and
        // followed by a notify.
        postListAdapter = new TimelineAdapter(listType, moimIdx, feedPostIdxList, unNotiPostIdxList, noticePostIdxList);
        // The header and footer counts are read once, at creation.
        recyclerView.addItemDecoration(new PostItemSpacingDecoration(postListAdapter.getHeaderCount(), postListAdapter.getFooterCount()));
        recyclerView.setAdapter(postListAdapter);

        emotionChooseView = view.findViewById(R.id.view_moim_emotion_view_layout_emotion_frame);
        // A tap on the outside view closes the chooser.
        emotionLayout = (LinearLayout) emotionChooseView.findViewById(R.id.ll_moim_emotion_view_layout_emotion_layout);
        emotionChooseView.findViewById(R.id.view_moim_emotion_view_layout_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                hideEmotionChooser();
            }
        });

        progressBar = view.findViewById(R.id.custom_progressbar);

        if (listType == 0) {
            // Feed mode starts from an empty list, because the fields outlive a destroyed view.
            feedPostIdxList.clear();
            if(albumIdx > 0){
                loadAlbum();
            }
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        updateBackground();
        return view;
    }

    /**
     * Only the flag changes. The index lists, pageInfo and guard flags stay on the fragment
     * instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }

    /**
     * Adds a 6dp gap below post rows. As an inner class it reads listType from the fragment. The
     * spacing is worked out on first use, because the parent view is what supplies the context.
     */
    private class PostItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int trailingCount = 0;
        private int leadingCount = 0;
        private boolean applyToLastItem = true;
        private int spacing = 0;

        public PostItemSpacingDecoration(int leadingCount, int trailingCount) {
            this.leadingCount = leadingCount;
            this.trailingCount = trailingCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent == null || view == null) return;

            if(parent.getAdapter() == null) return;

            int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
            int count = parent.getAdapter().getItemCount();
            if (spacing <= 0) {
                spacing = AppUtils.dpToPx(parent.getContext(), 6);
            }
            // With header rows, rows from leadingCount up to count minus trailingCount minus 1 get
            // the gap. Example: 3 headers, 2 footers and 30 items give positions 3 to 27.
            if (leadingCount > 0) {
                if (listType == 0) {
                    if (pos > leadingCount - 1 && pos < count - trailingCount) {
                        outRect.bottom = spacing;
                    }
                } else {
                    if (pos > 0 && pos > leadingCount - 1 && pos < count - trailingCount) {
                        outRect.bottom = spacing;
                    }
                }
            }
            else {
                // Without header rows, the first row also gets a top gap, and every row except the
                // last gets a bottom gap.
                if (pos == 0)
                    outRect.top = spacing;
                if (applyToLastItem && pos < count - 1) {
                    outRect.bottom = spacing;
                }
            }

        }
    }

    /**
     * Builds the report form's preview text from the descriptions of all items with itemType 8,
     * joined together. If there are none, it uses the title, and if the title is empty, a fixed
     * empty-description string. Mentions are rendered and flattened to plain text, and the form is
     * added over android.R.id.content on the back stack with report mode 2.
     */
    private void showReportDialog(long postIdx) {
        String contents = "";
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;
        if (post.getPostItemList() != null && post.getPostItemList().size() != 0) {
            for (PostItem item : post.getPostItemList()) {
                if (item.getItemType() == 8) {
                    contents += item.getDescription();
                }
            }
        }

        if (contents.isEmpty()) {
            if (post.getTitle() == null || post.getTitle().length() == 0) {
                contents = getString(R.string.wibeetalk_moim_red_bell_activity_report_empty_description);
            } else {
                contents = post.getTitle();
            }

        }
        String nickName = MoimUtils.getUserNickname(getActivity(), moimIdx, post.getUseridx());
        String content = MoimUtils.makeMentionSpannable(getActivity(), moimIdx, contents, null).toString();
        RedbellReportFragment fragment = RedbellReportFragment.newInstance(nickName, content);
        fragment.setReportMode(2);
        // RedbellReportListener sends the report, and its ReportResultCallback closes this form.
        RedbellReportFragment.ReportListener listener = new RedbellReportListener(this, fragment, postIdx);
        fragment.setReportListener(listener);
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment, "RedbellFragment").addToBackStack("RedbellFragment").commit();
        }
    }

}
