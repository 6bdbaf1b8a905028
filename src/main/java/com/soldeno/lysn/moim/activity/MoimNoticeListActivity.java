/*
 * Shows one moim's notice posts in a paged, pull-to-refresh list and lets managers change or
 * remove each notice. The activity keeps only post ids in postIds; NoticeListAdapter reads that
 * same list and looks each post up in PostRepository when it binds it. loadPosts fills the list,
 * either from the start or from the stored page cursor, and the scroll listener pulls later pages.
 * setNoticeFlag and unregisterNotice send notice changes and then reload or trim the list. Every
 * asynchronous callback first checks the destroyed flag, because results can arrive after the
 * screen is closed.
 */
package com.soldeno.lysn.moim.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.postdetail.viewholder.FooterViewHolder;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

// Moim 게시글의 공지 설정된 목록을 보여주고 수정할 수 있는 액티비티
// 수신받을 이벤트 : {@link AppUtils#ACTION_MOIM_ACTIVITY_REFRESH}
public class MoimNoticeListActivity extends BaseActivity
{
    CustomSwipeRefreshLayout swipeRefresh;      // 당겨서 새로고침용 레이아웃
    RecyclerView recyclerView;                  // 게시글 목록용 리사이클러 뷰
    NoticeListAdapter adapter;                  // 공지 게시글 목록 어댑터
    TextView emptyView;                         // 공지 목록이 빈 경우 보여지는 뷰
    View progressBar;                           // 프로그래스바

    private final int pageSize = 10;
    /**
     * This holds post ids only. Post contents are looked up from PostRepository at bind time, and the
     * adapter reads this same list instance.
     */
    private List<Long> postIds = new ArrayList<>();     // 공지 게시글 목록
    /**
     * Must end up positive after onCreate, because a missing or non-positive extra closes the
     * screen before any view or request is set up.
     */
    private long moimIdx = 0;                   // 현재 공지가 속한 모임의 idx
    /**
     * Stays null until the first successful load. Both the scroll listener and loadPosts read it
     * to decide whether another page exists.
     */
    private PageInfo pageInfo = null;           // 현재 로드된 페이지 정보

    /**
     * Set in onDestroy. Receivers, click handlers and repository callbacks all return early once
     * it is true.
     */
    boolean destroyed = false;                  // 이 액티비티가 파괴되었는지 여부
    private BroadcastReceiver receiver = null;  // 브로드캐스트 이벤트 리시버


    // 화면을 다시 새로고침 한 경우 호출되는 리스너
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        // A pull always reloads from the first page, which replaces the whole list once the result
        // arrives.
        @Override
        public void onRefresh()
        {
            // 게시글 목록을 새로 갱신한다.
            if (destroyed)
            {
                return;
            }
            loadPosts(true);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both early exits happen before the receiver is registered, so onDestroy then finds
        // receiver null and skips unregistering.
        Intent intent = getIntent();
        if (intent == null)
        {
            finish();
            return;
        }
        moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        if (moimIdx <= 0)
        {
            finish();
            return;
        }

        // The receiver reloads the first page on a refresh broadcast. openPost sends this
        // broadcast itself for blinded posts, so this screen refreshes as well.
        receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (destroyed)
                {
                    return;
                }
                String intentAction = intent.getAction();
                if (intentAction == null)
                {
                    return;
                }

                if (AppUtils.ACTION_MOIM_ACTIVITY_REFRESH.equals(intentAction))
                {
                    // 공지 목록을 다시 로딩한다.
                    loadPosts(true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH);
        intentFilter.addCategory(getPackageName());
        registerReceiver(receiver, intentFilter);

        setContentView(R.layout.recycler_view_layout);
        // The flag is reset here because this is the point where views and listeners start being
        // wired to it.
        destroyed = false;

        TextView titleText = findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(R.string.title_announce);
        View backBtn = findViewById(R.id.view_dontalk_title_bar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap is ignored when AppUtils.tryLockBusy() returns false.
                if (!AppUtils.tryLockBusy())
                {
                    return;
                }

                if (destroyed)
                {
                    return;
                }
                finish();
            }
        });

