/*
 * Shows the name of one moim, fixed at construction, as the header of its chat room list; refresh
 * re-reads the repository so a renamed moim shows its new name.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;

/**
 * Header of a moim's chat room list, showing the moim's name.
 */
public class MoimChattingListHeaderView extends LinearLayout {
    private final long moimIdx;
    private final TextView nameText;

    public MoimChattingListHeaderView(Context context, long moimIdx) {
        super(context);
        this.moimIdx = moimIdx;
        nameText = new TextView(context);
        // Padding is in raw pixels, not dp, so its size changes between screen densities.
        nameText.setPadding(24, 24, 24, 24);
        addView(nameText);
        refresh();
    }

    public void refresh() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        nameText.setText(moimInfo != null ? moimInfo.getName() : null);
    }
}
