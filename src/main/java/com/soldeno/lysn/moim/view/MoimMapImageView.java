/*
 * Shows two stacked lines of text from a Location: the place's name above its address.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.Location;

/**
 * A place attached to a post, shown by its name and address; no map is drawn.
 */
public class MoimMapImageView extends LinearLayout {
    private final TextView nameText;
    private final TextView addressText;

    public MoimMapImageView(Context context) {
        this(context, null);
    }

    public MoimMapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        addressText = new TextView(context);
        addView(nameText);
        addView(addressText);
    }

    public void setData(Location location) {
        // A null location clears both lines instead of leaving the previous place on screen.
        nameText.setText(location != null ? location.getName() : null);
        addressText.setText(location != null ? location.getAddress() : null);
    }

    /**
     * Does the same as setData; both entry points take the same path.
     */
    public void setMapImageView(Location location) {
        setData(location);
    }
}
