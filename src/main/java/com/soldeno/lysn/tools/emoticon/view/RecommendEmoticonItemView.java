/*
 * A card for one recommended emoticon showing its name, price with an optional price icon, image
 * and ribbon. setRecommendEmoticonInfo stores the item and calls populate, which looks up the
 * child views and fills them from info. On a configuration change the children are dropped, the
 * layout is inflated again and populate runs again when info is set. populate looks up its views
 * on every call because of this re-inflation.
 */
package com.soldeno.lysn.tools.emoticon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.domains.RecommendEmoticonItemInfo;
import com.soldeno.lysn.store.EmoticonManager;

public class RecommendEmoticonItemView extends LinearLayout {

    RecommendEmoticonItemInfo info;

    ImageView imageView;
    TextView nameView;
    TextView priceView;
    View priceIconView;
    View ribbonView;

    public RecommendEmoticonItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dontalk_chatroom_recommend_emoticon_item, this, true);
    }


    /**
     * Requires info to be non-null. The view lookups must come after an inflate, so they point at
     * the current children.
     */
    void populate() {

        nameView = (TextView) findViewById(R.id.tv_dontalk_chatroom_recommend_emoticon_item_name);
        priceView = (TextView) findViewById(R.id.tv_dontalk_chatroom_recommend_emoticon_item_price);
        priceIconView = findViewById(R.id.view_dontalk_chatroom_recommend_emoticon_item_price_icon);
        imageView = (ImageView) findViewById(R.id.wpv_dontalk_chatroom_recommend_emoticon_item_image);
        ribbonView = findViewById(R.id.view_dontalk_chatroom_recommend_emoticon_item_ribbon);
        nameView.setText(info.getEmoticonName());
        priceView.setText(info.getEmoticonPrice());
        priceIconView.setVisibility(VISIBLE);
        // Price type 1 shows the cream icon and 3 the cake icon. Any other type hides the icon.
        // The price text color is the same in every branch.
        if (info.getEmoticonPriceType() == 1) {
            priceIconView.setBackgroundResource(R.drawable.icon_cream);
            priceView.setTextColor(getResources().getColor(R.color.clr_main));
        } else if (info.getEmoticonPriceType() == 3) {
            priceIconView.setBackgroundResource(R.drawable.icon_cake);
            priceView.setTextColor(getResources().getColor(R.color.clr_main));
        } else {
            priceIconView.setVisibility(GONE);
            priceView.setTextColor(getResources().getColor(R.color.clr_main));
        }

        // Cleared first, so the previous item's image does not stay if loading sets nothing.
        imageView.setImageDrawable(null);
        String thumbnailUrl = info.getEmoticonImageDownloadURL();
        EmoticonManager.getInstance().loadEmoticonIcon(getContext(), imageView, info.getEmoticonID(), thumbnailUrl, new EmoticonManager.LoadCallback() {
            @Override public void onStart() {}
            @Override public void onPlaceholder() {}
            @Override public void onFailure2() {}
        });

        // Ribbon status 0 hides the ribbon, 1 shows new, 2 hot and 3 best. Any other value leaves
        // the ribbon's visibility and background as they were.
        if (info.getRibbonStatus() == 0) {
            ribbonView.setVisibility(GONE);
        } else if (info.getRibbonStatus() == 3) {
            ribbonView.setVisibility(VISIBLE);
            ribbonView.setBackgroundResource(R.drawable.icon_ribbon_best);
        } else if (info.getRibbonStatus() == 2) {
            ribbonView.setVisibility(VISIBLE);
            ribbonView.setBackgroundResource(R.drawable.icon_ribbon_hot);
        } else if (info.getRibbonStatus() == 1) {
            ribbonView.setVisibility(VISIBLE);
            ribbonView.setBackgroundResource(R.drawable.icon_ribbon_new);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drops the old children so the fresh inflate does not add a second copy of the layout.
        this.removeAllViewsInLayout();
        LayoutInflater.from(getContext()).inflate(R.layout.dontalk_chatroom_recommend_emoticon_item, this, true);
        if (info != null)
            populate();
    }

    public void setRecommendEmoticonInfo(RecommendEmoticonItemInfo recommendEmoticonItemInfo) {
        // An item equal to the current one skips repopulating.
        if (info != null && info.equals(recommendEmoticonItemInfo)) {
            return;
        }

        info = recommendEmoticonItemInfo;
        // A missing image URL stores the item without filling the views, so they keep their
        // earlier content until a configuration change calls populate.
        if (info.getEmoticonImageDownloadURL() == null)
            return;
        populate();
    }
}
