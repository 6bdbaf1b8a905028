/*
 * Shows and edits the sub managers of one open chat room. onCreateView reads the room idx and uses
 * refreshRoomInfo to copy the room's sub manager ids into subManagers. It then builds the title
 * bar, the empty view and the list, and the adapter shares the subManagers object. Tapping a row's
 * accessory posts the remaining ids to the server; on success, the list is rebuilt from the room
 * info named in the response. refreshRoomInfo also fetches profiles for ids not cached in
 * UserInfoManager, in batches of up to 100, and redraws rows as each batch returns. The host
 * supplies back, add and loading behaviour.
 */
package com.soldeno.lysn.chatmanage.openchatsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatErrorFragment;
import com.soldeno.lysn.chatmanage.openchat2.SubManagerAdapter;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostOpenChatSubManager;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatSubManager;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class SubManagerSettingFragment extends OpenChatErrorFragment {

    public static final String TAG = SubManagerSettingFragment.class.getName();

    private String roomIdx;
    private SubManagerSettingListener listener;
    private TextView titleText;
    private TextView countText;
    private View addButton;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private SubManagerAdapter adapter;
    /**
     * Starts as an empty list, so updateCount and the size checks work before any room info has
     * been loaded.
     */
    private ArrayList<String> subManagers = new ArrayList<>();

    public interface SubManagerSettingListener {
        void onBack();

        void setLoading(boolean isVisible);

        void onAddClicked();
    }

    private void initEmptyView(View view) {
        emptyLayout = view.findViewById(R.id.ll_not_exist_manager_setting);
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_manager_setting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SubManagerAdapter();
        adapter.setRoomIdx(roomIdx);
        adapter.setSubManagerIds(subManagers);
        adapter.setClickListener(new SubManagerAdapter.OnSubManagerClickListener() {
            @Override
            public void onSubManagerClick(String idx) {
                removeSubManager(idx);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initTitleBar(View view) {
        titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.open_chatting_room_sub_manager));
        countText = view.findViewById(R.id.tv_dontalk_title_bar_subtext);
        updateCount();

        View btn = view.findViewById(R.id.view_dontalk_title_bar_back);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onBack();
            }
        });

        addButton = view.findViewById(R.id.view_dontalk_title_bar_add_btn);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // At three sub managers a toast shows instead of the add callback. With two,
                // onAddClicked runs.
                if (3 == subManagers.size()) {
                    String message = getString(R.string.open_chatting_sub_manager_max_count_toast_message, 3);
                    AppUtils.customTag(getContext(), message, Toast.LENGTH_SHORT);
                    return;
                }
                listener.onAddClicked();
            }
        });
    }

    private void removeSubManager(String userIdx) {
        // Returns early when AppUtils.isFragmentInvalid reports that this fragment is invalid.
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) return;
        if (adapter == null || roomIdx == null) return;
        if (listener == null) return;
        listener.setLoading(true);
        // The request uses a copy, so subManagers stays unchanged until the server answers. remove
        // drops the first matching idx; if the idx is not present, the full list is posted.
        ArrayList<String> temp = new ArrayList<>(subManagers);
        temp.remove(userIdx);
        RequestPostOpenChatSubManager requestObj = new RequestPostOpenChatSubManager(temp);
        ChatRepository.Companion.getInstance().postSubManagersAfterChange(roomIdx, requestObj, new IOnRequestListener<ResponsePostOpenChatSubManager>() {
            @Override
            public void onResult(boolean isSuccess, @Nullable ResponsePostOpenChatSubManager result) {
                // Returns early when isInvalid reports true, before any view is touched.
                if (isInvalid()) return;
                if (listener == null) return;
                // Loading is cleared before the success checks, so it also stops on failure or on
                // an empty result.
                listener.setLoading(false);
                if (!isSuccess) return;
                if (result == null) return;
                // The room is looked up by the idx in the response. refreshRoomInfo then replaces
                // subManagers and points the adapter at the new list before the redraw below.
                RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(result.getRoomIdx());
                refreshRoomInfo(roomInfo);
                updateCount();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // If the last sub manager was removed, the size is 0 and the empty layout is
                // shown; otherwise it is hidden.
                setEmptyVisible(subManagers.size() == 0);
            }
        });
    }

    private void setEmptyVisible(boolean visible) {
        emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateCount() {
        // The count text is hidden when there are no sub managers, rather than showing 0.
        if (subManagers.size() > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(subManagers.size()));
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    public void loadUserProfiles(ArrayList<String> userIdxList) {
        // A null or empty list starts no request.
        if (userIdxList == null || userIdxList.size() == 0) return;

        // userIdxList에서 요청하고자 하는 유저들이 현재 로컬에 저장되어있는 정보가 있는지 확인.
        List<String> localNeedCompareList = new ArrayList<>(userIdxList);
        // 내 정보는 필요없음. 따로 api 가 필요한 것이 아니므로 userIdxList에서 뺌.
        if (localNeedCompareList.contains(UserInfoManager.inst().getMyUserIdx()))
            localNeedCompareList.remove(UserInfoManager.inst().getMyUserIdx());

        // 오픈채팅 정보가 있을 경우에는 로컬의 리스트를 사용하게끔.
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(roomIdx);
        // This filter runs only when the room has a non-empty open chat profile map. Any requested
        // idx found in that map is removed from the fetch list.
        if (roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null && roomInfo.getOpenChatInfo().getOpenChatUserProfileMap() != null && !roomInfo.getOpenChatInfo().getOpenChatUserProfileMap().isEmpty()) {
            for (String roomUseridx : userIdxList) {
                if (roomInfo.getOpenChatInfo().getOpenChatUserProfileMap().containsKey(roomUseridx)) {
                    localNeedCompareList.remove(roomUseridx);
                }
            }
        }

        // Nothing is left to fetch once the current user and profiles already in the map are
        // removed.
        if (localNeedCompareList.size() == 0)
            return;

        ArrayList<ArrayList<String>> requestUserList = new ArrayList<>();

        // 전달된 유저idx의 개수가 100을 넘으면 100개씩 나눠서 요청하게.
        while (localNeedCompareList.size() > 0) {
            ArrayList<String> addList = new ArrayList<>();
            if (localNeedCompareList.size() <= 100) {
                addList.addAll(localNeedCompareList);
                localNeedCompareList.clear();
            } else {
                addList.addAll(localNeedCompareList.subList(0, 100));
                localNeedCompareList = localNeedCompareList.subList(100, localNeedCompareList.size());
            }
            requestUserList.add(addList);
        }
        // One request is sent per batch, without waiting for the others. Each successful batch
        // redraws every row.
        for (ArrayList<String> request : requestUserList) {
            RequestPostUsers requestPostUsers = new RequestPostUsers(request);
            UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
                @Override
                public void onResult(boolean isSuccess, @Nullable ResponsePostUsers result) {
                    // Callbacks that arrive after the fragment becomes invalid, or after onDestroy
                    // has cleared the adapter, are dropped.
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(SubManagerSettingFragment.this)) return;
                    if (!isSuccess) return;
                    if (adapter == null) return;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent container.
        View view = inflater.inflate(R.layout.fragment_open_chatting_sub_manager_setting, null);
        // A null click listener still makes the root clickable, so taps stop at this fragment's
        // view.
        view.setOnClickListener(null);

        Bundle args = getArguments();
        if (args != null) {
            roomIdx = args.getString("roomidx");
            // This runs before the adapter exists, so only subManagers is filled here.
            // initRecyclerView hands that list to the adapter later.
            refreshRoomInfo(ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx));
        }

        // initTitleBar calls updateCount, which depends on subManagers being loaded above.
        initTitleBar(view);

        initEmptyView(view);
        initRecyclerView(view);

        // emptyLayout is found in initEmptyView above, which must run before this call.
        if (subManagers.size() == 0) {
            setEmptyVisible(true);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Clearing these makes later request callbacks return early at their listener and adapter
        // null checks.
        listener = null;

        adapter = null;
        super.onDestroy();
    }

    public void setListener(SubManagerSettingListener listener) {
        this.listener = listener;
    }

    public void refreshRoomInfo(RoomInfo roomInfo) {
        if (roomInfo == null) return;
        if (roomInfo.getOpenChatInfo() == null) return;
        // If the new room has no sub manager list, subManagers stays this cleared list. The
        // adapter shares the same object, so it also sees an empty list.
        subManagers.clear();
        if (roomInfo.getOpenChatInfo().getSubManagerList() != null) {
            // A new list object replaces the old one, so the adapter must be given the new
            // reference below or it keeps drawing the old list.
            subManagers = new ArrayList<>(roomInfo.getOpenChatInfo().getSubManagerList());
        }
        if (adapter != null) {
            adapter.setSubManagerIds(subManagers);
        }

        // Only ids with no cached UserInfo are fetched. loadUserProfiles then filters them
        // further.
        ArrayList<String> needGet = new ArrayList<>();
        for (String idx : subManagers) {
            if (UserInfoManager.inst().getUserInfoWithIdx(idx) == null) {
                needGet.add(idx);
            }
        }
        loadUserProfiles(needGet);
    }
}
