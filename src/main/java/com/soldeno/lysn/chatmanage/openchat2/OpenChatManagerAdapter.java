/*
 * Shows a room's members as a checkable list below a header row that states the member count, and
 * keeps track of which users are picked. onBindViewHolder shifts positions by one past the header
 * and hands each user id to MemberViewHolder.bind, which draws the name, photo, badges and
 * checkbox state and wires the click. A click on another user runs toggleSelection, which edits
 * selectedUsers under the maxSelectCount cap and redraws the whole list, then reports to
 * ManagerListener. The setters store values without refreshing, so roomId must be set before any
 * member row binds, and the caller refreshes the list after changing users or the keyword.
 */
package com.soldeno.lysn.chatmanage.openchat2;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

public class OpenChatManagerAdapter extends RecyclerView.Adapter<OpenChatManagerAdapter.ManagerBaseViewHolder> {

    /**
     * onUserClick fires after every click on another member, even one the cap refused; in that
     * refused case onSelectionLimitReached fires just before it.
     */
    public interface ManagerListener {
        void onUserClick(String userId);
        void onSelectionLimitReached();
    }

    /**
     * Rows are drawn from this list as given; adapter position p maps to index p - 1 here because
     * of the header.
     */
    private ArrayList<String> userIds;
    private ManagerListener listener;
    private String searchKeyword;
    private String roomId;
    /**
     * The default -1 never equals a list size, so until setMaxSelectCount is called the selection
     * has no cap.
     */
    private int maxSelectCount = -1;
    private ArrayList<String> originalUsers;

    /**
     * Position 0 always gets TYPE_HEADER and every other position gets TYPE_ITEM, and
     * onCreateViewHolder picks the layout from these values.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    /**
     * Common base so one adapter type covers both row kinds; bind receives a user id for member
     * rows and null for the header, which ignores it.
     */
    public class ManagerBaseViewHolder extends RecyclerView.ViewHolder
    {

        public ManagerBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(String userId) {};
    }

    public class HeaderViewHolder extends ManagerBaseViewHolder {

