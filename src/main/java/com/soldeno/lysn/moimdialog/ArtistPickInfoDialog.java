/*
 * Shows an info dialog whose text comes from the artist_pick_info format string, with a quoted
 * artist-plus-pick label inserted. The label is colored with clr_bk and the artist word is set
 * bold, and the OK button dismisses the dialog.
 */
package com.soldeno.lysn.moimdialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseDialog;

public class ArtistPickInfoDialog extends BaseDialog {
    public ArtistPickInfoDialog(Context context) {
        super(context);
    }

    /**
     * Each span is placed at the first occurrence of its string. For example, with artist
     * "Artist", pick "Pick" and a template "Tap %s", the text is "Tap 'Artist Pick'". The color
     * then covers 4 to 17 and the bold covers 5 to 11, inside the quotes, unless the template text
     * already holds the artist word earlier.
     */
    private SpannableStringBuilder buildInfoText() {
        SpannableStringBuilder spannableStringBuilder;
        String artist = getContext().getString(R.string.artist);
        String pick = String.format("'%s %s'", artist, getContext().getString(R.string.pick));
        String infoText = String.format(getContext().getString(R.string.artist_pick_info), pick);
        spannableStringBuilder = new SpannableStringBuilder(infoText);

        int index = infoText.indexOf(pick);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.clr_bk)), index, index + pick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        index = infoText.indexOf(artist);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + artist.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.layout_artist_pick_info, null);

        ((TextView)v.findViewById(R.id.tv_artist_pick_info)).setText(buildInfoText());
        v.findViewById(R.id.tv_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(v);
    }
}
