/*
 * Row view for one option of a chat vote message, inflated from a layout into this LinearLayout.
 * bind fills the row from a VoteMessageItemInfo: the description, a photo or video icon chosen by
 * item type, and a vote count in result mode. showEtcCount reuses the row for a formatted count of
 * further options. The isResult flag chooses between the result and voting styles for background,
 * text colours and icons.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.domains.VoteMessageItemInfo;

public class ChatVoteItemView extends LinearLayout {
    View itemLayout;
    View topMarginView;
    TextView descriptionView;
    View iconView;
    TextView countView;

    public ChatVoteItemView(Context context) {
        this(context, null);
    }

    public ChatVoteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and findViewById below can reach them.
        inflater.inflate(R.layout.view_chat_vote_item_layout, this, true);
        itemLayout = findViewById(R.id.ll_announce_vote_item);
        topMarginView = findViewById(R.id.view_announce_vote_item_top_margin);
        descriptionView = (TextView) findViewById(R.id.tv_announce_vote_item_txt);
        iconView = findViewById(R.id.view_announce_vote_item_icon);
        countView = (TextView) findViewById(R.id.tv_announce_vote_item_count);
    }

    private void setBackground(boolean isResult) {
        if (isResult) {
            itemLayout.setBackgroundResource(R.drawable.shape_announce_vote_result_item_background);
        } else {
            itemLayout.setBackgroundResource(R.drawable.shape_announce_vote_item_background);
        }
    }

    /**
     * Result mode uses the main colour for both texts, while voting mode uses the darker colour
     * resources.
     */
    private void setTextColor(boolean isResult) {
        if (isResult) {
            descriptionView.setTextColor(getContext().getResources().getColor(R.color.clr_main));
            countView.setTextColor(getContext().getResources().getColor(R.color.clr_main_70));
        } else {
            descriptionView.setTextColor(getContext().getResources().getColor(R.color.clr_bk_50));
            countView.setTextColor(getContext().getResources().getColor(R.color.clr_bk_70));
        }
    }

    /**
     * Sets only the styling and the description text. The icon, count and top-margin views keep
     * whatever state an earlier bind left on them.
     */
    public void showEtcCount(int etcCount, boolean isResult) {
        setBackground(isResult);
        setTextColor(isResult);
        // The etcCount value is inserted into the localized format string, for example 3 for three
        // more options.
        String text = String.format(getContext().getString(R.string.dongwon_vote_item_etc_format), etcCount);
        descriptionView.setText(text);
    }

    public void bind(VoteMessageItemInfo item, int index, boolean isResult) {
        // A null item leaves the row exactly as it was.
        if (getContext() == null || item == null) {
            return;
        }
        setBackground(isResult);
        setTextColor(isResult);
        // Only the first row hides its top margin, so the spacing appears between rows and not
        // above the list.
        if (index == 0) {
            topMarginView.setVisibility(View.GONE);
        } else {
            topMarginView.setVisibility(View.VISIBLE);
        }
        String description = item.getDescription(getContext());
        descriptionView.setText(description);
        // Item types of zero or less show no icon at all.
        if (item.getItemType() > 0) {
            iconView.setVisibility(View.VISIBLE);
            // Types 1 and 2 show the photo icon, all other types the video icon
            if (item.getItemType() != 1 && item.getItemType() != 2) {
                if (isResult) {
                    iconView.setBackgroundResource(R.drawable.ic_vote_video_02);
                } else {
                    iconView.setBackgroundResource(R.drawable.ic_vote_video_01);
                }
            } else {
                if (isResult) {
                    iconView.setBackgroundResource(R.drawable.ic_vote_photo_02);
                } else {
                    iconView.setBackgroundResource(R.drawable.ic_vote_photo_01);
                }
            }
        } else {
            iconView.setVisibility(View.GONE);
        }
        // The count shows only in result mode. For example, a vote number of 12 is placed into the
        // count format string; in voting mode the count view is hidden.
        if (isResult) {
            countView.setVisibility(View.VISIBLE);
            String countText = String.format(getContext().getString(R.string.dongwon_vote_count_format), item.getVoteNumber());
            countView.setText(countText);
        } else {
            countView.setVisibility(View.GONE);
        }
    }
}