        TextView headerView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.tv_header_manager_item);
        }

        @Override
        public void bind(String userId) {

            // The count is the size of the list last given to setUserIds, not a figure read from
            // the room.
            String str = itemView.getContext().getString(R.string.wibeetalk_moim_activity_memeber_count, userIds.size());
            headerView.setText(str);
        }
    }

    public class MemberViewHolder extends ManagerBaseViewHolder {

        ImageView thumbnail;
        TextView nameView;
        View meIcon;
        View adminIcon;
        View checkbox;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail_manager_item);
            nameView = itemView.findViewById(R.id.tv_name_manager_item);
            meIcon = itemView.findViewById(R.id.v_icon_me_manager_item);
            adminIcon = itemView.findViewById(R.id.v_icon_manager_item);
            checkbox = itemView.findViewById(R.id.v_accessory_manager_item);
            checkbox.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
            checkbox.setEnabled(true);
        }

        /**
         * Colors every place where the keyword matches the name, ignoring case. Characters are
         * compared with com.soldeno.lysn.tools.AppUtils.matchesJamo. An empty or null keyword leaves the plain name
         * that bind already set.
         */
        private void highlightMatch(String searchKeyword, String fullText) {

            if (searchKeyword == null || searchKeyword.isEmpty()) {
                return;
            }

            String lowerFullText = fullText.toLowerCase();
            String lowerSearchKeyword = searchKeyword.toLowerCase();


            SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

            // One past the last start index. For the name "Anna" (4) and the keyword "n" (1) this
            // is 4, so starts 0 to 3 are tried and the matches at 1 and 2 each get a span. A
            // keyword longer than the name gives 0 or less, so the loop never runs and the plain
            // name is set again.
            int maxLength = lowerFullText.length() - lowerSearchKeyword.length() + 1;
            for (int i = 0; i < maxLength; i++) {
                // Since i is below maxLength, this suffix is at least as long as the keyword,
                // which keeps charAt(j) in range.
                String fullWord = fullText.substring(i).toLowerCase();
                for (int j = 0; j < lowerSearchKeyword.length(); j++) {

                    char sc = lowerSearchKeyword.charAt(j);
                    char fc = fullWord.charAt(j);

                    if (!com.soldeno.lysn.tools.AppUtils.matchesJamo(Integer.valueOf(sc), Integer.valueOf(fc))) {
                        // The first mismatch ends this start position and the next i is tried.
                        break;
                    }

                    // Reaching the last keyword character means every character matched. The span
                    // runs from i to i plus the keyword length, and overlapping matches get
                    // separate spans.
                    if (j == lowerSearchKeyword.length() - 1) {
                        spannable.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.clr_main)), i, i + j + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
            nameView.setText(spannable);
        }

        /**
         * Runs after bind has set meIcon and can change it. For a manager, meIcon is only switched
         * on for the current user and otherwise stays as bind left it. Any non-manager row hides
         * it, the current user's row included. A null info leaves meIcon untouched.
         */
        private void updateBadges(OpenChatInfo info, String userId) {
            // Hidden first because holders are reused; only a manager or sub-manager turns it back
            // on.
            adminIcon.setVisibility(View.GONE);
            if( info == null) {
                return;
            }

            if(info.isManager(userId)) {

                adminIcon.setVisibility(View.VISIBLE);
                adminIcon.setBackgroundResource(R.drawable.ic_admin);

                String myId = UserInfoManager.inst().getMyUserIdx();

                if(myId != null && myId.equals(userId)) {
                    meIcon.setVisibility(View.VISIBLE);
                }
            }else{
                meIcon.setVisibility(View.GONE);
                // Sub-managers get the second badge image; managers were handled above, so they
                // never get this one.
                if(info.isSubManager(userId)) {
                    adminIcon.setVisibility(View.VISIBLE);
                    adminIcon.setBackgroundResource(R.drawable.ic_admin_sec);
                }
            }
        }


        /**
         * The order of steps matters. The plain name is set first and highlightMatch runs last,
         * replacing it with colored text when a keyword is set. updateBadges runs after the self
         * check because it can override meIcon.
         */
        @Override
        public void bind(String userId) {
            ProfileImageLoader.loadUserProfileImage(itemView.getContext(), roomId, userId, thumbnail);
            String name = ChatUtils.getDisplayName(itemView.getContext(), roomId, userId);
            nameView.setText(name);

            // The current user cannot be picked: the checkbox is hidden and disabled, and the
            // click handler below also returns early for this id.
            if(UserInfoManager.inst().getMyUserIdx() != null && UserInfoManager.inst().getMyUserIdx().equals(userId)) {
                checkbox.setEnabled(false);
                checkbox.setSelected(false);
                checkbox.setVisibility(View.GONE);
                meIcon.setVisibility(View.VISIBLE);
            }else{
                meIcon.setVisibility(View.GONE);
                checkbox.setVisibility(View.VISIBLE);
                checkbox.setEnabled(true);
                // The checked state always comes from selectedUsers, so a recycled row never keeps
                // the mark of its previous user.
                checkbox.setSelected(selectedUsers.contains(userId));
            }


            // ChatRoomManager2 must know the room for roomId, since the RoomInfo it returns is
            // dereferenced without a check. A null OpenChatInfo only leaves the admin badge
            // hidden.
            ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(itemView.getContext());
            RoomInfo roomInfo = manager.getRoomInfo(roomId);
            OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();

            updateBadges(openChatInfo, userId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no listener the click does nothing, not even toggle the selection.
                    if(listener == null) {
                        return;
                    }

                    if (UserInfoManager.inst().getMyUserIdx() != null && UserInfoManager.inst().getMyUserIdx().equals(userId)) {
                        return;
                    }
                    else{
                        // A refused add leaves the selection unchanged; the limit callback fires
                        // and onUserClick still runs after it.
                        if(!toggleSelection(userId)) {
                            listener.onSelectionLimitReached();
                        }
                    }

                    listener.onUserClick(userId);
                }
            });

            highlightMatch(searchKeyword, name);
        }
    }

    /**
     * Ids in the order they were picked; created in the constructor so toggleSelection and bind
     * can use it before any setter runs.
     */
    private ArrayList<String> selectedUsers;

    public OpenChatManagerAdapter() {
        super();
        selectedUsers = new ArrayList<>();
    }

    /**
     * 반환 값으로 성공여부를 알려줍니다.
     * @return 추가 시 max count에 이미 도달해 있으면 리턴값으로 실패를 알려줍니다.
     */
    private boolean toggleSelection(String userId) {

        // Removing is always allowed. Adding is refused only when the size equals maxSelectCount:
        // with a cap of 3 and 3 users picked, a fourth user returns false, while a picked user can
        // still be removed. Both paths redraw the whole list so every checkbox matches
        // selectedUsers.
        if(selectedUsers.contains(userId)) {
            selectedUsers.remove(userId);
        }else{
            if(maxSelectCount == selectedUsers.size()) {
                // The list is redrawn even on refusal, so the tapped row shows its unchanged
                // checkbox state.
                notifyDataSetChanged();
                return false;
            }else{
                selectedUsers.add(userId);
            }
        }
        notifyDataSetChanged();

        return true;
    }

    @Override
    public int getItemCount() {
        // No list set yet means no rows, not even the header.
        if(userIds == null) {
            return 0;
        }

        // The header is dropped only when a keyword is set and no user is listed. For example, 0
        // ids with the keyword "k" gives 0 rows, 0 ids with no keyword gives 1 row (the header
        // only), and 5 ids gives 6.
        if(searchKeyword == null || searchKeyword.length() == 0 || userIds.size() != 0) {
            return userIds.size() + 1;  // 헤더 포함
        }else{
            return userIds.size();
        }
    }

    public int getSelectedCount() {
        return selectedUsers.size();
    }

    public ArrayList<String> getSelectedUsers() {
        // Returns the live list, not a copy, so changes made by the caller change the selection
        // this adapter draws.
        return selectedUsers;
    }

    @NonNull
    @Override
    public ManagerBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ManagerBaseViewHolder holder;
        if(viewType == TYPE_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_chatting_manager_header, parent, false);
            holder = new HeaderViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_chatting_manager_list, parent, false);
            holder = new MemberViewHolder(view);
        }

        return  holder;
    }


    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return TYPE_HEADER;
        }else{
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerBaseViewHolder holder, int position) {

        if(holder.getItemViewType() == TYPE_HEADER) {
            holder.bind(null);
        }
        else{
            // Minus one skips the header at position 0.
            holder.bind(userIds.get(position - 1));
        }
    }

    public void setUserIds(ArrayList<String> userIds) {
        // Keeps the caller's list by reference and does not refresh; call notifyDataSetChanged
        // afterwards.
        this.userIds = userIds;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setListener(ManagerListener listener) {
        this.listener = listener;
    }

    public void setInitialSelection(ArrayList<String> users) {
        // Appends to selectedUsers instead of replacing it, and is not checked against
        // maxSelectCount.
        this.originalUsers = new ArrayList<>(users);
        this.selectedUsers.addAll(users);
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
