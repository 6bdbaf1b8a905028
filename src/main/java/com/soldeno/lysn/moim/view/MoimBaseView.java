/*
 * Shows a moim's name and description for a moimIdx and reports taps through a replaceable
 * callback. setView stores the index and reads the moim from the shared repository. The click
 * listeners set in the constructor read the same stored index, so they report whichever moim was
 * set last. The fields are protected so subclasses can reach them.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;

/**
 * A row of a moim list: the moim's name and description. A tap reports onMoimClick and
 * onMoimSelected, a long tap onMoimLongClick.
 */
public class MoimBaseView extends LinearLayout {
    /**
     * All hooks do nothing unless overridden.
     */
    public static abstract class MoimItemCallback {
        public void onMoimClick(long moimIdx) {
        }

        public void onMoimSelected(long moimIdx) {
        }

        public void onMoimLongClick(long moimIdx) {
        }

        public void onFavoriteClick(long moimIdx) {
        }

        public void onJoinClick(long moimIdx) {
        }
    }

    protected final TextView nameText;
    protected final TextView descriptionText;
    protected final android.view.View bottomDivider;
    /**
     * While null, taps are ignored and long taps are not consumed.
     */
    protected MoimItemCallback callback;
    protected long moimIdx;

    public MoimBaseView(Context context) {
        this(context, null);
    }

    public MoimBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        descriptionText = new TextView(context);
        bottomDivider = new android.view.View(context);
        bottomDivider.setBackgroundColor(0x1f000000);
        addView(nameText);
        addView(descriptionText);
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // On a single tap, onMoimClick runs before onMoimSelected.
        setOnClickListener(v -> {
            if (callback == null) return;
            callback.onMoimClick(moimIdx);
            callback.onMoimSelected(moimIdx);
        });
        setOnLongClickListener(v -> {
            // Without a callback, returning false leaves the long press unhandled; with one, it is
            // consumed.
            if (callback == null) return false;
            callback.onMoimLongClick(moimIdx);
            return true;
        });
    }

    public void setIOnMoimListItemCallBack(MoimItemCallback callback) {
        this.callback = callback;
    }

    public void setView(long moimIdx) {
        this.moimIdx = moimIdx;
        // A moim missing from the repository leaves both texts empty rather than showing an older
        // moim.
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        nameText.setText(moimInfo != null ? moimInfo.getName() : null);
        descriptionText.setText(moimInfo != null ? moimInfo.getDescription() : null);
    }

    public void setEnableBottomDivider(boolean enable) {
        bottomDivider.setVisibility(enable ? VISIBLE : GONE);
    }
}
