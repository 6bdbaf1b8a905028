/*
 * Shows a screen of friend requests in one of three modes chosen through newInstance: mode 0 loads
 * through loadSent, mode 1 through loadReceived(false), and mode 2 through loadReceived(true) plus
 * a recommendation section. Every load goes through refreshList, which first runs checkAndDecrypt.
 * If setInviteStep(1) and setEncryptedUserIdx were called before the view is created, that step
 * decrypts the pending idx and sends it a friend request before the list loads. The request idx
 * list decryptUserIdx and the maps rebuilt by applyActivityResponse are the state that
 * FriendRequestAdapter reads. Accept, reject and cancel shrink decryptUserIdx and then refresh the
 * empty view, adapter and count, in that order. While the view exists, a receiver reloads the list
 * on each new-request broadcast.
 */
package com.soldeno.lysn.contactsync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils.ResultCallback;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.ActivityAPIResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.data.model.api.RequestGetFriendRequestedList;
import com.soldeno.lysn.data.model.api.RequestPostAcceptFriendRequested;
import com.soldeno.lysn.data.model.api.RequestPostDecrypt;
import com.soldeno.lysn.data.model.api.RequestPostRejectFriendRequested;
import com.soldeno.lysn.data.model.api.RequestPostRequestFriendFromNormal;
import com.soldeno.lysn.data.model.api.ResponseGetFriendRequestList;
import com.soldeno.lysn.data.model.api.ResponseGetFriendRequestedList;
import com.soldeno.lysn.data.model.api.ResponsePostAcceptFriendRequested;
import com.soldeno.lysn.data.model.api.ResponsePostDecrypt;
import com.soldeno.lysn.data.model.api.ResponsePostRejectFriendRequested;
import com.soldeno.lysn.data.model.api.ResponsePostRequestFriend;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.MoimActivityInfo;
import com.soldeno.lysn.domains.OpenChatActivityInfo;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.friendList.view.FriendRequestListItemView;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendAddManageFragment extends Fragment {
    /**
     * Called after each successful load, accept, reject or cancel, once the list and count have
     * been updated.
     */
    public interface OnDataChangedListener {
        public void onDataChanged();
    }

    /**
     * Holds the user idxs of the request rows in display order. They fill the adapter's first
     * positions, and every later position comes from loadSentRequests. Each successful load
     * replaces the whole list, and accept, reject and cancel remove entries from it.
     */
    ArrayList<String> decryptUserIdx = new ArrayList<String>();

    /**
     * Set only in onDestroy. The item click path, the activity-result path, the receiver,
     * checkAndDecrypt and the moim profile retry check it and skip their work afterwards.
     */
    boolean isDestroyed = false;

    TextView titleText;
    TextView countText;
    View backButton;
    View emptyFrame;
    TextView emptyText;
    ListView listView;
    View progressBar;

    FriendRequestAdapter adapter;

    /**
     * Read from the arguments in onCreateView. It picks the loader, the title and empty texts,
     * whether a spacer header is added, and whether tag rows are shown, which happens only in mode
     * 2.
     */
    int mode = 0;

    /**
     * A value of 1 means encryptedUserIdx must be decrypted and sent a friend request on the next
     * refreshList. checkAndDecrypt resets it to 0 as soon as the decrypt returns, so each set
     * triggers this at most once.
     */
    int acceptFriendRequest = 0;
    String encryptedUserIdx = null;

    /**
     * Keyed by user idx and filled from the last response's open-chat list. Row binding and item
     * clicks check it before loadReceivedRequests.
     */
    HashMap<String, OpenChatActivityInfo> openChatActivities = new HashMap<>();
    /**
     * Keyed by user idx and filled from the last response's moim activity list. It is used for
     * request rows that have no open-chat entry.
     */
    HashMap<String, MoimActivityInfo> loadReceivedRequests = new HashMap<>();
    /**
     * Filled in order from the response's recommend list. These rows come after all decryptUserIdx
     * rows in the adapter.
     */
    ArrayList<MoimActivityInfo> loadSentRequests = new ArrayList<>();

    /**
     * Holds the per-user request messages from the last response, keyed by user idx. It is null
     * before any load, and item clicks pass its entry to the profile screen as requestMsg.
     */
    Map<String, String> reloadList;

    OnDataChangedListener onDataChangedListener;

    /**
     * Created and registered in onCreateView only when an activity is attached, and unregistered
     * in onDestroyView.
     */
    private BroadcastReceiver friendChangeReceiver = null;
    /**
     * The mode travels in the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static FriendAddManageFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        FriendAddManageFragment fragment = new FriendAddManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows decryptUserIdx followed by loadSentRequests as one list. Example: with 3 request idxs
     * and 2 recommend entries, getCount is 5. Positions 0 to 2 are request rows, and positions 3
     * and 4 map to loadSentRequests[0] and [1].
     */
    class FriendRequestAdapter extends BaseAdapter {

        /**
         * True for every position past the request rows, which is the loadSentRequests section.
         */
        private boolean isRecommendPosition(int position){
            return position >= FriendAddManageFragment.this.decryptUserIdx.size();
        }

        @Override
        public int getCount() {
            return FriendAddManageFragment.this.decryptUserIdx.size() + FriendAddManageFragment.this.loadSentRequests.size();
        }

        @Override
        public String getItem(int position) {
            if(position < FriendAddManageFragment.this.decryptUserIdx.size()) {
                return FriendAddManageFragment.this.decryptUserIdx.get(position);
            }else{
                // The position is offset by the request count. Example: position 4 with 3 requests
                // reads loadSentRequests[1].
                return FriendAddManageFragment.this.loadSentRequests.get(position-FriendAddManageFragment.this.decryptUserIdx.size()).useridx;
            }
        }

        /**
         * Returns null for request rows, so callers check isRecommendPosition before using the
         * result.
         */
        public MoimActivityInfo getRecommendActivity(int position){
            if(position < FriendAddManageFragment.this.decryptUserIdx.size()) {
                return null;
            }else{
                return FriendAddManageFragment.this.loadSentRequests.get(position-FriendAddManageFragment.this.decryptUserIdx.size());
            }
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0. Clicks are handled by position, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The action listener is attached only when a row view is first created, and recycled
            // views keep it. Each callback receives a user idx instead of capturing a position, so
            // it still targets the right user after the view is rebound to another row.
            if (convertView == null) {
                convertView = new FriendRequestListItemView(getActivity(), FriendAddManageFragment.this.mode);
                ((FriendRequestListItemView) convertView).setIOnFriendRequestListener(new FriendRequestListItemView.FriendRequestListener() {
                    @Override
                    public void onAddClick(String userIdx, long moimIdx) {
                        FriendAddManageFragment.this.requestMoimInvite(userIdx, moimIdx);
                    }

                    @Override
                    public void onAcceptClick(String userIdx) {
                        acceptRequest(userIdx);
                    }

                    @Override
                    public void onCancelClick(String userIdx) {
                        confirmCancelRequest(userIdx);
                    }

                    @Override
                    public void onDeleteClick(String userIdx) {
                        rejectRequest(userIdx);
                    }
                });
            }

            if(isRecommendPosition(position)) {
                ((FriendRequestListItemView) convertView).setViewWithMoimActivityInfoRecommend(this.getRecommendActivity(position));
                // In mode 2 only the first recommend row carries a tag with the recommend count.
                // Its third argument is VISIBLE only when request rows come before it, that is,
                // when the position is not 0.
                if(FriendAddManageFragment.this.mode == 2) {
                    if(position == FriendAddManageFragment.this.decryptUserIdx.size()) {
                        ((FriendRequestListItemView) convertView).bindTagView(View.VISIBLE, getString(R.string.talkafe_new_friend_request_tag_name) + " " + String.valueOf(FriendAddManageFragment.this.loadSentRequests.size()), (position!=0) ? View.VISIBLE : View.GONE);
                    }else{
                        ((FriendRequestListItemView) convertView).bindTagView(View.GONE, null, View.GONE);
                    }
                }else {
                    ((FriendRequestListItemView) convertView).bindTagView(View.GONE, null, View.GONE);
                }
            } else {
                // Request rows take open-chat data first, then moim data, and otherwise the cached
                // user info for that idx.
                String userIdx = getItem(position);
                if(FriendAddManageFragment.this.openChatActivities.containsKey(userIdx)) {
                    ((FriendRequestListItemView) convertView).setViewWithOpenChatActivityInfo(FriendAddManageFragment.this.openChatActivities.get(userIdx));
                } else if(FriendAddManageFragment.this.loadReceivedRequests.containsKey(userIdx)){
                    ((FriendRequestListItemView) convertView).setViewWithMoimActivityInfo(FriendAddManageFragment.this.loadReceivedRequests.get(userIdx));
                } else {
                    ((FriendRequestListItemView) convertView).setViewWithUserInfo(UserInfoManager.inst().getUserInfoWithIdx(userIdx));
                }

                // In mode 2 position 0 is the first request row and carries a tag with the request
                // count. All other request rows clear the tag, which recycled views need.
                if(FriendAddManageFragment.this.mode == 2) {
                    if(position == 0) {
                        ((FriendRequestListItemView) convertView).bindTagView(View.VISIBLE, getString(R.string.manage_receive_friend_requests) + " " + String.valueOf(FriendAddManageFragment.this.decryptUserIdx.size()), View.GONE);
                    }else{
                        ((FriendRequestListItemView) convertView).bindTagView(View.GONE, null, View.GONE);
                    }
                }else{
                    ((FriendRequestListItemView) convertView).bindTagView(View.GONE, null, View.GONE);
                }
            }
            return convertView;
        }
    }

    /**
     * The count covers both sections, so in mode 2 it includes recommendations. It is hidden with
     * INVISIBLE, which keeps its space, when the count is zero or no adapter exists yet.
     */
    void updateCount() {
        int count = 0;
        if (this.adapter != null) {
            count = this.adapter.getCount();
        }
        if (count == 0) {
            this.countText.setVisibility(View.INVISIBLE);
        } else {
            this.countText.setVisibility(View.VISIBLE);
            this.countText.setText(String.valueOf(count));
        }
    }

    /**
     * Shows the empty frame when there is no adapter or when neither section has rows.
     */
    void updateEmptyView() {
        if (this.adapter == null || this.adapter.getCount() == 0) {
            this.emptyFrame.setVisibility(View.VISIBLE);
        } else {
            this.emptyFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Decrypts one encrypted user idx on the server. A null idx fails at once with (false, null)
     * and sends no request. Otherwise the progress bar shows until the reply, and the callback is
     * skipped entirely if the fragment has become invalid by then.
     */
    private void decryptEncrypted(String encryptedIdx, final IOnRequestListener<ResponsePostDecrypt> callback) {
        if(encryptedIdx == null) {
            if(callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        this.progressBar.setVisibility(View.VISIBLE);
        RequestPostDecrypt postDecrypt = new RequestPostDecrypt(encryptedIdx);
        UserRepository.Companion.getInstance().decryptRequest(postDecrypt, new IOnRequestListener<ResponsePostDecrypt>() {
            @Override
            public void onResult(boolean bOK, ResponsePostDecrypt response) {
                if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                    return;
                }
                FriendAddManageFragment.this.progressBar.setVisibility(View.GONE);
                if(callback != null) {
                    callback.onResult(bOK, response);
                }
            }
        });
    }

    /**
     * Opens InviteNameSettingFragment to invite one user to a moim, but only once the current
     * user's own member profile in that moim has a nickname. Otherwise it fetches that profile and
     * calls itself again. A null user idx or a moim idx of 0 or less does nothing.
     */
    private void requestMoimInvite(String userIdx, long moimIdx) {
        if (userIdx == null || moimIdx <= 0) {
            return;
        }

        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
        MoimUserProfile meInMoim = MoimUtils.getMemberProfile(moimIdx, myUserIdx);
        if (meInMoim != null && meInMoim.getNickname() != null) {
            // Without a fragment manager no transaction can be made, and the invite is dropped
            // silently.
            if (getFragmentManager() == null) {
                return;
            }
            InviteNameSettingFragment fragment = InviteNameSettingFragment.newInstance(3);
            MoimUserProfile myProfile = MoimUtils.getMemberProfile(moimIdx, UserInfoManager.inst().getMyUserIdx());
            if (myProfile != null) {
                fragment.setUserName(myProfile.getNickname());
            }

            ArrayList<String> userList = new ArrayList<>();
            userList.add(userIdx);
            fragment.setUserIdxList(userList);
            fragment.setMoimId(moimIdx);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The fragment is added over android.R.id.content and put on the back stack, so going
            // back returns to this list.
            ft.add(android.R.id.content, fragment, "InviteNameSettingFragment");
            ft.addToBackStack("InviteNameSettingFragment");
            ft.commit();

            return;
        }

        // The own moim profile is not loaded yet; fetch it and retry.
        List<String> userList = new ArrayList<>();
        userList.add(myUserIdx);

        this.progressBar.setVisibility(View.VISIBLE);
        // On success the method re-enters with the same arguments, and if the fetched profile
        // still has no nickname this branch runs again. On failure only the progress bar is
        // hidden.
        MoimRepository.Companion.getInstance().postProfiles(getActivity(), moimIdx, userList, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if (FriendAddManageFragment.this.isDestroyed) {
                    return;
                }
                FriendAddManageFragment.this.progressBar.setVisibility(View.GONE);
                if (success) {
                    FriendAddManageFragment.this.requestMoimInvite(userIdx, moimIdx);
                }
            }
        });
    }

    /**
     * Sends a friend request for one user. If no invite name is set, the request_friend_hint
     * string is filled with the user's own name. The callback runs with the result; on failure
     * a non-empty server message is also shown.
     */
    private void requestFriendAdd(String useridx, final ResultCallback callback) {
        this.progressBar.setVisibility(View.VISIBLE);
        ArrayList<String> useridxList = new ArrayList<>();
        useridxList.add(useridx);
        String inviteName = UserInfoManager.inst().getMyUserInfo().getInviteName();
        if(inviteName == null || inviteName.isEmpty()){
            inviteName = String.format(getString(R.string.request_friend_hint), UserInfoManager.inst().getMyUserInfo().getUserName(getActivity()));
        }
        RequestPostRequestFriendFromNormal friendFromNormal = new RequestPostRequestFriendFromNormal(useridxList, inviteName);
        UserRepository.Companion.getInstance().requestFriendFromNormal(friendFromNormal, new IOnRequestListener<ResponsePostRequestFriend>() {
            @Override
            public void onResult(boolean success, ResponsePostRequestFriend response) {
                // If the fragment has become invalid, the callback is never called, so a
                // checkAndDecrypt waiting on it stops here and the list does not load.
                if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                    return;
                }
                FriendAddManageFragment.this.progressBar.setVisibility(View.GONE);
                if(callback != null) {
                    callback.onResult(success);
                }
                if(!success) {
                    if(response != null) {
                        String msg = response.getMsg();
                        if(msg != null && ! msg.isEmpty()) {
                            if(getActivity() != null) {
                                CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                                dialog.setTitleMessageButtons(response.getMsg(), null, null);
                                dialog.show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Accepts one received request. On success it removes from decryptUserIdx each idx the server
     * returns in getAddFriendInfoList, not the idx passed in, then broadcasts
     * ACTION_FRIEND_DATA_CHANGED and refreshes the view. On failure a non-empty server message is
     * shown as a toast.
     */
    private void acceptRequest(String userIdx) {
        ArrayList<String> userIdxList = new ArrayList<>();
        userIdxList.add(userIdx);
        this.progressBar.setVisibility(View.VISIBLE);
        RequestPostAcceptFriendRequested requested = new RequestPostAcceptFriendRequested(userIdxList);
        UserRepository.Companion.getInstance().acceptFriendRequested(requested, new IOnRequestListener<ResponsePostAcceptFriendRequested>() {
            @Override
            public void onResult(boolean bOK, ResponsePostAcceptFriendRequested response) {
                if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                    return;
                }
                FriendAddManageFragment.this.progressBar.setVisibility(View.GONE);
                if(bOK) {
                    if(response != null && response.getAddFriendInfoList() != null && response.getAddFriendInfoList().size() > 0) {
                        if(FriendAddManageFragment.this.decryptUserIdx != null && FriendAddManageFragment.this.decryptUserIdx.size() > 0) {
                            for (UserInfo userInfo : response.getAddFriendInfoList()) {
                                if(userInfo == null) {
                                    continue;
                                }
                                // remove(Object) takes out only the first match, and an idx that
                                // is not in the list is ignored.
                                FriendAddManageFragment.this.decryptUserIdx.remove(userInfo.useridx());
                            }
                        }
                    }
                    // This fragment's own receiver listens only for ACTION_NEW_FRIEND_REQUEST, so
                    // this broadcast does not reload the list here.
                    com.soldeno.lysn.AppUtils.sendBroadcastAction(FriendAddManageFragment.this.getActivity(), com.soldeno.lysn.AppUtils.ACTION_FRIEND_DATA_CHANGED);
                    // The list is edited before notifyDataSetChanged so the adapter, empty view
                    // and count read the new sizes.
                    updateEmptyView();
                    adapter.notifyDataSetChanged();
                    updateCount();
                    if(onDataChangedListener != null) {
                        onDataChangedListener.onDataChanged();
                    }
                } else {
                    if(response != null) {
                        String msg = response.getMsg();
                        if (msg != null && !msg.isEmpty()) {
                            com.soldeno.lysn.AppUtils.showToast(FriendAddManageFragment.this.getActivity(), response.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only asks for confirmation. The cancel call itself is sent by CancelRequestClickListener
     * when the dialog invokes it, and CancelRequestCallback handles the result.
     */
    private void confirmCancelRequest(String userIdx) {
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setDualButtonsWithListener(getString(R.string.talkafe_friend_add_request_cancel_message), null, getString(R.string.cancel), getString(R.string.ok), new CancelRequestClickListener(this, dialog, userIdx));
        dialog.show();
    }

    /**
     * Rejects one received request. Unlike acceptRequest, it removes the idx passed in from
     * decryptUserIdx on success.
     */
    private void rejectRequest(final String userIdx) {
        this.progressBar.setVisibility(View.VISIBLE);
        RequestPostRejectFriendRequested requested = new RequestPostRejectFriendRequested(userIdx);
        UserRepository.Companion.getInstance().rejectFriendRequested(requested, new IOnRequestListener<ResponsePostRejectFriendRequested>() {

            @Override
            public void onResult(boolean bOK, ResponsePostRejectFriendRequested response) {
                if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                    return;
                }
                FriendAddManageFragment.this.progressBar.setVisibility(View.GONE);
                if(bOK) {
                    // The contains check makes removal a no-op when a reload already dropped this
                    // user.
                    if(FriendAddManageFragment.this.decryptUserIdx != null && FriendAddManageFragment.this.decryptUserIdx.size() > 0 && FriendAddManageFragment.this.decryptUserIdx.contains(userIdx)) {
                        FriendAddManageFragment.this.decryptUserIdx.remove(userIdx);
                    }
                    com.soldeno.lysn.AppUtils.sendBroadcastAction(FriendAddManageFragment.this.getActivity(), com.soldeno.lysn.AppUtils.ACTION_FRIEND_DATA_CHANGED);
                    updateEmptyView();
                    adapter.notifyDataSetChanged();
                    updateCount();
                    if(onDataChangedListener != null) {
                        onDataChangedListener.onDataChanged();
                    }
                } else {
                    if(response != null) {
                        String msg = response.getMsg();
                        if (msg != null && !msg.isEmpty()) {
                            com.soldeno.lysn.AppUtils.showToast(FriendAddManageFragment.this.getActivity(), response.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches received requests, with bloadAll true only in mode 2, and always passes true as the
     * second flag. On success the rows are replaced, not merged: decryptUserIdx is cleared and
     * refilled, and applyActivityResponse rebuilds the side maps. A failed or null reply leaves
     * the old rows in place and only hides the progress bar.
     */
    private void loadReceived(boolean bloadAll) {
        this.progressBar.setVisibility(View.VISIBLE);
        RequestGetFriendRequestedList requestedList = new RequestGetFriendRequestedList(bloadAll, true);
        UserRepository.Companion.getInstance().loadFriendRequested(requestedList, new IOnRequestListener<ResponseGetFriendRequestedList>() {
            @Override
            public void onResult(boolean bOK, ResponseGetFriendRequestedList response) {
                if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                    return;
                }
                FriendAddManageFragment.this.progressBar.setVisibility(View.GONE);
                if(bOK && response != null) {
                    FriendAddManageFragment.this.decryptUserIdx.clear();
                    if(response.getUserIdxList() != null) {
                        FriendAddManageFragment.this.decryptUserIdx.addAll(response.getUserIdxList());
                    }
                    applyActivityResponse(response);
                    updateEmptyView();
                    FriendAddManageFragment.this.adapter.notifyDataSetChanged();
                    updateCount();
                    // Unlike loadSent, a successful received load also broadcasts
                    // ACTION_FRIEND_DATA_CHANGED.
                    if(getActivity() != null) {
                        com.soldeno.lysn.AppUtils.sendBroadcastAction(getActivity(), com.soldeno.lysn.AppUtils.ACTION_FRIEND_DATA_CHANGED);
                    }
                    if(onDataChangedListener != null) {
                        onDataChangedListener.onDataChanged();
                    }
                }
            }
        });
    }

    /**
     * Loads the list for mode 0 with the same replace-on-success flow as loadReceived, but without
     * the broadcast.
     */
    private void loadSent() {
        this.progressBar.setVisibility(View.VISIBLE);
        UserRepository.Companion.getInstance().loadFriendRequests(new IOnRequestListener<ResponseGetFriendRequestList>() {
            @Override
            public void onResult(boolean bOK, ResponseGetFriendRequestList response) {
                if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                    return;
                }
                FriendAddManageFragment.this.progressBar.setVisibility(View.GONE);
                if(bOK && response != null) {
                    FriendAddManageFragment.this.decryptUserIdx.clear();
                    if(response.getUserIdxList() != null) {
                        FriendAddManageFragment.this.decryptUserIdx.addAll(response.getUserIdxList());
                    }
                    applyActivityResponse(response);
                    updateEmptyView();
                    FriendAddManageFragment.this.adapter.notifyDataSetChanged();
                    updateCount();
                    if(onDataChangedListener != null) {
                        onDataChangedListener.onDataChanged();
                    }
                }
            }
        });
    }

    /**
     * The mode switch runs only after checkAndDecrypt calls back, and its bOK value is ignored. A
     * mode other than 0, 1 or 2 loads nothing, and a destroyed fragment never reaches the switch.
     */
    private void refreshList() {
        checkAndDecrypt(new ResultCallback() {
            @Override
            public void onResult(boolean bOK) {
                switch (mode) {
                    case 0:
                        loadSent();
                        break;

                    case 1:
                        loadReceived(false);
                        break;

                    case 2:
                        loadReceived(true);
                        break;
                }
            }
        });
    }

    /**
     * Holds the list load until the invite step is handled. Step 0, or any value other than 1,
     * calls back at once. Every path that calls back passes true. It returns without calling back
     * when the fragment is destroyed or the callback is null.
     */
    private void checkAndDecrypt(final ResultCallback callback) {
        if(this.isDestroyed || callback == null) {
            return;
        }
        switch (this.acceptFriendRequest) {
            case 0:
                callback.onResult(true);
                return;

            case 1:
                // An encrypted user idx is pending: decrypt it and send a friend request before loading.
                decryptEncrypted(FriendAddManageFragment.this.encryptedUserIdx, new IOnRequestListener<ResponsePostDecrypt>() {

                    @Override
                    public void onResult(boolean bOK, ResponsePostDecrypt response) {
                        if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                            return;
                        }
                        // Reset before branching, so a later refreshList, for example one started
                        // by the new-request broadcast, does not decrypt again.
                        acceptFriendRequest = 0;
                        if(bOK  == true && response != null && response.getUseridx() != null) {
                            // The list loads once this request returns, whether or not it
                            // succeeded.
                            requestFriendAdd(response.getUseridx(), new ResultCallback() {
                                @Override
                                public void onResult(boolean bOK) {
                                    if(AppUtils.isFragmentInvalid(FriendAddManageFragment.this)) {
                                        return;
                                    }
                                    if(callback != null) {
                                        callback.onResult(true);
                                    }
                                }
                            });
                        } else {
                            // After a failed decrypt, the server message is shown in a dialog if
                            // there is one, and the list still loads.
                            if(response != null) {
                                String msg = response.getMsg();
                                if (msg != null && !msg.isEmpty()) {
                                    if (getActivity() != null) {
                                        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                                        dialog.setTitleMessageButtons(response.getMsg(), null, null);
                                        dialog.show();
                                    }
                                }
                            }
                            if(callback != null) {
                                callback.onResult(true);
                            }
                        }
                    }
                });
                return;

            default:
                callback.onResult(true);
                return;
        }
    }

    /**
     * Rebuilds the three side collections and reloadList from one response. They are cleared
     * first, so a null response leaves them all empty and reloadList null. Open-chat and moim
     * entries are keyed by user idx, so a later entry with the same idx replaces an earlier one.
     * Recommend entries are appended in order.
     */
    private void applyActivityResponse(ActivityAPIResponse activityResponse) {
        this.openChatActivities.clear();
        this.loadReceivedRequests.clear();
        this.loadSentRequests.clear();
        reloadList = null;
        if(activityResponse == null) {
            return;
        }
        reloadList = activityResponse.getRequestMsgs();
        if(activityResponse.getOpenChatActivityList() != null) {
            for(OpenChatActivityInfo openChatActivityInfo : activityResponse.getOpenChatActivityList()) {
                this.openChatActivities.put(openChatActivityInfo.useridx, openChatActivityInfo);
            }
        }
        if(activityResponse.getMoimActivityList() != null) {
            for(MoimActivityInfo moimActivityInfo : activityResponse.getMoimActivityList()) {
                this.loadReceivedRequests.put(moimActivityInfo.useridx, moimActivityInfo);
            }
        }
        if(activityResponse.getRecommendList() != null) {
            this.loadSentRequests.addAll(activityResponse.getRecommendList());
        }
    }

    /**
     * Only step 1 triggers the decrypt-and-add flow in checkAndDecrypt. To take effect on the
     * first load, it must be set before onCreateView runs refreshList.
     */
    public void setInviteStep(int step) {
        this.acceptFriendRequest = step;
    }

    /**
     * If the step is 1 and this idx is null, decryptEncrypted fails at once, the step is reset,
     * and the list loads without sending a friend request.
     */
    public void setEncryptedUserIdx(String encryptedIdx) {
        this.encryptedUserIdx = encryptedIdx;
    }

    public void setOnDataChangedListener(OnDataChangedListener l) {
        this.onDataChangedListener = l;
    }

    /**
     * Takes a position already adjusted for header views. Positions out of range are ignored, such
     * as -1 from a tap on the spacer header in modes 0 and 1.
     */
    void onItemClicked(int position) {
        if(this.isDestroyed) {
            return;
        }
        if(this.adapter != null && this.adapter.getCount() > position && position >= 0) {
            // Recommend rows open the moim profile only in mode 2. In other modes a recommend
            // position takes the else branch, using the entry's useridx from getItem.
            if(this.mode == 2 && this.adapter.isRecommendPosition(position)) {
                MoimActivityInfo moimActivityInfo = this.adapter.getRecommendActivity(position);
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra(MainActivity.o, moimActivityInfo.useridx);
                intent.putExtra(MainActivity.g, moimActivityInfo.moimIdx);
                intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
                startActivityForResult(intent, 9999);
            } else {
                // Open-chat info is attached in preference to moim info, matching the order used
                // when binding the row. requestMsg is added only when reloadList holds a non-null
                // message for this idx.
                String useridx = this.adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra(MainActivity.o, useridx);
                intent.putExtra("call_location", this.mode);
                if (this.openChatActivities.containsKey(useridx)) {
                    OpenChatActivityInfo openChatActivityInfo = this.openChatActivities.get(useridx);
                    if (openChatActivityInfo != null) {
                        intent.putExtra("OpenChatActivityInfo", openChatActivityInfo);
                    }
                } else if (this.loadReceivedRequests.containsKey(useridx)) {
                    MoimActivityInfo moimActivityInfo = this.loadReceivedRequests.get(useridx);
                    if (moimActivityInfo != null) {
                        intent.putExtra("MoimActivityInfo", moimActivityInfo);
                    }
                }

                if(reloadList != null && reloadList.get(useridx) != null)
                    intent.putExtra("requestMsg", reloadList.get(useridx));

                // Both branches use the request code 9999, so onActivityResult handles the actions
                // returned from either.
                startActivityForResult(intent, 9999);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(this.isDestroyed) {
            return;
        }
        // 9999 is the request code used by onItemClicked. The result codes map to actions: 4000 is
        // cancel (after the confirm dialog), 4001 is accept, and 4002 is reject, as ProfileActivity
        // answers them. A result without a user idx is ignored.
        if(requestCode == 9999 && data != null) {
            String userIdx = data.getStringExtra(MainActivity.o);
            if (userIdx == null) {
                return;
            }
            if (resultCode == 4000) {
                confirmCancelRequest(userIdx);
            } else if (resultCode == 4001) {
                acceptRequest(userIdx);
            } else if (resultCode == 4002) {
                rejectRequest(userIdx);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_add_manage_view_layout, container, false);
        // Even with a null listener, this makes the root view clickable, so touches are consumed
        // here and do not reach views beneath the fragment.
        view.setOnClickListener(null);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mode = arguments.getInt("mode", 0);
        }
        this.titleText = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        // The mode switch below overwrites this title for modes 0 to 2, so it stays only for other
        // modes.
        this.titleText.setText(getString(R.string.talkafe_address_book_friend_add));
        this.countText = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_subtext);
        this.backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.soldeno.lysn.AppUtils.isClickAllowed()) {
                    return;
                }
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        this.emptyFrame = view.findViewById(R.id.lv_friend_add_manage_view_layout_empty_frame);
        this.emptyText = (TextView) view.findViewById(R.id.tv_friend_add_manage_view_layout_empty_text);
        this.progressBar = view.findViewById(R.id.pb_friend_add_manage_view_layout_progressbar);
        this.listView = (ListView) view.findViewById(R.id.lv_friend_add_manage_view_layout_list);
        if(getActivity() != null) {
            // Modes 0 and 1 get a 6dp spacer header. It shifts ListView positions by one, which
            // the item click listener undoes with getHeaderViewsCount.
            if(this.mode == 0 || this.mode == 1 ) {
                int height = com.soldeno.lysn.AppUtils.dpToPx(getActivity(), 6.0F);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
                View tmp_view = new View(getActivity());
                tmp_view.setLayoutParams(params);
                this.listView.addHeaderView(tmp_view);
            }
        }
        this.adapter = new FriendRequestAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: in mode 0 the first request row is ListView position 1 and becomes
                // adapter position 0. In mode 2 there is no header, so positions pass through
                // unchanged.
                onItemClicked(position - listView.getHeaderViewsCount());
            }
        });

        if (getActivity() != null) {
            friendChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isDestroyed) {
                        return;
                    }

                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }

                    // Only new-request broadcasts reload the list. The ACTION_FRIEND_DATA_CHANGED
                    // broadcasts this fragment sends are not in the filter.
                    if (com.soldeno.lysn.AppUtils.ACTION_NEW_FRIEND_REQUEST.equals(action)) {
                        refreshList();
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter(com.soldeno.lysn.AppUtils.ACTION_NEW_FRIEND_REQUEST);
            // The receiver is registered on the activity here and unregistered in onDestroyView,
            // so each created view has one registration.
            getActivity().registerReceiver(friendChangeReceiver, intentFilter);
        }

        switch (this.mode) {
            case 0:
                this.titleText.setText(getString(R.string.manage_send_friend_requests));
                this.emptyText.setText(getString(R.string.add_friend_request_send_empty));
                break;
            case 1:
                this.titleText.setText(getString(R.string.manage_receive_friend_requests));
                this.emptyText.setText(getString(R.string.add_friend_request_receive_empty));
                break;
            case 2:
                this.titleText.setText(getString(R.string.talkafe_new_friend_request_tag_name));
                this.emptyText.setText(getString(R.string.no_recommend_friends));
                break;
        }

        // This runs after the adapter and views exist, because the load callbacks notify the
        // adapter and update the count and empty views.
        refreshList();
        if(getActivity() != null) {
            NotificationHelper.cancelSavedNotifications(getActivity());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already run by this point, so the receiver is unregistered. Callbacks
        // that arrive later see the flag and return early.
        isDestroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the receiver stays null when no activity was attached during
        // onCreateView.
        if (getActivity() != null && this.friendChangeReceiver != null) {
            getActivity().unregisterReceiver(this.friendChangeReceiver);
        }
    }
}
