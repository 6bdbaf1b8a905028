/*
 * Builds the open chat home screen as one RecyclerView list with a fixed header followed by a run
 * of room rows. Position alone decides the row type: position 0 is a title without top margin, 1 a
 * recommend list, 2 a tag strip, 3 a second title with top margin, and every later position a room
 * row. The data lists are plain fields set by setters and read at bind time. Every holder sends
 * its clicks to the one HomeListener held in the adapter's listener field.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.openchat.home.view.RecommendOpenChattingListView;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.tools.tagview.TagView;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    public interface HomeListener {
        void onPopularItemClick(OpenChatHomeItemInfo item);

        void onMorePopular();

        void onTagClick(HashTagInfo item);

        void onRecommendItemClick(OpenChatHomeItemInfo item);

        void onMoreRecommend();
    }

    /**
     * Row at position 1 that shows a whole list of rooms inside one RecommendOpenChattingListView;
     * onBindViewHolder feeds it popularItems.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {
        RecommendOpenChattingListView recommendList;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);

            recommendList = itemView.findViewById(R.id.v_recommend_open_chatting_main_item);
        }

        /**
         * With null items the view is left as it was, so a recycled holder keeps whatever it
         * showed last.
         */
        public void bind(List<OpenChatHomeItemInfo> items) {
            if (items == null) {
                return;
            }

            recommendList.setItems(items);
            // The listener is reset on each bind and reads the adapter's listener field at click
            // time, so a later setListener still takes effect.
            recommendList.setListener(new RecommendOpenChattingListView.OnItemClickListener() {
                @Override
                public void onItemClick(OpenChatHomeItemInfo item) {
                    if (listener == null) {
                        return;
                    }
                    listener.onRecommendItemClick(item);
                }
            });
        }
    }

    /**
     * Row at position 2 that hands the tag list to a TagView and forwards tag taps to onTagClick.
     */
    public class TagHolder extends RecyclerView.ViewHolder {
        TagView tagView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);

            tagView = itemView.findViewById(R.id.v_tag_open_chatting_main_item);
        }

        /**
         * There is no null check here, so tags is passed to TagView as it is, null included.
         */
        public void bind(List<HashTagInfo> tags) {
            tagView.setItems(tags);
            tagView.setListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(HashTagInfo item) {
                    if (listener == null) {
                        return;
                    }
                    listener.onTagClick(item);
                }
            });
        }
    }

    /**
     * One room row showing thumbnail, room name, description and member count.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleText;
        TextView countText;
        TextView tagsText;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_thumbnail_item);
            titleText = itemView.findViewById(R.id.tv_title_item);
            countText = itemView.findViewById(R.id.tv_count_item);
            tagsText = itemView.findViewById(R.id.tv_tags_item);
        }

        public void bind(OpenChatHomeItemInfo item) {
            if (item == null) {
                return;
            }

            titleText.setText(item.getRoomName());
            final String about = item.getDescription();
            // The description is placed in tagsText, which is hidden when there is no description
            // so the row takes no space for it.
            if (about == null || about.isEmpty()) {
                tagsText.setVisibility(View.GONE);
            } else {
                tagsText.setVisibility(View.VISIBLE);
                tagsText.setText(item.getDescription());
            }

            final Context context = itemView.getContext();
            // The participant count is formatted into a string resource for the count label.
            final String countString = context.getString(R.string.dongwon_member_count, item.getParticipantCount());
            countText.setText(countString);

            final Resources res = context.getResources();
            // The pixel size comes from a dimension resource and is passed to ProfileImageLoader
            // together with the placeholder drawable.
            final int size = res.getDimensionPixelSize(R.dimen.open_chat_list_item);
            final int holder = R.drawable.place_holder_open_chat_list_item;
            ProfileImageLoader.loadOpenChatProfile(context, item, thumbnail, true, false, holder, size);

            // Clicks go to onPopularItemClick, and AppUtils.isClickAllowed may drop the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isClickAllowed()) {
                        return;
                    }

                    if (listener == null) {
                        return;
                    }
                    listener.onPopularItemClick(item);
                }
            });
        }
    }

    /**
     * Section title row used for both position 0 and position 3.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_open_chatting_main_item);
        }

        public void bindTitle(String title) {
            titleView.setText(title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isClickAllowed()) {
                        return;
                    }

                    if (listener == null) {
                        return;
                    }

                    // The view type tells the two titles apart: type 1, the top title, asks for
                    // more recommended rooms, and any other type asks for more popular rooms.
                    if (getItemViewType() == 1) {
                        listener.onMoreRecommend();
                    } else {
                        listener.onMorePopular();
                    }
                }
            });
        }
    }

    /**
     * Read at click time by every holder; while it is null, taps do nothing.
     */
    private HomeListener listener;

    /**
     * Source of the room rows from position 4 on; when null, the list holds only the two top rows.
     */
    private List<OpenChatHomeItemInfo> recommendedItems;
    /**
     * Shown in the recommend row at position 1.
     */
    private List<OpenChatHomeItemInfo> popularItems;
    private List<HashTagInfo> tags;

    @Override
    public int getItemCount() {
        // Four header rows plus one row per item in recommendedItems; when that list is null only
        // positions 0 and 1 exist, so the tags and second title are not shown. Example: three
        // items give 3 + 5 - 1 = 7 rows, and null gives 5 - 3 = 2.
        if (recommendedItems == null) {
            return 5 - 3;
        }

        return recommendedItems.size() + 5 - 1;
    }


    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    /**
     * None of the setters refresh the list, so the caller must notify the adapter after changing
     * data.
     */
    public void setRecommendedItems(List<OpenChatHomeItemInfo> recommendedItems) {
        this.recommendedItems = recommendedItems;
    }

    public void setPopularItems(List<OpenChatHomeItemInfo> popularItems) {
        this.popularItems = popularItems;
    }

    public void setTags(List<HashTagInfo> tags) {
        this.tags = tags;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the matching holder type for that
        // view type.
        switch (holder.getItemViewType()) {
            case 1:
                final String recommend = holder.itemView.getContext().getString(R.string.open_chatting_home_recommend_room);
                TitleHolder recommendTitle = (TitleHolder) holder;
                recommendTitle.bindTitle(recommend);
                break;
            case 2:
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                recommendHolder.bind(popularItems);
                break;
            case 3:
                TagHolder tagHolder = (TagHolder) holder;
                tagHolder.bind(tags);
                break;
            case 4:
                final String popular = holder.itemView.getContext().getString(R.string.open_chatting_home_popular_room);
                TitleHolder popularTitle = (TitleHolder) holder;
                popularTitle.bindTitle(popular);
                break;
            case 5:
                ItemHolder itemHolder = (ItemHolder) holder;
                // Room rows start at position 4, so position - 5 + 1 gives the list index:
                // position 4 reads item 0 and position 6 reads item 2.
                final int popularItemPosition = position - 5 + 1;
                final OpenChatHomeItemInfo item = recommendedItems.get(popularItemPosition);
                itemHolder.bind(item);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        int layout;
        View view;
        // Types 1 and 4 share the title layout and differ only in whether the top-margin view is
        // shown.
        switch (viewType) {
            case 1:
                layout = R.layout.item_open_chatting_main_title;
                view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                view.findViewById(R.id.ll_open_chatting_top_margin).setVisibility(View.GONE);
                holder = new TitleHolder(view);
                break;
            case 2:
                layout = R.layout.item_open_chatting_main_recommend;
                view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                holder = new RecommendHolder(view);
                break;
            case 3:
                layout = R.layout.item_open_chatting_main_tag;
                view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                holder = new TagHolder(view);
                break;
            case 4:
                layout = R.layout.item_open_chatting_main_title;
                view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                view.findViewById(R.id.ll_open_chatting_top_margin).setVisibility(View.VISIBLE);
                holder = new TitleHolder(view);
                break;
            case 5:
                layout = R.layout.item_open_chatting_list;
                view = LayoutInflater.from(parent.getContext())
                        .inflate(layout, parent, false);
                holder = new ItemHolder(view);
                break;
            // getItemViewType here yields only 1 to 5; other values fall back to a plain title
            // row.
            default:
                layout = R.layout.item_open_chatting_main_title;
                view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                holder = new TitleHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from 4 up keeps this default type 5, a room row.
        int viewType = 5;
        switch (position) {
            case 0:
                viewType = 1;
                break;
            case 1:
                viewType = 2;
                break;
            case 2:
                viewType = 3;
                break;
            case 3:
                viewType = 4;
                break;
            default:
                break;
        }

        return viewType;
    }
}
