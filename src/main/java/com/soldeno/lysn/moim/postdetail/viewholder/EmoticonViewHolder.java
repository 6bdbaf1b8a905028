/*
 * Shows one emoticon, chosen by ID from a PostItem, in a 140dp square WebpView added to the shared
 * contents layout. bind tags the view with the emoticon ID. A rebind to a different ID then clears
 * the old image and stops playback, and the async callbacks can check that the view still shows
 * the same ID. Loading tries three paths in turn: a bundled sticon drawable matched by the default
 * item's name, an item EmoticonManager already finds by ID, and an asynchronous load with a
 * callback.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.store.EmoticonManager;

public class EmoticonViewHolder extends BaseContentViewHolder {

    /**
     * Package-private, unlike the public views in the sibling holders.
     */
    WebpView emoticonView;

    public EmoticonViewHolder(View itemView) {
        super(itemView);
        emoticonView = new WebpView(context);
        int widthAndHeight = AppUtils.dpToPx(context, 140.0f);
        emoticonView.setLayoutParams(new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight));
        emoticonView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        contentsLayout.addView(emoticonView);

    }

    public void bind(final PostItem item) {
        final String emoticonId = item.getEmoticon();
        // Only when the tag is null or differs from the new ID is playback stopped and a blank
        // rounded drawable shown. This keeps a recycled view from briefly showing the previous
        // emoticon; rebinding the same ID leaves the current image in place.
        if (emoticonView.getTag(R.string.time_line_emoticon_tag) == null || !emoticonView.getTag(R.string.time_line_emoticon_tag).equals(emoticonId)) {
            ChatUtils.stopAniconPlayback(emoticonView);
            Drawable imageDrawable = EmoticonManager.createRoundedDrawable(context, 0.0f);
            emoticonView.setImageDrawable(imageDrawable);
        }
        // The tag is set before any load starts, so the callbacks below compare against this
        // value.
        emoticonView.setTag(R.string.time_line_emoticon_tag, emoticonId);
        PackageItemInfo packageItemInfo = EmoticonManager.getInstance().findDefaultItem(context, emoticonId);

        // First path: the default item's name must be a key in the sticon resource ID map, and the
        // mapped drawable is then set directly.
        if (packageItemInfo != null && EmoticonManager.getSticonResourceIds(context) != null && EmoticonManager.getSticonResourceIds(context).containsKey(packageItemInfo.getItemName())) {
            emoticonView.setImageDrawable(context.getResources().getDrawable(EmoticonManager.getSticonResourceIds(context).get(packageItemInfo.getItemName())));
        } else if (EmoticonManager.getInstance().findItemById(emoticonId) != null) {
            ChatUtils.loadAniconImage(context, emoticonView, EmoticonManager.getInstance().findItemById(emoticonId), null);
        } else {
            // Last path: the item is loaded asynchronously and the callbacks below update the
            // view.
            EmoticonManager.getInstance().loadItemIdIntoViewDefault(context, emoticonView, emoticonId, new EmoticonManager.LoadCallback() {
                @Override
                public void onStart() {
                    // Checks the context field from the base holder before any loading is
                    // attempted in the callback.
                    if (context == null) {
                        return;
                    }
                    PackageItemInfo packageItemInfo = EmoticonManager.getInstance().loadItem(context, emoticonId);
                    // Only items whose type string equals "2" are drawn with loadAniconImage here;
                    // for any other type, or a null item, onStart does nothing.
                    if (packageItemInfo != null && packageItemInfo.getItemType() != null && packageItemInfo.getItemType().equals("2")) {
                        // The holder may have been rebound to another emoticon before this
                        // callback ran; drawing only while the tag still matches emoticonId keeps
                        // a late result out of a reused row.
                        if (emoticonView.getTag(R.string.time_line_emoticon_tag) != null && emoticonView.getTag(R.string.time_line_emoticon_tag).equals(emoticonId)) {
                            ChatUtils.loadAniconImage(context, emoticonView, packageItemInfo, null);

                        }
                    }
                }

                @Override
                public void onFailure2() {
                    if (context == null) {
                        return;
                    }
                    Drawable imageDrawable = EmoticonManager.createRoundedDrawable(emoticonView.getContext(), 0.0f);
                    emoticonView.setImageDrawable(imageDrawable);
                    // Clearing the tag makes the next bind take the reset branch above even for
                    // the same ID, so the failed view is reset before it loads again.
                    emoticonView.setTag(R.string.time_line_emoticon_tag, null);
                }

                // Nothing is shown for the placeholder state; the blank drawable set during bind
                // stays.
                @Override
                public void onPlaceholder() {

                }
            });
        }
    }
}
