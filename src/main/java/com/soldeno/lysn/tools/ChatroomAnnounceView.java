/*
 * Builds the announcement banner entirely in code: a weighted text column holding the sender, the
 * message and the vote rows, followed by a toggle arrow and a close button. setAnnounce fills the
 * content, and setAnnounceMode decides how much of it is visible. The view never changes its own
 * mode. Clicks only report to OnChatroomAnnounceListener, and nothing changes until the host calls
 * setAnnounceMode. Each layout pass that moves or resizes the banner also reports onLayoutChanged,
 * for example when a mode change alters its height.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.domains.VoteMessageInfo;

/**
 * The room's announcement banner: who posted it and its text. Mode 1 shows one line, mode 2 two
 * lines and mode 3 the whole text, with a vote's choices below it from mode 2; the buttons ask the
 * room to change the mode, hide the banner or open the poster's profile.
 */
public class ChatroomAnnounceView extends LinearLayout {
    public interface OnChatroomAnnounceListener {
        void onProfileClick();
        void onHideClick();
        void onCollapseClick();
        void onExpandClick();
        void onFullExpandClick();
        void onLayoutChanged();
    }

    private final TextView senderView;
    private final TextView messageView;
    private final TextView toggleView;
    private final LinearLayout voteItemsView;
    private OnChatroomAnnounceListener listener;
    /**
     * Starts at 2, and the constructor applies it, so a new banner shows two lines plus its vote
     * rows.
     */
    private int announceMode = 2;

    public ChatroomAnnounceView(Context context, ChatMessage announce, RoomInfo roomInfo) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF2F4F7);
        // AppUtils converts dp to pixels, so the padding scales with screen density.
        int padding = com.soldeno.lysn.AppUtils.dpToPx(context, 10);
        setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        senderView = new TextView(context);
        senderView.setTextColor(Color.DKGRAY);
        senderView.setTextSize(12);
        senderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onProfileClick();
            }
        });
        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        // The end ellipsis appears only when setAnnounceMode caps the lines, that is in modes 1
        // and 2.
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFullExpandClick();
            }
        });
        texts.addView(senderView);
        texts.addView(messageView);
        voteItemsView = new LinearLayout(context);
        voteItemsView.setOrientation(VERTICAL);
        texts.addView(voteItemsView);
        // Width 0 with weight 1 gives the text column all the width the two buttons leave.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The label starts empty; setAnnounceMode puts the arrow in.
        toggleView = addButton("");
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // Asks for the next mode in a cycle: 1 asks to expand, 2 asks to fully expand, and
                // 3 or any other value asks to collapse. The listener picks the new mode.
                if (announceMode == 1) listener.onExpandClick();
                else if (announceMode == 2) listener.onFullExpandClick();
                else listener.onCollapseClick();
            }
        });
        // The close button only reports the click; hiding the banner is the host's job.
        addButton("×").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onHideClick();
            }
        });
        setAnnounce(announce, roomInfo);
        // Must come after toggleView and voteItemsView exist, because setAnnounceMode touches
        // both.
        setAnnounceMode(announceMode);
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(18);
        int padding = com.soldeno.lysn.AppUtils.dpToPx(getContext(), 8);
        button.setPadding(padding, 0, padding, 0);
        addView(button);
        return button;
    }

    public void setAnnounce(ChatMessage announce, RoomInfo roomInfo) {
        // The given room's index wins. The message's own index is the fallback when roomInfo is
        // null, so announce itself must not be null.
        String roomIdx = roomInfo != null ? roomInfo.getRoomIdx() : announce.getRoomIdx();
        senderView.setText(ChatUtils.getDisplayName(getContext(), roomIdx, announce.getSender()));
        // The message line shows the room manager's talk preview rather than the raw message
        // content.
        messageView.setText(com.soldeno.lysn.chatmanage.ChatRoomManager2.getOrCreate(getContext()).getTalkPreview(getContext(), announce, 2));
        // Old rows are cleared first, so rebinding with a message that has no vote leaves no rows
        // behind.
        voteItemsView.removeAllViews();
        VoteMessageInfo vote = announce.getVoteInfo();
        if (vote == null || vote.getVoteItemList() == null) return;
        // A completed vote binds every row in its result form, and the extra row below follows the
        // same flag.
        boolean isResult = vote.getState() == VoteMessageInfo.VOTE_MESSAGE_STATE_COMPLETE;
        for (int i = 0; i < vote.getVoteItemList().size(); i++) {
            ChatVoteItemView itemView = new ChatVoteItemView(getContext());
            itemView.bind(vote.getVoteItemList().get(i), i, isResult);
            voteItemsView.addView(itemView);
        }
        // The talk's list may hold only the first choices: one more row counts the rest.
        int etcCount = vote.getVoteItemCount() - vote.getVoteItemList().size();
        // For example, a vote with 7 choices of which 4 are listed gives etcCount 3 and one extra
        // row. A result of 0 or less adds nothing.
        if (etcCount > 0) {
            ChatVoteItemView etcView = new ChatVoteItemView(getContext());
            etcView.showEtcCount(etcCount, isResult);
            voteItemsView.addView(etcView);
        }
    }

    public void setOnChatroomAnnounceListener(OnChatroomAnnounceListener listener) {
        // Holds a single listener; a new one replaces the old, and null makes every button do
        // nothing.
        this.listener = listener;
    }

    public int getAnnounceMode() {
        return announceMode;
    }

    public void setAnnounceMode(int announceMode) {
        this.announceMode = announceMode;
        // Mode 1 gives 1 line, mode 2 gives 2 lines, and any other value gives no limit. The vote
        // rows hide only in mode 1, and the arrow points up only in mode 3.
        messageView.setMaxLines(announceMode == 1 ? 1 : announceMode == 2 ? 2 : Integer.MAX_VALUE);
        toggleView.setText(announceMode == 3 ? "▲" : "▼");
        voteItemsView.setVisibility(announceMode == 1 ? GONE : VISIBLE);
    }

    public int getAnnounceFrameHeight() {
        // The height from the last layout pass; it is 0 before the banner is first laid out.
        return getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // changed is true only when the bounds moved or resized, so layouts at the same size send
        // nothing.
        if (changed && listener != null) {
            listener.onLayoutChanged();
        }
    }

    /**
     * Fades the view in or out; endAction runs when the fade is over.
     */
    public static void animateVisibility(View view, boolean visible, Runnable endAction) {
        // Fading in first sets alpha to 0 and makes the view visible. Fading out leaves the view
        // VISIBLE at alpha 0 unless endAction hides it.
        if (visible) {
            view.setAlpha(0f);
            view.setVisibility(VISIBLE);
        }
        // Both directions take 200 ms, and endAction runs when the fade finishes.
        view.animate().alpha(visible ? 1f : 0f).setDuration(200).withEndAction(endAction).start();
    }

    public static void setScrollEnabled(View view, boolean enabled) {
        // Only switches whether the view takes part in nested scrolling with its parents.
        view.setNestedScrollingEnabled(enabled);
    }
}
