/*
 * Shows a flat list of FriendFilter entries as RecyclerView rows. An entry whose isShowAll is true
 * is a tag: it gets a header row of its own, and its isSubscribed flag folds every following entry
 * until the next tag. Each visible entry then adds one row per user id, or a single row when it
 * has no ids. getItemCount, getItemViewType, getItemAt, getPositionForSection and the tag holder's
 * collapse and expand methods each repeat this walk, so a change to the row rules has to be made
 * in all of them. Tapping a tag's arrow flips its fold flag, announces the removed or inserted row
 * range and saves the state in AppPreferences.
 */
package com.soldeno.lysn.friendsort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.friendList.view.FriendListItemView;
import com.soldeno.lysn.friendsort.FriendFilter;
import com.soldeno.lysn.live.on.BubbleLiveOnArtistUiState;
import com.soldeno.lysn.live.on.BubbleLiveOnArtistsView;
import com.soldeno.lysn.tools.ChosungSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-position cache; every lookup recomputes row positions from items and the fold
 * flags.
 */
public class FriendRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private int viewMode = 0;
    private ArrayList<FriendFilter> items = new ArrayList<>();
    ArrayList<String> checkedIdxs;
    ArrayList<String> selectedIdxs;
    ArrayList<String> sectionLabels = new ArrayList<>();
    String searchText = null;
    FriendListItemView.FriendListListener itemListener;
    Context context;

    /**
     * Left unassigned, so TYPE_TAG is 0, distinct from TYPE_FRIEND and TYPE_LIVE_ON.
     */
    public static int TYPE_TAG;
    public static int TYPE_FRIEND = 1;
    public static int TYPE_LIVE_ON = 2;

    public FriendRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * E.g. a tag with no ids followed by an entry [a, b] gives 1 + 1 + 2 = 4 rows when unfolded.
     * When the tag is subscribed it gives 1, because a folded tag still shows its own header row.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (items == null || items.isEmpty()) {
            return 0;
        }

        // Entries before the first tag are never folded, because the flag starts false.
        boolean isFolded = false;
        for (FriendFilter item : items) {
            if (item.isShowAll()) {
                count++;
                isFolded = item.isSubscribed();
            }
            if (isFolded)
                continue;
            // type 200 is shown as a single live-on row
            if (item.getType() == 200 || item.getUserIds() == null) {
                count++;
            } else
                count += item.getUserIds().size();
        }
        return count;
    }

    /**
     * count is moved to the last row of the current entry by adding size - 1; the comparison tests
     * whether position lies inside that entry, and the final count++ steps to the next entry's
     * first row. E.g. with a tag at row 0 that has no ids, followed by an entry [a, b]: position 0
     * is the tag and position 1 is the tag's own content row, which is TYPE_LIVE_ON only for type
     * 200. Positions 2 and 3 are TYPE_FRIEND.
     */
    @Override
    public int getItemViewType(int position) {
        int count = 0;

        boolean isFolded = false;
        for (FriendFilter item : items) {
            if (item.isShowAll()) {
                if (count == position) {
                    return TYPE_TAG;
                }
                count++;
                isFolded = item.isSubscribed();
            }

            // Only a tag sets the fold state; other items inherit it from the last tag.
            if (isFolded)
                continue;

            if (item.getUserIds() != null) {
                count += item.getUserIds().size() - 1;
            }

            if (count >= position) {
                if (item.getUserIds() != null) {
                    return TYPE_FRIEND;
                } else if (item.getType() == 200) {
                    return TYPE_LIVE_ON;
                }
                return TYPE_FRIEND;
            }
            count++;
        }

        // Positions past every entry fall back to TYPE_FRIEND.
        return TYPE_FRIEND;
    }

    /**
     * Returns -1 for a section index past the labels, or when no query matches. The match is
     * tested before the entry's rows are counted, so itemPos is the entry's first row, which is
     * its tag row for a tag; a type 8 tag is moved one row further.
     */
    @Override
    public int getPositionForSection(int section) {
        if (sectionLabels == null || sectionLabels.size() <= section) {
            return -1;
        }

        int itemPos = 0;
        String selectedSectionName = sectionLabels.get(section);

        boolean isFolded = false;
        for (FriendFilter item : items) {
            // A null query is compared as the text "null".
            String itemLabel = String.valueOf(item.getQuery());
            if (ChosungSearch.matchesChosung(itemLabel, selectedSectionName)) {
                if (item.getType() == 8 && item.isShowAll()) {
                    itemPos++;
                }

                return itemPos;
            }

            if (item.isShowAll()) {
                isFolded = item.isSubscribed();
                itemPos++;
            }
            if (isFolded)
                continue;
            if (item.getUserIds() != null) {
                itemPos += item.getUserIds().size() - 1;
            }
            itemPos++;
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void addItems(ArrayList<FriendFilter> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * A tag row returns the tag entry itself, and an id-less row returns its entry. A user row
     * returns a new FriendFilter holding only that id and the entry's type, with showAll false.
     * E.g. for an entry [a, b, c] starting at row 4 and position 6: 4 + 3 - 1 = 6 covers it, and
     * the loop steps through rows 4, 5 and 6 and returns c. Returns null past the last row.
     */
    public FriendFilter getItemAt(int position) {
        if (items == null)
            return null;

        int itemPos = 0;

        boolean isFolded = false;
        for (FriendFilter item : items) {
            if (item.isShowAll()) {
                if (itemPos == position)
                    return item;

                isFolded = item.isSubscribed();
                itemPos++;
            }

            if (isFolded)
                continue;

            if (item.getUserIds() != null) {
                int idxCount = item.getUserIds().size();

                if ((itemPos + idxCount - 1) >= position) {
                    for (int i = 0; i < idxCount; i++) {
                        if (itemPos == position) {
                            ArrayList<String> userIds = new ArrayList<String>();
                            userIds.add(item.getUserIds().get(i));
                            FriendFilter retVal = new FriendFilter(item.getType(), false);
                            retVal.setUserIds(userIds);
                            return retVal;
                        }
                        itemPos++;
                    }
                } else {
                    // The entry lies wholly before position, so jump to its last row; the shared
                    // itemPos++ below moves to the next entry.
                    itemPos += idxCount - 1;
                }
            } else {
                if (itemPos >= position) {
                    return item;
                }
            }
            itemPos++;
        }
        return null;
    }

    public void setSectionLabels (ArrayList<String> list){
        sectionLabels.clear();
        sectionLabels.addAll(list);
    }

    public void setItemListener(FriendListItemView.FriendListListener listener) {
        itemListener = listener;
    }

    /**
     * The holder class was chosen from getItemViewType, so getItemViewType and getItemAt must
     * agree on what each position holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            TagViewHolder viewHolder = (TagViewHolder) holder;
            FriendFilter item = getItemAt(position);
            viewHolder.bind(item, position);
        } else if (holder instanceof LiveOnViewHolder) {
            LiveOnViewHolder liveOnHolder = (LiveOnViewHolder) holder;
            liveOnHolder.bindArtists(getItemAt(position));
        } else if (holder instanceof FriendViewHolder){
            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            friendViewHolder.bind(getItemAt(position), position);
        }
    }

    /**
     * Any view type other than tag or live-on gets a friend row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_TAG) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dontalk_main_item_tag, parent, false);
            TagViewHolder holder = new TagViewHolder(view);
            return holder;
        } else if (viewType == TYPE_LIVE_ON) {
            return new LiveOnViewHolder(context);
        } else {
            return new FriendViewHolder(context);
        }
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        public FriendViewHolder(Context context) {
            super(new FriendListItemView(context));

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);

            // view modes 1 and 3 use a fixed row height
            if (viewMode == 1 || viewMode == 3) {
                int height = AppUtils.dpToPx(itemView.getContext(), 70.0f);
                View viewLayout = itemView.findViewById(R.id.ll_dontalk_friend_list_item_layout);
                ViewGroup.LayoutParams param = viewLayout.getLayoutParams();
                param.height = height;
            }
        }

        /**
         * Reads the adapter's current search text, checked and selected lists and listener on
         * every bind.
         */
        void bind(FriendFilter item, int position) {
            ((FriendListItemView) itemView).bindItem(item, viewMode, searchText, checkedIdxs, selectedIdxs, itemListener);
        }
    }

    public class LiveOnViewHolder extends RecyclerView.ViewHolder {

        public LiveOnViewHolder(Context context) {
            super(new BubbleLiveOnArtistsView(context));
            // Live-on rows are a fixed 100dp, converted to pixels.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 100.0f));
            itemView.setLayoutParams(params);
        }

        void bindArtists(FriendFilter item) {
            List<BubbleLiveOnArtistUiState> artistItems = item.getFriends();
            // When the entry has no friend list, the view keeps whatever artists it showed before.
            if (artistItems != null) {
                ((BubbleLiveOnArtistsView) itemView).setArtists(artistItems);
            }
        }
    }


    public class TagViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private ImageView bubbleIcon;
        private TextView nameText;
        private TextView countText;
        private View dotView;
        private View arrowView;

        public TagViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);

            divider = itemView.findViewById(R.id.ll_dontalk_main_item_tag_top_divider);
            bubbleIcon = itemView.findViewById(R.id.iv_dontalk_main_item_tag_bubble);
            nameText = itemView.findViewById(R.id.tv_dontalk_main_item_tag_name);
            countText = itemView.findViewById(R.id.tv_dontalk_main_item_tag_count);
            dotView = itemView.findViewById(R.id.tv_dontalk_main_item_tag_dot);
            arrowView = itemView.findViewById(R.id.v_spread_fold_arrow);
            // The arrow starts visible; bind hides it for tags that are not public-only.
            arrowView.setVisibility(View.VISIBLE);
        }

        /**
         * Resets the icon, text color and dot animation first because holders are reused across
         * tag types; otherwise a type 200 tag's blinking dot and main color would carry over to
         * the next tag bound here. Types outside the switch leave name null, so the name text
         * keeps its earlier value.
         */
        private void bindContent(FriendFilter item) {
            Context context = itemView.getContext();
            bubbleIcon.setVisibility(View.GONE);
            nameText.setTextColor(context.getResources().getColor(R.color.clr_bk_30));
            dotView.clearAnimation();
            dotView.setVisibility(View.INVISIBLE);
            String name = null;
            switch (item.getType()) {
                case 200:
                    nameText.setTextColor(context.getResources().getColor(R.color.clr_main));
                    name = context.getString(R.string.live_on);

                    bubbleIcon.setVisibility(View.VISIBLE);
                    bubbleIcon.setColorFilter(context.getResources().getColor(R.color.clr_main));
                    bubbleIcon.setAlpha(1f);

                    dotView.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.blink_animation);
                    dotView.startAnimation(anim);
                    break;
                case 0: {
                    name = context.getString(R.string.my_profile);
                    break;
                }
                case 1: {
                    name = context.getString(R.string.new_friend);
                    break;
                }
                case 2: {
                    name = context.getString(R.string.friend2);
                    bubbleIcon.setVisibility(View.VISIBLE);
                    bubbleIcon.clearColorFilter();
                    bubbleIcon.setAlpha(.3f);
                    break;
                }
                case 8: {
                    name = context.getString(R.string.friend2);
                    break;
                }
                case 4: {
                    name = context.getString(R.string.watting_friends);
                    break;
                }
                case 100: {
                    name = context.getString(R.string.dontalk_recommend_official_friend);
                    break;
                }
                case 6: {
                    name = context.getString(R.string.dontalk_official_friend);
                    break;
                }
                case 101: {
                    name = context.getString(R.string.my_official_friend);
                    break;
                }
                case 5: {
                    name = context.getString(R.string.favorite);
                    break;
                }
                case 3: {
                    name = context.getString(R.string.talkafe_new_friend_request_tag_name);
                    break;
                }
            }

            if (name != null)
                nameText.setText(name);

            String countStr = null;
            // Counts above 9999 are capped, e.g. 12345 shows "9999+"; a zero or negative count
            // clears the text.
            if (item.getCount() > 0)
                countStr = item.getCount() > 9999 ? "9999+" : String.valueOf(item.getCount());

            if (item.getCount() > 0)
                countText.setText(countStr);
            else
                countText.setText("");
        }

        void bind(final FriendFilter item, int pos) {
            bindContent(item);

            if (pos == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            if (item.isPublicOnly()) {
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setSelected(item.isSubscribed());
                arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.isClickAllowed())
                            return;
                        Context context = v.getContext();
                        if (context == null) {
                            return;
                        }
                        // collapseSection counts the tag's rows through its current unfolded
                        // state, so it runs before isSubscribed is flipped.
                        boolean checked = !item.isSubscribed();
                        if (checked)
                            collapseSection(item);
                        else
                            expandSection(item);

                        item.setSubscribed(checked);
                        v.setSelected(checked);

                        // Saved per tag type, so tags that share a type share the stored fold
                        // state.
                        AppPreferences.getInstance().setFriendsTabTagFolded(context, item.getType(), checked);
                    }
                });
            } else {
                arrowView.setVisibility(View.INVISIBLE);
                arrowView.setOnClickListener(null);
            }
        }

        /**
         * firstPos becomes the tag's row, and lastPos becomes the next tag's row, or the total row
         * count when no tag follows. E.g. a tag at row 2 with no ids, followed by [a, b] and then
         * another tag: rows 3 to 5 hold the content, so 3 rows are removed from position 3.
         */
        public void collapseSection(FriendFilter tagItem) {
            if (items == null || items.isEmpty()) {
                return;
            }

            int itemPos = 0;
            int firstPos = -1;
            int lastPos = -1;
            boolean isFolded = false;
            for (FriendFilter item : items) {
                // Earlier tags still apply their fold flags, so firstPos matches the row now on
                // screen.
                if (item.isShowAll()) {
                    if (firstPos < 0) {
                        if (item == tagItem) {
                            firstPos = itemPos;
                        }
                    } else if (firstPos < itemPos) {
                        lastPos = itemPos;
                        break;
                    }

                    isFolded = item.isSubscribed();
                    itemPos++;
                }

                if (isFolded)
                    continue;

                if (item.getUserIds() != null) {
                    itemPos += item.getUserIds().size();
                } else {
                    itemPos++;
                }
            }
            if (lastPos < 0) {
                lastPos = itemPos;
            }

            firstPos++;
            int rangeCount = lastPos - firstPos;

            notifyItemsRemoved(firstPos, rangeCount);
        }

        /**
         * Before the tag, folded entries are skipped so that firstPos matches the displayed row.
         * From the tag up to the next tag, every entry is counted whether folded or not, since all
         * of them are about to appear. E.g. a tag at row 1 with no ids, followed by [a, b],
         * inserts 1 + 2 = 3 rows at position 2.
         */
        public void expandSection(FriendFilter tagItem) {
            if (items == null || items.isEmpty()) {
                return;
            }
            int itemPos = 0;
            int firstPos = -1;
            boolean isFolded = false;
            int afterCount = 0;
            for (FriendFilter item : items) {
                if (item.isShowAll()) {
                    if (firstPos < 0) {
                        if (item == tagItem) {
                            firstPos = itemPos;
                        }
                    } else if (firstPos < itemPos) {
                        break;
                    }

                    isFolded = item.isSubscribed();
                    itemPos++;
                }

                if (firstPos < 0 && isFolded)
                    continue;

                int thisCount = 1;
                if (item.getUserIds() != null)
                    thisCount = item.getUserIds().size();

                if (firstPos >= 0)
                    afterCount += thisCount;
                itemPos += thisCount;
            }

            notifyItemsInserted(firstPos + 1, afterCount);
        }

        /**
         * The range notifications are called on the outer adapter, which owns the rows.
         */
        void notifyItemsInserted(int firstPos, int rangeCount) {
            FriendRecyclerAdapter.this.notifyItemRangeInserted(firstPos, rangeCount);
        }

        void notifyItemsRemoved(int firstPos, int rangeCount) {
            FriendRecyclerAdapter.this.notifyItemRangeRemoved(firstPos, rangeCount);
        }
    }
}
