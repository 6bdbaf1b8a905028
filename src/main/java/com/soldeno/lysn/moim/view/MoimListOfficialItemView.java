package com.soldeno.lysn.moim.view;

import android.content.Context;

/**
 * A row of the official moim list; the last row has no divider.
 */
public class MoimListOfficialItemView extends MoimBaseView {

    public MoimListOfficialItemView(Context context) {
        super(context);
    }

    public void bind(long moimIdx, String searchText) {
        setView(moimIdx);
    }

    public void setLastItem(boolean last) {
        setEnableBottomDivider(!last);
    }
}
