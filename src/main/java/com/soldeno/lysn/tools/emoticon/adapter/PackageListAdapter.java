/*
 * Fills a RecyclerView with square ImageView cells for the items of one emoticon package, and
 * sends taps on those cells to an OnEmoticonActionListener. The constructor reads four shared
 * pixel sizes from dimension resources, turns the package's item type into one adapter-wide view
 * type, and picks the cell width from that. bind draws each item either from the name-to-resource
 * maps given by setStickerResources/setEmoticonResources or through the EmoticonManager and
 * ChatUtils loaders, depending on both the view type and the item's own type. Clicks can fill a
 * drawable cache keyed by resource id, which getDrawable2 reads back.
 */
package com.soldeno.lysn.tools.emoticon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;

import java.util.HashMap;
import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every instance, with -1 meaning not yet read: the first constructor loads each
     * size from resources and later ones reuse it. getDimension returns pixels as a float and the
     * int cast truncates it, so 48.7 px becomes 48.
     */
    public static int stickerWidth = -1;
    public static int emoticonWidth = -1;
    public static int emoticonVerticalMargin = -1;
    public static int emoticonHorizontalMargin = -1;

    /**
     * Maps to drawable resource ids. stickerResources is keyed by "/name/" strings and
     * emoticonResources by the raw item name. Both stay null until their setters run, and items
     * that need them then get no image.
     */
    private HashMap<String, Integer> stickerResources, emoticonResources;

    private List<PackageItemInfo> itemList;
    private PackageInfo packageInfo;
    private EmoticonPanelFragment.OnEmoticonActionListener listener;
    /**
     * Filled only by item clicks; getDrawable2 reads it.
     */
    private HashMap<Integer, Drawable> drawableCache = new HashMap<>();
    /**
     * viewType is chosen once per adapter, not per position. itemWidth is the cell's width and
     * height in pixels.
     */
    private int viewType, itemWidth;

    public PackageListAdapter(Context context, PackageInfo packageInfo, EmoticonPanelFragment.OnEmoticonActionListener listener) {
        if (stickerWidth < 0) stickerWidth = (int)context.getResources().getDimension(R.dimen.sticon_width_dp);
        if (emoticonWidth < 0) emoticonWidth = (int)context.getResources().getDimension(R.dimen.emoticon_width_dp);
        if (emoticonVerticalMargin < 0) emoticonVerticalMargin = (int)context.getResources().getDimension(R.dimen.emoticon_vertical_margin_dp);
        if (emoticonHorizontalMargin < 0) emoticonHorizontalMargin = (int)context.getResources().getDimension(R.dimen.emoticon_horizontal_margin_dp);

        this.packageInfo = packageInfo;
        itemList = packageInfo.getItemList();
        // Must run before selectItemWidth, because the width depends on viewType.
        viewType = resolveViewType(packageInfo);
        itemWidth = selectItemWidth();

        this.listener = listener;
    }

    // Maps the package item type to 1 ("100"/"0"), 2 ("102"/"2") or 0 (everything else)
    private int resolveViewType(PackageInfo info) {
        if ("100".equals(info.getItemType()) || "0".equals(info.getItemType())) {
            return 1;
        } else if ("101".equals(info.getItemType()) || "1".equals(info.getItemType())) {
            return 0;
        } else if ("102".equals(info.getItemType())) {
            return 2;
        } else if ("2".equals(info.getItemType())) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Only view type 1 uses emoticonWidth; for example item type "102" gives view type 2, which
     * gets stickerWidth.
     */
    private int selectItemWidth() {
        if (viewType ==  1) {
            return emoticonWidth;
        } else {
            return stickerWidth;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemList == null? 0 : itemList.size();
    }

    /**
     * Returns only drawables cached by earlier clicks; any id not yet clicked gives null.
     */
    public @Nullable Drawable getDrawable2(int resId) {
        return drawableCache.containsKey(resId)? drawableCache.get(resId) : null;
    }

    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        PackageItemInfo item = itemList.get(position);
        ((ItemViewHolder)holder).bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        // Cells are square. With itemWidth 100 and a horizontal margin of 8, each cell takes 116
        // px across.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, itemWidth);
        lp.setMargins(emoticonHorizontalMargin, emoticonVerticalMargin, emoticonHorizontalMargin, emoticonVerticalMargin);
        imageView.setLayoutParams(lp);

        return new ItemViewHolder(imageView);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /**
     * The holder's root view is the ImageView itself.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView;
        }

        /**
         * Chooses the action by the item's own type, not by the adapter's viewType. For "100" and
         * "0" it calls onItemSelected with resId -1 when no sticker matches.
         */
        private void onItemClick(PackageItemInfo item, Context context, View v) {
            if (item == null) return;

            if ("100".equals(item.getItemType()) || "0".equals(item.getItemType())) {
                // A name of " smile " gives the key "/smile/".
                String unicodeString = String.format("/%s/", item.getItemName().trim());

                int resId = -1;
                if (stickerResources != null && stickerResources.containsKey(unicodeString)) resId = stickerResources.get(unicodeString);

                if (resId != -1 && !drawableCache.containsKey(resId))
                    drawableCache.put(resId, context.getResources().getDrawable(resId));

                if (listener != null) listener.onItemSelected(unicodeString, resId);
            } else if ("101".equals(item.getItemType())) {
                // Calls onItemDelete for "101" items only when a resource is found in
                // emoticonResources. Otherwise the click does nothing.
                int resId = -1;

                if (emoticonResources != null && emoticonResources.containsKey(item.getItemName())) resId = emoticonResources.get(item.getItemName());

                if (resId != -1) {
                    if (!drawableCache.containsKey(resId))
                        drawableCache.put(resId, context.getResources().getDrawable(resId));

                    if (listener!= null) listener.onItemDelete(item);
                }
            } else if ("1".equals(item.getItemType())) {
                // "1" items are deleted without any resource lookup. "2" and "102" items are sent
                // to onItemInstall.
                if (listener != null) listener.onItemDelete(item);
            } else if ("2".equals(item.getItemType())) {
                if (listener != null) listener.onItemInstall(item);
            } else if ("102".equals(item.getItemType())) {
                if (listener != null) listener.onItemInstall(item);
            }
        }

        /**
         * The drawing path depends on both viewType and the item type. A pair not matched here
         * sets no image.
         */
        public void bind(PackageItemInfo item) {
            Context context = imageView.getContext();

            if (viewType == 0) {
                if ("100".equals(item.getItemType())) {
                    String unicodeString = String.format("/%s/", item.getItemName().trim());

                    int resId = -1;
                    if (stickerResources != null && stickerResources.containsKey(unicodeString)) resId = stickerResources.get(unicodeString);

                    if (resId != -1) {
                        imageView.setImageDrawable(context.getResources().getDrawable(resId));
                    }
                } else if ("101".equals(item.getItemType())) {
                    int resId = -1;

                    if (emoticonResources != null && emoticonResources.containsKey(item.getItemName())) resId = emoticonResources.get(item.getItemName());

                    if (resId != -1) {
                        imageView.setImageDrawable(context.getResources().getDrawable(resId));
                    }
                } else if ("102".equals(item.getItemType())) {
                    ChatUtils.loadAniconImage(context, imageView, item, null);
                } else if ("0".equals(item.getItemType()) || "1".equals(item.getItemType())) {
                    EmoticonManager.getInstance().loadItemIntoViewDefault(context, imageView, item, null);
                } else if ("2".equals(item.getItemType())) {
                    ChatUtils.playAnicon2(context, imageView, item.getItemId(), null, null);
                }
            } else if (viewType == 1) {
                // The key is built for every item in this view type, though only "100" items use
                // it.
                String unicodeString = String.format("/%s/", item.getItemName().trim());

                if ("100".equals(item.getItemType())) {
                    int resId = -1;
                    if (stickerResources != null && stickerResources.containsKey(unicodeString)) resId = stickerResources.get(unicodeString);
                    if (resId != -1) imageView.setImageDrawable(context.getResources().getDrawable(resId));
                } else if ("0".equals(item.getItemType())) {
                    EmoticonManager.getInstance().loadItemIntoViewDefault(context, imageView, item, null);
                }
            } else if (viewType == 2) {
                if ("2".equals(item.getItemType())) {
                    ChatUtils.playAnicon2(context, imageView, item.getItemId(), null, null);
                } else if ("102".equals(item.getItemType())) {
                    ChatUtils.loadAniconImage(context, imageView, item, null);
                }
            }

            // The listener is replaced on each bind, so a reused cell acts on the item it shows
            // now.
            imageView.setOnClickListener((v) -> onItemClick(item, context, v));
        }
    }

    /**
     * Keeps the map reference. Nothing refreshes cells already bound, so they change only when
     * rebound.
     */
    public void setStickerResources(HashMap<String, Integer> resources) {
        this.stickerResources = resources;
    }

    public void setEmoticonResources(HashMap<String, Integer> resources) {
        this.emoticonResources = resources;
    }
}
