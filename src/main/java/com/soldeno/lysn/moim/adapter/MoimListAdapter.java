/*
 * Feeds a RecyclerView of group ids in one of three layouts chosen by listType: 1 puts a tag row
 * before the items, 2 shows the items alone, and any other value puts recommend, invite and tag
 * header rows before grid items. Every layout ends with an empty-state row and then a progress
 * row. getItemCount adds the fixed count of those extra rows to the id count, and getItemViewType,
 * getFooterPosition, getPositionOf and onBindViewHolder each apply the same per-layout offset to
 * turn an adapter position into a list index. The inner holders read the adapter's shared fields
 * (moimList, selectedIdx, loading, enableEmpty, listener) while being bound, so the setters, which
 * never notify, take effect on the next bind. Item and header clicks go to the single
 * MoimListCallback.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.postdetail.viewholder.FooterViewHolder;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.view.MoimBaseView;
import com.soldeno.lysn.moim.view.MoimListGridItemView;
import com.soldeno.lysn.moim.view.MoimListItemView;
import com.soldeno.lysn.moim.view.MoimListOfficialItemView;
import com.soldeno.lysn.tools.SpacingDecoration;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.List;

public class MoimListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every event has an empty default body, so a subclass overrides only the events it handles.
     */
    public static abstract class MoimListCallback extends MoimBaseView.MoimItemCallback {
        public void onTagClick() {

        }

        public void onRecommendClick( long moimIdx ) {

        }

        public void onInviteClick( long moimIdx ) {

        }
    }

    /**
     * Ids of the groups shown as item rows, in display order; a null list counts as empty
     * everywhere it is read.
     */
    private List<Long> moimList;
    /**
     * Null when the two-argument constructor is used; the recommend header then binds as hidden.
     */
    private List<Long> recommendList;
    /**
     * Null when the two-argument constructor is used; the invite header then binds as hidden. Only
     * the first id is shown, but the whole size is displayed as the count.
     */
    private List<Long> inviteList;
    private MoimListCallback listener;

    /**
     * Read only when the progress row is bound, so a change shows after that row is rebound.
     */
    private boolean loading = false;
    /**
     * 1 and 2 select the tag-plus-items and items-only layouts; any other value selects the grid
     * layout with three header rows.
     */
    private int listType;
    /**
     * Chooses view type 4 over 3 for item rows in list types 1 and 2; grid rows ignore it.
     */
    private boolean isOfficial = true;
    /**
     * An item row is drawn as selected when its id equals this value.
     */
    private long selectedIdx = 0;
    /**
     * The empty message shows only when this is false and the list is empty; with the default true
     * it stays hidden.
     */
    private boolean enableEmpty = true;

    /**
     * Leaves both header lists null, which suits list types 1 and 2 that have no header rows for
     * them.
     */
    public MoimListAdapter(List<Long> moimList, int listType) {
        this(moimList, null, null, listType);
    }

    public MoimListAdapter(List<Long> moimList, List<Long> recommendList, List<Long> inviteList, int listType) {
        this.moimList = moimList;
        this.inviteList = inviteList;
        this.recommendList = recommendList;
        this.listType = listType;
    }

    public void setListener(MoimListCallback listener) {
        this.listener = listener;
    }

    public void setEnableEmpty( boolean enableEmpty ) {
        this.enableEmpty = enableEmpty;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOfficial(String statusType) {
        // Calling equals on the literal makes a null statusType give false instead of throwing.
        this.isOfficial = "official".equals(statusType);
    }

    public void setSelectedIdx( long moimIdx) {
        this.selectedIdx = moimIdx;
    }

    /**
     * Returns false for item rows (types 3 and 4) in list types 1 and 2 and for grid rows (type 5)
     * in the grid layout, and true for every header, empty and progress row.
     */
    public boolean isSelectablePosition(int position) {
        int itemViewType = getItemViewType(position);
        if(listType == 1) {
            return !(itemViewType == 4 || itemViewType == 3);
        } else if(listType == 2) {
            return !(itemViewType == 4 || itemViewType == 3);
        } else {
            return itemViewType != 5;
        }
    }

    @Override
    public int getItemCount() {
        // The "header" count is every row that is not an item: 3 for type 1 (tag, empty,
        // progress), 2 for type 2 (empty, progress) and 5 otherwise (recommend, invite, tag,
        // empty, progress), so 4 ids in the grid layout give 9 rows.
        return getHeaderCount() + getMoimCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes: 0 recommend header, 1 invite header, 2 tag, 3 plain item, 4 official item, 5
        // grid item, 6 empty state, 7 progress. The codes must match the branches in
        // onCreateViewHolder and onBindViewHolder.
        int moimCount = getMoimCount();
        if(listType == 1) {
            // With 4 ids, position 0 is the tag row, 1 to 4 are items, 5 is empty and 6 is
            // progress; with 0 ids, position 1 is already the empty row.
            if(position == 0) {
                return 2;
            } else if(position <= moimCount) {
                return isOfficial ? 4 : 3;
            } else if(position == moimCount + 1) {
                return 6;
            } else {
                return 7;
            }
        } else if(listType == 2) {
            // No leading rows here, so with 4 ids positions 0 to 3 are items, 4 is empty and 5 is
            // progress.
            if (position <= moimCount - 1) {
                return isOfficial ? 4 : 3;
            }  else if (position == moimCount) {
                //빈화면
                return 6;
            } else {
                //로딩
                return 7;
            }
        } else {
            if(position == 0) {
                return 0;
            } else if(position == 1) {
                return 1;
            } else if(position == 2) {
                return 2;
            } else if(position <= moimCount - 1 + 3) {
                return 5;
            } else if(position == moimCount + 3) {
                return 6;
            } else {
                return 7;
            }
        }
    }

    /**
     * Returns the position whose view type is 6, the empty-state row; the progress row is the one
     * after it.
     */
    public int getFooterPosition() {
        int moimCount = getMoimCount();
        if(listType == 1) {
            return moimCount + 1;
        } else if(listType == 2) {
            return moimCount;
        } else {
            return moimCount + 3;
        }
    }

    public int getHeaderCount() {
        if(listType == 1) {
            return 3;
        } else if(listType == 2) {
            return 2;
        }
        return 5;
    }

    public int getMoimCount() {
        // Null counts as zero, so the item count never fails on a missing list.
        return moimList != null ? moimList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if(itemViewType == 0) {
            RecommendHeaderHolder temp = ( RecommendHeaderHolder ) holder;
            temp.bindRecommendList(recommendList);
        } else if(itemViewType == 1) {
            InviteHeaderHolder temp = ( InviteHeaderHolder ) holder;
            temp.bindInvite(inviteList);
        } else if(itemViewType == 2) {
            TagHolder temp = ( TagHolder ) holder;
            temp.updateVisibility();
        } else if(itemViewType == 3 || itemViewType == 4 || itemViewType == 5) {
            int moimCount = getMoimCount();

            long moimIdx = 0;
            boolean isLast = false;
            // When this guard fails the row is bound with id 0 and isLast false.
            if(moimList != null && moimCount > 0 && position >= 0) {
                if(listType == 1) {
                    // Subtracts the rows that come before the first item in each layout: one tag
                    // row for type 1, none for type 2, three header rows otherwise.
                    moimIdx = moimList.get(position-1);
                    // Only official rows (type 4) read isLast; a plain row ignores it and grid
                    // rows use their own last-row test.
                    isLast = (position - 1 == moimCount - 1);
                } else if(listType == 2) {
                    moimIdx = moimList.get(position);
                    isLast = (position == moimCount - 1);
                } else {
                    moimIdx = moimList.get(position-3);
                    isLast = (position - 3 == moimCount - 3);
                }
            }

            if (itemViewType == 4) {
                OfficialItemHolder temp = ( OfficialItemHolder ) holder;
                temp.bindOfficialItem(moimIdx, isLast);
            } else if(itemViewType == 5) {
                GridItemHolder temp = ( GridItemHolder ) holder;
                temp.bindGridItem(moimIdx);
            } else {
                MoimItemHolder temp = ( MoimItemHolder ) holder;
                temp.bindItem(moimIdx);
            }

        } else if(itemViewType == 6){
            EmptyHolder temp = ( EmptyHolder ) holder;
            temp.updateVisibility();
        } else {
            // Every remaining type is the progress row; its spinner follows the loading flag at
            // bind time.
            FooterViewHolder temp = ( FooterViewHolder ) holder;
            temp.setProgressVisible(loading);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Each layout is inflated without attaching, then its layout params are replaced so the
        // row fills the list width and wraps its height.
        if(viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_moim_header_view_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new RecommendHeaderHolder(view);
        } else if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_invite_moim_header_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new InviteHeaderHolder(view);
        } else if(viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_moim_list_tag_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new TagHolder(view);
        } else if(viewType == 3) {
            // Plain item rows are built in code and get the list type, so the row view can lay
            // itself out per layout.
            return new MoimItemHolder(new MoimListItemView(context, listType));
        } else if(viewType == 4) {
            return new OfficialItemHolder(new MoimListOfficialItemView(context));
        } else if(viewType == 5) {
            return new GridItemHolder(new MoimListGridItemView(context));
        } else if(viewType == 6){
            View view = LayoutInflater.from(context).inflate(R.layout.moim_empty_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new EmptyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.moim_footer_progressbar_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);

            // The progress container is made transparent and visible once here; onBindViewHolder
            // then toggles the spinner through setProgressVisible.
            View v = view.findViewById(R.id.ll_moim_footer_progressbar );
            v.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            v.setVisibility(View.VISIBLE);

            return new FooterViewHolder(view);
        }
    }

    public int getPositionOf( long moimIdx) {
        // indexOf gives -1 for an id not in the list, which is then shifted by the same
        // leading-row offset as the item rows.
        int pos;
        if(listType == 1) {
            pos = 1 + moimList.indexOf(moimIdx);
        } else if(listType == 2) {
            pos = moimList.indexOf(moimIdx);
        } else {
            pos = 3 + moimList.indexOf(moimIdx);
        }

        // Negative and zero results become 0. For an id not in the list: type 1 gives 1 + -1 = 0,
        // type 2 gives -1 → 0, and the grid layout gives 3 + -1 = 2, the tag row; an id at index 4
        // there gives 7.
        return pos > 0 ? pos : 0;
    }

    // Only list type 0 shows the recommend header, at position 0
    public int getRecommendHeaderPosition() {
        if(listType == 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Holds a plain item row and binds it with the selection state taken from selectedIdx.
     */
    class MoimItemHolder extends RecyclerView.ViewHolder {
        MoimListItemView listItem;

        public MoimItemHolder(MoimListItemView listItem) {
            super(listItem);
            this.listItem = listItem;
        }

        public void bindItem(long moimIdx) {

            listItem.bind(moimIdx, (moimIdx == selectedIdx), null);
            if(listener != null) {
                // The callback is set only when one exists, so a row bound before setListener was
                // called keeps no callback until it is bound again.
                listItem.setIOnMoimListItemCallBack(listener);
            }
        }

    }

    /**
     * Holds an official item row; setLastItem lets the row know when it is the final item.
     */
    class OfficialItemHolder extends RecyclerView.ViewHolder {
        MoimListOfficialItemView officialItem;

        public OfficialItemHolder(MoimListOfficialItemView listItem) {
            super(listItem);
            this.officialItem = listItem;
        }

        public void bindOfficialItem(long moimIdx, boolean isLast) {
            officialItem.bind(moimIdx, null);
            officialItem.setLastItem(isLast);
            if(listener != null) {
                officialItem.setIOnMoimListItemCallBack(listener);
            }
        }

    }

    class GridItemHolder extends RecyclerView.ViewHolder {
        MoimListGridItemView gridItem;

        public GridItemHolder(MoimListGridItemView gridItem) {
            super(gridItem);
            this.gridItem = gridItem;
        }

        /**
         * An id counts as being in the last row when it is the only item; with 2 items or any even
         * count of 3 or more, no id does; with an odd count of 3 or more, only the final id does.
         * For 5 ids, the one at index 4 is in the last row.
         */
        private boolean isLastRow(int count, long moimIdx) {
            if(count == 1) {
                return true;
            } else if(count < 3) {
                return false;
            } else if(moimList.size() % 2 == 0) {
                return false;
            } else {
                // Compares the final list entry with the given id after unboxing it, so equal ids
                // match even when they are held in different Long objects.
                return moimList.get(moimList.size() - 1) == moimIdx;
            }
        }

        public void bindGridItem(long moimIdx) {
           gridItem.setView(moimIdx);
           // The bottom divider is adjusted only for list type 0, so other grid layouts keep
           // whatever divider state the view already has.
           if(listType == 0) {
               if(isLastRow(getMoimCount(), moimIdx)) {
                   gridItem.setEnableBottomDivider( false );
               } else {
                   gridItem.setEnableBottomDivider( true );
               }
           }
           if(listener != null) {
               gridItem.setIOnMoimListItemCallBack(listener);
           }
        }

    }

    /**
     * Shows a message for the empty-state row, chosen by list type when the holder is created.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        TextView commentText;
        EmptyHolder( View v ) {
            super(v);

            Context context = v.getContext();

            commentText = ( TextView ) v.findViewById( R.id.tv_moim_list_empty_view_layout_comment );
            // 120 dp of top and bottom padding gives the message space above and below within the
            // row.
            int edgeInset = AppUtils.dpToPx( context, 120.0f );
            commentText.setPadding( 0, edgeInset, 0, edgeInset );
            if(listType == 0) {
                commentText.setText(context.getString(R.string.moim_list_empty));
            } else if(listType == 1) {
                commentText.setText(context.getString(R.string.wibeetalk_moim_no_regist_moim));
            } else if(listType == 2) {
                commentText.setText(context.getString(R.string.moim_recommend_list_empty));
            }
        }

        public void updateVisibility() {
            // The row itself always exists; only its message is shown or hidden, and it shows only
            // when enableEmpty is false and there are no ids.
            if( !enableEmpty && ( moimList == null || moimList.isEmpty() ) )
                commentText.setVisibility( View.VISIBLE );
            else
                commentText.setVisibility( View.GONE );
        }
    }

    /**
     * Hides the tag bar when there are no ids and shows it otherwise, checked on every bind.
     */
    class TagHolder extends RecyclerView.ViewHolder {
        View tagLayout;
        public TagHolder(View view) {
            super(view);

            tagLayout = view.findViewById(R.id.ll_tag_layout);
        }

        public void updateVisibility() {
            if(moimList == null || moimList.isEmpty()) {
                tagLayout.setVisibility(View.GONE);
            } else {
                tagLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The nested horizontal list is set up once in the constructor so that repeated binds do not
     * stack spacing decorations.
     */
    class RecommendHeaderHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        View recommendLayout;
        View tagLayout;
        View moreIcon;
        public RecommendHeaderHolder(View view) {
            super(view);

            Context context = view.getContext();

            recommendLayout = view.findViewById(R.id.ll_recommend_layout);
            tagLayout = view.findViewById(R.id.ll_tag_layout);
            moreIcon = view.findViewById(R.id.more_icon);
            recyclerView = (RecyclerView) view.findViewById(R.id.rcv_recommend_header_view_list);

            recyclerView.addItemDecoration(new SpacingDecoration(18));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Makes the nested list unable to take focus, in touch mode as well.
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
        }

        public void bindRecommendList(final List<Long> recommendList) {
            if(recommendList == null || recommendList.isEmpty()) {
                // A missing or empty recommend list hides the whole recommend section.
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);

                // The tag bar's click handler is attached only when the layout has a more icon.
                if(moreIcon != null) {
                    moreIcon.setVisibility(View.VISIBLE);

                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(listener != null) {
                                listener.onTagClick();
                            }
                        }
                    });
                }

                // A new child adapter is created on every bind, so the nested list always shows
                // the current recommend list. Child clicks are forwarded to the outer listener,
                // which is read at click time.
                RecommendMoimAdapter adapter = new RecommendMoimAdapter(recommendList);
                adapter.setListener(new RecommendMoimAdapter.OnMoimClickListener() {
                    @Override
                    public void onMoimClick(long moimIdx) {
                        if(listener != null) {
                            listener.onRecommendClick(moimIdx);
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Shows the first pending invite as a banner with a thumbnail, the group name and the total
     * number of invites.
     */
    class InviteHeaderHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView countText;
        ImageView thumbnail;
        View inviteLayout;
        public InviteHeaderHolder(View view) {
            super(view);

            Context context = view.getContext();

            inviteLayout = view.findViewById(R.id.ll_invite_layout);
            thumbnail = ( ImageView ) view.findViewById( R.id.iv_invitation_moim_thumbnail);
            titleText = ( TextView ) view.findViewById( R.id.iv_invitation_moim_title);
            countText = ( TextView ) view.findViewById( R.id.tv_total);

            setThumbnailSize(context);
        }

        /**
         * An empty or missing image name goes straight to the placeholder.
         */
        private void loadThumbnail( Context context, MoimInfo moimInfo ) {
            String profileImg = moimInfo.getMoimProfileImg();
            if ( profileImg != null && profileImg.length() > 0 ) {
                String filePath = AppPreferences.buildMoimPostsFilePath(context, profileImg );
                float radius = context.getResources().getDimensionPixelSize( R.dimen.moim_list_item_radius );
                float stroke = context.getResources().getDimensionPixelSize( R.dimen.comm_stroke_size );
                int color = context.getResources().getColor( R.color.clr_gray_dc );
                GlideUtils.getRequestManager(context)
                        .load( filePath )
                        .apply(ProfileImageLoader.createBorderTransform( radius, stroke, color, R.drawable.place_holder_moim_list_item))
                        .into(thumbnail);
            } else {
                // Clears any Glide request still tied to the recycled view before showing the
                // placeholder, so a late load cannot replace it.
                GlideUtils.getRequestManager(context).clear(thumbnail);
                thumbnail.setImageResource( R.drawable.place_holder_moim_list_item );
            }
        }

        public void bindInvite(List<Long> inviteList) {
            // The banner hides for a null or empty list and also when the first invited group has
            // no stored info.
            if(inviteList == null || inviteList.isEmpty()) {
                inviteLayout.setVisibility(View.GONE);
            } else {
                final long moimIdx = inviteList.get(0);
                // Looks up the first invited group from the repository; a null result hides the
                // banner.
                MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
                if(moimInfo == null) {
                    inviteLayout.setVisibility(View.GONE);
                } else {
                    loadThumbnail(inviteLayout.getContext(), moimInfo);

                    if(moimInfo.getName() != null) {
                        titleText.setText(moimInfo.getName());
                    } else {
                        titleText.setText("");
                    }

                    // Shows the total number of invites, not the number of groups displayed, which
                    // is always one.
                    countText.setText(String.format("%d", inviteList.size()));

                    inviteLayout.setVisibility(View.VISIBLE);
                    // The click handler captures the first invited id from this bind.
                    inviteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(listener != null) {
                                listener.onInviteClick(moimIdx);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Called once from the constructor, so the thumbnail size reflects the screen width at the
         * moment the holder is created.
         */
        public void setThumbnailSize( Context context ) {
            // The thumbnail spans the screen width less padding on both sides and keeps a 328:80
            // shape in integer math. For example, a screen 1080 px wide with 48 px padding gives a
            // width of 984 and a height of 984 × 80 / 328 = 240.
            int thumbnailWidth = AppUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.moim_list_padding) * 2;
            int thumbnailHeight = thumbnailWidth * 80 / 328;

            thumbnail.getLayoutParams().width = thumbnailWidth;
            thumbnail.getLayoutParams().height = thumbnailHeight;

            int dimColor = context.getResources().getColor(R.color.clr_bk_20);
            // SRC_ATOP paints the dim colour over the drawn image pixels only, darkening the
            // picture without filling its transparent areas.
            thumbnail.setColorFilter(dimColor, PorterDuff.Mode.SRC_ATOP);

            thumbnail.invalidate();
        }
    }
}
