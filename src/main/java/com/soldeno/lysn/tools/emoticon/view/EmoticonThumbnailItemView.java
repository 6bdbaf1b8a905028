/*
 * A tile in the emoticon package strip whose bind call sets an on or off icon and a gray or white
 * background. Three special package names get built-in drawables. For other packages the item type
 * decides the icon source: types "100", "101" and "102" map the icon file name to a bundled
 * drawable, "-1" loads by emoticon id from an available package, "-2" uses the icon of the package
 * returned by EmoticonManager.loadPackage, and any other type loads the bound package's own icon
 * item.
 */
package com.soldeno.lysn.tools.emoticon.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.domains.AvailablePackageInfo;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.store.EmoticonManager;

public class EmoticonThumbnailItemView extends RelativeLayout {
    private View backgroundView;
    public ImageView imageView;

    /**
     * A value of -1 means not yet computed. The static value is shared by all instances and
     * computed once from the first context that asks for it.
     */
    private static int iconSize = -1;
    private int getIconSize(Context context) {
        if (iconSize < 0) {
            iconSize = com.soldeno.lysn.AppUtils.dpToPx(context, 4.0f);
        }
        return iconSize;
    }

    public EmoticonThumbnailItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.emoticon_thumb_list_item_view, this, true);

        backgroundView = rootView.findViewById(R.id.rl_emoticon_background);
        imageView = (ImageView) rootView.findViewById(R.id.iv_emoticon_image);
    }

    private void setBackground(boolean isSelected) {
        if (isSelected) {
            backgroundView.setBackgroundColor(getContext().getResources().getColor(R.color.clr_gray_f5));
        } else {
            backgroundView.setBackgroundColor(getContext().getResources().getColor(R.color.clr_wh));
        }
    }

    /**
     * Uses the "On" variants of each icon source; setUnSelectedLayout is the same with the "Off"
     * variants.
     */
    private void setSelectedLayout(PackageInfo packageInfo) {
        //최근항목, 추천, 설정은 하드코딩으로 적용되어야 함
        if ("emoticon_recent".equals(packageInfo.getPackageName())) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_emoticon_recent));
        } else if ("emoticon_recommended".equals(packageInfo.getPackageName())) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_emoticon_add));
        } else if ("emoticon_setting".equals(packageInfo.getPackageName())) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_emoticon_set));
        } else {
            Context context = getContext();
            int iconSize = getIconSize(context);
            if ("100".equals(packageInfo.getItemType()) || "101".equals(packageInfo.getItemType()) || "102".equals(packageInfo.getItemType())) {
                // A file name such as "Emo_01.PNG" becomes "emo_01.png" and then "emo_01", which
                // is looked up as a drawable in the app's package. getIdentifier returns 0 when no
                // drawable has that name.
                String iconFileName = packageInfo.getPackageIconOn().getItemFileName().toLowerCase();
                iconFileName = iconFileName.replace(".png", "");
                int resId = getResources().getIdentifier(iconFileName,"drawable", context.getPackageName());
                imageView.setImageDrawable(getResources().getDrawable(resId));
            } else if ("-1".equals(packageInfo.getItemType())) {
                AvailablePackageInfo availablePackageInfo = EmoticonManager.getInstance().findAvailablePackage(context, packageInfo.getPackageId());
                // Clears the image before returning, so no earlier icon stays in the view.
                if (availablePackageInfo == null) {
                    imageView.setImageDrawable(null);
                    return;
                }

                EmoticonManager.getInstance().loadItemIdIntoViewScaled(context, imageView, availablePackageInfo.getProductEmoticonIDOn(), iconSize, null);
            } else if ("-2".equals(packageInfo.getItemType())) {
                // Uses the package record from EmoticonManager rather than the bound one, so its
                // icon comes from that record.
                PackageInfo serverPackageInfo = EmoticonManager.getInstance().loadPackage(context, packageInfo.getPackageId());
                if (serverPackageInfo == null) {
                    imageView.setImageDrawable(null);
                    return;
                }
                EmoticonManager.getInstance().loadItemIntoViewScaled(context, imageView, serverPackageInfo.getPackageIconOn(), iconSize, null);
            } else {
                // Any other item type loads the icon item carried by the bound package itself.
                PackageItemInfo packageItemInfo = packageInfo.getPackageIconOn();
                EmoticonManager.getInstance().loadItemIntoViewScaled(context, imageView, packageItemInfo, iconSize, null);
            }
        }
    }

    /**
     * Mirrors setSelectedLayout but takes getPackageIconOff and getProductEmoticonIDOff.
     */
    private void setUnSelectedLayout(PackageInfo packageInfo) {
        //최근항목, 추천, 설정은 하드코딩으로 적용되어야 함
        if ("emoticon_recent".equals(packageInfo.getPackageName())) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_emoticon_recent));
        } else if ("emoticon_recommended".equals(packageInfo.getPackageName())) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_emoticon_add));
        } else if ("emoticon_setting".equals(packageInfo.getPackageName())) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_emoticon_set));
        } else {
            Context context = getContext();
            int iconSize = getIconSize(context);
            if ("100".equals(packageInfo.getItemType()) || "101".equals(packageInfo.getItemType()) || "102".equals(packageInfo.getItemType())) {
                String iconFileName = packageInfo.getPackageIconOff().getItemFileName().toLowerCase();
                iconFileName = iconFileName.replace(".png", "");
                int resId = getResources().getIdentifier(iconFileName,"drawable", context.getPackageName());
                imageView.setImageDrawable(getResources().getDrawable(resId));
            } else if ("-1".equals(packageInfo.getItemType())) {
                AvailablePackageInfo availablePackageInfo = EmoticonManager.getInstance().findAvailablePackage(context, packageInfo.getPackageId());
                if (availablePackageInfo == null) {
                    imageView.setImageDrawable(null);
                    return;
                }

                EmoticonManager.getInstance().loadItemIdIntoViewScaled(context, imageView, availablePackageInfo.getProductEmoticonIDOff(), iconSize, null);
            } else if ("-2".equals(packageInfo.getItemType())) {
                PackageInfo serverPackageInfo = EmoticonManager.getInstance().loadPackage(context, packageInfo.getPackageId());
                if (serverPackageInfo == null) {
                    imageView.setImageDrawable(null);
                    return;
                }
                EmoticonManager.getInstance().loadItemIntoViewScaled(context, imageView, serverPackageInfo.getPackageIconOff(), iconSize, null);
            } else {
                PackageItemInfo packageItemInfo = packageInfo.getPackageIconOff();
                EmoticonManager.getInstance().loadItemIntoViewScaled(context, imageView, packageItemInfo, iconSize, null);
            }
        }
    }

    /**
     * The icon is set first and the background after. The background is set even when the icon
     * step returns early with a cleared image, so each bind replaces both.
     */
    public void bind(PackageInfo packageInfo, boolean isSelected) {
        if (isSelected) {
            setSelectedLayout(packageInfo);
        } else {
            setUnSelectedLayout(packageInfo);
        }
        setBackground(isSelected);
    }
}
