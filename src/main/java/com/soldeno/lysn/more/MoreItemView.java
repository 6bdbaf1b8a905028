/*
 * Renders one row of the menu list. The row is inflated once into itself and then filled by bind
 * for each entry. bind shows either a section title or an item row with icon, name, badge and
 * divider, and shows the top margin only on the first row.
 */
package com.soldeno.lysn.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.MoreInfo;

import java.util.HashMap;

public class MoreItemView extends RelativeLayout {
    ImageView iconView;
    TextView nameView;
    TextView titleView;
    View marginView;
    View newBadgeView;
    View containerView;
    View contentsView;
    View dividerView;

    public MoreItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dontalk_more_item, this, true);
        marginView = findViewById(R.id.v_more_item_margin);
        containerView = findViewById(R.id.ll_container);
        contentsView = findViewById(R.id.ll_dontalk_more_item_contents);
        iconView = findViewById(R.id.iv_dontalk_more_item_icon);
        nameView = findViewById(R.id.tv_dontalk_more_item_name);
        newBadgeView = findViewById(R.id.v_dontalk_more_new);
        dividerView = findViewById(R.id.v_divider);
        titleView = findViewById(R.id.tv_title);
    }

    public void bind(Context context, MoreInfo moreInfo, int position) {
        // With no context nothing is changed, so the view keeps what it showed for its previous
        // entry.
        if (context == null) {
            return;
        }
        // Position 0 is the first menu entry, since the list header is not counted in the
        // adapter's positions.
        if (position == 0) {
            marginView.setVisibility(View.VISIBLE);
        } else {
            marginView.setVisibility(View.GONE);
        }
        HashMap<String, String> iconItem = moreInfo.getIcon();
        // Type "1" entries are section titles without icon or badge
        if ("1".equals(moreInfo.getMoreType())) {
            String moreInfoName = moreInfo.getMoreInfoName(context);
            titleView.setText(moreInfoName);
            containerView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);
            String iconPath = null;
            if (iconItem != null) {
                iconPath = iconItem.get("default");
            }
            // A non-empty "default" icon path is turned into a URL by
            // AppPreferences.buildProfileFilePath and loaded with Glide; the fallback drawable
            // appears only when that URL is null.
            if(iconPath!=null && !iconPath.isEmpty()) {
                String appLinkUrl = AppPreferences.buildProfileFilePath(context, iconPath);

                GlideUtils.getRequestManager(this).load(appLinkUrl).apply(new RequestOptions().fallback(R.drawable.chat_ic_photo_expired)).into(iconView);
            }
            else{
                // Clearing first cancels any Glide load still running for this recycled view, so
                // it cannot overwrite the local icon set next. Ids other than the three below get
                // no resource.
                GlideUtils.getRequestManager(this).clear(iconView);

                if("moreMenuSetting".equals(moreInfo.getMoreId())){
                    iconView.setImageResource(R.drawable.more_ic_notice);
                }
                else if("moreMenuNotice".equals(moreInfo.getMoreId())){
                    iconView.setImageResource(R.drawable.more_ic_notice);
                }
                else if("moreMenuEmoticon".equals(moreInfo.getMoreId())){
                    iconView.setImageResource(R.drawable.more_ic_notice);
                }
            }
            String moreInfoName = moreInfo.getMoreInfoName(context);
            nameView.setText(moreInfoName);

            // INVISIBLE rather than GONE keeps the badge's space, so the row's layout stays the
            // same whether or not a badge shows.
            if(moreInfo.getBadge() > 0){
                newBadgeView.setVisibility(View.VISIBLE);
            }
            else{
                newBadgeView.setVisibility(View.INVISIBLE);
            }

            if(moreInfo.isUsedDivideLine()){
                dividerView.setVisibility(View.VISIBLE);
            }else{
                dividerView.setVisibility(View.GONE);
            }
        }
    }
}
