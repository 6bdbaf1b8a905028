/*
 * Feeds a RecyclerView with a moim's menu list in four modes. Modes 0 and 1 show a leading row, a
 * foldable favorites group and a foldable show-all group above the menus. Modes 2 and 3 show the
 * leading row followed straight by the menus, and mode 3 adds delete buttons and drag handles.
 * getItemCount recomputes headerCount from the mode and fold flags; getItemViewType, toMenuIndex
 * and the view holders then turn list positions into indexes of getVisibleMenus or favoriteIdxs.
 * Category rows (property 0) and the two group headers fold their children by flipping flags and
 * sending range insert or remove notifications, drags rewrite the shared menus list through
 * onItemMove, and clicks go to the MoimMenuListListener.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moimalbum.AlbumReorderListener;
import com.soldeno.lysn.moim.ui.MoimMenuListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All holders are inner classes, so they read mode, the fold flags and headerCount live from the
 * adapter. Binding a row therefore depends on getItemCount having run for the current state.
 */
public class MoimMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AlbumReorderListener {

    /**
     * Display mode. Only 0 to 3 are handled; toMenuIndex maps any other value to index 0.
     */
    private int mode;
    /**
     * The menuIdx drawn in the highlight colour. A value of 0 also highlights the leading row, as
     * RecentViewHolder checks.
     */
    private long selectedMenuIdx;
    /**
     * Held by reference, so reorders from onItemMove and folding flags set by categories change
     * the caller's list too. Its order defines category membership: a category owns the entries
     * after it up to the next property 0 or 4 entry.
     */
    private List<MoimMenu> menus;
    /**
     * The menuIdx values of the favorites. Their order gives the order of the favorite rows, and
     * each one is looked up in menus when bound.
     */
    private List<Long> favoriteIdxs;
    /**
     * Fold flags of the favorites header and the show-all header. While favoriteFolded is set,
     * getFavoriteCount also returns 0.
     */
    private boolean favoriteFolded = false;
    private boolean showAllFolded = false;
    /**
     * Receives every click and delete. Each callback site checks it for null first.
     */
    MoimMenuListFragment.MoimMenuListListener listener;
    /**
     * Maps menuIdx to a last-read time string, which is compared with each menu's recent post time
     * for the new badge. A null map shows the badge on every menu with a recent post.
     */
    private Map<Long, String> lastReadTimes;
    /**
     * Must be set before a drag handle is touched in mode 3, because the touch listeners call
     * startDrag on it.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Row kinds returned by getItemViewType. They are compile-time constants so they can serve as
     * switch labels inside the holders.
     */
    private final int viewTypeRecent = 0;
    private final int viewTypeFavoriteHeader = 1;
    private final int viewTypeFavoriteItem = 2;
    private final int viewTypeShowAll = 3;
    private final int viewTypeCategory = 4;
    private final int viewTypeDash = 5;
    private final int viewTypeMenu = 6;

    /**
     * Rows above the menu block, not counting favorite items: 1 for the leading row alone, or 3
     * when the favorites and show-all headers are listed. getItemCount overwrites it on each call,
     * so the initial 3 lasts only until the first count.
     */
    private int headerCount = 3;

    /**
     * Stores both lists as given. The fold flags start open and selectedMenuIdx starts at 0, so
     * the leading row is highlighted until setSelectedMenuIdx is called.
     */
    public MoimMenuAdapter(List<MoimMenu> menus, List<Long> favoriteIdxs, int mode) {
        this.menus = menus;
        this.favoriteIdxs = favoriteIdxs;
        setMode(mode);
    }

    public void setListener(MoimMenuListFragment.MoimMenuListListener listener) {
        this.listener = listener;
    }

