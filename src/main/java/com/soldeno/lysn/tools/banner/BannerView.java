/*
 * An ImageView for one banner. setBannerInfo clears both image and tap for null. Otherwise it
 * loads the image URL through Glide and, for a non-empty link, opens that link with an ACTION_VIEW
 * intent on tap.
 */
package com.soldeno.lysn.tools.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.domains.BannerInfo;

/**
 * One banner: its image, and a tap opens its link.
 */
public class BannerView extends ImageView {
    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adjusting the view bounds plus centerCrop make the image fill the view, cropping any
        // overflow.
        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBannerInfo(BannerInfo info) {
        if (info == null) {
            setImageDrawable(null);
            setOnClickListener(null);
            return;
        }
        GlideUtils.getRequestManager(getContext()).load(info.getImageUrl()).into(this);
        String link = info.getLinkUrl();
        // The link is captured when the banner is bound. A null or empty link gives no listener.
        setOnClickListener(link == null || link.isEmpty() ? null : v -> {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception ignored) {
                // No app opens the link: the tap does nothing.
            }
        });
    }
}
