/*
 * Builds and runs the friends tab as a list of collapsible sections. onCreateView wires the
 * indexed list, adapter and view model, then loadServerLists fetches received requests and artists
 * before calling reload. reload cancels any running FriendListLoader and starts a new one. Its
 * result map goes to applyFriendData, which turns it into ordered FriendFilter sections for the
 * adapter, while updateLabelBar fits the index labels into the screen height. Long-pressing a row
 * opens a menu whose favorite and block actions go through UserRepository, show the loading
 * indicator from mainMenuCallback, and reload on success. loadTask and pendingUser allow one
 * running load and one open menu at a time.
 */
package com.soldeno.lysn.contactsync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.RequestGetFriendRequestedList;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.customdialog.dialog.ItemConfig;
import com.soldeno.lysn.customdialog.dialog.TextConfig;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostNewFriends;
import com.soldeno.lysn.data.model.api.ResponsePostNewFriends;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.friendList.activity.OfficialFriendAddActivity;
import com.soldeno.lysn.friendList.view.FriendListItemView;
import com.soldeno.lysn.friendList.viewmodel.FriendsViewModel;
import com.soldeno.lysn.friendList.viewmodel.FriendsViewModelImpl;
import com.soldeno.lysn.friendsort.FriendFilter;
import com.soldeno.lysn.friendsort.FriendListLoader;
import com.soldeno.lysn.friendsort.FriendSorter;
import com.soldeno.lysn.friendsort.adapter.FriendRecyclerAdapter;
import com.soldeno.lysn.live.on.BubbleLiveOnArtistUiState;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.IndexableRecyclerView;
import com.soldeno.lysn.tools.ViewUtils;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 친구창
 * <p>
 * 이 클래스는 친구창을 관리한다.
 */
@SuppressLint("ValidFragment")
public class FriendListFragment extends HiltBaseFragment {

    /**
     * Assigned in onCreateView; every method that reaches it before then sees null.
     */
    IndexableRecyclerView friendList;

    //사용할 라벨리스트
    ArrayList<String> labels = new ArrayList<>();

    ///////////////////////////////////////Loading method//////////////////////////////////////
    //친구 목록 로딩 작업
    FriendListLoader loadTask = null;