    /**
     * No notify is sent here, so rows already bound keep their old mode until they are rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLastReadTimes(Map<Long, String> lastReadTimes) {
        this.lastReadTimes = lastReadTimes;
    }

    public void setSelectedMenuIdx(long selectedMenuIdx) {
        this.selectedMenuIdx = selectedMenuIdx;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Row positions become menus indexes by subtracting headerCount. This lines up with the listed
     * rows in mode 3, where folding is ignored and headerCount is 1. Example: with headerCount 1,
     * dragging row 4 to row 2 removes menus[3] and reinserts it at index 1. The toPosition check
     * refuses drops onto the leading row, and each accepted move ends with the listener's
     * onOutsideClick.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (toPosition >= headerCount && toPosition <= menus.size()) {
            MoimMenu menu = menus.get(fromPosition - headerCount);
            menus.remove(menu);
            menus.add(toPosition - headerCount, menu);
            notifyItemMoved(fromPosition, toPosition);
            if (listener != null) {
                listener.onOutsideClick();
            }
        }
    }

    /**
     * Row for a property 0 menu. It folds the menus that follow it in menus, and its fold state
     * lives on the category's own folding flag.
     */
    public class CategoryViewHolder extends BaseCategoryViewHolder {
        MoimMenu category;

        public CategoryViewHolder(View view) {
            super(view);
        }

        @Override
        boolean isFolded() {
            return category == null ? false : category.isFolding();
        }

        /**
         * Returns the list position just below the category: the menu block offset, plus the
         * category's visible index, plus 1. Example: mode 0 with headerCount 3, two open favorites
         * and the category at visible index 4 gives 3 + 2 + 4 + 1 = 10. Modes outside 0 to 3 add
         * no offset.
         */
        @Override
        int getChildStart() {
            if (category == null) {
                return 0;
            }
            int start = 0;

            if (mode == 0 || mode == 1) {
                start = headerCount + getFavoriteCount();
            } else if (mode == 2 || mode == 3) {
                start = headerCount;
            }

            start += getVisibleMenus().indexOf(category) + 1;
            return start;
        }

        /**
         * Not a pure count: it also sets every child's folding flag to the opposite of the
         * category's current flag. It therefore has to run before setFolded flips the category, as
         * the arrow click does. The walk is over menus, so it includes every following entry up to
         * the stop whatever its flag. Example: menus [category, A, B, dash] gives 2; a category
         * followed at once by another category gives 0.
         */
        @Override
        int getChildCount() {
            if (category == null) {
                return 0;
            }
            int start = menus.indexOf(category) + 1;
            int count = 0;

            if (start < menus.size()) {
                // folds or unfolds the menus up to the next category or dash
                for (int i = start; i < menus.size(); ++i) {
                    if (menus.get(i).getMenuProperty() == 4
                            || menus.get(i).getMenuProperty() == 0) {
                        break;
                    }
                    menus.get(i).setFolding(!category.isFolding());
                    count++;
                }
            }
            return count;
        }

