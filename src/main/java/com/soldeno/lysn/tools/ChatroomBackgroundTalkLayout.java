/*
 * Builds a fixed chat preview in code: a centred date line, a white received bubble, and a row
 * holding an unread count next to a yellow sent bubble. Both bubbles keep black text. Only the
 * date line and the unread count take the colours stored by either setTextColor, which then calls
 * refresh to apply them.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;

/**
 * Sample talks over a chat background preview: a date line, a received and a sent message with
 * its unread count, in the text colours the background asks for.
 */
public class ChatroomBackgroundTalkLayout extends LinearLayout {
    private final TextView dateView;
    private final TextView receivedView;
    private final TextView sentView;
    private final TextView unreadView;
    /**
     * Colour strings as given, with or without a leading "#". A null or empty value leaves the
     * matching view's colour as it is.
     */
    private String textColor, dateColor, unreadColor;

    public ChatroomBackgroundTalkLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = com.soldeno.lysn.AppUtils.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        // addText stacks each line with an 8 dp bottom margin and the given horizontal gravity.
        dateView = addText(R.string.root_background_preview_date, Gravity.CENTER_HORIZONTAL);
        receivedView = addText(R.string.root_background_preview_received, Gravity.START);
        LinearLayout sentRow = new LinearLayout(context);
        // END pushes the count and the sent bubble to the right, and BOTTOM lines the count up
        // with the bubble's lower edge.
        sentRow.setGravity(Gravity.END | Gravity.BOTTOM);
        unreadView = new TextView(context);
        // A fixed sample count; only its colour ever changes.
        unreadView.setText("1");
        sentRow.addView(unreadView);
        sentView = new TextView(context);
        sentView.setText(R.string.root_background_preview_sent);
        sentView.setBackgroundColor(Color.rgb(255, 235, 59));
        sentView.setTextColor(Color.BLACK);
        sentView.setPadding(padding, padding / 2, padding, padding / 2);
        sentRow.addView(sentView);
        addView(sentRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        receivedView.setBackgroundColor(Color.WHITE);
        receivedView.setTextColor(Color.BLACK);
        receivedView.setPadding(padding, padding / 2, padding, padding / 2);
    }

    private TextView addText(int text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        lp.bottomMargin = com.soldeno.lysn.AppUtils.dpToPx(getContext(), 8);
        addView(view, lp);
        return view;
    }

    /**
     * One colour (such as "#ffffff") for the date line and the unread count.
     */
    public void setTextColor(String colorHex) {
        textColor = colorHex;
        dateColor = colorHex;
        unreadColor = colorHex;
        refresh();
    }

    public void setTextColor(ChatRoomBackgroundItem item) {
        textColor = item.getTextColor();
        // A missing date or unread colour falls back to the item's main text colour. For example,
        // an item with text colour "ffffff" and no date colour gives a white date line.
        dateColor = item.getTextDateColor() != null ? item.getTextDateColor() : textColor;
        unreadColor = item.getTextUnReadCountColor() != null ? item.getTextUnReadCountColor() : textColor;
        refresh();
    }

    /**
     * Applies the stored colours again; nothing changes for a colour that is still null.
     */
    public void refresh() {
        apply(dateView, dateColor);
        apply(unreadView, unreadColor);
    }

    private static void apply(TextView view, String colorHex) {
        // Null or empty means there is no colour to apply, so the view keeps its current one.
        if (colorHex == null || colorHex.isEmpty()) return;
        try {
            // Adds the "#" that Color.parseColor needs, so "ff0000" becomes "#ff0000". parseColor
            // throws IllegalArgumentException for forms it does not know, and that is caught
            // below.
            view.setTextColor(Color.parseColor(colorHex.startsWith("#") ? colorHex : "#" + colorHex));
        } catch (IllegalArgumentException ignored) {
            // An unreadable colour leaves the text as it is.
        }
    }
}
