/*
 * Lets the user pick up to three sub-managers for an open chat room from the room's chat-available
 * users and saves the choice to the server. onCreateView reads the room id from the arguments,
 * builds a sorted user list and the current sub-manager list, then hands both to an
 * OpenChatManagerAdapter. Typing in the search box narrows the adapter to users whose display name
 * contains the keyword. Users whose profiles are not loaded yet are fetched in chunks, and each
 * reply refreshes the adapter. The confirm button posts the adapter's selection and reports
 * progress and success through SubManagerListener.
 */
package com.soldeno.lysn.chatmanage.openchatsetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevik.dontalk2.icu.AlphabeticIndexManager;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatErrorFragment;
import com.soldeno.lysn.chatmanage.openchat2.OpenChatManagerAdapter;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostOpenChatSubManager;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatSubManager;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SubManagerSearchFragment extends OpenChatErrorFragment {
    public static final String TAG = SubManagerSearchFragment.class.getName();
    private String roomIdx;
    
    private TextView titleText;
    private TextView titleSubText;
    private TextView confirmButton;
    
    private View searchDeleteButton;
    private EditText searchEditText;
    private RecyclerView managerRecyclerView;
    private LinearLayout managerEmptyLayout;
    
    /**
     * Ordered ids shown when the search box is empty; initUserList replaces its raw contents with
     * the sorted order, and filterUsers searches within it.
     */
    private ArrayList<String> allUserIdxList = new ArrayList<>();
    /**
     * Reused for every non-empty search: cleared and refilled on each keystroke, then passed to
     * the adapter as its id list.
     */
    private ArrayList<String> searchResultList = new ArrayList<>();
    /**
     * Sub-managers already saved for the room; the adapter gets it as the initial selection and
     * the title bar shows its size before any click.
     */
    private ArrayList<String> subManagerList = new ArrayList<>();
    
    private OpenChatManagerAdapter adapter;
    private SubManagerListener listener;
    
    /**
     * setLoading(true) is called before a save and setLoading(false) when the reply arrives;
     * onSaved follows only a successful reply; onBack comes from the title-bar back button.
     */
    public interface SubManagerListener {
        void onBack();
        void setLoading(boolean b);
        void onSaved();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_chatting_sub_manager_search, null);
        // Setting a click listener, even a null one, makes the root view clickable, so touches on
        // it are consumed instead of reaching views under the fragment.
        rootView.setOnClickListener(null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomIdx = bundle.getString("roomidx");
            RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx);
            // This must run before initTitleBar and initRecyclerView, which read subManagerList
            // and allUserIdxList; without room arguments both stay empty and the count is hidden.
            initUserList(roomInfo);
        }
        initTitleBar(rootView);
        initSearchView(rootView);
        bindEmptyView(rootView);
        initRecyclerView(rootView);
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        // Clearing these makes late network callbacks return early: the save callback checks
        // listener and the profile callback checks adapter.
        listener = null;
        adapter = null;
        super.onDestroy();
    }
    
    /**
     * A count of 2 shows "2" next to the title; 0 or less hides the subtext instead of showing
     * "0".
     */
    private void setSubManagerCount(int count) {
        if (count > 0) {
            titleSubText.setVisibility(View.VISIBLE);
            titleSubText.setText(String.valueOf(count));
        } else {
            titleSubText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Copies the room's chat-available ids, drops the current user and any user without loaded
     * info, and sorts the rest by display name.
     */
    private void initUserList(RoomInfo roomInfo) {
        if (roomInfo == null) return;
        ArrayList<String> useridxList = roomInfo.getChatAvailableUseridxList(getContext());
        if (useridxList != null) allUserIdxList.addAll(useridxList);
        ArrayList<String> alphaNumericUserIdxList = new ArrayList<>();
        ArrayList<String> userIdxList = new ArrayList<>();
        ArrayList<String> selectedList = new ArrayList<>();
        HashMap<String, String> nameMap = new HashMap<>();
        String myUseridx = UserInfoManager.inst().getMyUserIdx();
        for (String useridx : allUserIdxList) {
            if (useridx.equals(myUseridx)) continue;
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(useridx);
            // Users without loaded info are requested from the server afterwards
            if (userInfo == null || userInfo.getUpdateTime() <= 0) {
                selectedList.add(useridx);
                continue;
            }
            String language = AppUtils.getLanguage(getContext());
            Locale currentLocale = Locale.getDefault();
            AlphabeticIndexManager alphabeticIndexManager = AlphabeticIndexManager.getInstance(currentLocale, language);
            AlphabeticIndexManager.updateLocale(currentLocale, language);
            // Names whose index label is "#" go to a separate group that is appended after the
            // other names, so that group comes last.
            if ("#".equals(alphabeticIndexManager.getLabel(ChatUtils.getDisplayName(getContext(), roomInfo.getRoomIdx(), useridx)))) {
                alphaNumericUserIdxList.add(useridx);
            } else {
                userIdxList.add(useridx);
            }
            nameMap.put(useridx, ChatUtils.getDisplayName(getContext(), roomInfo.getRoomIdx(), useridx));
        }
        // Both groups are sorted by the display name stored in nameMap for each id.
        Collections.sort(userIdxList, new ChatUtils.MapValueComparator(nameMap));
        Collections.sort(alphaNumericUserIdxList, new ChatUtils.MapValueComparator(nameMap));
        userIdxList.remove(myUseridx);
        // The current user's id goes at index 0, ahead of the sorted names; the loop skipped that
        // id, so it appears once.
        userIdxList.add(0, myUseridx);
        allUserIdxList.clear();
        allUserIdxList.addAll(userIdxList);
        allUserIdxList.addAll(alphaNumericUserIdxList);
        // Loading sub-managers after the rebuild is fine because they come from the room info, not
        // from allUserIdxList.
        requestUserProfiles(selectedList);
        loadSubManagers(roomInfo);
    }
    
    private void loadSubManagers(RoomInfo roomInfo) {
        if (roomInfo != null && roomInfo.getOpenChatInfo() != null) {
            // Cleared first so the list holds only the room's current sub-managers; a room with no
            // open-chat info leaves it unchanged.
            subManagerList.clear();
            ArrayList<String> openChatSubManagerList = roomInfo.getOpenChatInfo().getSubManagerList();
            if (openChatSubManagerList != null) {
                subManagerList.addAll(openChatSubManagerList);
            }
            
        }
    }

    private void bindEmptyView(View view) {
        managerEmptyLayout = view.findViewById(R.id.ll_not_exist_manager_search);
    }

    private void initRecyclerView(View view) {
        managerRecyclerView = view.findViewById(R.id.recycler_manager_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        managerRecyclerView.setLayoutManager(layoutManager);
        adapter = new OpenChatManagerAdapter();
        adapter.setRoomId(roomIdx);
        adapter.setUserIds(allUserIdxList);
        // The adapter starts with the saved sub-managers selected and refuses a fourth selection,
        // calling onSelectionLimitReached instead.
        adapter.setInitialSelection(subManagerList);
        adapter.setMaxSelectCount(3);
        adapter.setListener(new OpenChatManagerAdapter.ManagerListener() {
            @Override
            public void onUserClick(String userId) {
                int selectedCount = adapter.getSelectedCount();
                // Any click enables confirm, even one that returns the selection to its saved
                // state, and the title count follows the adapter's selection count.
                confirmButton.setEnabled(true);
                setSubManagerCount(selectedCount);
            }
            
            @Override
            public void onSelectionLimitReached() {
                // The limit 3 is passed into the message so the toast matches setMaxSelectCount
                // above.
                String toastText = getString(R.string.open_chatting_sub_manager_max_count_toast_message, 3);
                AppUtils.showToast(getContext(), toastText, Toast.LENGTH_SHORT);
            }
        });
        managerRecyclerView.setAdapter(adapter);
    }

    private void initSearchView(View view) {
        searchDeleteButton = view.findViewById(R.id.v_dontalk_list_search_delete);
        searchDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which restores the full list and hides
                // this button.
                searchEditText.setText("");
            }
        });

        searchEditText = view.findViewById(R.id.et_dontalk_list_search);
        searchEditText.setHint(R.string.dongwon_member_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, so each keystroke rebuilds the result list from
                // allUserIdxList.
                String search = s.toString();
                filterUsers(search);
                if (s.length() > 0) {
                    searchDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    searchDeleteButton.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so the IME action key does nothing
                // beyond what afterTextChanged has done.
                return true;
            }
        });
    }

    private void initTitleBar(View view) {
        titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.open_chatting_room_sub_manager));
        titleSubText = view.findViewById(R.id.tv_dontalk_title_bar_subtext);
        // subManagerList is already filled by initUserList at this point, so the saved count shows
        // on open.
        setSubManagerCount(subManagerList.size());
        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onBack();
            }
        });
        confirmButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSubManagers();
            }
        });
        // Confirm stays disabled until the first user click, so opening and leaving without
        // changes cannot post a request.
        confirmButton.setEnabled(false);
    }
    
    private void saveSubManagers() {
        // Does nothing without an adapter, a room id or a listener, so a fragment created without
        // setListener cannot save.
        if (isInvalid() || adapter == null || roomIdx == null || listener == null) return;
        listener.setLoading(true);
        // The whole current selection is posted, not just the changes since opening.
        ArrayList<String> selectedUsers = adapter.getSelectedUsers();
        RequestPostOpenChatSubManager requestPostOpenChatSubManager = new RequestPostOpenChatSubManager(selectedUsers);
        ChatRepository.Companion.getInstance().postOpenChatSubManager(roomIdx, requestPostOpenChatSubManager, new IOnRequestListener<ResponsePostOpenChatSubManager>() {
            @Override
            public void onResult(boolean result, ResponsePostOpenChatSubManager response) {
                if (isInvalid()) return;
                if (listener == null) return;
                listener.setLoading(false);
                // On failure the loading state is cleared and the screen stays open; onSaved is
                // called only on success.
                if (!result) return;
                listener.onSaved();
            }
        });
    }

    private void filterUsers(String searchText) {
        if (searchText == null || searchText.isEmpty()) {
            // A null keyword tells the adapter no search is active, and the full ordered list is
            // restored.
            adapter.setSearchKeyword(null);
            adapter.setUserIds(allUserIdxList);
            adapter.notifyDataSetChanged();
        } else {
            searchResultList.clear();
            adapter.setSearchKeyword(searchText);
            for (String useridx : allUserIdxList) {
                String nickname = ChatUtils.getDisplayName(getContext(), roomIdx, useridx);
                // Matching uses the room-specific display name, the same name used for sorting.
                if (matchesKeyword(searchText, nickname)) {
                    searchResultList.add(useridx);
                }
            }
            // The same list instance is handed over on each search, then the whole list is
            // redrawn.
            adapter.setUserIds(searchResultList);
            adapter.notifyDataSetChanged();
        }
    }

    // Checks whether the keyword appears anywhere in the nickname, comparing characters one by one
    private boolean matchesKeyword(String keyword, String nickname) {
        if (keyword == null || keyword.isEmpty()) {
            return false;
        }
        String lowerNickname = nickname.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();
        // Number of start positions where the keyword still fits: nickname "Cab" with keyword "ab"
        // gives 2, so starts 0 and 1 are tried and "ab" at 1 matches; a keyword longer than the
        // nickname gives 0 or less and the method returns false.
        int lastIndex = lowerNickname.length() - lowerKeyword.length() + 1;
        for (int i = 0; i < lastIndex; i++) {
            // Lowercases the tail from position i so keyword character j is compared with nickname
            // character i + j.
            lowerNickname = nickname.substring(i).toLowerCase();
            for (int j = 0; j < lowerKeyword.length(); j++) {
                // Each character pair is compared with AppUtils.matchesJamo instead of plain
                // equality.
                if (!com.soldeno.lysn.tools.AppUtils.matchesJamo(Integer.valueOf(lowerKeyword.charAt(j)), Integer.valueOf(lowerNickname.charAt(j))))
                    break;
                else if (j == lowerKeyword.length() - 1)
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Fetches profiles for the given ids except the current user and users already in the
     * open-chat profile map; an empty list or nothing left to fetch sends no request.
     */
    public void requestUserProfiles(ArrayList<String> useridxList) {
        if (useridxList == null || useridxList.size() == 0) return;
        List<String> requestUseridxList = new ArrayList<>(useridxList);
        String myUseridx = UserInfoManager.inst().getMyUserIdx();
        if (requestUseridxList.contains(myUseridx)) requestUseridxList.remove(myUseridx);
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(roomIdx);
        if (roomInfo != null && roomInfo.isOpenChatRoom()) {
            if (roomInfo.getOpenChatInfo() != null) {
                // Ids with an entry in the room's open-chat profile map are dropped from the
                // request.
                if (roomInfo.getOpenChatInfo().getOpenChatUserProfileMap() != null && !roomInfo.getOpenChatInfo().getOpenChatUserProfileMap().isEmpty()) {
                    for (String useridx : useridxList) {
                        if (roomInfo.getOpenChatInfo().getOpenChatUserProfileMap().containsKey(useridx)) {
                            requestUseridxList.remove(useridx);
                        }
                    }
                }
            }
        }
        if (requestUseridxList.size() == 0) return;
        // Split the request into chunks of at most 100 users
        ArrayList<ArrayList<String>> dividedUseridxList = new ArrayList<>();
        // Splits into chunks of at most 100: 250 ids become requests of 100, 100 and 50.
        while (requestUseridxList.size() > 0) {
            ArrayList<String> insertList = new ArrayList<>();
            if (requestUseridxList.size() <= 100) {
                insertList.addAll(requestUseridxList);
                requestUseridxList.clear();
            } else {
                insertList.addAll(requestUseridxList.subList(0, 100));
                // The remainder is a subList view of the previous list; the last chunk's clear()
                // empties that view and ends the loop.
                requestUseridxList = requestUseridxList.subList(100, requestUseridxList.size());
            }
            dividedUseridxList.add(insertList);
        }
        for (ArrayList<String> divisionIdxList : dividedUseridxList) {
            RequestPostUsers requestPostUsers = new RequestPostUsers(divisionIdxList);
            // Each chunk is its own request, and every reply that returns triggers a full adapter
            // redraw so the new profiles show.
            UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
                @Override
                public void onResult(boolean result, ResponsePostUsers response) {
                    // Skips the redraw once the fragment is invalid or destroyed.
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(SubManagerSearchFragment.this)) return;
                    if (adapter == null) return;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    
    /**
     * Must be set before the user can go back or save; until then both buttons do nothing.
     */
    public void setListener(SubManagerListener listener) {
        this.listener = listener;
    }
}