        // 제목과 Empty View 설정
        emptyView = findViewById(R.id.tv_moim_list_empty_view_layout_comment);
        emptyView.setText(R.string.moim_post_notice_empty);
        emptyView.setVisibility(View.INVISIBLE);

        // 프로그래스바 설정
        progressBar = findViewById(R.id.custom_progressbar);

        // Pull to refresh 설정
        swipeRefresh = findViewById(R.id.srl_moim_swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(refreshListener);

        // 공지 게시글 목록 리사이클러 뷰 설정
        recyclerView = findViewById(R.id.lv_moim_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                if (destroyed)
                {
                    return;
                }

                if (recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null)
                {
                    return;
                }

                boolean isLastScroll = true;
                int lastVisibleItemPosition = -1;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // While a request is outstanding, further scroll events do nothing. This is the
                // only place where the loading flag is checked.
                if (loading)
                {
                    // 로딩 중에는 중복 호출을 막는다.
                    return;
                }

                if (pageInfo == null || !pageInfo.isHasNextPage())
                {
                    // 게시글 목록이 아직 없으면 처리할 필요가 없다.
                    // 로딩된 페이지가 마지막 페이지이면 처리할 필요가 없다.
                    return;
                }

                // The item count minus one leaves out the footer. For example, 30 posts plus the
                // footer give 31 items, so itemTotalCount is 30.
                int itemTotalCount = recyclerView.getAdapter().getItemCount() - 1;

                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // The next page is requested once the last fully visible row reaches within 10 of
                // the end. With 30 posts the threshold is 20, so a last visible position of 20 or
                // more triggers it. This check runs only when the scroll state changes.
                int visibleItemPos = itemTotalCount - 10;
                if (lastVisibleItemPosition < visibleItemPos)
                {
                    isLastScroll = false;
                }

                if (isLastScroll)
                {
                    // 다음 페이지 글 내용을 로딩한다.
                    loadPosts(false);
                }
            }
        });
        // The adapter holds the same list instance as the activity, so every change to postIds
        // must be followed by an adapter notify call.
        adapter = new NoticeListAdapter(postIds);
        adapter.setListener(new NoticeListAdapter.OnNoticeClickListener()
        {
            @Override
            public void onItemClick(long postIdx)
            {
                if (destroyed)
                {
                    return;
                }

                openPost(postIdx);
            }

            @Override
            public void onMoreClick(long postIdx)
            {
                if (destroyed)
                {
                    return;
                }
                showNoticeOptions(postIdx);
            }
        });
        recyclerView.setAdapter(adapter);

        // The first page is loaded as a refresh, which also turns on the swipe indicator.
        loadPosts(true);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The flag is set during teardown, so callbacks that complete afterwards return before
        // touching views.
        destroyed = true;
        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }
    }


    // 공지 게시글을 삭제 또는 등록해제 했을 때 목록에서 제거한다.
    private void removePost(long postIdx)
    {
        // The index is read before removal so notifyItemRemoved gets the old position. Because
        // postIdx is a long, remove boxes it and removes by value rather than by position.
        if (postIds.contains(postIdx))
        {
            int index = postIds.indexOf(postIdx);
            postIds.remove(postIdx);
            adapter.notifyItemRemoved(index);
        }

        // The empty view is updated even when the id was not in the list.
        updateEmptyView();
    }


    // 지정된 게시글의 상세 액티비티를 연다.
    private void openPost(long postIdx)
    {
        if (destroyed)
        {
            return;
        }
        // Only posts already cached in PostRepository can be opened. If the id is not in the
        // cache, the tap does nothing.
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null)
        {
            return;
        }
        // Read permission is checked before anything else. A failed check shows the permission
        // dialog for the post's menu instead of opening it.
        if (!MoimUtils.canUseMenu(this, moimIdx, post.getMenuIdx(), "readAuth"))
        {
            showMenuAuthDialog(post.getMenuIdx(), "readAuth");
            return;
        }
        if (post.isBlindPost())
        {
            // 블라인드 처리된 게시글임을 알리고 목록 갱신을 요청한다.
            Intent refreshIntent = new Intent(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH);
            sendBroadcast(refreshIntent);
            AppUtils.showToastMessage(this, getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
            return;
        }

        // The detail screen is started only for joined moims. Otherwise the tap ends with no
        // feedback.
        if (MoimUtils.isJoined(moimIdx))
        {
            Intent intent = new Intent(this, MoimPostDetailActivity.class);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            intent.putExtra(MainActivity.EXTRA_POST_IDX, postIdx);
            startActivity(intent);
        }
    }


    // 현재 로딩된 공지의 개수를 기반으로 empty view를 표시하거나 제거한다.
    private void updateEmptyView()
    {
        if (postIds.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }


    // 로딩 여부
    boolean loading = false;

    // 공지 게시글 목록을 로딩한다.
    private void loadPosts(final boolean refresh)
    {
        // A start key of -1 requests the first page. The key also stays -1 for a non-refresh call
        // made before any page has loaded.
        long startKey = -1;

        if (refresh)
        {
            // 처음 로딩을 하는 것이면 가장 최근항목을 로딩한다.
            swipeRefresh.setRefreshing(true);
        }
        else
        {
            // 두번째 로딩을 하는 것이면 로딩된 항목의 이후를 로딩한다.
            if (pageInfo != null)
            {
                // A later-page request with no next page returns before the footer progress or the
                // loading flag are changed.
                if (!pageInfo.isHasNextPage())
                {
                    // 이미 최종 페이지를 로딩한 경우 로딩해 올 필요가 없다.
                    return;
                }
                startKey = pageInfo.getEndCursor();
            }

            // 최하단으로 스크롤 되었을 때 프로그래스바를 보여주기 위한 설정
            adapter.setShowProgress(true);
            // The footer sits at getItemCount() - footerCount, which equals the number of posts.
            // For example, 12 posts put the footer at position 12.
            adapter.notifyItemChanged(adapter.getItemCount() - adapter.footerCount);
        }

        loading = true;
        // Each request asks for 25 notices starting at startKey. The result arrives in the
        // callback below.
        PostRepository.Companion.getInstance().loadNotices(moimIdx, startKey, 25, new PostRepository.PostsCallback()
        {
            @Override
            public void onResult(boolean success, List<? extends Post> posts, PageInfo pageInfo_, int error)
            {
                if (destroyed)
                {
                    return;
                }
                if (success)
                {
                    // The page info is replaced only on success. After a failure the old cursor is
                    // kept, so the next scroll retries the same page.
                    pageInfo = pageInfo_;
                    if (refresh)
                    {
                        // For a refresh, the list is cleared only once the new page has arrived. A
                        // failed refresh keeps the current rows on screen.
                        postIds.clear();
                    }
                    if (posts != null)
                    {
                        for (Post post : posts)
                        {
                            postIds.add(post.getPostIdx());
                        }
                    }
                    adapter.setShowProgress(false);
                    // A full rebind is used because a refresh can replace every row and a later
                    // page appends an unknown number of rows.
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // On failure only the footer is rebound, to hide its progress indicator. The
                    // rows stay as they were.
                    adapter.setShowProgress(false);
                    adapter.notifyItemChanged(adapter.getItemCount() - adapter.footerCount);
                }
                // 게시글 로딩이 끝나면 Empty 상태가 변경되었을 수 있으니 확인한다.
                updateEmptyView();
                swipeRefresh.setRefreshing(false);
                // The flag is cleared last, after the views are updated, so the scroll listener
                // can request again.
                loading = false;
            }
        });
    }


    // 지정된 게시글을 공지로 설정한다.
    // 홈 공지까지 설정할 수 있다.
    private void setNoticeFlag(final long postIdx, final int noticeType, final int homeFlag)
    {
        if (destroyed)
        {
            return;
        }
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null)
        {
            return;
        }
        // The home notice flag is captured before the request. This lets the toast tell an unset
        // home notice apart from a plain notice. For example, calling with (2, 0) on a post that
        // had home flag 1 shows the unregistration message.
        final int curHomeFlag = post.getHomeNoticeFlag();

        progressBar.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().postNotice(MoimNoticeListActivity.this, postIdx, moimIdx,
                UserInfoManager.inst().getMyUserIdx(), noticeType, homeFlag, new PostRepository.PostCallback()
                {
                    @Override
                    public void onResult(boolean success, Post post, int error)
                    {
                        if (destroyed)
                        {
                            return;
                        }
                        // Inside this callback, post is the callback's post and not the cached one
                        // looked up above.
                        progressBar.setVisibility(View.GONE);

                        if (success)
                        {
                            // A successful call is handled by the error value. 0 shows a toast and
                            // reloads, 2040008 drops the post from the list, and 2040017 closes
                            // the screen. Any other value leaves the screen unchanged.
                            switch (error)
                            {
                                case 0:
                                {
                                    // 성공
                                    int index = postIds.indexOf(postIdx);
                                    adapter.notifyItemChanged(index);

                                    // 글 공지 또는 홈 공지 등록여부를 토스트 메시지로 알린다.
                                    if (post.getPostType() == 2)
                                    {
                                        // Type 2 posts get one of three toasts. A new home flag of
                                        // 1 gives the registration message, a previous home flag
                                        // of 1 gives the unregistration message, and any other
                                        // case gives the plain notice message.
                                        if (post.getHomeNoticeFlag() == 1)
                                        {
                                            AppUtils.showToastMessage(MoimNoticeListActivity.this,
                                                    getString(R.string.moim_post_home_notice_registration_success), Toast.LENGTH_SHORT);
                                        }
                                        else if (curHomeFlag == 1)
                                        {
                                            AppUtils.showToastMessage(MoimNoticeListActivity.this,
                                                    getString(R.string.moim_post_home_notice_unregistration_success), Toast.LENGTH_SHORT);
                                        }
                                        else
                                        {
                                            AppUtils.showToastMessage(MoimNoticeListActivity.this,
                                                    getString(R.string.wibeetalk_moim_post_notice_success), Toast.LENGTH_SHORT);
                                        }
                                    }
                                    else if (post.getPostType() == 4)
                                    {
                                        AppUtils.showToastMessage(MoimNoticeListActivity.this,
                                                getString(R.string.register_notification_free_notice_success), Toast.LENGTH_SHORT);
                                    }

                                    // 목록을 다시 로딩한다.
                                    loadPosts(true);
                                }
                                break;

                                case 2040008:
                                {
                                    removePost(postIdx);
                                }
                                break;

                                case 2040017:
                                {
                                    finish();
                                }
                                break;
                            }
                        }
                    }
                });
        // The OK result is set as soon as the request is sent, before its outcome is known.
        setResult(RESULT_OK);
    }


    // 지정된 게시글을 공지에서 해제한다.
    private void unregisterNotice(final long postIdx, final String message)
    {
        if (destroyed)
        {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().deleteNotice(MoimNoticeListActivity.this, postIdx,
                UserInfoManager.inst().getMyUserIdx(), new PostRepository.PostCallback()
                {
                    @Override
                    public void onResult(boolean success, Post post, int error)
                    {
                        if (destroyed)
                        {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        if (success)
                        {
                            switch (error)
                            {
                                // Both code 0 and 2040008 remove the row locally without
                                // reloading. Only code 0 also shows the toast.
                                case 0:
                                {
                                    // 성공
                                    AppUtils.showToastMessage(MoimNoticeListActivity.this, message, Toast.LENGTH_SHORT);
                                    // 제거한다.
                                    removePost(postIdx);
                                }
                                break;
                                case 2040008:
                                {
                                    removePost(postIdx);
                                }
                                break;
                                case 2040017:
                                {
                                    finish();
                                }
                                break;
                            }
                        }
                    }
                });
        setResult(RESULT_OK);
    }


    // 메뉴 사용 권한이 부족할 때 안내 메시지를 보여준다.
    private void showMenuAuthDialog(long menuIdx, String authType)
    {
        // The dialog is built before the moim lookup. If the moim is not cached, the method
        // returns and nothing is shown.
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null)
        {
            return;
        }

        int myAuth = MoimUtils.getMyAuth(this, moimIdx);
        int deficientMenuAuth = MoimUtils.getMenuAuthLevel(moimIdx, menuIdx, authType);

        String message = getString(R.string.moim_menu_deficient_auth_message,
                MoimUtils.getGradeName(this, moimIdx, myAuth),
                MoimUtils.getGradeName(this, moimIdx, deficientMenuAuth));

        // The branches compare the user's level with the menu's required level. For example, 900
        // against 800 takes the first branch, 750 against 700 takes the second, and 600 against
        // 700 falls to the last. Only the second branch can offer membership.
        if (myAuth > 800 && deficientMenuAuth >= 800)
        {
            dialog.setTitleMessageButtonsWithListener(message, null,
                    getString(R.string.ok), new DialogClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            dialog.dismiss();
                        }
                    });
        }
        else if (myAuth > 700 && deficientMenuAuth >= 700)
        {
            if (moimInfo.getAceUseFlag() == 0)
            {
                // 유료 멤버십 회원 가입이 불가능한 경우는 확인 버튼만 보여준다.
                dialog.setTitleMessageButtonsWithListener(message, null,
                        getString(R.string.ok), new DialogClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                dialog.dismiss();
                            }
                        });
            }
            else
            {
                // 유료 멤버십 회원 가입이 가능한 경우는 가입 버튼을 함께 보여준다.
                dialog.setDualButtons(message, null,
                        getString(R.string.cancel),
                        String.format(getString(R.string.moim_auth_join_charge_member), MoimUtils.getGradeName(this, moimIdx, 700)), new DialogButtonListener()
                        {
                            @Override
                            public void onPositive()
                            {
                                dialog.dismiss();
                            }

                            // onNegative is the callback that leads to membership join, while
                            // onPositive only dismisses the dialog.
                            @Override
                            public void onNegative()
                            {
                                dialog.dismiss();
                                openMembershipJoin();
                            }
                        });
            }
        }
        else
        {
            dialog.setTitleMessageButtonsWithListener(message, null,
                    getString(R.string.ok), new DialogClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            dialog.dismiss();
                        }
                    });
        }

        dialog.show();
    }


    // 멤버십 가입 페이지로 이동
    private void openMembershipJoin()
    {
        if (isFinishing())
        {
            return;
        }

        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null)
        {
            return;
        }
        // The ace flag is checked again here, so the join screen only opens for moims whose flag
        // is not 0.
        if (moimInfo.getAceUseFlag() == 0)
        {
            return;
        }

        Intent intent = new Intent(this, MoimMembershipJoinActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }


    // 공지를 설정할 수 있는 다이얼로그를 표시한다.
    private void showNoticeOptions(final long postIdx)
    {
        if (destroyed)
        {
            return;
        }
        // Dialog choices map as follows: home is (2, 0), free is (4, 0), both is (2, 1). Regular
        // and fan both unregister the notice and differ only in the toast message shown.
        MoimUtils.showNoticeSettingDialog(this, postIdx, new MoimUtils.NoticeSettingListener()
        {
            @Override
            public void onHomeNotice(long postIdx_)
            {
                if (destroyed)
                {
                    return;
                }
                setNoticeFlag(postIdx_, 2, 0);
            }

            @Override
            public void onFreeNotice(long postIdx_)
            {
                if (destroyed)
                {
                    return;
                }
                setNoticeFlag(postIdx_, 4, 0);
            }

            @Override
            public void onRegularSet(long postIdx_)
            {
                if (destroyed)
                {
                    return;
                }
                unregisterNotice(postIdx_, getString(R.string.moim_post_notice_unregistration_success));
            }

            @Override
            public void onBothNotice(long postIdx_)
            {
                if (destroyed)
                {
                    return;
                }
                setNoticeFlag(postIdx_, 2, 1);
            }

            @Override
            public void onFanNotice(long postIdx_)
            {
                if (destroyed)
                {
                    return;
                }
                unregisterNotice(postIdx_, getString(R.string.release_notification_free_notice));
            }
        });
    }


    // 공지 게시글 목록 어댑터
    static class NoticeListAdapter extends RecyclerView.Adapter
    {
        /**
         * Implemented by the activity. Clicks pass the post id rather than a position, so they
         * stay correct after rows shift.
         */
        interface OnNoticeClickListener
        {
            // 공지 게시글을 클릭한 경우
            void onItemClick(long postIdx);
            // 더 보기를 클릭한 경우
            void onMoreClick(long postIdx);
        }


        OnNoticeClickListener listener;         // 공지에 대한 클릭 이벤트를 처리하기 위한 리스너
        /**
         * This is the same instance the activity changes. The adapter never copies it.
         */
        List<Long> postIds = null;              // 표시할 공지 게시글 목록
        private final int columns = 2;
        private boolean showProgress = false;   // 하단에 프로그래스바를 보여줄것인가?

        /**
         * Item rows use type 0 and the single trailing footer uses type 1. Every position before
         * the footer count is an item.
         */
        private int viewTypeItem = 0;
        private int viewTypeFooter = 1;
        private int footerCount = 1;
        @Override
        public int getItemViewType(int position)
        {
            // For example, with 3 posts the count is 4, so positions 0 to 2 are items and position
            // 3 is the footer.
            if (position < getItemCount() - footerCount)
            {
                return viewTypeItem;
            }
            else
            {
                return viewTypeFooter;
            }
        }

        /**
         * The flag is only read when the footer is bound, so callers must notify the footer
         * position for the change to show.
         */
        public void setShowProgress(boolean showProgress){
            this.showProgress = showProgress;
        }

        public void setListener(OnNoticeClickListener listener)
        {
            this.listener = listener;
        }


        public NoticeListAdapter(List<Long> postIds)
        {
            this.postIds = postIds;
        }


        // 공지 게시글 한 항목을 표시하기 위한 ViewHolder
        class NoticeViewHolder extends RecyclerView.ViewHolder
        {
            public View itemLayout;         // 해당 셀 뷰 전체 레이아웃
            public TextView noticeText;     // 공지 게시글
            public View dividerLine;        // 항목 사이의 구분 라인
            public View moreButton;         // 공지 설정 메뉴를 여는 더 보기 버튼

            public NoticeViewHolder(View itemView)
            {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.ll_moim_notice_list_item_view);
                noticeText = itemView.findViewById(R.id.tv_moim_notice_list_item_view_layout_notice);
                dividerLine = itemView.findViewById(R.id.view_moim_notice_list_item_view_layout_dash_line);
                moreButton = itemView.findViewById(R.id.v_moim_notice_list_item_btn_more);
            }
        }

        // 지정된 아이템을 표현한다.
        private void bindItem(NoticeViewHolder viewHolder, int startIndex)
        {
            Context context = viewHolder.itemLayout.getContext();

            final long postIdx = postIds.get(startIndex);
            Post post = PostRepository.Companion.getInstance().getPost(postIdx);
            // If the post is not in the repository cache, binding stops without changing the
            // holder.
            if (post == null)
            {
                return;
            }
            SpannableStringBuilder span = MoimUtils.getPostTitleSpannable(context, post.getPostIdx());
            if (post.getHomeNoticeFlag() == 1)
            {
                // 홈 공지로 등록된 게시글인 경우 홈 공지 텍스트를 추가함
                String homeNotice = String.format("%s\b\b", context.getString(R.string.moim_post_home_notice));
                // The label is inserted at the start, and the colour span covers exactly its
                // length, so the title after it keeps its own styling.
                span.insert(0, homeNotice);
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clr_main)),
                        0, homeNotice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.noticeText.setText(span);
            // Listeners are set again on every bind because holders are recycled between posts.
            // The final postIdx ties each click to the post bound here.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!AppUtils.tryLockBusy())
                    {
                        return;
                    }
                    if (listener != null)
                    {
                        listener.onItemClick(postIdx);
                    }
                }
            });

            // 운영진 또는 부운영진인 경우에만 더 보기 버튼을 표시한다.
            boolean managerUser = MoimUtils.isManagerUser(context, post.getMoimIdx(), UserInfoManager.inst().getMyUserIdx());
            boolean CommunityManager = MoimUtils.isSubManager(context, post.getMoimIdx(), UserInfoManager.inst().getMyUserIdx());

            // Manager and sub-manager status is checked for each row using the post's own moim and
            // the current user.
            if (managerUser || CommunityManager)
            {
                viewHolder.moreButton.setVisibility(View.VISIBLE);
                viewHolder.moreButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (!AppUtils.tryLockBusy())
                        {
                            return;
                        }

                        if (listener != null)
                        {
                            listener.onMoreClick(postIdx);
                        }
                    }
                });
            }
            else
            {
                viewHolder.moreButton.setVisibility(View.GONE);
                // The listener is cleared as well as hidden, so a recycled holder cannot keep the
                // previous post's more action.
                viewHolder.moreButton.setOnClickListener(null);
            }

        }


        // 데이터를 표현할 아이템의 개수를 반환한다.
        @Override
        public int getItemCount()
        {
            // A null list gives zero rows and no footer. An empty list still gives one row, which
            // is the footer alone.
            if (postIds != null)
            {
                return postIds.size() + footerCount;
            }

            return 0;
        }

        // 뷰 타입에 맞는 ViewHolder를 생성한다.
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            Context context = parent.getContext();

            // Text styling and divider setup are done once when the holder is created, not on each
            // bind.
            if (viewType == viewTypeItem)
            {
                View itemLayout = LayoutInflater.from(context).inflate(R.layout.moim_notice_list_item_view_layout, parent, false);
                NoticeViewHolder viewHolder = new NoticeViewHolder(itemLayout);
                viewHolder.noticeText.setMaxLines(2);
                viewHolder.noticeText.setMinHeight(AppUtils.dpToPx(context, 80));
                int padding = AppUtils.dpToPx(context, 16);
                viewHolder.noticeText.setPadding(padding, padding, padding, padding);

                viewHolder.dividerLine.setVisibility(View.VISIBLE);
                viewHolder.dividerLine.getLayoutParams().height = AppUtils.dpToPx(context, 0.5f);
                viewHolder.dividerLine.setBackgroundColor(context.getResources().getColor(R.color.clr_gray_ee));
                ((LinearLayout.LayoutParams) viewHolder.dividerLine.getLayoutParams()).leftMargin = padding;
                ((LinearLayout.LayoutParams) viewHolder.dividerLine.getLayoutParams()).rightMargin = padding;
                return viewHolder;
            }
            else
            {
                View itemLayout = LayoutInflater.from(context).inflate(R.layout.moim_footer_progressbar_layout, parent, false);
                // Footer layout params are set explicitly so it spans the full width and wraps its
                // height.
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLayout.setLayoutParams(param);

                View itemProgressBar = itemLayout.findViewById(R.id.ll_moim_footer_progressbar);
                itemProgressBar.setVisibility(View.VISIBLE);
                FooterViewHolder viewHolder = new FooterViewHolder(itemLayout);
                return viewHolder;
            }
        }


        // 지정된 데이터를 UI에 바인딩한다.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            int itemViewType = getItemViewType(position);
            if (itemViewType == viewTypeItem)
            {
                // 실제 데이터는 공지 ID 목록
                bindItem((NoticeViewHolder) holder, position);
            }
            else
            {
                FooterViewHolder footerHoler = (FooterViewHolder) holder;
                // The footer view is always created, and showProgress only toggles its indicator.
                footerHoler.setProgressVisible(showProgress);
            }
        }
    }
}
