/*
 * A ScrollView whose measured height is capped at a value fixed in the constructor: the longer
 * screen side minus twice marginDp and twice 50 dp. onMeasure swaps the parent's height size for
 * the cap when it is larger and keeps the parent's mode.
 */
package com.soldeno.permission;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ScrollView;

// 높이를 화면의 긴 변에서 여백을 뺀 값 이하로 제한하는 스크롤 뷰
public class MaxHeightScrollView extends ScrollView {

    /**
     * Read only when a view is constructed, so changing it affects views created afterwards, not
     * existing ones.
     */
    public static float marginDp = 100;
    int maxHeight = 0;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Example at density 3.0 on a 1080x1920 screen: 1920 - 300*2 - 150*2 = 1020 px.
        maxHeight = getLongerScreenSide(context) - dpToPx(context, marginDp) * 2 - dpToPx(context, 50.0F) * 2;
    }

    private int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    // get longer side
    private int getLongerScreenSide(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        return (height < width) ? width : height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (availableHeight > maxHeight) {
            availableHeight = maxHeight;
        }
        // Keeping the original mode means an AT_MOST or EXACTLY parent hands the scroll view at
        // most the cap.
        int modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(availableHeight, heightMode);

        super.onMeasure(widthMeasureSpec, modifiedHeightMeasureSpec);
    }
}
