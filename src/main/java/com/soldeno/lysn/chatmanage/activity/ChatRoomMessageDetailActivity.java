package com.soldeno.lysn.chatmanage.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

/**
 * Shows the whole text of one message under its sender's name. The message comes from the
 * roomidx, ckey and sender extras, or from the static detailMessage when the intent has no ckey.
 */
public class ChatRoomMessageDetailActivity extends BaseActivity {

    public static ChatMessage detailMessage;

    TextView nameView;
    TextView messageView;

    /** Whether links in the message can be tapped. */
    protected boolean isUseMovementMethod() {
        return true;
    }

    /** Whether the text can be selected and copied. */
    protected boolean isEditEnabled() {
        return true;
    }

    protected Spannable getNameSpannable(String nickname) {
        return new SpannableString(nickname != null ? nickname : "");
    }

    protected void onBubbleHeaderReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ckey = getIntent().getStringExtra("ckey");
        ChatMessage message = ckey == null ? detailMessage
                : ChatRoomManager2.getOrCreate(this).findTalkByCkey(this, getIntent().getStringExtra("roomidx"), ckey, getIntent().getStringExtra("sender"));
        if (message == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(this);
        messageView = new TextView(this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(messageView);
        root.addView(nameView);
        root.addView(scrollView);
        setContentView(root);

        UserInfo sender = UserInfoManager.inst().getUserInfoWithIdx(message.getSender());
        nameView.setText(getNameSpannable(sender != null ? sender.getUserName(this) : message.getSender()));
        onBubbleHeaderReady();
        messageView.setText(message.getMessage());
        messageView.setTextIsSelectable(isEditEnabled());
        if (isUseMovementMethod()) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
