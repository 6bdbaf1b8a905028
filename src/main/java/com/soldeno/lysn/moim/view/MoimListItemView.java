package com.soldeno.lysn.moim.view;

import android.content.Context;

/**
 * A moim row of the list kind listType; the selected moim shows selected.
 */
public class MoimListItemView extends MoimBaseView {
    private final int listType;

    public MoimListItemView(Context context, int listType) {
        super(context);
        this.listType = listType;
    }

    public void bind(long moimIdx, boolean selected, String searchText) {
        setView(moimIdx);
        setSelected(selected);
    }
}
