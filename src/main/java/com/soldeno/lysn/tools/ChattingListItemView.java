/*
 * Builds one chat list row in code: an optional selection box, a name and message column, and a
 * time and unread-count column, all inside contentView. bindRoom fills the row from a room list
 * and a position and keeps both, so refreshView can bind the same row again later. setMessageItem
 * fills it from a single found message instead. Click listeners go on contentView rather than the
 * row, and they read the position from its tag. itemMode must be set before binding, since
 * bindRoom reads it to decide whether the unread count shows.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;

import java.util.ArrayList;

/**
 * One row of a chat list: the room name, its last message and time, and the unread count. In a
 * search result it shows the found message instead. The row's content view carries the row
 * position as its tag, which the room list reads on a click.
 */
public class ChattingListItemView extends LinearLayout {
    private final LinearLayout contentView;
    private final TextView nameView;
    private final TextView messageView;
    private final TextView timeView;
    private final TextView unreadView;
    /**
     * Only the value 1 changes behaviour: it shows the selection box and hides the unread count.
     */
    private int itemMode = 0;
    private final View selectView;
    private boolean moimOpenChat = false;
    /**
     * The list from the last bindRoom; refreshView needs it, together with position, to bind
     * again.
     */
    private ArrayList<RoomInfo> rooms;
    /**
     * Stays -1 until a bind, and refreshView treats any value outside the list as having no room.
     */
    private int position = -1;

    public ChattingListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentView = new LinearLayout(context);
        contentView.setOrientation(HORIZONTAL);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = com.soldeno.lysn.AppUtils.dpToPx(context, 14);
        contentView.setPadding(padding, padding, padding, padding);
        // The room picker (mode 1) marks the chosen rooms here.
        selectView = new View(context);
        selectView.setId(com.tordanex.bubble.playm.R.id.v_dontalk_chatting_row_item_select);
        selectView.setVisibility(GONE);
        int box = com.soldeno.lysn.AppUtils.dpToPx(context, 22);
        LayoutParams selectParams = new LayoutParams(box, box);
        selectParams.setMarginEnd(padding);
        contentView.addView(selectView, selectParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(Color.BLACK);
        nameView.setTextSize(16);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setSingleLine(true);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(nameView);
        texts.addView(messageView);
        // Weight 1 gives the text column the width left beside the box and the side column, so
        // long names ellipsize instead of pushing the time off the row.
        contentView.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        side.setGravity(Gravity.END);
        timeView = new TextView(context);
        timeView.setTextColor(Color.GRAY);
        timeView.setTextSize(12);
        unreadView = new TextView(context);
        unreadView.setTextColor(Color.WHITE);
        unreadView.setBackgroundColor(0xFFE5484D);
        unreadView.setPadding(padding / 2, 0, padding / 2, 0);
        side.addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        side.addView(unreadView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView.addView(side);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnClickContentViewListener(OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void setOnLongClickContentViewListener(OnLongClickListener listener) {
        contentView.setOnLongClickListener(listener);
    }

    /**
     * Mode 1 is the room picker, which shows no unread count.
     */
    public void setItemMode(int itemMode) {
        this.itemMode = itemMode;
        selectView.setVisibility(itemMode == 1 ? VISIBLE : GONE);
    }

    public void setMoimOpenChat(boolean moimOpenChat) {
        this.moimOpenChat = moimOpenChat;
    }

    public void bindRoom(ArrayList<RoomInfo> rooms, int position, boolean searchMode, String keyword) {
        this.rooms = rooms;
        this.position = position;
        contentView.setTag(position);
        RoomInfo room = rooms.get(position);
        // Rooms where isTordaNexRoom() holds use that bubble title. Open chats use the edited name
        // when it is non-empty, else the open-chat info's name, else the room name. Every other
        // room asks the room manager for its display name.
        String name = room.isTordaNexRoom() ? room.getTordaNexBubbleTitle(getContext())
                : room.isOpenChatRoom() ? (room.getEditedName() != null && !room.getEditedName().isEmpty() ? room.getEditedName()
                : room.getOpenChatInfo() != null ? room.getOpenChatInfo().getRoomName() : room.getRoomName())
                : ChatRoomManager2.getOrCreate(getContext()).getDisplayRoomName(getContext(), room);
        nameView.setText(name);
        // The last message is looked up by room index. With none, the message and the time are
        // both left blank.
        ChatMessage lastMessage = ChatRoomManager2.getOrCreate(getContext()).getRoomTalk(room.getRoomIdx());
        messageView.setText(lastMessage != null ? ChatRoomManager2.getOrCreate(getContext()).getTalkPreview(getContext(), lastMessage, 0) : "");
        timeView.setText(lastMessage != null && lastMessage.getTime() != null
                ? com.soldeno.lysn.AppUtils.formatTimestamp(getContext(), lastMessage.getTime(), false) : "");
        int unread = room.getUnReadCount();
        // The count text is always set, but it shows only outside picker mode and only above 0, so
        // 0 or a negative count hides it.
        unreadView.setText(String.valueOf(unread));
        unreadView.setVisibility(itemMode != 1 && unread > 0 ? VISIBLE : GONE);
    }

    /**
     * A message found by a room search: the message text and its time.
     */
    public void setMessageItem(ChatMessage item, String searchWord, int position) {
        // Changes only the position, the tag and the texts; the kept room list stays as it was.
        // The sender string is shown as the name unchanged.
        this.position = position;
        contentView.setTag(position);
        nameView.setText(item.getSender());
        messageView.setText(item.getContentText());
        timeView.setText(item.getTime() != null ? com.soldeno.lysn.AppUtils.formatTimestamp(getContext(), item.getTime(), false) : "");
        unreadView.setVisibility(GONE);
    }

    /**
     * Shows the bound room's current state again. The artist's own bubble row (ChatListHeaderFragment)
     * has no room: it shows her bubble's name, kept from her settings.
     */
    public void refreshView() {
        // Binds again from the kept list while the position still falls inside it. A row that was
        // never bound, or whose list has shrunk below its position, takes the fallback branch.
        if (rooms != null && position >= 0 && position < rooms.size()) {
            bindRoom(rooms, position, false, null);
        } else {
            // Reads the "bubbleplaym" preferences in private mode (0), and an unset name shows as
            // empty. The message and time keep whatever they already held.
            nameView.setText(getContext().getSharedPreferences("bubbleplaym", 0).getString(com.soldeno.lysn.domains.SettingsInfo.KEY_BUBBLE_ROOM_NAME, ""));
            unreadView.setVisibility(GONE);
        }
    }
}
