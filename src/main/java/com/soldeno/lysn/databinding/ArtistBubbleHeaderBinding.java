/*
 * Holds twelve final view references for a header layout, each set once in the constructor. There
 * are no bound variables and no change tracking.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ArtistBubbleHeaderBinding extends ViewDataBinding {

    /**
     * Fields are filled by position, and their names do not match the parameter names or types.
     * titleTextView3 holds a RelativeLayout, subtitleText holds titleTextView2, and
     * linearLayout4 to linearLayout6 hold plain Views. Read the assignments before relying on a
     * name.
     */
    protected ArtistBubbleHeaderBinding(Object localFieldCount, View rootStoreCoinChargeItemViewr, int LiveGamePlayViewModel, LinearLayout dividerView, RelativeLayout backButton, View linearLayout, RelativeLayout secondRelativeLayout, View linearLayout2, RelativeLayout thirdRelativeLayout, LinearLayout linearLayout3, View linearLayout4, RelativeLayout fourthRelativeLayout, TextView titleText, RelativeLayout actionButton, TextView titleTextView2) {
        super(localFieldCount, rootStoreCoinChargeItemViewr, LiveGamePlayViewModel);
        // The LinearLayout named dividerView becomes linearLayout.
        this.linearLayout = dividerView;
        this.backButton = backButton;
        // The View named linearLayout becomes linearLayout6. Likewise, the View named
        // linearLayout2 becomes linearLayout5.
        this.linearLayout6 = linearLayout;
        // secondRelativeLayout becomes menuButton, and thirdRelativeLayout becomes titleTextView3.
        this.menuButton = secondRelativeLayout;
        this.linearLayout5 = linearLayout2;
        this.titleTextView3 = thirdRelativeLayout;
        // The LinearLayout named linearLayout3 becomes linearLayout2, while linearLayout4 keeps
        // its name.
        this.linearLayout2 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        // fourthRelativeLayout, titleText and actionButton keep their parameter names.
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = titleTextView2;
    }

    public final LinearLayout linearLayout;

    public final RelativeLayout backButton;

    public final RelativeLayout titleTextView3;

    public final LinearLayout linearLayout2;

    public final View linearLayout6;

    public final View linearLayout4;

    public final RelativeLayout menuButton;

    public final RelativeLayout fourthRelativeLayout;

    public final TextView titleText;

    public final View linearLayout5;

    public final RelativeLayout actionButton;

    public final TextView subtitleText;

}
