/*
 * Lets the user pick friends from a searchable friend list. The chosen user ids are kept in
 * selectedIds, newest first, and mirrored as removable chips in a selection strip. A
 * FriendListLoader fills the FriendAdapter on resume and on every search change; refreshList then
 * pushes the selected and disabled ids into the adapter and shows or hides an empty-state footer.
 * Tapping a row toggles selection, subject to a soft or strict limit and optionally to an iOS
 * check or an invite-status check on the server, each run asynchronously behind the busy flag.
 * Each selection change reports the count and limit state to a SelectionListener, taken from
 * FriendSelectActivity on attach or set later. The instance is retained, so after its views are
 * rebuilt syncSelectedViews recreates the chips from the surviving ids.
 */
package com.soldeno.lysn.contactsync;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.FriendSelectActivity;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetCheckIos;
import com.soldeno.lysn.data.model.api.ResponseGetCheckIos;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.friendList.view.FriendListItemView;
import com.soldeno.lysn.friendsort.FriendFilter;
import com.soldeno.lysn.friendsort.FriendListLoader;
import com.soldeno.lysn.friendsort.adapter.FriendAdapter;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendSelectFragment extends Fragment {

    /**
     * The last toast shown by the invite check, kept so that the next message cancels it instead
     * of queueing behind it.
     */
    Toast toast;
    FriendAdapter adapter;
    ListView listView;
    View noResultView;
    /**
     * Ids read from the "shouldRemove" argument and handed to every FriendListLoader run; may be
     * null.
     */
    ArrayList<String> removeList;
    /**
     * Ids whose rows ignore taps. They are passed to the adapter through setSelectedIdxs and added
     * to by invite-status results. Never null after onViewCreated.
     */
    ArrayList<String> disableList;
    /**
     * Selected ids with the most recent at index 0; chip i in selectedFrame stands for element i.
     */
    ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Set in onDetach and cleared in onAttach; async callbacks check it before touching views.
     */
    private boolean detached = false;
    LinearLayout selectedFrame;
    /**
     * Threshold for onLimitReached. It stays -1 unless setLimits is called, and at -1 any
     * non-empty selection counts as at or over the limit.
     */
    int maxCount = -1;
    /**
     * Tap limit, enforced only when positive; see limitStrict for how it is applied.
     */
    int limitCount = -1;
    /**
     * When positive, extraMessage is toasted if a selection is made while exactly this many are
     * already chosen; the selection still goes ahead.
     */
    int exactCount = -1;
    SelectionListener listener;
    EditText searchEdit;
    View deleteButton, searchBar;
    View searchView;
    TextView noResultText;
    String limitMessage;
    String extraMessage;
    boolean checkIosRequired = false;
    String sourceName;

    /**
     * True while an iOS or invite check is in flight; row taps are ignored until its callback
     * clears it.
     */
    boolean busy = false;
    /**
     * When false, taps past limitCount are refused with a toast. When true they are allowed, with
     * a toast only on the first one past the limit.
     */
    boolean limitStrict = false;
    boolean inviteMode = false;
    long moimIdx;
    boolean showMyProfile = true;

    /**
     * Current friend list loader, cancelled and replaced by each search and cancelled on detach.
     */
    FriendListLoader searchTask = null;

    /**
     * Callbacks from the fragment to its host about the selection count, the limit state, loading,
     * and showing the empty state or results.
     */
    public interface SelectionListener {
        void onReset();

        void onCountChanged(int count);

        void onLimitReached();

        void onBelowLimit();

        List<String> getSelected();

        void onCleared();

        void showEmpty();

        void showSearchResults();

        /**
         * Receives View.VISIBLE when a server check starts and View.GONE when its callback runs.
         */
        void showLoading(int visibility);
    }

    /**
     * Picks up the host's listener when attached to FriendSelectActivity; any other host must call
     * setListener. Resets detached so that callbacks act again after reattachment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            if (activity instanceof FriendSelectActivity) {
                FriendSelectActivity p = (FriendSelectActivity) activity;
                listener = p.menuDialogReady;
            }
        }
        detached = false;
    }

    /**
     * Retains the instance across configuration changes, so the selection and limits outlive the
     * views. Also reads whether the user's own profile row is shown.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            showMyProfile = getArguments().getBoolean("show_my_profile");
        }
    }

    /**
     * Marks the fragment detached and cancels a running load, so its result is not applied to a
     * fragment without an activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    /**
     * Builds the list with an empty-state footer and the selection strip; listeners come later in
     * onViewCreated and data in onResume.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dontalk_select_friend_fragment, container, false);
        listView = rootView.findViewById(R.id.lvFriend);

        //View
        searchBar = rootView.findViewById(R.id.ll_dontalk_liset_search_bar);
        searchView = searchBar.findViewById(R.id.ll_dontalk_list_search);

        //No Result Visibility
        noResultView = inflater.inflate(R.layout.dontalk_friends_list_noresult, null);
        noResultText = noResultView.findViewById(R.id.tv_dontalk_friends_list_noresult);
        // Sizes the footer once to the list's measured height so the empty message fills the
        // visible list area; the listener unregisters itself after the first layout pass.
        noResultView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = listView.getMeasuredHeight();
                        noResultView.getLayoutParams().height = height;
                        noResultView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // The footer is attached before setAdapter, which older ListView versions require, and it
        // starts invisible. searchFriends removes it, and refreshList re-adds it only when the
        // adapter is empty.
        listView.addFooterView(noResultView);
        noResultView.setVisibility(View.INVISIBLE);

        adapter = new FriendAdapter(getActivity());
        adapter.setViewMode(3);
        listView.setAdapter(adapter);

        selectedFrame = rootView.findViewById(R.id.ll_dontalk_select_friend_selected_frame);

        return rootView;
    }

    /**
     * Reads the removal and disabled id lists and wires search, keyboard and row-tap handling. It
     * then reports the existing selection and rebuilds the chips, which matters when a retained
     * instance gets a new view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            removeList = args.getStringArrayList("shouldRemove");
            disableList = args.getStringArrayList("disableList");
        }
        if (disableList == null) {
            disableList = new ArrayList<>();
        }

        searchEdit = (EditText) searchBar.findViewById(R.id.et_dontalk_list_search);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The IME search key re-runs the search; an empty box passes null rather than an empty
        // string.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchEdit.getText().length() == 0) {
                        searchFriends(null);
                    } else {
                        searchFriends(searchEdit.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Every edit also re-runs the search, so each keystroke cancels the previous loader. The
        // clear button is shown only while there is text.
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (searchEdit.getText().length() == 0) {
                    deleteButton.setVisibility(View.INVISIBLE);
                    searchFriends(null);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                    searchFriends(searchEdit.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        deleteButton = searchBar.findViewById(R.id.v_dontalk_list_search_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which hides this button and searches
                // with a null keyword.
                if (searchEdit != null) {
                    searchEdit.setText("");
                }
            }
        });

        // Any touch on the list hides the soft keyboard; returning false leaves scrolling and row
        // clicks to the ListView.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (detached) return false;
                if (getActivity() == null) return false;
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                return false;
            }
        });

        adapter.setItemListener(new FriendListItemView.FriendListListener() {
            // Toggles the tapped user. Taps are ignored while a check is running, for a null user
            // and for disabled ids; an already selected user is simply removed.
            @Override
            public void onItemClick(final UserInfo user) {
                if (busy) return;
                if (user == null) return;

                if (disableList != null && disableList.contains(user.useridx())) {
                    return;
                }

                if (isSelected(user.useridx())) {
                    removeSelected(user.useridx());
                } else {
                    // Applies when the selection is already at or over limitCount. Example with
                    // limitCount 3, non-strict: the fourth tap shows limitMessage and is refused.
                    // Strict: the fourth tap toasts and selects, and a fifth selects silently
                    // because the size is then 4, not 3.
                    if ((limitCount > 0) && (selectedIds.size() >= limitCount)) {
                        if (!limitStrict) {
                            if (limitMessage != null) {
                                AppUtils.showToast(getActivity(), limitMessage, Toast.LENGTH_SHORT);
                            }
                            return;
                        } else {
                            if (limitMessage != null) {
                                if (selectedIds.size() == limitCount) {
                                    AppUtils.showToast(getActivity(), limitMessage, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }

                    // Example with exactCount 2: the third selection shows extraMessage but is not
                    // blocked.
                    if (exactCount > 0) {
                        if (selectedIds.size() == exactCount) {
                            if (extraMessage != null) {
                                AppUtils.showToast(getActivity(), extraMessage, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    // Here the callback decides whether the user is selected. The method returns
                    // right after starting the request, so the count report at the end of this
                    // method is skipped and done in the callback instead.
                    if (checkIosRequired) {
                        //Ios 여부 조회 후 선택여부 결정
                        if (listener != null) {
                            listener.showLoading(View.VISIBLE);
                        }

                        busy = true;

                        RequestGetCheckIos requestGetCheckIos = new RequestGetCheckIos(user.useridx());
                        UserRepository.Companion.getInstance().checkIos(requestGetCheckIos, new IOnRequestListener<ResponseGetCheckIos>() {
                            @Override
                            public void onResult(boolean bSuccess, ResponseGetCheckIos o) {
                                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(FriendSelectFragment.this)) return;

                                if (listener != null) {
                                    listener.showLoading(View.GONE);
                                }
                                busy = false;

                                // A true ret, or error code 99998, shows an error dialog and
                                // leaves the user unselected; any other reply with a non-null ret
                                // selects the user. A null response or null ret only clears busy
                                // and the loading state.
                                if (bSuccess) {
                                    if (o != null) {
                                        if (o.getRet() != null) {
                                            if (o.getRet()) {
                                                String msg = getString(R.string.friend_select_error_1);
                                                CustomAlertDialog d = new CustomAlertDialog(FriendSelectFragment.this.getActivity());
                                                d.setTitleMessageButtons(msg, null, null);
                                                d.show();
                                            } else {
                                                int code = o.getErrorCode();
                                                if (code == 99998) {
                                                    String msg = getString(R.string.friend_select_error_2);
                                                    CustomAlertDialog d = new CustomAlertDialog(FriendSelectFragment.this.getActivity());
                                                    d.setTitleMessageButtons(msg, null, null);
                                                    d.show();
                                                } else {
                                                    selectUser(user.useridx());
                                                    if (listener != null) {
                                                        listener.onCountChanged(selectedIds.size());
                                                        if ((selectedIds.size() > 0)) {
                                                            // Same limit report as at the end of onItemClick:
                                                            // with maxCount 2 and two ids selected,
                                                            // onLimitReached is called.
                                                            if (selectedIds.size() >= maxCount) {
                                                                listener.onLimitReached();
                                                            } else {
                                                                listener.onBelowLimit();
                                                            }
                                                        } else {
                                                            listener.onBelowLimit();
                                                        }
                                                    }
                                                    refreshList();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A failed request shows a generic error dialog and selects
                                    // nothing.
                                    if (FriendSelectFragment.this.getActivity() != null) {
                                        String msg = FriendSelectFragment.this.getActivity().getString(R.string.wibeetalk_moim_error_code_unknown);
                                        CustomAlertDialog d = new CustomAlertDialog(FriendSelectFragment.this.getActivity());
                                        d.setTitleMessageButtons(msg, null, null);
                                        d.show();
                                    }
                                }
                            }
                        });
                        return;
                    }

                    // Invite mode asks the server for the user's status toward moimIdx before
                    // selecting. Unlike the iOS path there is no return, so the count report and
                    // refreshList below run at once with the selection unchanged, and run again
                    // from the callback.
                    if (inviteMode) {
                        if (listener != null) {
                            listener.showLoading(View.VISIBLE);
                        }

                        busy = true;

                        MoimRepository.Companion.getInstance().getMoimUserCount(getContext(), user.useridx(), moimIdx, new MoimRepository.StringCallback() {
                            @Override
                            public void onResult(boolean isSuccess, String result, int count) {
                                if (detached) return;
                                if (getActivity() == null) return;
                                if (listener != null) {
                                    listener.showLoading(View.GONE);
                                }
                                busy = false;
                                if (isSuccess && result != null) {
                                    String msg = null;
                                    // Statuses that bar an invite add the user to disableList and
                                    // set a toast message; the others select the user. A status
                                    // not listed changes nothing, but the list is still refreshed.
                                    if ("join".equals(result)) {
                                        disableList.add(user.useridx());
                                        msg = getString(R.string.wibeetalk_moim_invite_alret_already_join_or_join_request);
                                    } else if ("joinRequest".equals(result)) {
                                        disableList.add(user.useridx());
                                        msg = getString(R.string.wibeetalk_moim_invite_alret_already_join_or_join_request);
                                    } else if ("joinReject".equals(result)) {
                                        selectUser(user.useridx());
                                    } else if ("invite".equals(result)) {
                                        selectUser(user.useridx());
                                    } else if ("inviteReject".equals(result)) {
                                        selectUser(user.useridx());
                                    } else if ("inviteRequestReject".equals(result)) {
                                        disableList.add(user.useridx());
                                        msg = getString(R.string.wibeetalk_moim_invite_alret_invite_reject);
                                    } else if ("leave".equals(result)) {
                                        selectUser(user.useridx());
                                    } else if ("block".equals(result)) {
                                        disableList.add(user.useridx());
                                        msg = getString(R.string.wibeetalk_moim_invite_alret_not_able_to_invite);
                                    } else if ("notServiceJoin".equals(result)) {
                                        selectUser(user.useridx());
                                    } else if ("inviteCancel".equals(result)) {
                                        selectUser(user.useridx());
                                    } else if ("none".equals(result)) {
                                        selectUser(user.useridx());
                                    }

                                    // Cancels the previous toast so that repeated taps show only
                                    // the latest message.
                                    if (msg != null && getContext() != null) {
                                        if (toast != null) {
                                            toast.cancel();
                                        }

                                        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                    }

                                    if (listener != null) {
                                        listener.onCountChanged(selectedIds.size());
                                        if ((selectedIds.size() > 0)) {
                                            if (selectedIds.size() >= maxCount) {
                                                listener.onLimitReached();
                                            } else {
                                                listener.onBelowLimit();
                                            }
                                        } else {
                                            listener.onBelowLimit();
                                        }
                                    }
                                    refreshList();
                                }
                            }
                        });
                    } else {
                        // With no check enabled, the user is selected at once.
                        selectUser(user.useridx());
                    }


                }

                // Reports the new count. With maxCount 3, going from 2 to 3 selected calls
                // onLimitReached and dropping back to 2 calls onBelowLimit; an empty selection
                // always calls onBelowLimit.
                if (listener != null) {
                    listener.onCountChanged(selectedIds.size());
                    if ((selectedIds.size() > 0)) {
                        if (selectedIds.size() >= maxCount) {
                            listener.onLimitReached();
                        } else {
                            listener.onBelowLimit();
                        }
                    } else {
                        listener.onBelowLimit();
                    }
                }
                refreshList();
            }

            @Override
            public void onAddClick(UserInfo user) {

            }

            @Override
            public boolean onItemLongClick(UserInfo user) {
                return false;
            }

            @Override
            public void onBlockClick(UserInfo user) {

            }

            @Override
            public void onTagClick(int tag) {

            }
        });

        // Runs here rather than in onCreate because the chips need selectedFrame, which exists
        // only once the view is built.
        updateSelectionState();
        syncSelectedViews();
    }

    /**
     * Reloads the list each time the fragment resumes and keeps any search text typed before.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (searchEdit == null || searchEdit.getText().length() == 0) {
            searchFriends(null);
        } else {
            searchFriends(searchEdit.getText().toString());
        }
    }

    /**
     * Runs only for a logged-in user. Any earlier loader is cancelled first, so a stale request's
     * result is not applied over a newer one.
     */
    void searchFriends(String keyword) {
        if (UserRepository.Companion.getInstance().isLoggedIn()) {
            if (searchTask != null) {
                searchTask.cancel(true);
                searchTask = null;
            }
            FragmentActivity activity = getActivity();
            searchTask = new FriendListLoader(activity, new FriendListLoader.ResultCallback() {
                @Override
                public void onResult(HashMap<String, Object> map) {
                    // A result is applied only while attached and while the loader held in
                    // searchTask is not cancelled. The field is cleared first, then the footer is
                    // dropped so that refreshList can decide whether to re-add it. Exceptions are
                    // printed and dropped.
                    try {
                        if (!detached) {
                            if (!searchTask.isCancelled()) {
                                searchTask = null;
                                listView.removeFooterView(noResultView);
                                applyFriendList(map);
                                refreshList();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Starts the background load with the keyword, which may be null, and the removal list
            // from the arguments.
            searchTask.execute(keyword, false, removeList, 1);
        }
    }

    /**
     * Passes the selected ids to the adapter as its checked set and the disabled ids as its
     * selected set, then redraws. It then shows the empty footer with a message chosen by whether
     * search text is present. Any exception is caught and ignored, leaving the list as far as it
     * got.
     */
    public void refreshList() {
        try {
            if (selectedIds != null) {
                adapter.setCheckedIdxs(selectedIds);
            }

            if (disableList != null) {
                adapter.setSelectedIdxs(disableList);
            }

            adapter.notifyDataSetChanged();

            //Background 조절
            listView.setBackgroundResource(R.drawable.white_background);

            listView.setCacheColorHint(getResources().getColor(R.color.clr_wh));
            listView.invalidateViews();

            // With no rows and an empty search box the friend list itself is empty, so the search
            // bar is hidden and the host shows its empty state. With search text the bar stays
            // visible so the user can change the query.
            if (adapter.getCount() == 0) {
                //결과 없음
                noResultView.setVisibility(View.VISIBLE);
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(noResultView);
                }

                if (searchEdit.getText().length() == 0) {
                    noResultText.setText(R.string.dontalk_friendslist_empty);
                    searchView.setVisibility(View.GONE);
                    AppUtils.onFriendListEmpty(getActivity());

                    listener.showEmpty();
                } else {
                    noResultText.setText(R.string.no_search_result);
                    searchView.setVisibility(View.VISIBLE);

                    listener.showSearchResults();
                }
            } else {
                searchView.setVisibility(View.VISIBLE);

                listener.showSearchResults();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the adapter from the loader's map. With no search text the list is the user's own
     * profile (if enabled), then the newFriends and favoriteFriends sections, then publicFriends;
     * while searching, only publicFriends is added.
     */
    public void applyFriendList(HashMap<String, Object> map) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        adapter.clear();
        // Uses the current box text, not the keyword given to the loader, to decide which sections
        // to add.
        if (searchEdit.getText().toString().length() == 0) {
            if (showMyProfile) {
                addMyProfile();
            }
            adapter.addSection(activity, 1, (List) map.get("newFriends"));
            adapter.addSection(activity, 5, (List) map.get("favoriteFriends"));
        }

        adapter.addSection(activity, 8, (List) map.get("publicFriends"));
    }

    /**
     * Adds a single-user row for the signed-in user's id, with the public-only restriction turned
     * off.
     */
    void addMyProfile() {
        if (getActivity() == null) return;
        ArrayList<String> useridxs = new ArrayList<>();
        useridxs.add(UserInfoManager.inst().getMyUserIdx());
        FriendFilter filter = new FriendFilter(0, true);
        filter.setUserIds(useridxs);
        filter.setPublicOnly(false);
        adapter.add(filter);
    }

    /**
     * Returns the field itself, so callers see later selection changes and can alter the list.
     */
    public ArrayList<String> getSelectedIds() {
        return this.selectedIds;
    }

    /**
     * indexOf returns -1 when the id is absent, so only the lower bound decides the result.
     */
    boolean isSelected(String userIdx) {
        int pos = selectedIds.indexOf(userIdx);
        return (pos >= 0 && pos < selectedIds.size());
    }

    /**
     * The index is read before removal because the chip at that same index belongs to this id.
     */
    void removeSelected(String userIdx) {
        int position = selectedIds.indexOf(userIdx);
        selectedIds.remove(userIdx);
        removeSelectedView(position);
    }

    /**
     * Hides the strip once the last id is gone.
     */
    void removeSelectedView(int position) {
        if (selectedFrame != null && selectedFrame.getChildCount() > position) {
            selectedFrame.removeViewAt(position);
        }
        if (selectedIds.size() == 0) {
            if (selectedFrame != null) {
                selectedFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prepends the id so that it sits at index 0, matching its new chip at child 0.
     */
    void selectUser(String userIdx) {
        if (!selectedIds.contains(userIdx)) {
            selectedIds.add(0, userIdx);
        }
        addSelectedView(userIdx, 0);
    }

    /**
     * Builds one chip with the user's picture and name, tags it with the id so that
     * syncSelectedViews can match it, and inserts it at position. Tapping the chip deselects the
     * user and reports the new count as a row tap does.
     */
    void addSelectedView(final String userIdx, int position) {
        if (getActivity() == null) return;
        Activity a = getActivity();
        UserInfo user = UserInfoManager.inst().getUserInfoWithIdx(userIdx);

        selectedFrame.setVisibility(View.VISIBLE);

        View selectedView = LayoutInflater.from(getActivity()).inflate(R.layout.dontalk_friends_list_selected_item, null);
        ImageView profileView = selectedView.findViewById(R.id.iv_dontalk_friends_list_selected_item_profile);
        ProfileImageLoader.loadProfileImage(getActivity(), userIdx, profileView);

        ((TextView) selectedView.findViewById(R.id.tv_dontalk_friends_list_selected_item_name)).setText(user.getUserName(getActivity()));

        selectedView.setTag(userIdx);
        selectedFrame.addView(selectedView, position);

        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelected(userIdx);

                if (listener != null) {
                    listener.onCountChanged(selectedIds.size());
                    if ((selectedIds.size() > 0)) {
                        if (selectedIds.size() >= maxCount) {
                            listener.onLimitReached();
                        } else {
                            listener.onBelowLimit();
                        }
                    } else {
                        listener.onBelowLimit();
                    }
                }
                refreshList();
            }

        });
    }

    /**
     * Expects the pressed view's tag to hold a UserInfo and stores it for onContextItemSelected.
     * Offers a favourite toggle, block and cancel at orders 0, 1 and 2.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        selectedUser = (UserInfo) v.getTag();

        menu.setHeaderTitle(getString(R.string.select_menu));
        // The first item's label reflects the user's current favourite state.
        menu.add(0, v.getId(), 0, getString(UserRepository.Companion.getInstance().isFavorite(selectedUser.useridx()) ? R.string.delete_favorite : R.string.favorite));
        menu.add(0, v.getId(), 1, getString(R.string.block_friend));
        menu.add(0, v.getId(), 2, getString(R.string.cancel));
    }

    UserInfo selectedUser;

    /**
     * Dispatches by item order: 0 toggles favourite and 1 toggles block, and on success the list
     * reloads with the current query. Cancel, at order 2, returns false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getOrder() == 0) {
            UserRepository.Companion.getInstance().toggleFavoriteFriend(selectedUser.useridx(), new AppUtils.ActionCallback() {
                @Override
                public void onSuccess() {
                    if (detached) return;
                    if (getActivity() == null) return;
                    reloadSearch();
                }

                @Override
                public void onFailure() {

                }
            });
        } else if (item.getOrder() == 1) {
            UserRepository.Companion.getInstance().toggleBlockFriend(selectedUser.useridx(), new AppUtils.ActionCallback() {
                @Override
                public void onSuccess() {
                    if (detached) return;
                    if (getActivity() == null) return;
                    reloadSearch();
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            return false;
        }
        return true;
    }

    public void reloadSearch() {
        if (searchEdit == null || searchEdit.getText().length() == 0) {
            searchFriends(null);
        } else {
            searchFriends(searchEdit.getText().toString());
        }
    }

    /**
     * Empties the selection and the chips and reports zero. It acts only once the view exists;
     * before onCreateView it does nothing.
     */
    public void clearSelected() {
        if (selectedFrame != null) {
            selectedIds.clear();
            selectedFrame.removeAllViews();
            selectedFrame.setVisibility(View.GONE);
            refreshList();
            if (listener != null) {
                listener.onCountChanged(0);
                listener.onBelowLimit();
            }
        }
    }

    /**
     * maxCount drives onLimitReached, selectionLimit and strict govern whether taps are refused,
     * and msg is the toast shown at the limit.
     */
    public void setLimits(int maxCount, int selectionLimit, String msg, boolean strict) {
        this.maxCount = maxCount;
        this.limitCount = selectionLimit;
        this.limitMessage = msg;
        this.limitStrict = strict;
    }

    /**
     * Sets the exact-count warning; a count of zero or below turns it off.
     */
    public void setExtraLimit(int cnt, String msg) {
        this.exactCount = cnt;
        this.extraMessage = msg;
    }

    public void setListener(SelectionListener l) {
        this.listener = l;
    }

    /**
     * Turns on the server iOS check, run before each new selection.
     */
    public void setCheckIosRequired(boolean checkIosRequired, String sourceName) {
        this.checkIosRequired = checkIosRequired;
        this.sourceName = sourceName;
    }

    /**
     * Turns on the invite-status check for moimIdx, run before each new selection.
     */
    public void setInviteMode(boolean inviteMode, long moimIdx) {
        this.inviteMode = inviteMode;
        this.moimIdx = moimIdx;
    }

    /**
     * Reports the current count and limit state only when something is selected; an empty
     * selection sends nothing.
     */
    public void updateSelectionState() {
        if (listener != null && selectedIds.size() > 0) {
            listener.onCountChanged(selectedIds.size());
            if (selectedIds.size() > 0 && selectedIds.size() >= maxCount) {
                listener.onLimitReached();
            } else {
                listener.onBelowLimit();
            }
        }
    }

    /**
     * Makes the chips match selectedIds after the view is recreated. Example: ids [C, B, A] with
     * one chip A; C and B are inserted at 0 and 1, and the loop stops at A. When there are fewer
     * ids than chips, the surplus is removed from the front.
     */
    void syncSelectedViews() {
        // An empty selection clears the strip; both counts below are then zero and nothing more
        // happens.
        if (selectedIds == null || selectedIds.size() == 0) {
            selectedFrame.removeAllViews();
            selectedFrame.setVisibility(View.GONE);
        }

        //프래그먼트 복귀시 네비게이션 자식뷰 동기화
        int count = selectedIds.size();
        int children = selectedFrame.getChildCount();
        if (count > children) {
            if (children == 0) {
                for (int i = 0; i < count; i++) {
                    addSelectedView(selectedIds.get(i), i);
                }
            } else {
                Object childData = selectedFrame.getChildAt(0).getTag();
                // A first chip without a tag cannot be matched, so no chips are added.
                if (childData == null) return;
                String data = childData.toString();
                for (int i = 0; i < count; i++) {
                    if (!data.equals(selectedIds.get(i))) {
                        addSelectedView(selectedIds.get(i), i);
                    } else {
                        break;
                    }
                }
            }
        } else if (count < children) {
            // Each pass removes child 0; with 2 ids and 5 chips, the three front chips go.
            for (int i = 0; i < children - count; i++) {
                removeSelectedView(0);
            }
        }
    }

}
