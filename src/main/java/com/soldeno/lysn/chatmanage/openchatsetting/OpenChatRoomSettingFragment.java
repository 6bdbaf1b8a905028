/*
 * Shows and edits the settings of one open chat room, identified by the "roomidx" argument, as a
 * list whose rows depend on the current user's role. getMyRole ranks the user from the room cached
 * in ChatRoomManager2, buildMenu refills menuItems for that rank, and the adapter reports row
 * clicks back to onMenuClicked. A click opens another screen or dialog, flips a local flag, or
 * builds a ChatRoomSettingInfo holding only the changed field and passes it to updateRoomInfo.
 * Results of started activities come back through onActivityResult and are routed by request code,
 * and server replies go through onRoomUpdated, which refreshes the list. The host supplies a
 * RoomSettingListener for loading state and change notices, and updateRoomInfo and
 * postAnonymousProfile do nothing while none is set.
 */
package com.soldeno.lysn.chatmanage.openchatsetting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.DontalkSimpleTextEditActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.authentication.ProfileSettingFragment;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatErrorFragment;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatProfileSelectFragment;
import com.soldeno.lysn.chatmanage.room.ChatRoomSettingInfo;
import com.soldeno.lysn.chatmanage.openchat2.OpenChatSettingAdapter;
import com.soldeno.lysn.chatmanage.setting.activity.OpenChatBanWordsManageActivity;
import com.soldeno.lysn.chatmanage.setting.activity.OpenChattingBanUserSettingActivity;
import com.soldeno.lysn.chatmanage.setting.activity.OpenChattingBlockUserSettingActivity;
import com.soldeno.lysn.chatmanage.setting.activity.OpenChattingManagerSettingActivity;
import com.soldeno.lysn.chatmanage.setting.activity.OpenChattingSubManagerSettingActivity;
import com.soldeno.lysn.chatmanage.setting.activity.PassCodeActivity;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostOpenChatAnonymousProfile;
import com.soldeno.lysn.data.model.api.RequestPutOpenChat;
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatDefaultImages;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatAnonymousProfile;
import com.soldeno.lysn.data.model.api.ResponsePutOpenChat;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.domains.OpenChatDefaultImageItem;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.MediaSender;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.Random;

public class OpenChatRoomSettingFragment extends OpenChatErrorFragment {
    /**
     * Request code for the manager screen; a RESULT_OK from it notifies the listener and rebuilds
     * the menu, since this user's rank may have changed.
     */
    private final int REQUEST_MANAGER = 1898;
    /**
     * Request code for the pass code screen, whose RESULT_OK only rebinds the adapter. The other
     * request codes (1720, 1921, 1325, 2000) are written inline at their call sites and in
     * onActivityResult.
     */
    private final int REQUEST_PASS_CODE = 2001;

    /**
     * Rows to show, in order. buildMenu clears and refills this same list rather than replacing
     * it, and the adapter is then told through notifyDataSetChanged.
     */
    private ArrayList<SettingMenu> menuItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private OpenChatSettingAdapter menuAdapter;
    /**
     * Room key read from the "roomidx" argument. Every room lookup and update uses it, and
     * updateRoomInfo and postAnonymousProfile stop when it is null or empty.
     */
    private String roomIdx;
    /**
     * Made visible by refreshMenu when the room is missing, has no open chat info, or its star
     * chat has ended.
     */
    private View closedLayout;
    /**
     * Host callbacks. Cleared in onDestroy, so every async reply checks it for null before use.
     */
    private RoomSettingListener listener;

    /**
     * Every row type the list can hold. The title is a string resource id, with 0 for the Info and
     * MyProfile rows, which carry no title text. Header rows and ProfilePermission have no case in
     * onMenuClicked, so tapping them does nothing.
     */
    public enum SettingMenu {
        OpenChatSettingMenu_Info(0),
        OpenChatSettingMenu_NameTitle(R.string.open_chatting_room_setting_chat_room_info),
        OpenChatSettingMenu_Name(R.string.open_chatting_room_setting_chat_room_name),
        OpenChatSettingMenu_Induce(R.string.open_chatting_room_setting_chat_room_induce),
        OpenChatSettingMenu_Thumbnail(R.string.open_chatting_room_setting_chat_room_induce_image),
        OpenChatSettingMenu_InviteLink(R.string.open_chatting_room_setting_invite_link),
        OpenChatSettingMenu_MyProfileTitle(R.string.open_chatting_room_setting_my_profile),
        OpenChatSettingMenu_MyProfile(0),
        OpenChatSettingMenu_RoomSettingTitle(R.string.open_chatting_room_setting),
        OpenChatSettingMenu_InOutMessage(R.string.open_chatting_room_setting_into_out_message),
        OpenChatSettingMenu_ActiveInfo(R.string.open_chatting_room_setting_active_info_public),
        OpenChatSettingMenu_FriendRequestPermission(R.string.open_chatting_room_setting_friend_request_message),
        OpenChatSettingMenu_ProfilePermission(R.string.open_chatting_room_setting_profile_permission),
        OpenChatSettingMenu_SearchPermission(R.string.open_chatting_room_setting_search_permission),
        OpenChatSettingMenu_MaxCount(R.string.open_chatting_room_setting_max_count),
        OpenChatSettingMenu_Pass_Code(R.string.open_chatting_room_setting_room_passcode),
        OpenChatSettingMenu_Ban_Words(R.string.forbidden_words_management),
        OpenChatSettingMenu_BlockUser(R.string.open_chatting_room_setting_remove_block_user),
        OpenChatSettingMenu_BanUser(R.string.open_chatting_ban_cancel),
        OpenChatSettingMenu_SubManager(R.string.open_chatting_room_setting_room_sub_manager),
        OpenChatSettingMenu_Manager(R.string.wibeetalk_moim_chang_manager);

