/*
 * Drives one list screen of group chats in one of several modes: the user's own list shown as a
 * two-column grid with recommendations, a list of joined groups to pick one for an invite, or a
 * paged recommendation list. The adapter is built over the same ArrayList objects this fragment
 * keeps, so each load clears and refills those lists in place and then notifies the adapter. Data
 * comes from the MoimRepository singleton through callbacks that first check the destroyed flag.
 * Clicks reach the moimListener callback, which runs access, block, rejoin-ban and fan-club checks
 * before it opens an activity, a dialog or a result-returning screen whose outcome returns through
 * onActivityResult.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.BannerInfo;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimAlarmSettingActivity;
import com.soldeno.lysn.moim.activity.MoimCreateActivity;
import com.soldeno.lysn.moim.activity.MoimListActivity;
import com.soldeno.lysn.moim.activity.MoimMemberSelectActivity;
import com.soldeno.lysn.moim.activity.MoimMembershipDropOutActivity;
import com.soldeno.lysn.moim.activity.MoimProfileSetActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.activity.MoimSlidingActivity;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.adapter.MoimListAdapter;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.banner.BannerView;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MoimListFragment2 extends Fragment {
    private String searchType = null;
    private int mode = 0;          // 0: 나의 와비톡 목록, 1: 초대할 와비톡 목록, 2: 추천 와비톡 목록, 4: 검색목록
    
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private BannerView bannerView;

    MoimListAdapter adapter;

    /**
     * The adapter holds this same list object, so later code must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    ArrayList<Long> joinedMoimIds = null;                          // 가입된 와비톡 목록. 나의 와비톡, 초대할 와비톡만 사용됨.
    private ArrayList<Long> recommendedMoimIds = null;             // 페이지 단위로 불러오는 추천 와비톡 목록
    private ArrayList<Long> moimIds = null;                        // 나의 와비톡 목록 화면의 추천 모임 ID 목록

    // 추천 와비톡 페이지네이션, 배너
    List<BannerInfo> banners = null;
    private View progressBar;
    /**
     * Set in onDestroy and checked by every asynchronous callback and click path, so results that
     * arrive after destruction don't touch views or start activities.
     */
    private boolean destroyed = false;


    /**
     * Paging cursor state for mode 2; it is reset to a fresh PageInfo on refresh and replaced by
     * each accepted response, and the scroll listener reads it to decide whether a next page
     * exists.
     */
    PageInfo pageInfo = null;
    /**
     * Guards against overlapping page requests in mode 2; loadMoimPage sets it before a request
     * and the callback clears it when it finishes.
     */
    boolean loadingPage = false;
    /**
     * Applied both in onCreateView and in setExcludedMoimId, so the group is left out whether the
     * id is set before or after the view exists.
     */
    long excludedMoimId = 0;          // 초대할 와비톡 목록에서 제외할 모임 ID

    private MoimMemberSelectActivity.SelectListener selectListener;

    /**
     * The no-argument form uses mode 0, the user's own list.
     */
    public MoimListFragment2(){
    	this(0);
    }

    public MoimListFragment2(int mode){
        this.mode = mode;
    }
    public MoimListFragment2(int mode, MoimMemberSelectActivity.SelectListener listener){
        this.mode = mode;
        selectListener = listener;
    }
    public MoimListFragment2(int mode, String type, MoimMemberSelectActivity.SelectListener listener){
        this.mode = mode;
        searchType = type;
        selectListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the same instance can be created again, and a stale true value would
        // make every callback return early.
        destroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //noinspection ConstantConditions
        View rootView = inflater.inflate(R.layout.fragment_moim_list_layout, container, false);
        rootView.setOnClickListener(null);
        
        swipeRefreshLayout = rootView.findViewById(R.id.srl_moim_swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_moim_list);
        recyclerView.setHasFixedSize(true);
        bannerView = rootView.findViewById(R.id.bv_moim_list_banner);
        progressBar = rootView.findViewById(R.id.custom_progressbar);

        // adapter 설정
        if (mode == 0){
            // 나의 와비톡 목록
            joinedMoimIds = new ArrayList<>();
            recommendedMoimIds = new ArrayList<>();
            moimIds = new ArrayList<>();
            // Mode 0 hands the adapter three lists: joined groups, paged recommendations and the
            // recommended ids from getRecentMoims; all are filled in later by the load calls
            // below.
            adapter = new MoimListAdapter(joinedMoimIds, recommendedMoimIds, moimIds, mode);

            // 그리드 설정
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            // Rows the adapter reports as selectable positions span both columns, while ordinary
            // items take one column, so a header-like row fills the full width and groups sit two
            // per row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(adapter.isSelectablePosition(position)){
                        return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.moim_list_padding);
            // The decoration gets the same column count as the grid (2), since it works out each
            // item's column from that number.
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, padding));

            // Mode 0 needs both loads: loadMoimPage fills the recommendation header data and
            // refreshMoimList fills the joined and recommended id lists.
            loadMoimPage(true);
            refreshMoimList(false);

        } else if(mode == 1){
            // 초대할 와비톡 목록
            joinedMoimIds = new ArrayList<>(MoimRepository.Companion.getInstance().getMoimIdxList());
            // The long argument boxes to Long and calls remove(Object), so this removes the id by
            // value rather than by index.
            joinedMoimIds.remove(excludedMoimId);
            adapter = new MoimListAdapter(joinedMoimIds, mode);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            refreshMoimList(false);
        } else if(mode == 2){
            // 추천 와비톡 목록
            recommendedMoimIds = new ArrayList<>();
            adapter = new MoimListAdapter(recommendedMoimIds, mode);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            loadMoimPage(true);
        }
        // Both calls read the mode: the first sets swipe-to-refresh on or off, the second sets
        // list padding, which in mode 2 depends on whether the banner is visible.
        updateRefreshState();
        updatePadding();

        if(mode == 2){
            // Infinite scroll is attached only in mode 2, the only mode whose loadMoimPage call
            // takes a cursor and a page size.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if(destroyed || recyclerView == null) return;
                    if(loadingPage) return;
                    // The outer recyclerView field is read for the adapter because the adapter is
                    // set only after this listener is added.
                    if(recyclerView.getLayoutManager() == null || MoimListFragment2.this.recyclerView.getAdapter() == null) return;
                    if(pageInfo == null || !pageInfo.isHasNextPage()) return;
    
                    int count = MoimListFragment2.this.recyclerView.getAdapter().getItemCount();
                    int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // Loads the next page once the last fully visible item is within 20 of the
                    // end; with 50 items, reaching position 30 gives 30 >= 30 and starts the load.
                    if ( lastItemPosition >= (count - 20)) {
                        // 다음 페이지 로드
                        loadMoimPage(false);
                    }
                }
            });
        }

        // searchType is passed through to the adapter, and setting the listener before setAdapter
        // means the first bound items already route clicks to moimListener.
        adapter.setOfficial(searchType);
        adapter.setListener(moimListener);
        recyclerView.setAdapter(adapter);
        
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run when no view was built for the mode, so a null adapter ends the method
        // here.
        if(adapter == null) return;
        if(joinedMoimIds != null){
            if(mode == 0){
                // 나의 와비톡 목록
                joinedMoimIds.clear();
                joinedMoimIds.addAll(MoimRepository.Companion.getInstance().getMoimIdxList());
                // In mode 0 the joined list is rebuilt from the repository on every resume, then
                // the recommended ids are filtered against it.
                removeBlockedMoims();
            } else if(mode == 1){
                // 초대할 와비톡 목록
                joinedMoimIds.clear();
                joinedMoimIds.addAll(MoimRepository.Companion.getInstance().getMoimIdxList());
                joinedMoimIds.remove(excludedMoimId);
            }
        }

        // Redraws every row, since the joined list may have changed while another screen was on
        // top.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives after destruction or while detached is dropped before any
        // handling.
        if(destroyed || getActivity() == null) return;
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10020 is the one openProfileSet uses; the extras carry the group id and an
        // error code, both 0 when no data comes back.
        if(requestCode == 10020){
            // 프로필 설정(가입) 결과
            long moimIdx = 0;
            int errorCode = 0;
            if(data != null){
                moimIdx = data.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
                errorCode = data.getIntExtra("errorCode", 0);
            }
            // Only result code 100 counts as a successful join; onJoinResult also requires the
            // error code to be 0.
            onJoinResult(resultCode == 100, moimIdx, errorCode);
            return;
        }
        // Request codes 10000 (createMoim) and 20000 (openMembershipDropOut) only reload the list
        // when the screen ends with RESULT_OK.
        if(resultCode == Activity.RESULT_OK && (requestCode == 10000 || requestCode == 20000)){
            refreshMoimList(false);
        }
    }

    /**
     * Drops from moimIds every id that also appears in the repository's moim idx list, keeping the
     * rest in their original order; the copy lets the loop read moimIds while removing from
     * another list.
     */
    private void removeBlockedMoims() {
        if(mode != 0) return;
        if(MoimRepository.Companion.getInstance().getMoimIdxList() != null) {
            List<Long> removeList = new ArrayList<>(moimIds);

            for(Long moimId : moimIds){
                if(MoimRepository.Companion.getInstance().getMoimIdxList().contains(moimId)){
                    removeList.remove(moimId);
                }
            }
            moimIds.clear();
            moimIds.addAll(removeList);
        }
        // Only adapter position 1 is redrawn, not the whole list.
        if(adapter != null) adapter.notifyItemChanged(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshAdapter(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshAll(){
        // Asks the repository to reload the summary for the current user, then reloads the list
        // with the swipe spinner showing.
        MoimRepository.Companion.getInstance().getMoimSummary(getActivity(), UserInfoManager.inst().getMyUserIdx());

        refreshMoimList(true);
    }

    public void refreshCreateItem(){
        if(adapter != null){
            // Redraws only the footer row, which refreshMoimList calls after every list load.
            adapter.notifyItemChanged(adapter.getFooterPosition());
        }
    }

    public void scrollToTop() {
        if(recyclerView != null){
            // Posted so it runs after pending layout work; by then the fragment may be gone, hence
            // the checks inside.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if(destroyed || isDetached() || getActivity() == null) return;
                    recyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    /**
     * If the view already exists in mode 1 the id is removed from the live list at once; otherwise
     * only the field is stored and onCreateView removes it later.
     */
    public void setExcludedMoimId(long excludedMoimId) {
        this.excludedMoimId = excludedMoimId;
        if(mode == 1){
            if(joinedMoimIds != null) joinedMoimIds.remove(excludedMoimId);
        }
    }

    /**
     * Spaces the grid of mode 0: items the adapter marks selectable get no side or top inset,
     * while other items get outer and half inner gaps based on their column after header rows are
     * subtracted.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;

        public SpacingItemDecoration(int spanCount, int spacing) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // getViewAdapterPosition can differ from the layout position while changes are still
            // pending, and the adapter methods below are queried with it.
            int position = params.getViewAdapterPosition();

            if(parent.getAdapter() == null || !(parent.getAdapter() instanceof MoimListAdapter)) return;
            // Full-width rows get zero left, right and top, so they sit flush with the list edges.
            if(((MoimListAdapter) parent.getAdapter()).isSelectablePosition(position)){
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                return;
            }

            // With 1 header row, spanCount 2 and spacing 12, adapter position 3 becomes 2, column
            // 0, so left is 12 and right is 6; position 4 becomes 3, column 1, so left is 6 and
            // right is 12.
            position = position - ((MoimListAdapter)parent.getAdapter()).getHeaderCount();
            int col = position % spanCount;

            if(col == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (col == (spanCount - 1)){
                outRect.left = spacing / 2;
                outRect.right = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }

            // Every non-full-width item gets a bottom gap equal to the spacing.
            outRect.bottom = spacing;
        }
    }

    /**
     * Receives all item taps from the adapter and routes each one to the matching flow of the
     * fragment; every path checks the activity, the id or the destroyed flag before it starts a
     * screen.
     */
    public MoimListAdapter.MoimListCallback moimListener = new MoimListAdapter.MoimListCallback() {
        @Override
        public void onFavoriteClick(long moimId) {
            toggleFavorite(moimId);
        }

        @Override
        public void onMoimClick(long moimId) {
            // Ids of 0 or below are ignored, as are taps with no activity or after destruction.
            if(getActivity() == null || moimId <= 0 || destroyed) return;

            if(mode == 1){
                // 초대할 와비톡 목록
                if(selectListener != null){
                    selectListener.onMoimSelected(moimId);
                }
            } else {
                MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
                if(moimInfo == null || moimInfo.getSettingInfo() == null) return;

                // 모임 타입이 1이거나 가입되어있는 경우
                if(moimInfo.getSettingInfo().getMoimType() == 1 || MoimUtils.isJoined(moimId)) {
                    enterMoim(moimId);
                } else {
                    if (isFanClubOutsider(moimId)) {
                        confirmDropOutDelay(moimId);
                    } else {
                        openMoimOrSliding(moimId);
                    }
                }
            }
        }

        @Override
        public void onMoimLongClick(long moimId) {
            if(getActivity() == null || moimId <= 0 || destroyed) return;
            // 나의 와비톡 목록에서만 지원됨
            if(mode != 0) return;
            // 추천 모임 목록(moimIds)의 항목은 제외
            if(moimIds.contains(moimId)) return;

            // Long press only opens the menu for joined groups in mode 0; a blocked group gets the
            // leave menu instead.
            showMoimMenu(moimId);
        }

        @Override
        public void onJoinClick(long moimId) {
            // A blocked group shows the blind alert and stops; then a rejoin ban still in force
            // shows the ban dialog, and only after that is the join path chosen.
            if(checkBlocked(moimId)) return;

            if(!MoimUtils.isRejoinBanExpired(moimId)){
                showRejoinBannedForMoim(moimId);
            } else {
                // The "official" search type first asks the server whether joining is allowed;
                // other types go straight to the profile screen.
                if ("official".equals(searchType)) {
                    checkOfficialJoin(moimId);
                } else {
                    openProfileSet(moimId);
                }
            }
        }

        @Override
        public void onInviteClick(long moimId) {
            if(destroyed) return;
            
            // canAccessMoim shows its own alert when it refuses, so this simply returns.
            if(!canAccessMoim(moimId)) return;
            
            Intent intent = new Intent(getActivity(), MoimSlidingActivity.class);
            // The whole recommended id list is passed, and current_moimIdx names which entry to
            // open first, only when the id is positive.
            intent.putExtra("moim_list", moimIds);
            intent.putExtra("useMoveToMoim", true);
            if (moimId > 0) {
                intent.putExtra("current_moimIdx", moimId);
            }
            startActivity(intent);
        }

        @Override
        public void onRecommendClick(long moimId) {
            if(destroyed) return;
            openMoim(moimId);
        }

        @Override
        public void onTagClick() {
            if(destroyed) return;
            
            // Opens another list screen in mode 2 with the "official" search type, the same values
            // this fragment reads from its own constructor arguments.
            Intent intent = new Intent(getActivity(), MoimListActivity.class);
            intent.putExtra("moim_list_mode", 2);
            intent.putExtra("moim_list_search_type", "official");
            startActivity(intent);
        }
    };

    // 와비톡 만들기 화면으로 이동
    public void createMoim(){
        if(getActivity() == null) return;
        // A user status of 4 shows the status alert and stops creation.
        if(UserInfoManager.inst().getMyUserInfo().getStatus() == 4) {
            AppUtils.showUserStatusAlert(getActivity(), null);
            return;
        }

        // MoimCreateActivity starts only when default images are cached; otherwise they are
        // fetched and createMoim runs again so this check is repeated with the cached images.
        if(MoimRepository.Companion.getInstance().getOpenChatDefaultImages() != null
                && MoimRepository.Companion.getInstance().getOpenChatDefaultImages().size() > 0){
            Intent createIntent = new Intent(getActivity(), MoimCreateActivity.class);
            startActivityForResult(createIntent, 10000);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            MoimRepository.Companion.getInstance().getMoimDefaults(getActivity(), new MoimRepository.MoimResponseCallback() {
                @Override
                public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                    if(destroyed) return;
                    progressBar.setVisibility(View.GONE);
                    if(success){
                        // On failure the progress bar is hidden and nothing else happens.
                        createMoim();
                    }
                }
            });
        }
    }

    // 와비톡 탈퇴/삭제
    private void leaveMoim(long moimId) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null) return;

        String myUserId = UserInfoManager.inst().getMyUserIdx();
        // A manager with other members goes to the drop-out screen; a manager alone is asked to
        // delete; a non-manager of a fan club goes to the membership drop-out screen unless they
        // are sub-manager staff; other members use the drop-out screen.
        if(MoimUtils.isManagerUser(getContext(), moimId, myUserId)){
            // 나가려는 계정이 관리자인 경우
            if(moimInfo.getMemberCount() > 1) {
                // 소속된 멤버가 더 있는 경우 바로 탈퇴창 표시
                showDropOutFragment(moimId);
            }else{
                // 혼자 있는 경우 삭제여부 확인후 삭제처리
                final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
                // onPositive only closes the dialog, while onNegative closes it and runs the
                // deletion.
                alertDialog.setDualButtons(getString(R.string.wibeetalk_moim_setting_leave_check_alert), null, getString(R.string.cancel), getString(R.string.ok), new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        if(destroyed) return;
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegative() {
                        if(destroyed) return;
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }

                        progressBar.setVisibility(View.VISIBLE);
                        // The deletion result updates the list for error code 0 or 2040017; any
                        // other error code shows a toast, and a failed call only hides the
                        // progress bar.
                        MoimRepository.Companion.getInstance().deleteMoim(UserInfoManager.inst().getMyUserIdx(), moimId, new MoimRepository.MoimInfoCallback() {
                            @Override
                            public void onResult(boolean success, MoimInfo realmMoimInfo, int errorCode) {
                                if(destroyed) return;
                                progressBar.setVisibility(View.GONE);
                                if(success){
                                    if(errorCode == 0 || errorCode == 2040017) {
                                        refreshMoimList(false);
                                    }else {
                                        ErrorCode.onShowErrorToast(getContext(), errorCode, null);
                                    }
                                }
                            }
                        });
                    }
                });
                alertDialog.show();
            }
        }else{
            // 팬클럽인 경우(운영진 여부에 따라 다름)
            if(moimInfo.isFanClub()){
                // Sub-managers of a fan club get a message dialog and cannot leave from here.
                if(MoimUtils.isSubManager(getContext(), moimId, myUserId)){
                    // 운영진인 경우 에러메시지 표시
                    showErrorDialog(getString(R.string.moim_fan_club_staff_not_enable_drop_out));
                }else{
                    // 팬클럽 운영진이 아닌 경우 팬클럽 탈퇴 화면으로 이동
                    openMembershipDropOut(moimId);
                }
            }else {
                showDropOutFragment(moimId);
            }
        }
    }

    // 확인 버튼만 있는 알림창 표시
    private void showErrorDialog(String message) {
        // A dialog with a single OK button that only closes it.
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    void showDropOutFragment(long moimIdx) {
        // 와비톡 탈퇴 화면 표시
        MoimOutingDialogFragment dialogFragment = new MoimOutingDialogFragment(moimIdx, null, (success) -> {
            if(destroyed) return;
            if(success) {
                refreshMoimList(false);
            }
        });
        if(getFragmentManager() != null) {
            // Added over android.R.id.content with a back stack entry, so the back key removes it;
            // with no fragment manager nothing is shown.
            getFragmentManager().beginTransaction().add(android.R.id.content, dialogFragment, "MoimDropOutFragment").addToBackStack("MoimDropOutFragment").commit();
        }
    }

    void openMembershipDropOut(long moimIdx){
        Intent intent = new Intent(getContext(), MoimMembershipDropOutActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        // Request code 20000 makes onActivityResult reload the list when this screen ends with
        // RESULT_OK.
        startActivityForResult(intent, 20000);
    }

    // 즐겨찾기 표시/해제
    private void toggleFavorite(long moimId) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null) return;

        // 즐겨찾기 처리 및 처리중 progressbar 표시
        MoimRepository.MoimInfoCallback callback = new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo realmMoimInfo, int errorCode) {
                if(destroyed) return;
                progressBar.setVisibility(View.GONE);
                if(success){
                    refreshMoimList(false);
                }
            }
        };

        progressBar.setVisibility(View.VISIBLE);
        // The branch depends on the cached favorite flag at the time of the tap.
        if(moimInfo.isFavorite()){
            // 즐겨찾기 해제
            MoimRepository.Companion.getInstance().fetchMoimByKey(getContext(), UserInfoManager.inst().getMyUserIdx(), moimId, callback);
        }else{
            // 즐겨찾기 설정
            MoimRepository.Companion.getInstance().refreshMoimByKey(getContext(), UserInfoManager.inst().getMyUserIdx(), moimId, callback);
        }
    }

    // 와비톡 알림 설정 화면으로 이동
    public void openAlarmSetting(long moimId) {
        if(getActivity() == null) return;
        // The access check runs before the destroyed check, so a refused access can still show its
        // alert.
        if(!canAccessMoim(moimId)) return;

        if(destroyed) return;
        
        Intent intent = new Intent(getActivity(), MoimAlarmSettingActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimId);
        startActivity(intent);
    }

    // 와비톡 메뉴 표시
    private void showMoimMenu(long moimId) {
        if(moimId <= 0) return;
        if(getActivity() == null) return;

        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null) return;

        // A group that is missing or blocked gets only the leave option; others get favorite,
        // alarm and, for managers, settings.
        if(isMoimBlocked(moimId)){
            showLeaveMenu(moimId);
        } else {
            // 메뉴 구성
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
            ArrayList<DialogItem> dialogItems = new ArrayList<>();

            // 즐겨찾기 표시/해제
            String title = moimInfo.isFavorite() ? getString(R.string.moim_list_long_press_menu_top_position_release) : getString(R.string.moim_list_long_press_menu_top_position_fixed);
            DialogItem dialogItem = new DialogItem(title, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    // 즐겨찾기 표시/해제
                    toggleFavorite(moimId);
                }
            });
            dialogItems.add(dialogItem);

            // 알림 설정
            title = getString(R.string.chatting_popup_view_alarm);
            dialogItem = new DialogItem(title, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    openAlarmSetting(moimId);
                }
            });

            dialogItems.add(dialogItem);

            // 설정 표시. 관리자만 설정 가능
            if (MoimUtils.isManagerUser(getContext(), moimId, UserInfoManager.inst().getMyUserIdx())) {
                // Settings is added only when isManagerUser holds, so the menu has two or three
                // items.
                title = getString(R.string.title_setting);
                dialogItem = new DialogItem(title, null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }

                        if(!canAccessMoim(moimId)) return;

                        if(destroyed) return;

                        Intent intent = new Intent(getContext(), MoimSettingActivity.class);
                        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimId);
                        startActivity(intent);
                    }
                });
                dialogItems.add(dialogItem);
            }


            // The list always holds at least the favorite and alarm items here, so the dialog is
            // shown.
            if (dialogItems.size() > 0) {
                alertDialog.setVerticalButtons(dialogItems);
                alertDialog.show();

            }
        }
    }

    /**
     * A one-item menu whose only action starts leaveMoim.
     */
    private void showLeaveMenu(long moimId) {
        if(moimId <= 0) return;
        if(getActivity() == null) return;

        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null) return;

        // 메뉴 구성
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        ArrayList<DialogItem> dialogItems = new ArrayList<>();

        // 와비톡 나가기(삭제)
        String title = getString(R.string.wibeetalk_moim_setting_leave_moim);
        DialogItem dialogItem = new DialogItem(title, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The dialog closes first so leaveMoim can open its own dialog or screen.
                leaveMoim(moimId);
            }
        });
        dialogItems.add(dialogItem);

        if (dialogItems.size() > 0) {
            alertDialog.setVerticalButtons(dialogItems);
            alertDialog.show();

        }
    }

    private void openMoimOrSliding(long moimId){

        if(moimId <= 0) return;

        progressBar.setVisibility(View.VISIBLE);
        // The server answer comes back in errorMsg: "join" enters the group, any other non-null
        // value opens the sliding screen for this one id, and failure or null does nothing.
        MoimRepository.Companion.getInstance().getMoimUserCount(getContext(), UserInfoManager.inst().getMyUserIdx(), moimId, new MoimRepository.StringCallback() {
            @Override
            public void onResult(boolean success, String errorMsg, int errorCode) {
                if(destroyed) return;
                progressBar.setVisibility(View.GONE);

                if(success && errorMsg != null) {
                    if(errorMsg.equals("join")) {
                        // 이미 참가중인 경우
                        enterMoim(moimId);
                    } else {
                        // 참가중이 아닌 경우
                        ArrayList<Long> moimList = new ArrayList<>();
                        moimList.add(moimId);
                        Intent intent = new Intent(getContext(), MoimSlidingActivity.class);
                        intent.putExtra("moim_list", moimList);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    // 추천 항목 클릭시 모임을 열거나 슬라이딩 화면 표시
    private void openMoim(long moimId){
        // Without stored info or setting info the tap does nothing.
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if (moimInfo == null || moimInfo.getSettingInfo() == null) {
            return;
        }

        // 모임 타입이 1이거나 가입되어있는 경우 바로 모임 열기
        if (moimInfo.getSettingInfo().getMoimType() == 1 || MoimUtils.isJoined(moimId)){
            enterMoim(moimId);
        } else {
            openMoimSliding(moimId, false);
        }
    }

    // 단일 모임 슬라이딩 화면 표시
    private void openMoimSliding(long moimId, boolean skipAccessCheck) {
        if(destroyed) return;
        // The skipAccessCheck flag lets a caller bypass the block and status checks.
        if(!canAccessMoim(moimId) && !skipAccessCheck) return;

        Intent intent = new Intent(getActivity(), MoimSlidingActivity.class);
        ArrayList<Long> moimList = new ArrayList<>();
        moimList.add(moimId);
        intent.putExtra("moim_list", moimList);
        if (moimId > 0) {
            intent.putExtra("current_moimIdx", moimId);
        }
        startActivity(intent);
    }

    // 모임 진입
    private void enterMoim(long moimId) {
        // Both access and the fan-club drop-out state are checked before MoimActivity is opened.
        if (!canAccessMoim(moimId) || destroyed) return;

        if (isFanClubOutsider(moimId)) {
            confirmDropOutDelay(moimId);
        } else {
            openMoimActivity(moimId);
        }
    }

    private void openMoimActivity(long moimId) {
        Intent moimIntent = new Intent(getActivity(), MoimActivity.class);
        moimIntent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimId);

        // The extra records which list the group was opened from; mode 0 and 1 add nothing.
        if (mode == 2){
            moimIntent.putExtra("scheme_from", "recommended");
        } else if (mode == 4) {
            moimIntent.putExtra("scheme_from", "search");
        }

        startActivity(moimIntent);
    }

    // 팬클럽 채팅탈퇴 미완료된 모임 여부
    private boolean isFanClubOutsider(long moimId) {

        // True only for fan clubs that are in the repository's cached idx list or whose relation
        // status is "leave".
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null || moimInfo.getSettingInfo() == null) return false;

        // 팬클럽 모임이 캐시된 목록에 있거나 relationStatus가 leave 인 경우 true 반환
        if(!moimInfo.isFanClub()) return false;
        if(MoimRepository.Companion.getInstance().getCachedIdxList().contains(moimId)){
            return true;
        }
        if ("leave".equals(moimInfo.getRelationStatus())) {
            return true;
        }

        return false;
    }

    // 팬클럽 채팅탈퇴 취소 확인창 표시(yes, no)
    private void confirmDropOutDelay(long moimId) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        // onNegative is the branch that cancels the drop-out; onPositive only closes the dialog.
        alertDialog.setDualButtons(getString(R.string.moim_membership_drop_out_delay_time), null, getString(R.string.common_popup_no_iphone), getString(R.string.common_popup_yes_iphone),
                new DialogButtonListener() {

                    @Override
                    public void onNegative() {
                        alertDialog.dismiss();
                        cancelMembershipDropOut(moimId);
                    }

                    @Override
                    public void onPositive() {
                        alertDialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    // 팬클럽 채팅탈퇴 취소 API 호출
    private void cancelMembershipDropOut(long moimId) {
        // Checked again inside the callback, since the fragment can detach while the request is
        // running.
        if(destroyed || isDetached()) return;
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().deleteLeaveRequest(getContext(), moimId, new MoimRepository.StringCallback() {
            @Override
            public void onResult(boolean success, String errorMsg, int errorCode) {
                if(destroyed || isDetached()) return;
                progressBar.setVisibility(View.GONE);
                String msg;
                if(success && errorCode == 0){
                    // 탈퇴취소되어 다시 가입처리 되었으므로 새로운 정보를 불러옴
                    msg = String.format(getString(R.string.moim_membership_drop_out_cancel), MoimUtils.getMoimAlias2(getActivity(), moimId));
                    // A successful cancel reloads the summary and the list; in both cases the
                    // message is shown as a toast.
                    refreshAll();
                }else {
                    msg = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                }
                AppUtils.showToastMessage(getContext(), msg, 0);
            }
        });


    }

    /**
     * Returns true, after showing the blind alert, only when the stored info says the group is
     * blocked; a missing info returns false.
     */
    private boolean checkBlocked(long moimId) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo != null && moimInfo.isBlock()){
            MoimUtils.showBlindAlert(getActivity(), null);
            return true;
        }
        return false;
    }

    private boolean canAccessMoim(long moimIdx) {
        // Status 4 refuses with the status alert; otherwise access needs stored info that is not
        // blocked, so a missing group also returns false.
        if (UserInfoManager.inst().getMyUserInfo().getStatus() == 4) {
            AppUtils.showUserStatusAlert(getActivity(), null);
            return false;
        } else {
            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            if(moimInfo != null){
                if(moimInfo.isBlock()){
                    MoimUtils.showBlindAlert(getContext(), null);
                }

                // The blind alert has already been shown above when this returns false for a
                // blocked group.
                return !moimInfo.isBlock();
            }
        }
        return false;
    }

    private void onJoinResult(boolean success, long moimIdx, int errorCode) {
        if(destroyed) return;
        // Any failure or nonzero error code ends here with no message.
        if(success && errorCode == 0){
            // The broadcast uses AppUtils.ACTION_MOIM_LIST so that receivers for that action can
            // update after the join.
            Intent intent = new Intent(AppUtils.ACTION_MOIM_LIST);
            if(getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }

            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            if (moimInfo != null && moimInfo.getRelationStatus() != null) {
                // "join" means the user is now a member, so the group is entered at once.
                if(moimInfo.getRelationStatus().equals("join")){
                    enterMoim(moimIdx);
                    return;
                }

                // "joinRequest" means approval is pending; the dialog's OK redraws only that
                // group's row.
                if (moimInfo.getRelationStatus().equals("joinRequest")) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
                    String waitMessage = getString(R.string.wibeetalk_moim_join_alret_wait_allow);
                    customAlertDialog.setTitleMessageButtonsWithListener(
                            waitMessage,
                            null, null,
                            new DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(destroyed) return;
                                    customAlertDialog.dismiss();
                                    if(adapter != null){
                                        adapter.notifyItemChanged(adapter.getPositionOf(moimIdx));
                                    }
                                }
                            });
                    customAlertDialog.show();
                }
            }
        }
    }

    private void showRejoinBannedForMoim(long moimIdx) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        // Without stored info the ban length falls back to 180 days and no leave date is shown.
        showRejoinBanned(moimInfo != null ? moimInfo.getRejoinBannedDays() : 180,
                moimInfo != null && moimInfo.getLatestLeaveDate() != null ? moimInfo.getLatestLeaveDate() : null);
    }

    private void openProfileSet(long moimIdx) {
        if(destroyed) return;

        Intent moimProfileSetIntent = new Intent(getContext(), MoimProfileSetActivity.class);
        moimProfileSetIntent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        // Mode 1 is passed to the profile screen, and request code 10020 sends the outcome to
        // onActivityResult.
        moimProfileSetIntent.putExtra("mode", 1);
        startActivityForResult(moimProfileSetIntent, 10020);
    }

    private void checkOfficialJoin(final long moimIdx) {
        if(destroyed) return;

        progressBar.setVisibility(View.VISIBLE);

        // The progress bar is hidden when the callback runs, before any check on the response.
        MoimRepository.Companion.getInstance().checkOfficialJoin(moimIdx, new MoimRepository.OfficialJoinCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<OfficialJoinCheckAPIResponse> response) {
                if(destroyed) return;

                progressBar.setVisibility(View.GONE);

                if (response == null){
                    return;
                }

                // The data is used when the error code is 0 or no detail text came back; otherwise
                // the detail text is shown as a toast.
                if (response.getErrorCode() == 0 || response.getDetail() == null || response.getDetail().isEmpty()) {
                    OfficialJoinCheckAPIResponse info = response.getData();
                    if (info == null){
                        ErrorCode.onShowErrorToast(getContext(), response.getErrorCode(), null);
                        return;
                    }
                    String latestLeaveDate = info.getLatestLeaveDate();
                    // A non-empty leave date means a ban applies, and it is shown instead of the
                    // profile screen.
                    if (latestLeaveDate != null && !latestLeaveDate.isEmpty()) {
                        showRejoinBanned(info.getRejoinBannedDays(), latestLeaveDate);
                    } else {
                        openProfileSet(moimIdx);
                    }
                } else {
                    AppUtils.showToastMessage(getContext(), response.getDetail(), 0);
                }
            }
        });
    }

    private void refreshMoimList(boolean swipeAnimation) {
        // The swipeAnimation flag picks the indicator: the swipe spinner, or the progress bar only
        // when the joined list is empty so a filled list isn't covered.
        if (getActivity() == null || destroyed) return;

        // 데이터 불러오는 동안 refresh 또는 progress 표시
        if (swipeAnimation) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            if(joinedMoimIds != null && joinedMoimIds.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Set to true before the request and back to false when the response arrives.
        adapter.setEnableEmpty(true);

        // Both lists are cleared on every response, even a failed one, so a failure leaves the
        // lists empty before the adapter redraws.
        MoimRepository.Companion.getInstance().getRecentMoims(getActivity(), new MoimRepository.MoimInfoListCallback() {
            @Override
            public void onResult(boolean success, List<Long> joinedIds, MoimInfo realmMoimInfo, List<Long> recommendedIds, int errorCode) {
                if(destroyed || getActivity() == null) return;

                // progress / refresh 중단처리
                if(swipeAnimation){
                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(false); // 갱신 완료 표시해주기
                    }
                }else{
                    progressBar.setVisibility(View.GONE);
                }

                // 기존 리스트 clear
                if(joinedMoimIds != null) joinedMoimIds.clear();
                if(moimIds != null) moimIds.clear();
                // Lists are filled only when success is true and errorCode is 0.
                if (success && errorCode == 0) {
                    // 가입된 모임과 추천모임 리스트 가져옴.
                    // 가입된 모임 추가
                    if (joinedIds != null && joinedMoimIds != null) {
                        joinedMoimIds.addAll(joinedIds);
                    }

                    // Mode 1 drops the excluded id again because the new joined list comes from
                    // the server.
                    if(mode == 1){
                        // 초대할 와비톡 목록에서는 추천 리스트를 사용하지 않음
                        if(joinedMoimIds != null) joinedMoimIds.remove(excludedMoimId);
                    }else{
                        if (moimIds != null && recommendedIds != null) {
                            moimIds.addAll(recommendedIds);
                        }
                    }
                }

                // Turned off before the redraw so the adapter redraws the rows with the new list
                // contents.
                adapter.setEnableEmpty(false);
                // 갱신된 내용 표시
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // The footer row is redrawn after every load as well.
                refreshCreateItem();
            }
        });
    }

    private void loadMoimPage(boolean refresh) {
        // The recommended list is null in mode 1, so that mode never loads pages.
        if(recommendedMoimIds == null) return;
    
        // Outside mode 2 the request uses cursor -1 and count 0, so it carries no paging values.
        long cursor = -1;
        int count;
        if(mode == 2){
            // A refresh always proceeds, even while a page is loading; a next-page load proceeds
            // only when no load is running.
            if(refresh || !loadingPage){
                loadingPage = true;
    
                if(refresh){
                    // A refresh empties the list and starts a fresh PageInfo, so the next response
                    // is taken as the first page.
                    recommendedMoimIds.clear();
                    if(adapter != null){
                        adapter.setLoading(false);
                        adapter.notifyDataSetChanged();
                    }
                    pageInfo = new PageInfo();
                    if(!swipeRefreshLayout.isRefreshing()) progressBar.setVisibility(View.VISIBLE);
                    adapter.setEnableEmpty(true);
                }else{
                    // A next page starts from the previous end cursor, and the last row is redrawn
                    // to show the loading state.
                    if(pageInfo == null || pageInfo.isHasNextPage()){
                        cursor = pageInfo != null ? pageInfo.getEndCursor() : -1;
                        adapter.setLoading(true);
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }else{
                        // 더이상 가져올 페이지 없음.
                        return;
                    }
                }
            }else{
                // 로딩중
                return;
            }
            // Mode 2 pages hold 50 ids, which is more than the 20-item threshold the scroll
            // listener uses.
            count = 50;
        } else {
            cursor = -1;
            count = 0;
        }
        
        // The first argument is 0 for mode 2 and 1 for every other mode.
        MoimRepository.Companion.getInstance().getRecommendations(getActivity(), mode == 2 ? 0 : 1, searchType, cursor, count, new MoimRepository.BannerPageCallback() {
            @Override
            public void onResult(boolean success, List<Long> moimIdx, PageInfo newPageInfo, List<? extends BannerInfo> bannerInfoList, int errorCode) {
    
                if(destroyed) return;
                
                if(mode == 2){
                    // A next-page response whose start cursor does not match the stored end cursor
                    // is ignored, so an out-of-order page can't be appended.
                    if(success){
                        // 이전 페이지에 이어지지 않는 응답은 무시
                        if(!refresh && newPageInfo != null && newPageInfo.getStartCursor() != pageInfo.getEndCursor()) {
                            return;
                        }
                        // The page info and banners are replaced only on success; the banner is
                        // updated either way from whatever list is stored.
                        pageInfo = newPageInfo;
                        banners = new ArrayList<>(bannerInfoList);
                    }
    
                    // updateBanner also resets the list padding to match the banner's visibility.
                    updateBanner();
    
                    // A refresh fills the emptied list and redraws everything, while a next page
                    // clears the loading row and inserts only the new range.
                    if(refresh){
                        if(moimIdx != null && moimIdx.size() > 0){
                            recommendedMoimIds.addAll(moimIdx);
                        }
                        updatePadding();
                        adapter.setEnableEmpty(false);
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        adapter.setLoading(false);
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        // The old size is the insert start; with 50 ids already present and 50 new
                        // ones, notifyItemRangeInserted(50, 50) is sent.
                        int startRange = recommendedMoimIds.size();
                        if (moimIdx != null && moimIdx.size() > 0) {
                            recommendedMoimIds.addAll(moimIdx);
                        }
    
                        if (moimIdx != null && moimIdx.size() > 0) {
                            adapter.notifyItemRangeInserted(startRange, moimIdx.size());
                        }
                    }
                }else{
                    // In mode 0 a successful response replaces the recommended list, and only the
                    // adapter's recommend header row is redrawn when its position is 0 or more.
                    if(success){
                        recommendedMoimIds.clear();
                        if (moimIdx != null) {
                            recommendedMoimIds.addAll(moimIdx);
                        }
                    }
                    int pos = adapter.getRecommendHeaderPosition();
                    if(pos >= 0){
                        adapter.notifyItemChanged(pos);
                    }
                }
                // Both indicators are turned off and the loading flag cleared on every response
                // that gets this far.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false); // 갱신 완료 표시해주기
                loadingPage = false;
            }
        });
    }

    /**
     * Only the first banner in the list is shown; with no banners the view is hidden, and the
     * padding is updated in both cases.
     */
    public void updateBanner(){
        if(banners != null && banners.size() != 0){
            bannerView.setVisibility(View.VISIBLE);
            BannerInfo bannerInfo = banners.get(0);
            bannerView.setBannerInfo(bannerInfo);
            updatePadding();
        }else{
            bannerView.setVisibility(View.GONE);
            updatePadding();
        }
    }

    /**
     * In mode 2 with a visible banner, the bottom padding equals the banner height, and the top
     * padding is added only for the "normal" search type.
     */
    private void updatePadding() {
        if(getActivity() == null) return;
        if(mode == 2) {
            if (bannerView.getVisibility() != View.GONE) {
                int padding = "normal".equals(searchType)
                        ? getActivity().getResources().getDimensionPixelSize(R.dimen.moim_list_top_padding) : 0;
                int paddingBot = getActivity().getResources().getDimensionPixelSize(R.dimen.banner_height);
                recyclerView.setPadding(0, padding, 0, paddingBot);
            } else {
                recyclerView.setPadding(0, 0, 0, 0);
            }
        }else {
            if(getActivity() != null) {
                // Other modes get a fixed padding of 6dp at the top and 14dp at the bottom,
                // converted to pixels.
                recyclerView.setPadding(0, AppUtils.dpToPx(getActivity(), 6.0F), 0, AppUtils.dpToPx(getActivity(), 14.0F));
            }
        }
    }

    /**
     * Unlike checkBlocked, a group with no stored info counts as blocked here.
     */
    private boolean isMoimBlocked(long moimId) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null) return true;
        if(moimInfo.isBlock()) return true;
        return false;
    }

    /**
     * Mode 1 turns off pull-to-refresh and removes the listener; other modes turn it on with
     * refreshListener.
     */
    private void updateRefreshState() {
        if(mode == 1){
            swipeRefreshLayout.setRefreshEnable(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }else{
            swipeRefreshLayout.setRefreshEnable(true);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    /**
     * The message shows the ban length in days, with 0 treated as 180; the subtitle shows the
     * parsed leave date.
     */
    private void showRejoinBanned(int rejoinBannedDays, String latestLeaveDate) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        if(rejoinBannedDays == 0) rejoinBannedDays = 180;
        String msg = String.format(getString(R.string.moim_membership_drop_out_rejoin_failed_message), rejoinBannedDays);
        String subtitle = null;
        try {
            if(latestLeaveDate != null) {
                Date leaveDate = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(latestLeaveDate);
                Calendar leaveDateCalendar = Calendar.getInstance();
                leaveDateCalendar.setTime(leaveDate);
                // Calendar months start at zero, so one is added; a date parsed as the seventh of
                // March shows month 3.
                subtitle = getString(R.string.moim_membership_drop_out_date,
                        leaveDateCalendar.get(Calendar.YEAR),
                        leaveDateCalendar.get(Calendar.MONTH) + 1,
                        leaveDateCalendar.get(Calendar.DAY_OF_MONTH));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        alertDialog.setTitleMessageButtonsWithListener(msg, subtitle, getString(R.string.ok), new DialogClickListener() {@Override public void onClick(View v) {alertDialog.dismiss();}});
        alertDialog.show();
    }

    /**
     * Mode 0 reloads the recommendations and the list, mode 1 reloads the list, mode 2 reloads the
     * first page, and other modes do nothing.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if(destroyed) return;
            switch (mode){
                case 0:
                    loadMoimPage(true);
                    refreshAll();
                    break;
                case 1:
                    refreshAll();
                    break;
                case 2:
                    loadMoimPage(true);
                    break;
            }
        }
    };
}
