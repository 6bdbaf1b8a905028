/*
 * Fills one open chat cell from an OpenChatHomeItemInfo and reports taps on it to an adapter
 * listener. The constructor inflates the shared layout into this view and keeps its four child
 * views, and bind rewrites all of them each time the cell is reused. The listener can be set
 * before or after bind, because the click handler reads the field only when the cell is tapped.
 */
package com.soldeno.lysn.chatmanage.openchat.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.chatmanage.openchat.fragment.adapter.OpenChatListAdapter;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.tordanex.bubble.playm.R;

import java.util.List;
import java.util.Locale;

/**
 * One open chat of a list or grid: cover, name with the search keywords in bold, member count
 * and hashtags (left out when compact). A tap reports the open chat.
 */
public abstract class OpenChatItemView extends LinearLayout {
    private final ImageView thumbnail;
    private final TextView title;
    private final TextView count;
    private final TextView tags;
    private OpenChatListAdapter.OnItemClickListener listener;

    protected OpenChatItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_open_chatting_list, this, true);
        thumbnail = findViewById(R.id.iv_thumbnail_item);
        title = findViewById(R.id.tv_title_item);
        count = findViewById(R.id.tv_count_item);
        tags = findViewById(R.id.tv_tags_item);
    }

    public void setListener(OpenChatListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bind(final OpenChatHomeItemInfo item, List<String> keywords, boolean compact) {
        String name = item.getRoomName() == null ? "" : item.getRoomName();
        SpannableString titleText = new SpannableString(name);
        if (keywords != null) {
            String lowerName = name.toLowerCase(Locale.ROOT);
            for (String keyword : keywords) {
                // Matching ignores case by lowering both sides with Locale.ROOT, and null or empty
                // keywords are skipped. Only the first occurrence of each keyword is bolded. For
                // the name "Java Club" and the keyword "club", start is 5 and the span covers 5 to
                // 9.
                int start = keyword == null || keyword.isEmpty() ? -1 : lowerName.indexOf(keyword.toLowerCase(Locale.ROOT));
                if (start >= 0) titleText.setSpan(new StyleSpan(Typeface.BOLD), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        title.setText(titleText);
        // Shows the current count over the maximum, so 12 of 30 members gives "12/30".
        count.setText(item.getParticipantCount() + "/" + item.getMaxParticipantCount());
        StringBuilder tagText = new StringBuilder();
        if (item.getHashTagList() != null) {
            // Each tag gets a '#', and every tag after the first also gets a leading space, so
            // tags a and b give "#a #b". A null list leaves the text empty.
            for (com.soldeno.lysn.domains.HashTagInfo tag : item.getHashTagList()) tagText.append(tagText.length() > 0 ? " #" : "#").append(tag.getName());
        }
        tags.setText(tagText);
        tags.setVisibility(compact ? GONE : VISIBLE);
        ProfileImageLoader.loadOpenChatProfile(getContext(), item, thumbnail, true, false, R.drawable.dontalk_gray_ee_background, 0f);
        // A new handler is set on each bind, so a reused cell reports the item it was last bound
        // to.
        setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }
}