        int title;

        SettingMenu(int title) {
            this.title = title;
        }

        public int getTitle() {
            return title;
        }
    }

    /**
     * Implemented by the host. setLoading is turned on before each upload or server request and
     * off when its reply arrives. onManagerChanged follows a RESULT_OK from the manager screen,
     * and onProfileChanged follows result code 1000001 from the room profile screen.
     */
    public interface RoomSettingListener {
        void setLoading(boolean isLoading);

        void onManagerChanged();

        void onProfileChanged();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout_* attributes are not turned into layout
        // params by a container.
        View view = inflater.inflate(R.layout.fragment_open_chatting_room_setting, null);
        // Setting even a null click listener makes the root clickable. Taps on empty space are
        // then consumed instead of reaching views underneath.
        view.setOnClickListener(null);

        // Arguments may be absent, leaving roomIdx null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomIdx = bundle.getString("roomidx");
        }
        recyclerView = view.findViewById(R.id.recycler_open_chatting_room_setting);
        closedLayout = view.findViewById(R.id.ll_open_chat_closed_layout);

        // The adapter must exist before refreshMenu runs, because refreshMenu only rebinds and
        // notifies when menuAdapter is non-null.
        setupRecyclerView(view);
        refreshMenu();

        return view;
    }

    /**
     * Creates the adapter and wires its two callbacks. Row clicks go to onMenuClicked, and
     * getSettingType recomputes the current rank through getMyRole on each call. The adapter is
     * attached only when the room is cached; otherwise menuAdapter is still set but the
     * RecyclerView shows nothing.
     */
    private void setupRecyclerView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        menuAdapter = new OpenChatSettingAdapter();
        menuAdapter.setListener(new OpenChatSettingAdapter.Listener() {
            @Override
            public void onMenuClick(OpenChatRoomSettingFragment.SettingMenu menu) {
                onMenuClicked(menu);
            }

            @Override
            public int getSettingType() {
                return OpenChatRoomSettingFragment.this.getMyRole();
            }
        });
        menuAdapter.setItems(menuItems);
        // Items are handed over before this lookup, so even an uncached room leaves the adapter
        // holding the row list.
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx);
        if (roomInfo == null) {
            return;
        }
        menuAdapter.setRoomInfo(roomInfo);
        recyclerView.setAdapter(menuAdapter);
    }

    /**
     * The checks run in order, so a user who is both manager and sub manager ranks as manager. In
     * a star chat room a star user gets rank 1 and thus the sub manager menu. A missing room or
     * missing open chat info falls back to 2, the smallest menu.
     */
    private int getMyRole() { //매니저면 0, 부 매니저면 1, 하위이면 2
        RoomInfo info = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx);
        if (info == null) {
            return 2;
        }
        OpenChatInfo openChatInfo = info.getOpenChatInfo();
        if (openChatInfo == null) {
            return 2;
        }
        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
        if (openChatInfo.isManager(myUserIdx)) {
            return 0;
        }
        if (openChatInfo.isSubManager(myUserIdx)) {
            return 1;
        }
        if (info.isStarChatRoom() && info.isStarUser(myUserIdx)) {
            return 1;
        }
        return 2;
    }

    /**
     * Picks the builder for the rank from getMyRole. A missing room leaves menuItems as it was,
     * and any mode outside 0 to 2 also changes nothing.
     */
    private void buildMenu(int mode) {
        RoomInfo info = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx);
        if (info == null) {
            return;
        }
        switch (mode) {
            case 0:
                buildManagerMenu(info);
                break;
            case 1:
                buildSubManagerMenu(info);
                break;
            case 2:
                buildUserMenu(info);
                break;
        }
    }

    /**
     * Widest menu. Star chat rooms drop the invite link, in/out message, profile permission,
     * search permission and pass code rows, and moim rooms drop profile permission and ban words.
     * Example: a plain open chat that is neither moim nor star gets 19 rows. A star room that is
     * not a moim gets 14: Info, NameTitle, Name, Induce, Thumbnail, the two profile rows, the
     * setting title, BlockUser, MaxCount, Ban_Words, BanUser, SubManager and Manager.
     */
    private void buildManagerMenu(RoomInfo info) {
        boolean isMoim          = info.isMoimRoom();
        boolean isStarChatRoom  = info.isStarChatRoom();

        menuItems.clear();
        menuItems.add(SettingMenu.OpenChatSettingMenu_Info);
        menuItems.add(SettingMenu.OpenChatSettingMenu_NameTitle);
        menuItems.add(SettingMenu.OpenChatSettingMenu_Name);
        menuItems.add(SettingMenu.OpenChatSettingMenu_Induce);
        menuItems.add(SettingMenu.OpenChatSettingMenu_Thumbnail);

        if (!isStarChatRoom) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_InviteLink);
        }

        menuItems.add(SettingMenu.OpenChatSettingMenu_MyProfileTitle);
        menuItems.add(SettingMenu.OpenChatSettingMenu_MyProfile);
        menuItems.add(SettingMenu.OpenChatSettingMenu_RoomSettingTitle);

        if (!isStarChatRoom) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_InOutMessage);
        }

        menuItems.add(SettingMenu.OpenChatSettingMenu_BlockUser);

        if (!isMoim && !isStarChatRoom) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_ProfilePermission);
        }

        if (!isStarChatRoom) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_SearchPermission);
        }

        menuItems.add(SettingMenu.OpenChatSettingMenu_MaxCount);

        if (!isStarChatRoom) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_Pass_Code);
        }

        if (!isMoim) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_Ban_Words);
        }

        menuItems.add(SettingMenu.OpenChatSettingMenu_BanUser);
        menuItems.add(SettingMenu.OpenChatSettingMenu_SubManager);
        menuItems.add(SettingMenu.OpenChatSettingMenu_Manager);
    }

    /**
     * Sub managers see only their profile, the in/out message switch outside star rooms, the block
     * list and the ban list. None of the room info rows are included.
     */
    private void buildSubManagerMenu(RoomInfo info) {
        info.isMoimRoom();
        boolean isStarChatRoom  = info.isStarChatRoom();

        menuItems.clear();
        menuItems.add(SettingMenu.OpenChatSettingMenu_MyProfileTitle);
        menuItems.add(SettingMenu.OpenChatSettingMenu_MyProfile);
        menuItems.add(SettingMenu.OpenChatSettingMenu_RoomSettingTitle);

        if (!isStarChatRoom) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_InOutMessage);
        }

        menuItems.add(SettingMenu.OpenChatSettingMenu_BlockUser);
        menuItems.add(SettingMenu.OpenChatSettingMenu_BanUser);
    }

    /**
     * Ordinary members get the sub manager menu without BanUser: the profile title, the profile
     * row, the setting title, the in/out switch outside star rooms, and BlockUser.
     */
    private void buildUserMenu(RoomInfo info) {
        info.isMoimRoom();
        boolean isStarChatRoom  = info.isStarChatRoom();

        menuItems.clear();
        menuItems.add(SettingMenu.OpenChatSettingMenu_MyProfileTitle);
        menuItems.add(SettingMenu.OpenChatSettingMenu_MyProfile);
        menuItems.add(SettingMenu.OpenChatSettingMenu_RoomSettingTitle);

        if (!isStarChatRoom) {
            menuItems.add(SettingMenu.OpenChatSettingMenu_InOutMessage);
        }

        menuItems.add(SettingMenu.OpenChatSettingMenu_BlockUser);
    }

    /**
     * Also called from onManagerResult. When the room can't be shown, the closed layout is made
     * visible and the old rows stay untouched. Otherwise the rows are rebuilt for the current rank
     * and, once the adapter exists, rebound to the latest RoomInfo.
     */
    public void refreshMenu() {
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx);
        if (roomInfo == null || roomInfo.getOpenChatInfo() == null || roomInfo.isStarChatEnd()) {
            closedLayout.setVisibility(View.VISIBLE);
            return;
        }

        buildMenu(getMyRole());

        if (menuAdapter == null) {
            return;
        }
        refreshAdapter();
    }

    /**
     * Fetches the room again rather than holding one, so the adapter draws from the RoomInfo
     * cached at this moment.
     */
    private void refreshAdapter() {
        if(menuAdapter == null){
            return;
        }

        RoomInfo info = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx);
        menuAdapter.setRoomInfo(info);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a tapped row to its action. Rows without a case, such as the titles, fall through to
     * default and do nothing.
     */
    private void onMenuClicked(SettingMenu menu) {
        switch (menu) {
            case OpenChatSettingMenu_Info:
                openProfileSetting(roomIdx);
                break;
            case OpenChatSettingMenu_Name:
                openNameEdit();
                break;
            case OpenChatSettingMenu_Induce:
                openInduceEdit();
                break;
            case OpenChatSettingMenu_Thumbnail:
                showThumbnailDialog();
                break;
            case OpenChatSettingMenu_InviteLink:
                shareInviteLink();
                break;
            case OpenChatSettingMenu_InOutMessage:
                toggleInOutMessage();
                break;
            case OpenChatSettingMenu_MyProfile:
                showProfileSelect();
                break;
            case OpenChatSettingMenu_ActiveInfo:
                showActiveInfoDialog();
                break;
            case OpenChatSettingMenu_FriendRequestPermission:
                showFriendRequestDialog();
                break;
            case OpenChatSettingMenu_SearchPermission:
                toggleSearchPermission();
                break;
            case OpenChatSettingMenu_MaxCount:
                showMaxCountDialog();
                break;
            case OpenChatSettingMenu_Pass_Code:
                openPassCodeSetting();
                break;
            case OpenChatSettingMenu_Ban_Words:
                openBanWordsManage();
                break;
            case OpenChatSettingMenu_BlockUser:
                openBlockUserSetting();
                break;
            case OpenChatSettingMenu_BanUser:
                openBanUserSetting();
                break;
            case OpenChatSettingMenu_SubManager:
                openSubManagerSetting();
                break;
            case OpenChatSettingMenu_Manager:
                openManagerSetting();
                break;
            default:
                break;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //Actions
    private void openProfileSetting(String roomIdx) {
        // Opens the room profile screen with request code 2000. onProfileResult reacts only to
        // result code 1000001 from it.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), OpenChattingProfileActivity.class);
        intent.putExtra(MainActivity.KEY_ROOM_IDX, roomIdx);
        startActivityForResult(intent, 2000);
    }

    /**
     * Opens the shared text editor on the current room name, which also serves as the hint. Names
     * are capped at 30 characters in mode 2, and the text comes back under request code 1720 to
     * onRoomNameResult.
     */
    private void openNameEdit() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(activity);
        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        if (info == null) {
            return;
        }
        String name = info.getOpenChatInfo().getRoomName();

        Intent intent = new Intent(getActivity(), DontalkSimpleTextEditActivity.class);
        intent.putExtra("title", R.string.open_chatting_create_chat_room_name);
        intent.putExtra("edit_data", name);
        intent.putExtra("hint", name);
        intent.putExtra("max", 30);
        intent.putExtra("blank_prmit", true);
        intent.putExtra("mode", 2);
        intent.putExtra("room_idx", roomIdx);
        startActivityForResult(intent, 1720/*EDIT_NAME*/);
    }

    /**
     * Sends a rename. Cancelled edits, missing data and an empty string are ignored, so the name
     * can't be cleared from here. The room lookup only checks that the room is still cached, and
     * the request carries just the new name.
     */
    private void onRoomNameResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("result");
        if (result == null || result.length() == 0) {
            return;
        }

        ChatRoomSettingInfo sendRoomInfo = null;
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        if (info != null) {
            sendRoomInfo = new ChatRoomSettingInfo();
            sendRoomInfo.setName(result);
            updateRoomInfo(sendRoomInfo);
        }
    }

    /**
     * Handles the description editor. Unlike the name, an empty result is still sent. Tags found
     * by getCachedValue add their Integer index to setMemberTypes, unknown tags go by name to
     * setUserIds, and the whole text becomes the description. Example: "#cat hello #dog" with only
     * cat cached yields [cat's index], [dog], and that full string as description.
     */
    private void onHashTagResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        String result = data.getStringExtra("result");
        if (result == null) {
            return;
        }

        ChatRoomSettingInfo sendRoomInfo = null;
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        if (info != null) {
            sendRoomInfo = new ChatRoomSettingInfo();

            ArrayList<String> tags = parseHashTags(result);
            ArrayList<String> hashTags = new ArrayList<>();
            ArrayList<Integer> hashTagIs = new ArrayList<>();
            // parseHashTags returns null for an empty string, so both lists stay empty.
            if (tags != null) {
                for (String tag : tags) {
                    Integer index = ChatRoomManager2.getOrCreate(getContext()).getCachedValue(tag);
                    if (index == null) {
                        hashTags.add(tag);
                    } else {
                        hashTagIs.add(index);
                    }
                }
            }
            sendRoomInfo.setUserIds(hashTags);
            sendRoomInfo.setMemberTypes(hashTagIs);
            sendRoomInfo.setDescription(result);
            updateRoomInfo(sendRoomInfo);
        }
    }

    /**
     * Takes the first item picked in the image folder and uploads it as an original plus a
     * thumbnail. It reads only the extras and stops before any upload when no listener is set.
     * Both cache file names share one unique id, with "pf_i_o_" marking the original and "pf_i_t_"
     * the thumbnail.
     */
    private void onImageFolderResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.get("image_folder_result") == null) {
            return;
        }
        // Unchecked cast: the extra is taken to be the ArrayList of MediaItem that the folder
        // screen returns.
        ArrayList<MediaItem> image_folder_result = (ArrayList<MediaItem>) bundle.get("image_folder_result");
        if (image_folder_result == null || image_folder_result.size() == 0) {
            return;
        }

        MediaItem result = image_folder_result.get(0);
        if (result == null) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Loading stays on until the upload callback fires. updateRoomInfo then turns it on again
        // for the server request.
        listener.setLoading(true);

        String id = AppUtils.createUniqueId();
        String imageFileName = "pf_i_o_" + id;
        String thumbnailFileName = "pf_i_t_" + id;
        Uri uri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), imageFileName));
        Uri uriThumbnail = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), thumbnailFileName));

        MediaSender.sendVideoWithThumbnail(
                getContext(),
                result.getPath(),
                imageFileName,
                uri,
                thumbnailFileName,
                uriThumbnail,
                new MediaSender.OnMediaSentListener() {
                    @Override
                    public void onResult6(boolean result, String key, Uri imageUri, String thumbnailKey, Uri thumbnailUri) {
                        // The fragment may be destroyed during the upload; with the listener
                        // cleared, the reply is dropped.
                        if(listener == null){
                            return;
                        }

                        listener.setLoading(false);

                        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
                        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
                        if (info == null) {
                            return;
                        }

                        // A failed upload only clears the loading state. On success, the keys
                        // returned for the original and the thumbnail are sent as the room's image
                        // and thumbnail.
                        if (result) {
                            ChatRoomSettingInfo sendRoomInfo = new ChatRoomSettingInfo();
                            sendRoomInfo.setImageUrl(key);
                            sendRoomInfo.setThumbnailUrl(thumbnailKey);
                            updateRoomInfo(sendRoomInfo);
                        }
                    }
                });
    }

    /**
     * A RESULT_OK only rebinds the adapter to the freshly fetched RoomInfo; no request is sent
     * from here.
     */
    private void onPassCodeResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (menuAdapter == null) {
            return;
        }

        refreshAdapter();
    }

    /**
     * Only result code 1000001 from the room profile screen reaches the host. RESULT_OK and cancel
     * are ignored.
     */
    private void onProfileResult(int resultCode, Intent data) {
        if (resultCode == 1000001) {
            if(listener == null){
                return;
            }

            listener.onProfileChanged();
        }
    }

    /**
     * A manager change can alter this user's rank, so after notifying the host the menu is rebuilt
     * from getMyRole.
     */
    private void onManagerResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if(listener != null){
            listener.onManagerChanged();
        }

        refreshMenu();
    }

    /**
     * Only this screen and the pass code screen are started for a result. The sub manager, ban and
     * block screens below are fire-and-forget, so the list isn't refreshed when they close.
     */
    private void openManagerSetting() {
        Intent intent = new Intent(getContext(), OpenChattingManagerSettingActivity.class);
        intent.putExtra("roomidx", roomIdx);
        startActivityForResult(intent, REQUEST_MANAGER);
    }

    private void openSubManagerSetting() {
        Intent intent = new Intent(getContext(), OpenChattingSubManagerSettingActivity.class);
        intent.putExtra("roomidx", roomIdx);
        startActivity(intent);
    }

    private void openBanUserSetting() {
        Intent intent = new Intent(getContext(), OpenChattingBanUserSettingActivity.class);
        intent.putExtra("roomidx", roomIdx);
        startActivity(intent);
    }

    private void openBlockUserSetting() {
        Intent intent = new Intent(getContext(), OpenChattingBlockUserSettingActivity.class);
        intent.putExtra("roomidx", roomIdx);
        startActivity(intent);
    }

    private void openPassCodeSetting() {
        Intent intent = new Intent(getContext(), PassCodeActivity.class);
        intent.putExtra("roomidx", roomIdx);
        startActivityForResult(intent, REQUEST_PASS_CODE);
    }

    /**
     * Edits the room description with up to 80 characters in mode 3. The hint comes from
     * resources, not the current text. Result code 1921 is handled by onHashTagResult, which also
     * pulls hashtags out of the text.
     */
    private void openInduceEdit() {
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        if (info == null) {
            return;
        }
        String induce = info.getOpenChatInfo().getDescription();
        String hint = getString(R.string.open_chatting_create_chat_room_induce_hint);

        Intent intent = new Intent(getContext(), DontalkSimpleTextEditActivity.class);
        intent.putExtra("title", R.string.open_chatting_room_setting_chat_room_induce);
        intent.putExtra("edit_data", induce);
        intent.putExtra("hint", hint);
        intent.putExtra("max", 80);
        intent.putExtra("blank_prmit", true);
        intent.putExtra("mode", 3);
        intent.putExtra("room_idx", roomIdx);
        startActivityForResult(intent, 1921/*EDIT_HASH_TAG*/);
    }

    /**
     * Lets the user pick exactly one image, GIFs excluded, in image mode 4. The pick returns under
     * request code 1325 to onImageFolderResult.
     */
    private void openImageFolder() {
        Intent intent = new Intent(getContext(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", false);
        intent.putExtra("mImageMode", 4);
        startActivityForResult(intent, 1325 /*EDIT_THUMBNAIL*/);
    }

    /**
     * The room key goes under MainActivity.KEY_ROOM_IDX, as for the room profile screen. The
     * manager, ban, block and pass code screens read "roomidx".
     */
    private void openBanWordsManage() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), OpenChatBanWordsManageActivity.class);
        intent.putExtra(MainActivity.KEY_ROOM_IDX, roomIdx);
        startActivity(intent);
    }

    /**
     * Asks about activity visibility. The negative button sends hidden=false and the positive one
     * hidden=true, each in its own ChatRoomSettingInfo after the dialog is dismissed. The list
     * refreshes only when the server reply comes back.
     */
    private void showActiveInfoDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setDualButtons(
                getString(R.string.open_chatting_room_setting_active_info_private_dlg_message),
                null,
                getString(R.string.wibeetalk_moim_private),
                getString(R.string.wibeetalk_moim_public),
                new DialogButtonListener() {
                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                        ChatRoomSettingInfo roomInfo = new ChatRoomSettingInfo();
                        roomInfo.setHidden(false);
                        updateRoomInfo(roomInfo);
                    }

                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                        ChatRoomSettingInfo roomInfo = new ChatRoomSettingInfo();
                        roomInfo.setHidden(true);
                        updateRoomInfo(roomInfo);
                    }
                }
        );
        dialog.show();
    }

    /**
     * Same pattern for friend requests: the negative button sends locked=false and the positive
     * one locked=true.
     */
    private void showFriendRequestDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setDualButtons(
                getString(R.string.open_chatting_friend_request_dlg_message),
                null,
                getString(R.string.dongwon_moim_join_request_reject),
                getString(R.string.wibeetalk_moim_allow),
                new DialogButtonListener() {
                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                        ChatRoomSettingInfo roomInfo = new ChatRoomSettingInfo();
                        roomInfo.setLocked(false);
                        updateRoomInfo(roomInfo);
                    }

                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                        ChatRoomSettingInfo roomInfo = new ChatRoomSettingInfo();
                        roomInfo.setLocked(true);
                        updateRoomInfo(roomInfo);
                    }
                }
        );
        dialog.show();
    }

    /**
     * Sends the opposite of the cached isAllowSearch through setNotify; for example, when search
     * is allowed, false is sent. Nothing changes locally, so the row updates only after
     * onRoomUpdated refreshes the adapter.
     */
    private void toggleSearchPermission() {
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        if (info == null) {
            return;
        }
        OpenChatInfo openChatInfo = info.getOpenChatInfo();
        ChatRoomSettingInfo sendRoomInfo = new ChatRoomSettingInfo();
        sendRoomInfo.setNotify(!openChatInfo.isAllowSearch());
        updateRoomInfo(sendRoomInfo);
    }

    /**
     * Reuses a picker already registered under the tag if one exists, then sets fresh arguments
     * and a new listener. Both callbacks first pop the back stack, which removes the picker, and
     * only a selection sends the new limit.
     */
    private void showMaxCountDialog() {
        MaxCountSettingFragment fragment = null;
        if (getFragmentManager() != null) {
            fragment = (MaxCountSettingFragment) getFragmentManager().findFragmentByTag("OpenChattingPersonMaxCountFragment");
        }
        if (fragment == null) {
            fragment = new MaxCountSettingFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("roomidx", roomIdx);
        fragment.setArguments(bundle);

        fragment.setListener(new MaxCountSettingFragment.OnMaxCountListener() {
            @Override
            public void onMaxCountSelected(int count) {
                getFragmentManager().popBackStack();

                ChatRoomSettingInfo sendRoomInfo = new ChatRoomSettingInfo();
                sendRoomInfo.setLimit(count);
                updateRoomInfo(sendRoomInfo);
            }

            @Override
            public void onCancel() {
                getFragmentManager().popBackStack();
            }
        });

        // addFragment ignores a picker that is already added, so a second tap doesn't stack
        // another copy.
        addFragment(fragment, "OpenChattingPersonMaxCountFragment", true);
    }

    /**
     * Fetches the server's default images and applies one. A failed or empty reply does nothing.
     * With several images one is picked at random; for example, size 5 gives an index from 0 to 4,
     * while a single image is taken directly. Its background image and thumbnail keys become the
     * room's image and thumbnail through updateRoomInfo.
     */
    private void setDefaultThumbnail() {
        ChatRepository.Companion.getInstance().getOpenChatDefaultImages(
                new IOnRequestListener<ResponseGetOpenChatDefaultImages>() {
                    @Override
                    public void onResult(boolean result, ResponseGetOpenChatDefaultImages response) {
                        if (!result
                                || response == null
                                || response.getImages() == null) {
                            return;
                        }
                        int size = response.getImages().size();
                        if (size <= 0) {
                            return;
                        }

                        int index = 0;
                        if (size > 1) {
                            index = new Random().nextInt(size);
                        }
                        OpenChatDefaultImageItem imageItem = response.getImages().get(index);
                        String imgae = imageItem.getBgImageKey();
                        String thumbnail = imageItem.getBgThumbKey();

                        ChatRoomSettingInfo sendRoomInfo = null;
                        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
                        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
                        if (info != null) {
                            sendRoomInfo = new ChatRoomSettingInfo();
                            sendRoomInfo.setImageUrl(imgae);
                            sendRoomInfo.setThumbnailUrl(thumbnail);
                            updateRoomInfo(sendRoomInfo);
                        }
                    }
                });
    }

    /**
     * Offers two thumbnail sources. The album goes through openImageFolder and the upload in
     * onImageFolderResult; the default option takes a random image from setDefaultThumbnail.
     */
    private void showThumbnailDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setVerticalButtons(buildThumbnailOptions(dialog));
        dialog.show();
    }

    /**
     * Each item dismisses the dialog before starting its action, so the dialog is gone while the
     * next screen or request loads.
     */
    private ArrayList<DialogItem> buildThumbnailOptions(CustomAlertDialog dialog) {
        ArrayList<DialogItem> dialogItems = new ArrayList<>();
        String text = getString(R.string.full_screen_profile_dlg_item_album);
        dialogItems.add(new DialogItem(text, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openImageFolder();
            }
        }));

        text = getString(R.string.full_screen_profile_dlg_item_default);
        dialogItems.add(new DialogItem(text, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setDefaultThumbnail();
            }
        }));
        return dialogItems;
    }

    /**
     * Shares the room's invite link as plain text through a system chooser. If starting the
     * chooser throws, a toast is shown instead, provided the fragment is still attached.
     */
    private void shareInviteLink() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        String shareBody = info.getOpenChatInfo().getInviteLink(getContext());
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        String text = getString(R.string.wibeetalk_moim_alert_button_text_invite);
        Intent chooser = Intent.createChooser(sharingIntent, text);
        try {
            startActivity(chooser);
        } catch (Exception e) {
            if (getActivity() == null) {
                return;
            }
            // The fully qualified com.soldeno.lysn.AppUtils is a different class from the imported
            // com.soldeno.lysn.tools.AppUtils.
            com.soldeno.lysn.AppUtils.showToast(getActivity(), getString(R.string.no_activity_found_error_msg), 0);
        }
    }

    /**
     * Flips the in/out message flag through OpenChatInfo with the context and room key instead of
     * a ChatRoomSettingInfo. No update request is made here, so the adapter is refreshed at once.
     */
    private void toggleInOutMessage() {
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        OpenChatInfo openChatInfo = info.getOpenChatInfo();

        boolean show = !openChatInfo.isShowInOutMessage(getContext(), roomIdx);
        openChatInfo.setShowInOutMessage(getContext(), roomIdx, show);

        refreshAdapter();
    }

    /**
     * Opens the per-room profile picker. Moim rooms get nothing. A user banned from this room, or
     * whose own status is 4, sees the same banned toast instead.
     */
    private void showProfileSelect(){
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        final RoomInfo info = chatRoomManager.getRoomInfo(roomIdx);
        if (info == null) {
            return;
        }
        if(info.isMoimRoom()){
            return;
        }

        if(info.getOpenChatInfo().isBannedUser(UserInfoManager.inst().getMyUserIdx())){
            String text = getString(R.string.cannot_confirm_profile_banned);
            com.soldeno.lysn.AppUtils.showToast(getContext(), text, 0);
            return;
        }

        if(UserInfoManager.inst().getMyUserInfo().getStatus() == 4){
            String text = getString(R.string.cannot_confirm_profile_banned);
            com.soldeno.lysn.AppUtils.showToast(getContext(), text, 0);
            return;
        }

        OpenChatProfileSelectFragment fragment = null;
        if(getFragmentManager() != null) {
            fragment = (OpenChatProfileSelectFragment) getFragmentManager().findFragmentByTag("OpenChattingProfileSelectFragment");
        }
        if(fragment == null){
            fragment = new OpenChatProfileSelectFragment();
        }

        final OpenChatProfileSelectFragment selectFragment = fragment;

        final OpenChatInfo openChatInfo = info.getOpenChatInfo();
        Bundle bundle = new Bundle();
        bundle.putString("roomidx", roomIdx);
        // Mode 4 is passed when the room allows only the default profile, and mode 3 otherwise.
        if(openChatInfo.isAllowOnlyDefaultProfile() == true){
            bundle.putInt("mode", 4);
        }
        else{
            bundle.putInt("mode", 3);
        }
        fragment.setArguments(bundle);
        fragment.setChatInfo(openChatInfo);

        // onSaveProfile posts this user's profile. onProfileChanged opens the full profile editor,
        // whose confirmed data is handed back to this picker. onJoined is ignored here.
        fragment.setListener(new OpenChatProfileSelectFragment.OnProfileSelectListener() {
            @Override
            public void onBackClicked() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onSaveProfile(String nickName, OpenChatInfo chatInfo, Uri uriProfile, Uri uriThumbnail, Uri uriOriginal, boolean isUploadNeed) {
                // The profile is read from the chat info the picker hands back, not from the room
                // cached here.
                OpenChatUserProfile openChatUserProfile = chatInfo.getOpenChatUserProfile(UserInfoManager.inst().getMyUserIdx());

                if(listener == null){
                    return;
                }
                listener.setLoading(true);
                postAnonymousProfile(selectFragment, openChatUserProfile, isUploadNeed);
            }

            @Override
            public void onProfileChanged(ProfileData info) {
                showMyProfileSetting(info);
            }

            @Override
            public void onJoined(RoomInfo info) {
            }
        });

        addFragment(fragment, "OpenChattingProfileSelectFragment", true);
    }

    /**
     * Posts this user's anonymous profile for the room, with isUploadNeed carried in the request.
     * The guards mirror updateRoomInfo. After a failed call the picker stays open; on success it
     * is closed and the room named in the response goes through onRoomUpdated.
     */
    private void postAnonymousProfile(OpenChatProfileSelectFragment profileEditFragment, OpenChatUserProfile openChatUserProfile, boolean isUploadNeed){
        if (AppUtils.isFragmentInvalid(this) == true) {
            return;
        }
        if (roomIdx == null || roomIdx.isEmpty()) {
            return;
        }

        if(listener == null){
            return;
        }
        listener.setLoading(true);

        RequestPostOpenChatAnonymousProfile request = new RequestPostOpenChatAnonymousProfile(isUploadNeed, openChatUserProfile);

        ChatRepository.Companion.getInstance().postOpenChatAnonymousProfile(roomIdx, request, new IOnRequestListener<ResponsePostOpenChatAnonymousProfile>() {
            @Override
            public void onResult(boolean result, ResponsePostOpenChatAnonymousProfile response) {
                // The reply can arrive after the fragment is gone, and is then dropped before
                // touching the listener or views.
                if (AppUtils.isFragmentInvalid(OpenChatRoomSettingFragment.this) == true) {
                    return;
                }

                if(listener == null){
                    return;
                }
                listener.setLoading(false);

                if (result == false || response == null) {
                    return;
                }

                profileEditFragment.close();

                // The room is looked up by the key in the response, not by roomIdx.
                RoomInfo info = ChatRoomManager2.getInstance().getRoomInfo(response.getRoomIdx());
                int errCode = response.getErrorCode();

                onRoomUpdated(info, result, errCode);
            }
        });
    }

    /**
     * Opens the general profile editor for this room, seeded with the picked ProfileData when
     * there is one. Mode 3 is used when this user already has an open chat profile in the room,
     * mode 2 when not, and the address book option is hidden.
     */
    private void showMyProfileSetting(ProfileData info) {
        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(getContext());
        RoomInfo roomInfo = chatRoomManager.getRoomInfo(roomIdx);
        if (roomInfo == null) {
            return;
        }

        ProfileSettingFragment fragment = null;
        if(getFragmentManager() != null) {
            fragment = (ProfileSettingFragment) getFragmentManager().findFragmentByTag("ProfileSettingFragment");
        }
        if(fragment == null){
            fragment = new ProfileSettingFragment();
        }

        Bundle bundle = new Bundle();
        if(info != null) {
            bundle.putParcelable("profileData", info);
        }
        bundle.putString(MainActivity.KEY_ROOM_IDX, roomIdx);
        fragment.setArguments(bundle);

        OpenChatUserProfile openChatUserProfile = roomInfo.getOpenChatInfo().getOpenChatUserProfile(UserInfoManager.inst().getMyUserIdx());
        if(openChatUserProfile != null) {
            fragment.setMode(3);
        }
        else{
            fragment.setMode(2);
        }
        fragment.setAddressBookHidden(true);

        fragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onClose() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onProfileConfirmed(ProfileData data) {
                // Confirming pops the editor and passes the data to the picker found by its tag,
                // which stays on the stack beneath it.
                getFragmentManager().popBackStack();

                OpenChatProfileSelectFragment fragment = (OpenChatProfileSelectFragment) getFragmentManager().findFragmentByTag("OpenChattingProfileSelectFragment");
                if (fragment != null) {
                    fragment.setProfileData(data);
                }
            }
        });

        addFragment(fragment, "ProfileSettingFragment", true);
    }

    /**
     * Shows a fragment over android.R.id.content. Nothing happens if this fragment is invalid, has
     * no fragment manager, or the given fragment is already added.
     */
    private void addFragment(Fragment fragment, String tag, boolean addStack){
        if(isInvalid() == true || getFragmentManager() == null){
            return;
        }

        if(fragment.isAdded()){
            return;
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // With addStack, the fragment is added on top and put on the back stack under its tag, so
        // the popBackStack calls in the callbacks remove it again.
        if(addStack){
            transaction.add(android.R.id.content, fragment, tag);
            transaction.addToBackStack(tag);
        }
        else{
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry before the
            // content is replaced.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            transaction.replace(android.R.id.content, fragment, tag);
        }

        transaction.commit();
    }

    /**
     * Sends one partial room change to the server. It sends nothing when the fragment is invalid,
     * the room key is null or empty, or no listener is set. The reply clears loading and goes to
     * onRoomUpdated; a null response becomes a null room and error code -1.
     */
    private void updateRoomInfo(final ChatRoomSettingInfo sendRoomInfo) {
        if (AppUtils.isFragmentInvalid(this) == true) {
            return;
        }

        if (roomIdx == null || roomIdx.isEmpty()) {
            return;
        }

        if (listener == null) {
            return;
        }
        listener.setLoading(true);

        RequestPutOpenChat request = new RequestPutOpenChat(sendRoomInfo);
        ChatRepository.Companion.getInstance().updateOpenChat(roomIdx, request, new IOnRequestListener<ResponsePutOpenChat>() {
            @Override
            public void onResult(boolean result, ResponsePutOpenChat response) {
                // The reply may arrive after the fragment is gone, and is then dropped.
                if (AppUtils.isFragmentInvalid(OpenChatRoomSettingFragment.this) == true) {
                    return;
                }
                if(listener == null){
                    return;
                }
                listener.setLoading(false);

                RoomInfo info = response != null ? ChatRoomManager2.getInstance().getRoomInfo(response.getRoomIdx()) : null;
                int errCode = response != null ? response.getErrorCode() : -1;
                onRoomUpdated(info, result, errCode);
            }
        });
    }

    /**
     * Acts only on success with a known room. It rebinds the adapter, then records each hashtag's
     * name and index on ChatRoomManager2 through putVerifyIndex.
     */
    private void onRoomUpdated(RoomInfo info, boolean success, int errCode){
        if (success == true && info != null) {
            refreshAdapter();

            OpenChatInfo openChatInfo = info.getOpenChatInfo();
            if(openChatInfo == null){
                return;
            }
            ArrayList<HashTagInfo> hashTags = openChatInfo.getHashTagList();
            if(hashTags == null){
                return;
            }
            for (HashTagInfo hashTag : hashTags) {
                ChatRoomManager2.getOrCreate(getContext()).putVerifyIndex(hashTag.getName(), hashTag.getIdx());
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // Utils
    private ArrayList<String> parseHashTags(String str) {
        // Splits text on single spaces and collects hashtag bodies. A word starting with # is
        // split on # and each non-empty piece is kept, so "#a#b" gives a and b. Any other word
        // keeps only the part from its first #, and only when that # is at index 2 or later:
        // "xy#tag" gives tag, while "x#tag", "#" and "plain" give nothing. Returns null for null
        // or empty input, and an empty list when no tag is found.
        if (str == null || str.length() == 0) {
            return null;
        }

        ArrayList<String> hashTags = new ArrayList<>();
        String[] temp = str.trim().split(" ");
        for (String strTemp : temp) {
            if (strTemp.length() == 0) {
                continue;
            }

            String txt = strTemp.trim();
            if (!isHashTag(txt)) {
                txt = txt.trim();
                int len = txt.indexOf("#");
                if (len <= 1) {
                    continue;
                }
                txt = txt.substring(len, txt.length());
            }
            String[] temps = txt.split("#");
            for (String data : temps) {
                if (data.length() == 0) {
                    continue;
                }
                data = data.trim();
                hashTags.add(data);
            }
        }

        return hashTags;
    }

    /**
     * True only when the trimmed text has at least two characters and begins with #, so a lone #
     * is not a tag.
     */
    private boolean isHashTag(String mHashTag) {
        if (mHashTag == null || mHashTag.isEmpty()) {
            return false;
        }
        mHashTag = mHashTag.trim();
        if (mHashTag.length() <= 1) {
            return false;
        }

        if (mHashTag.substring(0, 1).equals("#")) {
            return true;
        }
        return false;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // lifecycle
    public void setListener(RoomSettingListener listener) {
        // Must be set by the host before room changes can be sent. updateRoomInfo,
        // postAnonymousProfile and the image upload all stop without it.
        this.listener = listener;
    }

    /**
     * Routes results by request code: 1720 name, 1921 description, 1325 picked image,
     * REQUEST_MANAGER, 2000 room profile, and REQUEST_PASS_CODE. Each handler applies its own
     * resultCode rule, and unknown codes are ignored after the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1720:
                onRoomNameResult(resultCode, data);
                break;
            case 1921:
                onHashTagResult(resultCode, data);
                break;
            case 1325:
                onImageFolderResult(resultCode, data);
                break;
            case REQUEST_MANAGER:
                onManagerResult(resultCode, data);
                break;
            case 2000:
                onProfileResult(resultCode, data);
                break;
            case REQUEST_PASS_CODE:
                onPassCodeResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The listener is dropped before the superclass teardown. Pending upload and request
        // callbacks check it for null and return, so they don't call into the host.
        listener = null;
        super.onDestroy();
    }

}
