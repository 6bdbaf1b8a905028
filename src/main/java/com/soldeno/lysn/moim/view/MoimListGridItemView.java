package com.soldeno.lysn.moim.view;

import android.content.Context;

/**
 * A cell of the moim grid.
 */
public class MoimListGridItemView extends MoimBaseView {

    public MoimListGridItemView(Context context) {
        super(context);
    }
}