        /**
         * Overrides the base version to also wire the delete click. Only mode 3 shows the button,
         * and a click reports the bound category through onMenuDelete.
         */
        @Override
        void bindDeleteButton() {
            if (mode != 3) {
                deleteView.setVisibility(View.GONE);
                return;
            }
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    listener.onMenuDelete(category);
                }
            });
        }

        /**
         * In mode 3, a touch-down on the handle starts an ItemTouchHelper drag of this row, and
         * returning true consumes every event on the handle. Other modes hide the handle and drop
         * the listener, so a recycled row cannot start a drag.
         */
        @Override
        void bindDragHandle() {
            if (mode != 3) {
                dragView.setVisibility(View.GONE);
                dragView.setOnTouchListener(null);
                return;
            }
            dragView.setVisibility(View.VISIBLE);
            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(CategoryViewHolder.this);
                    }
                    return true;
                }
            });
        }

        /**
         * A null name leaves whatever text the view already shows.
         */
        @Override
        void bindName() {
            if (category == null) return;
            if (category.getMenuName() != null)
                nameView.setText(category.getMenuName());
        }

        /**
         * Only the category's own flag changes here; getChildCount has already flipped its
         * children.
         */
        @Override
        void setFolded(boolean isFolded) {
            if (category == null) return;
            category.setFolding(isFolded);
        }

        /**
         * Resolves the category from the row position, then runs the shared bind steps. An index
         * past the visible list returns with the previous category still bound.
         */
        void bindMenu(int position) {
            int index = toMenuIndex(position);
            if (index >= getVisibleMenus().size()) return;
            this.category = getVisibleMenus().get(index);
            bindItem();
        }
    }

    /**
     * Row for the favorites header and the show-all header in modes 0 and 1. Both share the
     * category layout, and the view type decides which adapter flag and which row range each call
     * uses.
     */
    public class ExpandViewHolder extends BaseCategoryViewHolder {
        ExpandViewHolder(View view) {
            super(view);
        }

        @Override
        void bindItem() {
            super.bindItem();
        }

        @Override
        boolean isFolded() {
            int viewType = getItemViewType();
            switch (viewType) {
                case viewTypeFavoriteHeader:
                    return favoriteFolded;
                case viewTypeShowAll:
                    return showAllFolded;
            }
            return false;
        }

        /**
         * Favorites start right under their header at row 1, which is headerCount - 1 = 2 whenever
         * the group is listed. Show-all children start after the headers and any shown favorites,
         * so three favorites give 3 + 3 = 6.
         */
        @Override
        int getChildStart() {
            int viewType = getItemViewType();
            switch (viewType) {
                case viewTypeFavoriteHeader: // 즐겨찾기 그룹
                    return headerCount - 1;
                case viewTypeShowAll: // 전체보기 그룹
                    return headerCount + getFavoriteCount();
            }
            return 0;
        }

        /**
         * The favorite count comes straight from favoriteIdxs. The show-all count is the current
         * visible menu list, so it follows category folds.
         */
        @Override
        int getChildCount() {
            int viewType = getItemViewType();
            switch (viewType) {
                case viewTypeFavoriteHeader:
                    return favoriteIdxs.size(); // 즐겨찾기 그룹
                case viewTypeShowAll:
                    return getVisibleMenus().size(); // 전체보기 그룹
            }
            return 0;
        }

        /**
         * Group headers are never draggable, so the handle is always hidden.
         */
        @Override
        void bindDragHandle() {
            dragView.setVisibility(View.GONE);
            dragView.setOnTouchListener(null);
        }

        @Override
        void bindName() {
            int viewType = getItemViewType();
            switch (viewType) {
                case viewTypeFavoriteHeader: // 즐겨찾기 그룹
                    nameView.setText(R.string.moim_menu_favorite);
                    break;
                case viewTypeShowAll: // 전체보기 그룹
                    nameView.setText(R.string.moim_menu_show_all);
                    break;
                default:
                    nameView.setText(null);
            }
        }

        /**
         * Writing the adapter flag is what changes getItemCount, getFavoriteCount and
         * getVisibleMenuCount for the notify that follows.
         */
        @Override
        void setFolded(boolean isFolded) {
            int viewType = getItemViewType();
            switch (viewType) {
                case viewTypeFavoriteHeader: // 즐겨찾기 그룹
                    favoriteFolded = isFolded;
                    break;
                case viewTypeShowAll: // 전체보기 그룹
                    showAllFolded = isFolded;
                    break;
            }
        }
    }


    /**
     * Row for a favorite entry or for a menu that is neither a category nor a dash. It shows the
     * name, lock, new badge, favorite star and total count, plus the mode 3 edit controls.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        View backgroundView;
        TextView nameView;
        View lockView;
        View newBadge;
        ImageView favoriteIcon;
        View deleteView;
        View dragView;
        TextView totalCountView;

        public MenuViewHolder(View view) {
            super(view);

            backgroundView = view.findViewById(R.id.ll_moim_menu_background);
            nameView = view.findViewById(R.id.tv_moim_menu_name);
            lockView = view.findViewById(R.id.v_moim_menu_lock);
            newBadge = view.findViewById(R.id.v_moim_menu_new);
            favoriteIcon = view.findViewById(R.id.iv_moim_menu_favorite);
            dragView = view.findViewById(R.id.ll_moim_menu_item_drag);
            deleteView = view.findViewById(R.id.v_moim_menu_delete);
            totalCountView = view.findViewById(R.id.v_moim_menu_total_count);
        }

        /**
         * Favorite rows index favoriteIdxs by position - (headerCount - 1), so row 2 is favorite
         * 0, then search menus for that menuIdx. An out-of-range index, or an idx with no matching
         * menu, gives null, and bind then skips the row. All other rows index the visible menus.
         */
        private MoimMenu getMenuAt(int position) {
            int viewType = getItemViewType();
            if (viewType == viewTypeFavoriteItem) {
                position = position - (headerCount - 1);
                if (favoriteIdxs == null || favoriteIdxs.size() <= position)
                    return null;
                long idx = favoriteIdxs.get(position);
                for (MoimMenu menu : menus) {
                    if (menu.getMenuIdx() == idx) {
                        return menu;
                    }
                }
                return null;
            } else {
                int index = toMenuIndex(position);
                return getVisibleMenus().get(index);
            }
        }

        /**
         * Outside mode 3, the row gets the theme's selectableItemBackground for touch feedback,
         * resolved from the attribute to a drawable id.
         */
        private void setBackground(Context context) {
            if (mode == 3) {
                int resId = itemView.getContext().getResources().getColor(android.R.color.transparent);
                backgroundView.setBackgroundResource(resId);
            } else {
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                backgroundView.setBackgroundResource(outValue.resourceId);
            }
        }

        /**
         * Delete is shown only in mode 3, and a click reports this row's menu through
         * onMenuDelete.
         */
        private void setDeleteVisible(MoimMenu menu) {
            if (mode == 0 || mode == 1 || mode == 2) {
                deleteView.setVisibility(View.GONE);
                deleteView.setOnTouchListener(null);
                return;
            }
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    listener.onMenuDelete(menu);
                }
            });
        }

        /**
         * Uses the same drag wiring as the category rows: only mode 3 shows the handle, and a
         * touch-down starts the drag.
         */
        private void setDragVisible() {
            if (mode == 0 || mode == 1 || mode == 2) {
                dragView.setVisibility(View.GONE);
                dragView.setOnTouchListener(null);
                return;
            }

            dragView.setVisibility(View.VISIBLE);
            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(MenuViewHolder.this);
                    }
                    return true;
                }
            });
        }

        /**
         * Shown only in modes 0 and 1; the star is on when favoriteIdxs holds the menu's idx. A
         * tap does not edit favoriteIdxs. It passes the wanted new state to onMenuSelected: true
         * when the menu is not yet a favorite or the list is null. The star therefore changes only
         * after the list is updated and the row rebound.
         */
        private void setFavoriteIcon(MoimMenu menu) {
            if (mode == 2 || mode == 3) {
                favoriteIcon.setVisibility(View.GONE);
                return;
            }

            favoriteIcon.setVisibility(View.VISIBLE);
            if (favoriteIdxs != null && favoriteIdxs.contains(menu.getMenuIdx()))
                favoriteIcon.setImageResource(R.drawable.ic_fav_on);
            else
                favoriteIcon.setImageResource(R.drawable.ic_fav_off);

            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is dropped when AppUtils.tryLockBusy returns false.
                    if (!AppUtils.tryLockBusy()) return;
                    if (menu == null) return;
                    long idx = menu.getMenuIdx();
                    boolean isOn = favoriteIdxs == null || !favoriteIdxs.contains(idx);
                    if (listener != null)
                        listener.onMenuSelected(idx, isOn);
                }
            });
        }

        /**
         * The lock shows for a use flag of 0 and hides for any other value.
         */
        private void setLockVisible(MoimMenu menu) {
            lockView.setVisibility(menu.getUseFlag() == 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Hides the badge first so a recycled row never keeps an old one. In modes 0 and 1 it is
         * then shown when the menu has a non-empty recent post time and either has no last-read
         * time for its idx, or has a last-read time that converts to an earlier timestamp.
         * Example: last read 100 and recent post 200 after AppUtils.toTimestamp shows the badge;
         * equal values leave it hidden.
         */
        private void setNewBadge(MoimMenu menu) {
            newBadge.setVisibility(View.GONE);

            if (mode == 2 || mode == 3)
                return;
            if (menu.getRecentPostd() == null || menu.getRecentPostd().length() == 0)
                return;
            if (lastReadTimes != null && lastReadTimes.containsKey(menu.getMenuIdx())) {
                String lastRead = lastReadTimes.get(menu.getMenuIdx());
                String recentPost = menu.getRecentPostd();
                if (AppUtils.toTimestamp(lastRead) < AppUtils.toTimestamp(recentPost))
                    newBadge.setVisibility(View.VISIBLE);
            } else
                newBadge.setVisibility(View.VISIBLE);
        }

        /**
         * Resets the margin to 0 outside mode 2 because holders are recycled; otherwise a margin
         * set for mode 2 would stay.
         */
        private void setNameMargin() {
            Context context = itemView.getContext();

            int margin = 0;
            switch (mode) {
                case 2:
                    margin = AppUtils.dpToPx(context, 16.0F);
                    break;
                default:
                    margin = 0;
                    break;
            }

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nameView.getLayoutParams();
            lp.leftMargin = margin;
            nameView.setLayoutParams(lp);
        }

        /**
         * Hidden in modes 2 and 3 and for property 3 menus. Otherwise the menu's display count
         * string is shown.
         */
        private void setTotalCount(MoimMenu menu) {
            if (mode == 2 || mode == 3) {
                totalCountView.setVisibility(View.GONE);
                return;
            }
            if (menu.getMenuProperty() == 3) {
                totalCountView.setVisibility(View.GONE);
                return;
            }

            totalCountView.setVisibility(View.VISIBLE);
            totalCountView.setText(menu.getDesplayTotalCount());
        }

        /**
         * Returns early when getMenuAt gives null, leaving the recycled views as they were. The
         * bound menu is highlighted when its idx equals selectedMenuIdx.
         */
        public void bind(int position) {
            MoimMenu menu = getMenuAt(position);
            if (menu == null) return;
            Context context = itemView.getContext();

            if (selectedMenuIdx == menu.getMenuIdx()) {
                nameView.setTextColor(context.getResources().getColor(R.color.clr_main));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.clr_bk));
            }
            nameView.setText(menu.getMenuName());
            setDeleteVisible(menu);
            setBackground(context);
            setLockVisible(menu);
            setNewBadge(menu);
            setFavoriteIcon(menu);
            setTotalCount(menu);
            setDragVisible();
            setNameMargin();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before reporting the edit, a menu with a recent post time stores that time
                    // through AppPreferences as its new-marker value for this moim and menu.
                    if (!AppUtils.tryLockBusy()) return;
                    if (menu == null) return;
                    if (menu.getRecentPostd() != null) {
                        AppPreferences.getInstance().setMoimMenuNewMarker(context,
                                menu.getMoimIdx(), menu.getMenuIdx(), menu.getRecentPostd());
                    }
                    if (listener != null) {
                        listener.onMenuEdit(menu);
                    }
                }
            });
        }
    }

    /**
     * Row for a property 4 menu, drawn as a divider. In mode 3 it can be deleted and dragged like
     * any menu.
     */
    public class DashViewHolder extends RecyclerView.ViewHolder {
        View deleteView;
        View dashView;
        View dragView;

        public DashViewHolder(View view) {
            super(view);
            deleteView = view.findViewById(R.id.v_moim_menu_delete);
            dashView = view.findViewById(R.id.iv_moim_menu_dash);
            dragView = view.findViewById(R.id.ll_moim_menu_item_drag);
        }

        /**
         * The visible index is not bounds-checked here. getMenuViewType only yields the dash type
         * for an index inside the visible list.
         */
        void bind(int position) {
            int index = toMenuIndex(position);
            MoimMenu menu = getVisibleMenus().get(index);
            setDeleteButton(menu);
            setDragHandle();
            setMinHeight();
        }

        void setDeleteButton(MoimMenu menu) {
            if (mode == 0 || mode == 1 || mode == 2) {
                deleteView.setVisibility(View.GONE);
                deleteView.setOnTouchListener(null);
                return;
            }

            deleteView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    listener.onMenuDelete(menu);
                }
            });
        }

        void setDragHandle() {
            if (mode == 0 || mode == 1 || mode == 2) {
                dragView.setVisibility(View.GONE);
                dragView.setOnTouchListener(null);
                return;
            }

            dragView.setVisibility(View.VISIBLE);
            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(DashViewHolder.this);
                    }
                    return true;
                }
            });
        }

        /**
         * Modes 0 and 1 drop the minimum height to zero; other modes keep at least 30dp.
         */
        void setMinHeight() {
            if (mode == 0 || mode == 1) {
                itemView.setMinimumHeight(AppUtils.dpToPx(itemView.getContext(), 0.0F));
            } else {
                itemView.setMinimumHeight(AppUtils.dpToPx(itemView.getContext(), 30.0F));
            }
        }
    }

    /**
     * First row in every mode. A click on it calls onAddMenuClick.
     */
    public class RecentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public RecentViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_moim_menu_name);
        }

        /**
         * A selectedMenuIdx of 0 marks this row as selected. Otherwise mode 3 dims it with
         * clr_bk_30, and other modes use clr_bk.
         */
        private void setNameColor() {
            Context context = itemView.getContext();

            if (selectedMenuIdx == 0) {
                nameView.setTextColor(context.getResources().getColor(R.color.clr_main));
            } else {
                if (mode == 3) {
                    nameView.setTextColor(context.getResources().getColor(R.color.clr_bk_30));
                } else if (mode == 2){
                    nameView.setTextColor(context.getResources().getColor(R.color.clr_bk));
                } else {
                    nameView.setTextColor(context.getResources().getColor(R.color.clr_bk));
                }
            }
        }

        /**
         * The left margin is 44dp in modes 0 and 1, 58dp in mode 3 and 16dp otherwise.
         */
        private void setNameMargin() {
            Context context = itemView.getContext();

            int margin = 0;

            switch (mode) {
                case 0:
                case 1:
                    margin = AppUtils.dpToPx(context, 44.0F);
                    break;
                case 3:
                    margin = AppUtils.dpToPx(context, 58.0F);
                    break;
                default:
                    margin = AppUtils.dpToPx(context, 16.0F);
                    break;
            }

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nameView.getLayoutParams();
            lp.leftMargin = margin;
            nameView.setLayoutParams(lp);
        }

        /**
         * Disabled in modes 2 and 3. The click listener is still set, but a disabled view does not
         * deliver clicks.
         */
        public void bind() {
            setNameColor();
            setNameMargin();
            if (mode == 3 || mode == 2) {
                itemView.setEnabled(false);
            } else {
                itemView.setEnabled(true);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.tryLockBusy()) return;
                    if (listener != null) {
                        listener.onAddMenuClick();
                    }
                }
            });
        }
    }

    /**
     * Shared fold row. Subclasses supply the fold flag, the first child row and the child count,
     * and bindArrow turns a tap into a flag flip plus a range notify.
     */
    abstract class BaseCategoryViewHolder extends RecyclerView.ViewHolder {
        View deleteView;
        TextView nameView;
        ImageView arrowView;
        View dragView;

        BaseCategoryViewHolder(View view) {
            super(view);
            deleteView = view.findViewById(R.id.v_moim_menu_delete);
            nameView = view.findViewById(R.id.tv_moim_menu_category);
            arrowView = view.findViewById(R.id.iv_moim_menu_category_arrow);
            dragView = view.findViewById(R.id.ll_moim_menu_item_drag);
        }

        /**
         * bindArrow reads isFolded, so subclass state such as the bound category must be in place
         * before this runs.
         */
        void bindItem() {
            bindDeleteButton();
            bindNameMargin();
            bindName();
            bindArrow();
            bindDragHandle();
        }

        /**
         * The base delete only toggles visibility and sets no click listener; CategoryViewHolder
         * replaces it to add one.
         */
        void bindDeleteButton() {
            if (mode == 3) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        }

        /**
         * The arrow points down when folded and up when open. Mode 3 hides it, so folding is
         * possible only in modes 0 to 2.
         */
        void bindArrow() {
            if (mode == 3) {
                arrowView.setVisibility(View.GONE);
                arrowView.setOnClickListener(null);
            } else {
                arrowView.setVisibility(View.VISIBLE);
                if (isFolded()) {
                    arrowView.setImageResource(R.drawable.ic_arrow_01_down);
                } else {
                    arrowView.setImageResource(R.drawable.ic_arrow_01_up);
                }
                arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.tryLockBusy()) return;
                        // Start and count are taken before the flag flips, while getItemCount
                        // still matches the rows on screen; for categories, getChildCount also
                        // flips the children's flags at this point. Folding then removes count
                        // rows at start and unfolding inserts them. Example: favorites with 3
                        // items fold as a removal of rows 2 to 4.
                        int start = getChildStart();
                        int count = getChildCount();
                        boolean folded = isFolded();
                        setFolded(!folded);
                        if (!folded) {
                            onItemsRemoved(start, count);
                        } else {
                            onItemsInserted(start, count);
                        }
                    }
                });
            }
        }

        /**
         * Mode 0 indents 48dp, mode 1 44dp, mode 3 none and other modes 16dp. The value is always
         * written, so recycled rows lose earlier margins.
         */
        void bindNameMargin() {
            Context context = itemView.getContext();
            int margin = 0;

            switch (mode) {
                case 0:
                    margin = AppUtils.dpToPx(context, 48.0F);
                    break;
                case 1:
                    margin = AppUtils.dpToPx(context, 44.0F);
                    break;
                case 3:
                    margin = 0;
                    break;
                default:
                    margin = AppUtils.dpToPx(context, 16.0F);
                    break;
            }

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nameView.getLayoutParams();
            lp.leftMargin = margin;
            nameView.setLayoutParams(lp);
        }

        /**
         * The notify uses the start and count computed before the fold flag changed, and the arrow
         * is redrawn to match the new state.
         */
        void onItemsRemoved(int start, int count) {
            notifyItemRangeRemoved(start, count);
            arrowView.setImageResource(R.drawable.ic_arrow_01_down);
        }

        void onItemsInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
            arrowView.setImageResource(R.drawable.ic_arrow_01_up);
        }

        abstract boolean isFolded();
        abstract void setFolded(boolean isFolded);
        abstract int getChildStart();
        abstract int getChildCount();
        abstract void bindName();
        abstract void bindDragHandle();
    }

    // 폴더열림 상태 저장 + 즐겨찾기 폴더 열기
    public void unfoldFavorites() {
        // Opens both groups and notifies only the rows that become newly visible. Favorite rows
        // are inserted at headerCount - 1 only when they were folded, the mode lists the group and
        // there are favorites. Show-all rows are inserted after the favorites now shown.
        // headerCount still holds the value from the last getItemCount, which is 3 whenever the
        // favorites header was listed.
        boolean wasFolded = favoriteFolded;
        favoriteFolded = false;
        if (wasFolded && (mode == 0 || mode == 1) && getFavoriteCount() > 0) {
            notifyItemRangeInserted(headerCount - 1, getFavoriteCount());
        }
        if (showAllFolded) {
            showAllFolded = false;
            notifyItemRangeInserted(headerCount + getFavoriteCount(),
                    getVisibleMenus().size());
        }
    }

    // menus shown in the list; folded menus are hidden except in mode 3
    private List<MoimMenu> getVisibleMenus() {
        List<MoimMenu> ret = new ArrayList<>();
        if (menus == null) return ret;
        for (MoimMenu menu : menus) {
            int property = menu.getMenuProperty();
            switch (property) {
                case 1:
                case 2:
                case 3:
                    // Properties 1 to 3 fall through to the add below unless they are folded
                    // outside mode 3. Categories (0) and dashes (4) are always kept, and any other
                    // property is left out.
                    if (menu.isFolding() && mode != 3)
                        break;
                case 0:
                case 4:
                    ret.add(menu);
                    break;
            }
        }
        return ret;
    }

    private int getVisibleMenuCount() {
        // The show-all fold applies only while the show-all row is listed, in modes 0 and 1.
        if (showAllFolded && (mode == 0 || mode == 1) && (favoriteFolded || getFavoriteCount() > 0)) {
            return 0;
        }
        // Otherwise every visible menu is a row, so a folded show-all has no effect in modes 2 and
        // 3 or when no favorites header is listed.
        return getVisibleMenus().size();
    }

    // 리스트 position을 visible menu 인덱스로 변환
    private int toMenuIndex(int position) {
        // Subtracts the rows above the menu block. In modes 0 and 1 that is headerCount plus shown
        // favorites, so with headerCount 3 and two favorites, row 5 becomes index 0. In modes 2
        // and 3 it is headerCount alone, so row 1 is index 0. Positions above the block give
        // negative results.
        int offset = 0;

        switch (mode) {
            case 0:
            case 1:
                offset = headerCount + getFavoriteCount();
                break;
            case 2:
            case 3:
                offset = headerCount;
                break;
            default:
                return 0;
        }

        return position - offset;
    }

    /**
     * Folded favorites count as 0 because their rows are not listed.
     */
    private int getFavoriteCount() {
        int count = 0;
        if (favoriteIdxs != null)
            count = favoriteIdxs.size();
        return !favoriteFolded ? count : 0;
    }

    /**
     * Modes 2 and 3 list the leading row and then the menus only.
     */
    private int getOtherModeViewType(int position) {
        if (position == 0) {
            return viewTypeRecent;
        }

        return getMenuViewType(position);
    }

    // rows: recent, favorite header, favorites, show-all header, menus
    private int getRecentModeViewType(int position) {
        // offset makes favSize + offset - 1 the show-all row. Folded favorites give 0 + 3 - 1 = 2,
        // and two open favorites give 2 + 3 - 1 = 4, after rows 2 and 3. No favorites give 0,
        // which the leading row already takes, so no show-all row is returned and every later row
        // is a menu.
        if (position == 0) {
            return viewTypeRecent;
        }
        int favSize = getFavoriteCount();
        int offset;

        if (favoriteFolded) {
            if (position == 1)
                return viewTypeFavoriteHeader;
            offset = 3;
        } else if (favSize <= 0) {
            offset = 1;
        } else {
            if (position == 1)
                return viewTypeFavoriteHeader;

            if (position <= 2 + favSize - 1)
                return viewTypeFavoriteItem;

            offset = 3;
        }

        if (position == favSize + offset - 1) {
            return viewTypeShowAll;
        }
        return getMenuViewType(position);
    }

    /**
     * Rows past the visible list default to the plain menu type. Property 0 rows are categories
     * and property 4 rows are dashes.
     */
    private int getMenuViewType(int position) {
        int index = toMenuIndex(position);

        if (index >= getVisibleMenus().size())
            return viewTypeMenu;

        MoimMenu menu = getVisibleMenus().get(index);
        if (menu == null)
            return viewTypeMenu;

        if (menu.getMenuProperty() == 0) {
            return viewTypeCategory;
        } else if (menu.getMenuProperty() == 4) {
            return viewTypeDash;
        }
        return viewTypeMenu;
    }

    /**
     * Also sets headerCount, which every position-to-index mapping reads, so it must run before
     * binding against a new fold or mode state. Example: mode 0 with two open favorites and five
     * visible menus gives 1 + (1 + 2 + 1) + 5 = 9 rows with headerCount 3. Modes 2 and 3 give 1
     * plus the visible menus, with headerCount 1.
     */
    @Override
    public int getItemCount() {
        headerCount = 1;
        int ret = 1;

        switch (mode) {
            case 0:
            case 1: {
                if (favoriteFolded) {
                    ret += 2; // fav group item
                    headerCount += 2;
                } else {
                    if (getFavoriteCount() > 0) {
                        ret += 1 + getFavoriteCount() + 1; // fav group item
                        headerCount += 2;
                    }
                }
            }
        }
        return ret + getVisibleMenuCount();
    }

    /**
     * Modes 0 and 1 use the layout with group headers; every other mode uses the leading row plus
     * menus.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
            case 1:
                return getRecentModeViewType(position);
        }

        return getOtherModeViewType(position);
    }

    /**
     * Dispatches on the holder's own view type, which matches the holder class created for it in
     * onCreateViewHolder, so each cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case viewTypeRecent:
                ((RecentViewHolder) holder).bind();
                break;
            case viewTypeFavoriteHeader:
            case viewTypeShowAll:
                ((ExpandViewHolder) holder).bindItem();
                break;
            case viewTypeCategory:
                ((CategoryViewHolder) holder).bindMenu(position);
                break;
            case viewTypeDash:
                ((DashViewHolder) holder).bind(position);
                break;
            case viewTypeFavoriteItem:
            case viewTypeMenu:
                ((MenuViewHolder) holder).bind(position);
                break;
        }
    }

    /**
     * The favorites header and show-all share the category layout with categories but get
     * ExpandViewHolder. Favorite items and plain menus both fall to the default menu layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case viewTypeRecent: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_moim_menu_recent_item_layout, parent, false);
                holder = new RecentViewHolder(view);
                break;
            }
            case viewTypeFavoriteHeader:
            case viewTypeShowAll: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_moim_menu_category_item_layout, parent, false);
                holder = new ExpandViewHolder(view);
                break;
            }
            case viewTypeCategory: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_moim_menu_category_item_layout, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            }
            case viewTypeDash: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_moim_menu_dash_item_layout, parent, false);
                holder = new DashViewHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_moim_menu_item_layout, parent, false);
                holder = new MenuViewHolder(view);
                break;
            }
        }


        return holder;
    }

    @Override
    public void onDragFinished() {

    }
}
