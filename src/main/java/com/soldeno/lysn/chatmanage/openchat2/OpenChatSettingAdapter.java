/*
 * Builds an open chat room's settings screen from an ordered list of SettingMenu values.
 * getItemViewType sorts each value into one of four row kinds (an info card, a section title, the
 * user's own profile, or a generic setting row), and onCreateViewHolder makes the matching holder.
 * The info, profile and setting rows read the shared roomInfo, so setRoomInfo must be called
 * before rows bind; title rows also ask the listener for a setting type to decide their divider. A
 * click on a clickable row first passes AppUtils.isClickAllowed and then reaches
 * Listener.onMenuClick with that row's menu value.
 */
package com.soldeno.lysn.chatmanage.openchat2;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.chatmanage.openchatsetting.OpenChatRoomSettingFragment;
import com.soldeno.lysn.chatmanage.setting.view.ChatRoomSettingItem;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

public class OpenChatSettingAdapter extends RecyclerView.Adapter<OpenChatSettingAdapter.BaseViewHolder>{

    //--------------------------------------------------------------------------------------------------------
    // region - Fields
    private Listener listener;
    /**
     * Rows in display order; each position binds the menu at the same index, so this list also
     * decides which row kinds appear.
     */
    private ArrayList<OpenChatRoomSettingFragment.SettingMenu> items;
    /**
     * Shared by the info, profile and setting rows. It must be non-null before they bind, and the
     * info and most setting rows also read its OpenChatInfo.
     */
    private RoomInfo roomInfo;
    // endregion - Fields

    public interface Listener{

        /**
         * Read on each title row bind: 0 hides the divider above NameTitle, 1 and 2 hide it above
         * MyProfileTitle, and other values hide none.
         */
        int getSettingType();

        /**
         * Receives the menu value of the clicked row, called only after AppUtils.isClickAllowed
         * passes.
         */
        void onMenuClick(OpenChatRoomSettingFragment.SettingMenu menu);

    }


    //--------------------------------------------------------------------------------------------------------
    // region - Constructor
    public OpenChatSettingAdapter() {
        super();

    }
    // endregion - Constructor


    //--------------------------------------------------------------------------------------------------------
    // region - Override Methods

