/*
 * Presents a list of section FriendFilters as a flat list of rows. The ArrayAdapter stores one
 * filter per section; getCount sums their user counts, and getItem maps a row position back to a
 * one-user FriendFilter copied from its section. Sections of type 4 and 6 reserve an extra leading
 * row, so getCount and getItem must agree on every section's span. getView binds each row through
 * FriendListItemView, and getPositionForSection finds the first row whose query matches a label
 * from setSectionLabels.
 */
package com.soldeno.lysn.friendsort.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.friendList.view.FriendListItemView;
import com.soldeno.lysn.friendsort.FriendFilter;
import com.soldeno.lysn.friendsort.FriendSorter;
import com.soldeno.lysn.tools.ChosungSearch;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends ArrayAdapter<FriendFilter> implements SectionIndexer {
    private int viewMode = 0;
    /**
     * Weak references let the adapter track the row views it created without keeping them
     * reachable.
     */
    private List<WeakReference<View>> itemViews = new ArrayList<WeakReference<View>>();
    ArrayList<String> checkedIdxs;
    ArrayList<String> selectedIdxs;
    ArrayList<String> sectionLabels = new ArrayList<>();
    String searchText = null;
    FriendListItemView.FriendListListener itemClickListener;
    Context viewContext;

    public FriendAdapter(Context context) {
        super(context, 0);
        viewContext= context;
    }

    /**
     * Returns null and adds nothing for a null context or a null or empty id list. Otherwise it
     * copies and name-sorts the ids, which drops unknown and dropped-out users, and appends a
     * showAll section whose count is the sorted size.
     */
    public FriendFilter addSection(Context context, int type, List<String> userIds) {
        if(context == null)
            return null;

        if(userIds == null || userIds.isEmpty()){
            return null;
        }

        ArrayList<String> userList = new ArrayList<>(userIds);
        ArrayList<String> sortedList = FriendSorter.sortByName(context.getApplicationContext(), userList);
        FriendFilter filter = new FriendFilter(type, true);
        filter.setUserIds(sortedList);
        filter.setCount(sortedList.size());
        filter.setPublicOnly(false);
        filter.setSubscribed(false);

        add(filter);
        return filter;
    }

    /**
     * Counts users across sections, subtracting one for each section that contains the current
     * user's own id; e.g. sections [me, a, b] and [c] give 2 + 1 = 3.
     */
    public int getUserCount() {
        int ret = 0;
        int count = super.getCount();
        for (int i = 0; i < count; i++) {
            FriendFilter item = super.getItem(i);
            if (item != null)
                ret += item.getUserIds() != null ? item.getUserIds().contains(UserInfoManager.inst().getMyUserIdx()) ? (item.getUserIds().size() - 1) : item.getUserIds().size() : 0;
        }
        return ret;
    }

    /**
     * Adds each section's row span to base until base passes position. E.g. a type 4 section with
     * users [a, b] spans rows 0 to 2: row 0 yields an empty user list and row 2 yields b. Returns
     * null when position is at or past the total span.
     */
    @Override
    public FriendFilter getItem(int position) {
        FriendFilter result = null;
        ArrayList<String> userIds;
        int base = 0;
        int count = super.getCount();
        for (int i = 0; i < count; i++) {
            FriendFilter item = super.getItem(i);
            int solt = 0;
            if(item != null && item.getUserIds() != null){
                solt = item.getUserIds().size();
            }
            // types 4 and 6 take one extra row in front of their users
            if(item != null && (item.getType() == 4 || item.getType() == 6)){
                solt++;
            }
            int basePrev = base;
            base += solt;

            if (base > position) {
                userIds = new ArrayList<String>();
                int itemPos = position - basePrev;
                if(item != null && (item.getType() == 4 || item.getType() == 6)){
                    if(itemPos > 0 && item.getUserIds() != null && item.getUserIds().size() > (itemPos - 1))
                        userIds.add(item.getUserIds().get(itemPos -1));
                }else{
                    if(item != null && item.getUserIds() != null && item.getUserIds().size() > itemPos )
                        userIds.add(item.getUserIds().get(itemPos));
                }

                // Only a section's first row carries its showAll flag. Query, count and the
                // public-only flag are copied so every row still knows its section.
                if(item != null && itemPos == 0)
                    result = new FriendFilter(item.getType(), item.isShowAll());
                else
                    result = new FriendFilter(item.getType(), false);
                result.setUserIds(userIds);
                result.setPublicOnly(item.isPublicOnly());
                result.setCount(item.getCount());
                result.setQuery(item.getQuery());
                break;
            }
        }
        return result;
    }

    public void setViewMode(int mode) {
        viewMode = mode;
    }

    public void setSelectedIdxs(ArrayList<String> list){
        selectedIdxs = list;
    }

    public void setSearchText(String text){
        searchText = text;
    }

    public void setSectionLabels (ArrayList<String> list){
        sectionLabels.clear();
        sectionLabels.addAll(list);
    }

    @Override
    public int getCount() {
        int count = 0;
        int sectionCount = super.getCount();
        for (int i = 0; i < sectionCount; i++) {
            FriendFilter item = super.getItem(i);
            // A null section, or one without ids, still takes one row here.
            int sectionCnt = item == null ? 1 : item.getUserIds() == null ? 1 : item.getUserIds().size();
            // types 4 and 6 take one extra row in front of their users
            if (item != null && (item.getType() == 4 || item.getType() == 6))
                sectionCnt++;
            count += sectionCnt;
        }
        return count;
    }

    // return 참조하는 item의 first position. 
    @Override
    public int getPositionForSection(int section) {
        // Returns -1 when the section index is past the labels given to setSectionLabels.
        if (sectionLabels == null || sectionLabels.size() <= section) {
            return -1;
        }

        int result = -1;
        int count = getCount();
        String selectedSectionName = sectionLabels.get(section);
        Logger.logInfo("FriendAdapter", "getPositionForSection(), seletcted label is " + selectedSectionName);
        // Scans every row, and each getItem call walks the sections again. Rows share their
        // section's query, so a match lands on the first row of the first matching section; a null
        // query is compared as the text "null".
        for (int i = 0; i < count; i++) {
            FriendFilter item = getItem(i);
            if (item == null)
                continue;

            String itemLabel = String.valueOf(item.getQuery());
            if (ChosungSearch.matchesChosung(itemLabel, selectedSectionName)) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendFilter item = getItem(position);
        View newView = convertView;

        // The fixed row height for view modes 1 and 3 is set only when a view is created; a
        // recycled convertView keeps the height it was built with.
        if (newView == null) {
            newView = new FriendListItemView(viewContext);
            // view modes 1 and 3 use a fixed row height
            if (viewMode == 1 || viewMode == 3) {
                int height = AppUtils.dpToPx(getContext(), 70.0f);
                View viewLayout = newView.findViewById(R.id.ll_dontalk_friend_list_item_layout);
                ViewGroup.LayoutParams param = viewLayout.getLayoutParams();
                param.height = height;
            }
            itemViews.add(new WeakReference<View>(newView));
        }

        FriendListItemView view = (FriendListItemView) newView;
        // Both binds run on every call because a recycled view still holds the previous row's tag
        // and content.
        view.bindTag(item, position);
        view.bindItem(item, viewMode, searchText, checkedIdxs, selectedIdxs, itemClickListener);

        return newView;
    }

    public void setItemListener(FriendListItemView.FriendListListener listener) {
        itemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, unlike setSectionLabels which copies, so later changes to
     * that list show on the next bind.
     */
    public void setCheckedIdxs(ArrayList<String> checkedIdxs) {
        this.checkedIdxs = checkedIdxs;
    }
}
