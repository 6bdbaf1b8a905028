/*
 * Lists profiles as a horizontal scroll row of text views built from the given list, and keeps the
 * index of the selected one. setProfiles rebuilds the row and selects index 0, and each tap moves
 * the selection so that only the tapped view is marked. getCurrentProfile returns the profile at
 * that index, and release clears everything back to no selection.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.MoimUserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's profiles side by side to pick one from; the tapped profile is the current one,
 * and the first is current until another is tapped.
 */
public class MoimProfileScrollLayout extends HorizontalScrollView {
    private final LinearLayout container;
    private final List<MoimUserProfile> profiles = new ArrayList<>();
    /**
     * -1 means nothing is selected; it is kept in step with the views' selected flags.
     */
    private int currentIndex = -1;

    public MoimProfileScrollLayout(Context context) {
        this(context, null);
    }

    public MoimProfileScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setProfiles(List<MoimUserProfile> newProfiles) {
        profiles.clear();
        container.removeAllViews();
        // A null list is treated as empty, which leaves no selection.
        if (newProfiles != null) profiles.addAll(newProfiles);
        currentIndex = profiles.isEmpty() ? -1 : 0;
        for (int i = 0; i < profiles.size(); i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int index = i;
            TextView profileView = new TextView(getContext());
            profileView.setText(profiles.get(i).getNickName(getContext()));
            profileView.setPadding(24, 24, 24, 24);
            profileView.setSelected(i == currentIndex);
            profileView.setOnClickListener(v -> select(index));
            container.addView(profileView);
        }
    }

    private void select(int index) {
        currentIndex = index;
        // Child i matches profile i because setProfiles adds the views in list order.
        for (int i = 0; i < container.getChildCount(); i++) container.getChildAt(i).setSelected(i == index);
    }

    public MoimUserProfile getCurrentProfile() {
        // The range check covers both -1 and a cleared list, and returns null for either.
        return currentIndex >= 0 && currentIndex < profiles.size() ? profiles.get(currentIndex) : null;
    }

    public void release() {
        profiles.clear();
        container.removeAllViews();
        currentIndex = -1;
    }
}