    @Override
    public int getItemCount() {
        // No list set yet means an empty screen.
        if(items == null) {
            return  0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        OpenChatRoomSettingFragment.SettingMenu type = items.get(position);

        // Any menu not named below falls to 2, the generic setting row. These numbers are matched
        // only in onCreateViewHolder, so both places must change together.
        int resultType = 2;
        switch (type){
            case OpenChatSettingMenu_Info :
                resultType = 0;
                break;

            case OpenChatSettingMenu_NameTitle:
            case OpenChatSettingMenu_MyProfileTitle:
            case OpenChatSettingMenu_RoomSettingTitle:
                resultType = 1;
                break;

            case OpenChatSettingMenu_MyProfile:
                resultType = 3;
                break;
        }

        return resultType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseViewHolder resultViewHolder = null;

        // Any type number other than 0, 1 or 3 lands in the final else, matching the default of 2
        // in getItemViewType.
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_chatting_info, parent, false);
            resultViewHolder = new InfoViewHolder(view);
        }else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dontalk_main_item_tag, parent, false);
            resultViewHolder = new TagViewHolder(view);
        }else if(viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_chatting_profile_item, parent, false);
            resultViewHolder = new ProfileViewHolder(view);
        }
        else{
            // The row is built in code rather than inflated into the parent, so it is given
            // RecyclerView.LayoutParams here: full width, with height set by its content.
            ChatRoomSettingItem item = new ChatRoomSettingItem(parent.getContext());

            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            resultViewHolder = new SettingViewHolder(item);
        }

        return resultViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OpenChatSettingAdapter.BaseViewHolder holder, int position) {
        OpenChatRoomSettingFragment.SettingMenu item = items.get(position);
        holder.bind(item);
    }
    // endregion - Override Methods

    //--------------------------------------------------------------------------------------------------------
    // region - Public Methods
    public void setItems(ArrayList<OpenChatRoomSettingFragment.SettingMenu> items) {
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
    // endregion - Public Methods

    //--------------------------------------------------------------------------------------------------------
    // region - Inner Classes
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder{

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Holders are reused across menus, so each bind must set or reset every view it may
         * change.
         */
        public abstract void bind(OpenChatRoomSettingFragment.SettingMenu item);
    }

    public class TagViewHolder extends BaseViewHolder{
        View divider;
        TextView nameView;

        TagViewHolder(View view){
            super(view);
            divider = view.findViewById(R.id.ll_dontalk_main_item_tag_top_divider);
            nameView = view.findViewById(R.id.tv_dontalk_main_item_tag_name);
        }


        @Override
        public void bind(OpenChatRoomSettingFragment.SettingMenu settingMenu) {

            String title = itemView.getContext().getString(settingMenu.getTitle());
            nameView.setText(title);
            // The listener is rebound on every bind so a recycled title row reports its current
            // menu.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click refused by the AppUtils guard is dropped without reaching the
                    // listener.
                    if(!AppUtils.isClickAllowed()) {
                        return;
                    }

                    if(listener != null) {
                        listener.onMenuClick(settingMenu);
                    }
                }
            });

            // Reset to visible first so a recycled row does not keep a hidden divider. Only the
            // switch below may hide it, and with no listener it stays visible.
            divider.setVisibility(View.VISIBLE);
            if(listener != null) {
                int type = listener.getSettingType();
                switch (type) {
                    case 0:
                        if(settingMenu == OpenChatRoomSettingFragment.SettingMenu.OpenChatSettingMenu_NameTitle) {
                            divider.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if(settingMenu == OpenChatRoomSettingFragment.SettingMenu.OpenChatSettingMenu_MyProfileTitle) {
                            divider.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (settingMenu == OpenChatRoomSettingFragment.SettingMenu.OpenChatSettingMenu_MyProfileTitle) {
                            divider.setVisibility(View.GONE);
                        }
                        break;
                }
            }

        }
    }

    public class ProfileViewHolder extends BaseViewHolder{

        ImageView thumbnail;
        TextView nameView;
        View arrowView;

        public ProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_profile_thumbnail_item);
            nameView = itemView.findViewById(R.id.tv_name_item);
            arrowView = itemView.findViewById(R.id.v_open_chat_profile_arrow);
        }

        @Override
        public void bind(OpenChatRoomSettingFragment.SettingMenu item) {
            // Shows the current user's own photo and name as set for this room.
            ProfileImageLoader.loadUserProfileImage(thumbnail.getContext(), roomInfo.getRoomIdx(), UserInfoManager.inst().getMyUserIdx(), thumbnail);
            nameView.setText(ChatUtils.getDisplayName(nameView.getContext(), roomInfo.getRoomIdx(), UserInfoManager.inst().getMyUserIdx()));
            // Moim and star chat rooms get a flat, non-clickable row: a white background, the
            // arrow hidden but still taking its space, and the click listener removed.
            if(roomInfo.isMoimRoom() || roomInfo.isStarChatRoom()) {
                itemView.setBackgroundResource(R.drawable.white_background);
                arrowView.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
            }else{

                // Resolves the theme's selectableItemBackground to a drawable id, giving the
                // clickable row the standard touch feedback.
                TypedValue outValue = new TypedValue();
                itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                itemView.setBackgroundResource(outValue.resourceId);
                arrowView.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!AppUtils.isClickAllowed()) {
                            return;
                        }

                        if(listener != null) {
                            listener.onMenuClick(item);
                        }
                    }
                });
            }
        }
    }

    public class InfoViewHolder extends BaseViewHolder{

        ImageView thumbnail;
        TextView nameView;
        TextView countView;

        InfoViewHolder(View view){
            super(view);
            thumbnail = view.findViewById(R.id.iv_openchat_profile_view_image);
            nameView = view.findViewById(R.id.tv_openchat_profile_view_name);
            countView = view.findViewById(R.id.tv_openchat_profile_view_count);
        }


        @Override
        public void bind(OpenChatRoomSettingFragment.SettingMenu item) {

            // A null or empty image path skips loading and shows the gray placeholder.
            String imgPath = roomInfo.getOpenChatInfo().getOpenChatProfileImg();

            if(imgPath != null && !imgPath.isEmpty()){

                String profileUrl = AppPreferences.buildProfileFilePath(itemView.getContext(), imgPath);

                // Glide loads in the background, and the gray drawable shows until the image
                // arrives.
                GlideUtils.with(itemView.getContext()).load(profileUrl).placeholder(R.drawable.dontalk_gray_ee_background).into(thumbnail);

            }else{

                // Clearing cancels any Glide load still pending for this reused view, so an older
                // room image cannot replace the placeholder later.
                GlideUtils.with(itemView.getContext()).clear(thumbnail);
                thumbnail.setImageResource(R.drawable.dontalk_gray_ee_background);
            }

            nameView.setText(roomInfo.getOpenChatInfo().getRoomName());

            // The member count is the size of the room's chat-available user id list, formatted
            // into the string resource.
            String countString = itemView.getContext().getString(R.string.dongwon_member_count, roomInfo.getChatAvailableUseridxList(itemView.getContext()).size());
            countView.setText(countString);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!AppUtils.isClickAllowed()) {
                        return;
                    }

                    if(listener != null) {
                        listener.onMenuClick(item);
                    }
                }
            });
        }
    }

    public class SettingViewHolder extends BaseViewHolder{

        ChatRoomSettingItem settingItem;

        SettingViewHolder(View item){
            super(item);
            settingItem = (ChatRoomSettingItem) item;
        }


        @Override
        public void bind(OpenChatRoomSettingFragment.SettingMenu item) {
            // Every part of the row is reset to defaults first: empty title and text, text marked
            // selected, arrow shown and selected, checkbox and link hidden. The show methods below
            // change only what differs, so without this reset a recycled row would keep another
            // menu's state.
            settingItem.setTitle("");
            // A title id of 0 leaves the title empty instead of looking up a string.
            if (item.getTitle() != 0) {
                String title = itemView.getContext().getString(item.getTitle());
                settingItem.setTitle(title);
            }
            settingItem.setSelectedText("");
            settingItem.setSelectedTextSelected(true);
            settingItem.setArrowBtnVisible(true);
            settingItem.setArrowBtnSelected(true);
            settingItem.setCheckboxBtnVisible(false);
            settingItem.setLinkBtnVisible(false);
            switch (item) {
                case OpenChatSettingMenu_ActiveInfo:
                    showActiveInfo();
                    break;
                case OpenChatSettingMenu_MaxCount:
                    showMaxCount();
                    break;
                case OpenChatSettingMenu_Pass_Code:
                    showPasscode();
                    break;
                case OpenChatSettingMenu_InviteLink:
                    showInviteLink();
                    break;
                case OpenChatSettingMenu_FriendRequestPermission:
                    showFriendRequest();
                    break;
                case OpenChatSettingMenu_ProfilePermission:
                    showProfilePermission();
                    break;
                case OpenChatSettingMenu_SearchPermission:
                    showSearchPermission();
                    break;
                case OpenChatSettingMenu_InOutMessage:
                    showInOutMessage();
                    break;
                // Other menu values keep the defaults: a titled row with an arrow and no value
                // text.
                default:
                    break;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!AppUtils.isClickAllowed()) {
                        return;
                    }

                    if(listener != null) {
                        listener.onMenuClick(item);
                    }
                }
            });
        }

        // region - private methods
        void showInviteLink() {
            // The link button replaces the arrow, and a null link shows as empty text.
            settingItem.setArrowBtnVisible(false);
            settingItem.setLinkBtnVisible(true);
            String link = roomInfo.getOpenChatInfo().getInviteLink(itemView.getContext());
            if(link == null) {
                link = "";
            }
            settingItem.setSelectedText(link);
        }

        void showMaxCount() {
            // The maximum participant count is shown as plain number text.
            String count = String.valueOf(roomInfo.getOpenChatInfo().getMaxParticipantCount());
            settingItem.setSelectedText(count);
        }

        void showActiveInfo() {

            // Shows the public label only when the current user's id is in the active list, and a
            // null list counts as private. The same flag sets the selected state of the text and
            // the arrow.
            ArrayList<String> userList = roomInfo.getOpenChatInfo().getActiveOpenedUserList();
            boolean selected = false;
            if(userList != null) {
                selected = userList.contains(UserInfoManager.inst().getMyUserIdx());
            }
            settingItem.setSelectedText(selected ? R.string.wibeetalk_moim_public : R.string.wibeetalk_moim_private);
            settingItem.setSelectedTextSelected(selected);
            settingItem.setArrowBtnSelected(selected);
        }

        void showPasscode() {
            // One flag drives the text, its selected state and the arrow state: the passcode "yes"
            // label shown selected, or the "no" label shown unselected.
            boolean requirePassword = roomInfo.getOpenChatInfo().isPasswordRequire();
            settingItem.setSelectedTextSelected(requirePassword);
            settingItem.setSelectedText(requirePassword ? R.string.open_chatting_room_setting_room_passcode_yes : R.string.open_chatting_room_setting_room_passcode_no);
            settingItem.setArrowBtnSelected(requirePassword);
        }

        void showFriendRequest() {
            ArrayList<String> list = roomInfo.getOpenChatInfo().getFriendAddableUserList();
            boolean selected = false;
            // A null list counts as not listed, so the row shows the reject label, unselected.
            if(list != null) {
                selected = list.contains(UserInfoManager.inst().getMyUserIdx());
            }
            settingItem.setSelectedText(selected ? R.string.wibeetalk_moim_allow : R.string.dongwon_moim_join_request_reject);
            settingItem.setSelectedTextSelected(selected);
            settingItem.setArrowBtnSelected(selected);
        }

        void showProfilePermission() {
            // Only the value text depends on the flag; the arrow is hidden either way.
            boolean only_default = roomInfo.getOpenChatInfo().isAllowOnlyDefaultProfile();
            settingItem.setSelectedText(only_default ? R.string.bubble_profile : R.string.open_chatting_room_setting_profile_permission_all);
            settingItem.setArrowBtnVisible(false);
        }

        void showSearchPermission() {
            // A checkbox replaces the arrow and its checked state mirrors isAllowSearch. Tapping
            // the row still goes only to onMenuClick.
            settingItem.setArrowBtnVisible(false);
            settingItem.setCheckboxBtnVisible(true);
            settingItem.setCheckboxBtnEnabled(true);
            settingItem.setCheckboxBtnSelected(roomInfo.getOpenChatInfo().isAllowSearch());
        }

        void showInOutMessage() {
            // Works like the search permission row, but the checked state is read using the row's
            // context and the room id.
            settingItem.setArrowBtnVisible(false);
            settingItem.setCheckboxBtnVisible(true);
            settingItem.setCheckboxBtnEnabled(true);
            settingItem.setCheckboxBtnSelected(roomInfo.getOpenChatInfo().isShowInOutMessage(settingItem.getContext(), roomInfo.getRoomIdx()));
        }
        // endregion - private methods
    }
     // endregion - Inner Classes
}
