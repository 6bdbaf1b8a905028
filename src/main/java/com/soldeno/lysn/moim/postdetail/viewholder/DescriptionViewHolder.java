/*
 * Renders a post's description text in an EllipsizingTextView that is created in code and added to
 * the shared contents layout. bind picks the translated or the original text, turns it into a link
 * spannable and sets a long-click listener.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.EllipsizingTextView;
import android.text.method.LinkMovementMethod;

public class DescriptionViewHolder extends BaseContentViewHolder {
    public EllipsizingTextView descriptionView;

    public DescriptionViewHolder(View itemView) {
        super(itemView);
        descriptionView = new EllipsizingTextView(context);
        // Adds 3sp, converted to pixels, as extra spacing between lines; the multiplier of 1.0
        // leaves the font's normal line height as it is.
        descriptionView.setLineSpacing(AppUtils.spToPx(3.0f, context), 1.0f);
        descriptionView.setTextColor(context.getResources().getColor(R.color.clr_bk));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Without LinkMovementMethod, the clickable spans built by makeLinkSpannable would show
        // but would not react to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentsLayout.addView(descriptionView);
    }

    public void bind(PostItem item, long articleId, MoimUtils.TextClickListener listener, View.OnLongClickListener onTextLongClickListener) {
        String content = item.getDescription();
        // The translation replaces the original only when it is non-null and non-empty, so an
        // empty translated string falls back to getDescription().
        if (item.getTranslatedDescription() != null && item.getTranslatedDescription().length() > 0) {
            content = item.getTranslatedDescription();
        }
        // Both the text and the long-click listener are reset on each bind, so a recycled row
        // never keeps the previous post's spans or handler.
        descriptionView.setText(MoimUtils.makeLinkSpannable(descriptionView.getContext(), content, articleId, true, listener));
        descriptionView.setOnLongClickListener(onTextLongClickListener);

    }
}