    /**
     * Jumps to the top and redraws every row once both the list and the adapter exist. If either
     * is missing, it retries after 100 ms through retryScrollToTop, which calls back here unless
     * the fragment is detached. Any exception is swallowed.
     */
    public void refreshList() {
        try {
            RecyclerView lv = getRecyclerView();
            if (lv == null || adapter == null) {
                new Handler().postDelayed(() -> retryScrollToTop(), 100);
            } else {
                lv.scrollTo(0, 0);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Non-null while the long-press menu is open and cleared by the dialog's dismiss listener, so
     * a second long press during that time shows nothing.
     */
    UserInfo pendingUser;
    /**
     * Returns true only when a menu dialog was shown, and false when there is no context or a menu
     * is already open; the list's long-click callback passes this value on.
     */
    public boolean showItemMenu(final UserInfo f) {

        Context context = getContext();
        if (context == null) {
            return false;
        }

        if (pendingUser != null) {
            return false;
        }
        pendingUser = f;
        TextConfig header = new TextConfig(f.getUserName(context));
        header.setGravity(Gravity.LEFT);
        CustomDialog myDialog;

        // The first item's label follows the current favorite state: an existing favorite gets
        // delete_favorite, anyone else gets favorite; both cases run the same toggle.
        int nFavorite;
        if (UserRepository.Companion.getInstance().isFavorite(f.useridx())) {
            nFavorite = R.string.delete_favorite;
        } else {
            nFavorite = R.string.favorite;
        }

        // Both items act on the same user f, through toggleFavorite and blockFriend.
        ItemConfig item1 = new ItemConfig(nFavorite, 20, true, view -> onFavoriteMenuItem(f, view));
        ItemConfig item2 = new ItemConfig(R.string.block, 20, true, view -> onBlockMenuItem(f, view));
        myDialog = new CustomDialog.Builder(context)
                .setHeader(header)
                .setCustomDialogItems(item1)
                .setCustomDialogItems(item2)
                .setOutSideAutoClose(true, null)
                .build();

        // Runs on every dismissal, including the outside-tap close enabled above, so the next long
        // press can open a menu again.
        myDialog.setOnDismissListener(this::clearPendingUser);
        myDialog.show();

        return true;
    }



    /**
     * Expects the loader's result map: "sortByLabelFriends" maps each label to user ids, and
     * "label" gives the label order. Sections are appended in the order of the checks below, so
     * that order is the on-screen order. The casts are unchecked, so a value of another type fails
     * only when it is used.
     */
    public void applyFriendData(HashMap<String, Object> out) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        //얻은 정보를 분리시키는작업
        HashMap<String, ArrayList<String>> friends = (HashMap<String, ArrayList<String>>) out.get("sortByLabelFriends");
        // Replaces the previous labels with the loader's list; createFavoriteSection may later
        // insert the star label at its front.
        labels = (ArrayList<String>) out.get("label");

        if (out.get("publicFriends") != null) {
            // If the key is absent, the count from the previous load is kept; every label section
            // uses this count.
            publicFriendCount = ((ArrayList<String>) out.get("publicFriends")).size();
        }

        // Cleared first so the ids reflect only this result, because this same list is what the
        // official-friends tag passes to OfficialFriendAddActivity.
        officialFriendIds.clear();
        if (out.get("officialFriends") != null) {
            officialFriendIds.addAll((ArrayList<String>) out.get("officialFriends"));
            UserRepository.Companion.getInstance().setPendingIdxs((ArrayList<String>) out.get("officialFriends"));
        }

        ArrayList<FriendFilter> friendFilters = new ArrayList<>();

        // Added unconditionally, so the list always holds at least this one section, which is why
        // the empty check below uses "> 1".
        friendFilters.add(createMyProfileSection());

        // Comes from the view model's current value rather than the map; the artist-list observer
        // calls reloadFriends, so a new artist list rebuilds this section.
        List<BubbleLiveOnArtistUiState> favoriteArtists = viewModel.getArtistList().getValue();
        if (favoriteArtists != null && !favoriteArtists.isEmpty()) {
            friendFilters.add(
                    createLiveSection(favoriteArtists)
            );
        }

        // instanceof is false for null, so a missing key, a null value and a non-list value are
        // all skipped the same way.
        if (out.containsKey("newFriends") && out.get("newFriends") instanceof List) {
            List<String> newFriendList = (List<String>) out.get("newFriends");
            if (newFriendList != null && !newFriendList.isEmpty()) {
                friendFilters.add(
                        createNewFriendsSection(newFriendList)
                );
            }
        }

        if (out.containsKey("subscribeBubbleArtist") && out.get("subscribeBubbleArtist") instanceof List) {
            List<String> subscribedArtistList = (List<String>) out.get("subscribeBubbleArtist");
            if (subscribedArtistList != null && !subscribedArtistList.isEmpty()) {
                // Subscribed and recommended artists share one builder and differ only in the
                // section type passed, 2 or 3.
                friendFilters.add(
                        createArtistSection(2, subscribedArtistList)
                );
            }
        }

        if (out.containsKey("recommendBubbleArtist") && out.get("recommendBubbleArtist") instanceof List) {
            List<String> recommendedArtistList = (List<String>) out.get("recommendBubbleArtist");
            if (recommendedArtistList != null && !recommendedArtistList.isEmpty()) {
                friendFilters.add(
                        createArtistSection(3, recommendedArtistList)
                );
            }
        }

        // Reads the received-request ids that loadServerLists stores, not the map; the section
        // built from them carries no ids of its own.
        ArrayList<String> receivedRequestFriends = AppPreferences.getInstance().getFriendRequestReceive(context);
        if (receivedRequestFriends != null && !receivedRequestFriends.isEmpty()) {
            friendFilters.add(createRecommendSection());
        }

        if (out.containsKey("favoriteFriends") && out.get("favoriteFriends") instanceof List) {
            List<String> favoriteFriendIdx = (List<String>) out.get("favoriteFriends");
            if (favoriteFriendIdx != null && !favoriteFriendIdx.isEmpty()) {
                // createFavoriteSection also puts the star at the front of labels, and this
                // happens before updateLabelBar below, so the star reaches the index bar.
                friendFilters.add(createFavoriteSection(favoriteFriendIdx));
            }
        }

        // This section carries no ids either; the ids stay in officialFriendIds for the tag click.
        if (officialFriendIds != null && !officialFriendIds.isEmpty()) {
            friendFilters.add(createOfficialSection());
        }

        //즐겨찾기 라벨은 라벨 섹션에서 제외한다.
        Character charObj = '\u2606';
        // Favorites already have their own section, so the star label is skipped when label
        // sections are built.
        String str = String.valueOf(charObj);

        // Only the first label section actually added gets isFirst true. A label with no friends
        // is skipped and does not use up that flag. Example: for [☆, A, B, C] with B empty, A gets
        // true and C gets false.
        if (labels != null && !labels.isEmpty()) {
            boolean isFirst = true;
            updateLabelBar();//레이블 설정하는 부분 근처로 update 위치 이동
            for (int i = 0; i < labels.size(); i++) {
                if (!str.equals(labels.get(i))) {
                    ArrayList<String> friendIdxs = friends.get(labels.get(i));
                    if (friendIdxs == null || friendIdxs.isEmpty()) {
                        continue;
                    }
                    friendFilters.add(
                            createLabelSection(isFirst, friendIdxs, labels.get(i))
                    );
                    isFirst = false;
                }
            }
        }

        // adapter stays null if setupAdapter found no context; the sections are then dropped.
        if(adapter != null){
            adapter.clearItems();
            adapter.addItems(friendFilters);
        }

        // More than one section means something besides the user's own profile. With only that
        // section, the empty view is shown.
        if (friendFilters.size() > 1) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //친구블럭기능
    MainMenuActivity.LoadingVisibilityListener mainMenuCallback;

    /**
     * Stores the listener that blockFriend and toggleFavorite use to show the loading indicator
     * before their server call and hide it afterwards.
     */
    public void onFriendListReadyHook(MainMenuActivity.LoadingVisibilityListener callback) {
        mainMenuCallback = callback;
    }

    //친구블럭처리 하는 부분을 여기로 묶는다.
    public void blockFriend(UserInfo f) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        //로딩애니메이션 부등
        if (mainMenuCallback != null) {
            mainMenuCallback.onVisibilityChanged(View.VISIBLE);
        }

        UserRepository.Companion.getInstance().toggleBlockFriend(f.useridx(), new AppUtils.ActionCallback() {
            @Override
            public void onSuccess() {
                //리스트 리로딩
                if (isDetached()) {
                    return;
                }
                reload();
                AppUtils.sendBroadcastAction(context, AppUtils.ACTION_FRIEND_DATA_CHANGED);

                if (mainMenuCallback != null) {
                    mainMenuCallback.onVisibilityChanged(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                if (isDetached()) {
                    return;
                }
                AppUtils.showErrorToast(context);
                if (mainMenuCallback != null) {
                    mainMenuCallback.onVisibilityChanged(View.GONE);
                }
            }
        });
    }

    /**
     * On success, it reads the favorite state after the toggle to choose the toast: now a favorite
     * gives likeiconclicktoast1, otherwise likeiconclicktoast2. It then reloads so the favorites
     * section is rebuilt.
     */
    public void toggleFavorite(UserInfo f) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        //로딩애니메이션 부등
        if (mainMenuCallback != null) {
            mainMenuCallback.onVisibilityChanged(View.VISIBLE);
        }

        UserRepository.Companion.getInstance().toggleFavoriteFriend(f.useridx(), new AppUtils.ActionCallback() {
            @Override public void onSuccess() {
                //리스트 리로딩
                if (!isAdded()) {
                    return;
                }
                if (UserRepository.Companion.getInstance().isFavorite(f.useridx())) {
                    AppUtils.showToast(context, getString(R.string.likeiconclicktoast1),1);
                } else {
                    AppUtils.showToast(context, getString(R.string.likeiconclicktoast2),1);
                }
                reload();
                if (mainMenuCallback != null) {
                    mainMenuCallback.onVisibilityChanged(View.GONE);
                }
            }

            @Override public void onFailure() {
                if (isDetached()) {
                    return;
                }
                AppUtils.showErrorToast(context);
                if (mainMenuCallback != null) {
                    mainMenuCallback.onVisibilityChanged(View.GONE);
                }
            }
        });
    }

    /**
     * The received requests and the bubble artists live on the server; the sections read them
     * from AppPreferences, so they are fetched and stored first (one after the other), and the
     * list is rebuilt once both have answered.
     */
    public void loadServerLists() {
        UserRepository.Companion.getInstance().loadFriendRequested(new RequestGetFriendRequestedList(false, false), (success, response) -> {
            // A list that was gone by then (its user may have signed out since) stores nothing.
            if (ViewUtils.isFragmentInvalid(this)) return;
            if (success && response != null && response.getUserIdxList() != null) {
                // Only a successful reply with a non-null list is stored; otherwise the previously
                // stored request ids remain in use.
                AppPreferences.getInstance().saveFriendRequestReceive(response.getUserIdxList(), false);
            }
            // Runs after the request fetch whatever its outcome. The list reloads once loadBubble
            // answers, even if that load failed.
            UserRepository.Companion.getInstance().loadBubble((loaded, bubble) -> {
                if (!ViewUtils.isFragmentInvalid(this)) reload();
            });
        });
    }

    /**
     * Posting to the list's queue runs the smooth scroll after pending layout work, not in the
     * middle of it.
     */
    public void scrollToTop() {
        if (friendList == null) {
            return;
        }
        friendList.post(this::scrollToTopSmooth);
    }

    private void scrollToTopSmooth() {
        if (isDetached()) {
            return;
        }
        friendList.smoothScrollToPosition(0);
    }

    /**
     * Together with refreshList, forms a retry loop every 100 ms that ends once the list and
     * adapter exist or the fragment is detached.
     */
    private void retryScrollToTop() {
        if (isDetached()) {
            return;
        }
        refreshList();
    }

    //친구 정보를 불러오는 부분.
    public void reload() {
        reloadFriends();
    }
    //리스트 로딩부분
    void reloadFriends() {
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new FriendListLoader(getActivity(), new FriendListLoader.ResultCallback() {
                @Override
                public void onResult(HashMap<String, Object> result) {
                    try {
                        if (isDetached()) {
                            return;
                        }
                        if (loadTask.isCancelled()) {
                            return;
                        }
                        // Cleared before applying, so a reload triggered during or after
                        // applyFriendData starts fresh instead of cancelling a finished task.
                        loadTask = null;
                        applyFriendData(result);

                        // After the sections are replaced, this scrolls to the top and redraws
                        // every row.
                        refreshList();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            loadTask.execute(null, true, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //아답터 셋팅
    FriendRecyclerAdapter adapter;

    /**
     * Requires friendList to be set, so onCreateView calls it after the view lookup.
     */
    void setupAdapter() {
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        adapter = new FriendRecyclerAdapter(context);
        friendList.setHasFixedSize(true);
        friendList.setLayoutManager(new LinearLayoutManager(context));
        friendList.setAdapter(adapter);

        adapter.setItemListener(new FriendListItemView.FriendListListener() {
            @Override
            public void onItemClick(UserInfo f) {
                if (isDetached()) {
                    return;
                }
                if (!AppUtils.isClickIntervalPassed(500)) {
                    return;
                } // 마지막 누른지 0.5초도 안지났으면 return

                openProfile(f);
            }

            @Override
            public boolean onItemLongClick(UserInfo f) {
                if (isDetached()) {
                    return false;
                }
                return showItemMenu(f);
            }

            @Override public void onBlockClick(UserInfo f) {
                //not impl
            }
            @Override public void onAddClick(UserInfo f) {
                // not impl
            }
            @Override
            public void onTagClick(int i) {
                if (isDetached()) {
                    return;
                }
                // Tag values match section types: 6 is the official section from
                // createOfficialSection, 4 is the request section from createRecommendSection.
                // Other values do nothing.
                if (i == 6) {
                    Intent intent = new Intent(context, OfficialFriendAddActivity.class);
                    intent.putExtra("officialFriends", officialFriendIds);
                    startActivity(intent);
                } else if (i == 4) {
                    if (getFragmentManager() != null) {
                        FriendAddManageFragment friendAddManageFragment =
                                FriendAddManageFragment.newInstance(2);
                        // When the pushed screen reports a change, the requests and artists are
                        // fetched again and the list reloads.
                        friendAddManageFragment.setOnDataChangedListener(FriendListFragment.this::loadServerLists);
                        getFragmentManager().beginTransaction()
                                .add(android.R.id.content, friendAddManageFragment, "FriendAddManageFragment")
                                .addToBackStack("FriendAddManageFragment").commit();
                    }
                }
            }
        });
    }

    /**
     * 화면 높이에 들어갈 수 있는 만큼 인덱스 라벨을 추려서 어댑터와 리스트에 설정한다.
     */
    public void updateLabelBar() {
        if (isDetached()) {
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (labels == null) return;

        final int SCREEN_HEIGHT;
        int con_h = AppUtils.getScreenHeight(context);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            con_h = AppUtils.getLandscapeScreenHeight(context);
        }

        // Space left for the index bar: screen height (the landscape height when rotated) minus
        // the status bar, title bar, tab bar, a 20 dp margin and the list's bottom padding.
        SCREEN_HEIGHT = con_h - AppUtils.getStatusBarHeight(context) - getResources().getDimensionPixelSize(R.dimen.dontalk_main_title_height) -
                getResources().getDimensionPixelSize(R.dimen.dontalk_main_tabbar_height) - AppUtils.dpToPx(context, 20f) - friendList.getPaddingBottom();
        final int ONE_COUNT_HEIGHT = AppUtils.dpToPx(context, 25f);
        int limitCount = 0;
        ArrayList<String> settedLabels = new ArrayList<>();
        ArrayList<String> tempLabels = new ArrayList<>(labels);

        Character charObj = '\u2606';
        String str = String.valueOf(charObj);

        // One label per 25 dp. Example at density 2: 500 px available divided by 50 px gives 10
        // labels.
        limitCount = SCREEN_HEIGHT / ONE_COUNT_HEIGHT;
        // A zero limit or a limit that already covers every label shows them all unchanged.
        if (limitCount <= 0 || limitCount >= tempLabels.size()) {
            settedLabels.addAll(tempLabels);
        } else {
            //즐겨찾기 라벨은 항상 맨 앞에 둔다.
            if (str.equals(tempLabels.get(0))) {
                settedLabels.add(str);
                tempLabels.remove(0);
                limitCount--;
            }

            //마지막 라벨은 항상 포함한다.
            String lastData = null;
            // The last label is reserved here and added after the sampled ones, so the bar ends on
            // it.
            if (tempLabels.size() > 0) {
                lastData = tempLabels.get(tempLabels.size() - 1);
                limitCount--;
            }
            if (tempLabels.size() > 0) {
                // Samples evenly. Example: 15 labels with the star and a limit of 10 leave 14
                // labels and a limit of 8, so interval = 1.75. The picks are indices 0, 1, 3, 5,
                // 7, 8, 10 and 12, then index 13, for 10 entries in all. When the limit has
                // dropped to zero or below, the loop adds nothing.
                float interval = (float) tempLabels.size() / limitCount;
                for (int i = 0; i < limitCount; i++) {
                    settedLabels.add(tempLabels.get((int) (i * interval)));
                }
            }
            if (lastData != null) {
                settedLabels.add(lastData);
            }
        }

        // The adapter and the index bar receive the same shortened list.
        if(adapter != null){
            adapter.setSectionLabels(settedLabels);
        }
        if(friendList != null){
            friendList.setLabels(settedLabels);
        }
    }

    private void onFavoriteMenuItem(UserInfo f, View view) {
        toggleFavorite(f);
    }

    private void onBlockMenuItem(UserInfo f, View view) {
        blockFriend(f);
    }

    private void clearPendingUser(DialogInterface dialog) {
        pendingUser = null;
    }

    /**
     * Null-guarded because viewModel is created only in onCreateView.
     */
    public void startViewModel() {
        if (viewModel != null) {
            viewModel.onResume();
        }
    }
    public void pauseViewModel() {
        if (viewModel != null) {
            viewModel.pause();
        }
    }

    /**
     * Created in onCreateView; onPause and onResume use it without a null check.
     */
    FriendsViewModel viewModel;
    /**
     * Every observer is tied to the view lifecycle, so it stops with the view. Each one returns
     * early once the fragment is invalid or has no activity.
     */
    private void observeViewModel() {
        viewModel.getOpenLiveEvents().observe(getViewLifecycleOwner(), new Observer<kotlin.Pair<String, String>>() {
            @Override
            public void onChanged(kotlin.Pair<String, String> stringStringPair) {
                if (ViewUtils.isFragmentInvalid(FriendListFragment.this)) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // The pair holds the live play id first and the host's user id second.
                String livePlayId = stringStringPair.getFirst();
                String hostUseridx = stringStringPair.getSecond();
                BaseRoomListFragment.openRoomByIdWithLiveId(
                        activity,
                        livePlayId,
                        hostUseridx
                );
            }
        });

        viewModel.getEvents().observe(getViewLifecycleOwner(), new Observer<CustomDialogFullPresetData>() {
            @Override
            public void onChanged(CustomDialogFullPresetData customDialogFullPresetData) {
                if (ViewUtils.isFragmentInvalid(FriendListFragment.this)) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                CustomDialogKt.showFullPreset(
                        activity,
                        customDialogFullPresetData
                );
            }
        });

        viewModel.getOpenProfileEvents().observe(getViewLifecycleOwner(), new Observer<kotlin.Pair<String, String>>() {
            @Override
            public void onChanged(kotlin.Pair<String, String> stringStringPair) {
                if (ViewUtils.isFragmentInvalid(FriendListFragment.this)) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The pair holds the host's user id first and the page url second, and both are
                // passed to the web view screen.
                String hostUserIdx = stringStringPair.getFirst();
                String webViewUrl = stringStringPair.getSecond();
                Intent intent = new Intent(
                        activity,
                        DontalkWebViewActivity.class
                );
                intent.putExtra("dontalk_webview_mode", 8);
                intent.putExtra("liveSubsBehavior", "friends_live");
                intent.putExtra("liveSubsUseridx", hostUserIdx);
                intent.putExtra("url", webViewUrl);
                startActivity(intent);
            }
        });

        viewModel.getArtistList().observe(getViewLifecycleOwner(), new Observer<List<BubbleLiveOnArtistUiState>>() {
            @Override
            public void onChanged(List<BubbleLiveOnArtistUiState> bubbleLiveOnArtistUiStates) {
                if (ViewUtils.isFragmentInvalid(FriendListFragment.this)) {
                    return;
                }
                // Rebuilds the sections so createLiveSection sees the new artist list.
                reloadFriends();
            }
        });
    }


    //공식친구 중인 친구들
    int publicFriendCount;
    /**
     * Filled by applyFriendData and handed whole to OfficialFriendAddActivity when the official
     * tag is tapped.
     */
    ArrayList<String> officialFriendIds = new ArrayList<>();
    View headerView;
    View emptyView;

    /**
     * Nothing happens without a context, a user or a non-empty id. If the id is among the new
     * friends (blocked ones excluded), that single id is posted through requestNewFriends and the
     * rows are redrawn on success. The profile opens at once without waiting for that reply.
     */
    private void openProfile(UserInfo f) {
        Context context = getContext();
        if(context == null){
            return;
        }
        if(f == null) {
            return;
        }
        String updateIdx = f.useridx();
        if(updateIdx == null || updateIdx.isEmpty()) {
            return;
        }
        List<String> list = UserRepository.Companion.getInstance().getNewFriendsExcludingBlocked();
        if(list != null && list.contains(updateIdx)) {
            ArrayList<String> idx = new ArrayList<>();
            idx.add(updateIdx);
            RequestPostNewFriends data = new RequestPostNewFriends(idx);
            UserRepository.Companion.getInstance().requestNewFriends(data, new IOnRequestListener<ResponsePostNewFriends>() {
                @Override
                public void onResult(boolean success, ResponsePostNewFriends result) {
                    if(ViewUtils.isFragmentInvalid(FriendListFragment.this)){
                        return;
                    }
                    if (!success) {
                        return;
                    }
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(MainActivity.KEY_USERIDX, updateIdx);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
        // Only artists get the save-enable flag on their profile.
        if(f.isArtist()){
            intent.putExtra(ProfileBaseFragment.artistProfileSaveEnableKey, true);
        }
        startActivity(intent);
    }

    /**
     * Sorts a copy by name. Returns null when there is no context, although the caller adds the
     * result to the list as is.
     */
    FriendFilter createNewFriendsSection(List<String> friends) {
        Context context = getContext();
        if(context == null){
            return null;
        }

        ArrayList<String> sortFriends = new ArrayList<>(friends);
        sortFriends = FriendSorter.sortByName(context, sortFriends);

        FriendFilter friendFilter = new FriendFilter(1, true);
        friendFilter.setUserIds(sortFriends);
        friendFilter.setCount(sortFriends.size());
        friendFilter.setPublicOnly(true);
        // Applies the fold flag stored for this section's type (1); the other section builders do
        // the same with their own types.
        friendFilter.setSubscribed(AppPreferences.getInstance().isFriendsTabTagFolded(getContext(), friendFilter.getType()));
        return friendFilter;
    }

    /**
     * Types 6 and 4 here are the values onTagClick checks for.
     */
    public FriendFilter createOfficialSection() {
        FriendFilter friendFilter = new FriendFilter(6, true);
        friendFilter.setPublicOnly(true);
        friendFilter.setSubscribed(AppPreferences.getInstance().isFriendsTabTagFolded(getContext(), friendFilter.getType()));
        return friendFilter;
    }

    public FriendFilter createRecommendSection() {
        FriendFilter friendFilter = new FriendFilter(4, true);
        friendFilter.setPublicOnly(true);
        friendFilter.setSubscribed(AppPreferences.getInstance().isFriendsTabTagFolded(getContext(), friendFilter.getType()));
        return friendFilter;
    }

    /**
     * The only section built from the user's own id, the only one with publicOnly false, and the
     * only one with no stored fold flag.
     */
    FriendFilter createMyProfileSection() {
        ArrayList<String> myUserIds = new ArrayList<>();
        myUserIds.add(UserInfoManager.inst().getMyUserIdx());
        FriendFilter friendFilter = new FriendFilter(0, true);
        friendFilter.setUserIds(myUserIds);
        friendFilter.setPublicOnly(false);

        return friendFilter;
    }

    FriendFilter createArtistSection(int type, List<String> friends) {
        FriendFilter friendFilter = new FriendFilter(type, true);

        friendFilter.setUserIds(new ArrayList<>(friends));
        friendFilter.setPublicOnly(true);
        // The count is the size of the given list.
        friendFilter.setCount(friends.size());
        friendFilter.setSubscribed(AppPreferences.getInstance().isFriendsTabTagFolded(getContext(), friendFilter.getType()));
        return friendFilter;
    }

    /**
     * Holds live UI states rather than user ids, under type 200.
     */
    FriendFilter createLiveSection(List<BubbleLiveOnArtistUiState> friends) {
        FriendFilter friendFilter = new FriendFilter(200, true);

        friendFilter.setFriends(friends);
        friendFilter.setPublicOnly(true);
        friendFilter.setSubscribed(AppPreferences.getInstance().isFriendsTabTagFolded(getContext(), friendFilter.getType()));
        return friendFilter;
    }

    /**
     * Besides building the section, it inserts the star at the front of labels; applyFriendData
     * relies on this happening before updateLabelBar.
     */
    FriendFilter createFavoriteSection(List<String> friends) {
        Character charObj = '\u2606';
        String labelName = String.valueOf(charObj);

        if (labels != null) {
            labels.add(0, String.valueOf(charObj));
        }

        ArrayList<String> sortFriends = new ArrayList<>(friends);
        sortFriends = FriendSorter.sortByName(getContext(), sortFriends);

        FriendFilter friendFilter = new FriendFilter(5, true);
        friendFilter.setUserIds(sortFriends);
        friendFilter.setPublicOnly(true);
        friendFilter.setCount(sortFriends.size());
        friendFilter.setSubscribed(AppPreferences.getInstance().isFriendsTabTagFolded(getContext(), friendFilter.getType()));
        friendFilter.setQuery(labelName);
        return friendFilter;
    }

    /**
     * Every label section uses type 8, so they all read the same stored fold flag. Their count is
     * publicFriendCount rather than the size of friends, and the label name is set as the query.
     */
    FriendFilter createLabelSection(boolean isFirst, ArrayList<String> friends, String label) {
        FriendFilter friendFilter = new FriendFilter(8, isFirst);
        friendFilter.setPublicOnly(true);
        friendFilter.setUserIds(friends);
        friendFilter.setSubscribed(AppPreferences.getInstance().isFriendsTabTagFolded(getContext(), friendFilter.getType()));
        friendFilter.setCount(publicFriendCount);
        friendFilter.setQuery(label);
        return friendFilter;
    }

	/**
	 * Null before onCreateView has run.
	 */
	public RecyclerView getRecyclerView() {
		return friendList;
	}
	/**
	 * Handles only RESULT_OK results. ZXing parses the scan, the contents are shown as a toast,
	 * and then they are opened as a URI with ACTION_VIEW. If nothing can open the URI,
	 * startActivity throws and a "no activity found" toast is shown instead.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (getActivity() == null) {
				return;
			}
            if (scanResult != null) {
				String scan = scanResult.getContents();
				AppUtils.showToast(getActivity(), scan,0);

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scanResult.getContents()));
				try {
					startActivity(intent);
				} catch (Exception e) {
					if (getContext() != null) {
						AppUtils.showToast(getContext(), getString(R.string.no_activity_found_error_msg),0);
					}
				}
			}
		}
	}
	/**
	 * Rotation changes the available height, so the index labels are sampled again.
	 */
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateLabelBar();
	}
	/**
	 * Order matters: the view model exists before its observers are attached, friendList is
	 * assigned before setupAdapter, and loadServerLists runs last so its reload finds the adapter.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dontalk_friend_view2, container, false);
		// Setting a click listener, even null, makes the root clickable, so taps on empty areas
		// stop here.
		view.setOnClickListener(null);

		viewModel = new ViewModelProvider(this).get(FriendsViewModelImpl.class);
		observeViewModel();

		emptyView = view.findViewById(R.id.ll_friend_empty_view);
		friendList = (IndexableRecyclerView) view.findViewById(R.id.lvFriend);
		friendList.setBackgroundResource(R.drawable.white_background);
        headerView = inflater.inflate(R.layout.dontalk_friends_list_header, null);
		headerView.findViewById(R.id.ll_dontalk_main_item_tag_top_divider).setVisibility(View.GONE);

		// Hides the keyboard on any touch. Returning false leaves the event to the list, so
		// scrolling still works.
		friendList.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				if (getActivity() == null) {
					return false;
				}
				AppUtils.hideKeyboard(getActivity());
				return false;
			}
		});

        // Forwards scroll start and fling to the host only when it is a MainMenuActivity; other
        // hosts ignore them.
        friendList.setIOnIndexableListView2Callback(new IndexableRecyclerView.OnIndexableRecyclerViewCallback() {
			@Override
            public void onScrollStarted() {
				if (getActivity() instanceof MainMenuActivity) {
					((MainMenuActivity) getActivity()).onAfterStart();
				}
			}
			@Override
			public void onFlingScroll() {
				if (getActivity() instanceof MainMenuActivity) {
					((MainMenuActivity) getActivity()).onBeforeStart();
				}
			}
		});
		setupAdapter();
		loadServerLists();
		return view;
	}
	/**
	 * Cancels any running loader, as onDetach does, so no result is applied afterwards.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
        if(getView() != null) {
            ViewUtils.releaseView(getView());
        }
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}
	@Override public void onDestroyView() {
		super.onDestroyView();
	}
	@Override public void onDetach() {
		super.onDetach();
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}
	@Override
    public void onPause() {
		super.onPause();
		viewModel.pause();
	}
	/**
	 * Every resume reloads the list, in addition to the reload that loadServerLists triggers after
	 * creation.
	 */
	@Override
    public void onResume() {
		super.onResume();
		viewModel.onResume();
		reload();
	}
	@Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
