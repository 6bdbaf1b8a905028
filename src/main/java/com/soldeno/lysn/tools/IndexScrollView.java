/*
 * Draws the labels in equal slices of the padded height and maps a touch's y position back to the
 * slice under it. On touch-down it first reports onScrollStarted. On both down and move it turns
 * the slice index into a list position through the SectionIndexer and reports onSectionSelected,
 * so dragging keeps reporting sections. Both reports need the callback set, and section reports
 * also need the indexer.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import java.util.ArrayList;

/**
 * The index bar beside an indexable list: shows the section labels top to bottom, and a touch on
 * a label asks the section indexer for its first position and reports it.
 */
public class IndexScrollView extends View {
    public interface OnIndexScrollViewCallback {
        void onScrollStarted();
        void onSectionSelected(int position);
    }

    private final ArrayList<String> labels = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionIndexer sectionIndexer;
    private OnIndexScrollViewCallback callback;

    public IndexScrollView(Context context) {
        this(context, null);
    }

    public IndexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is eleven scaled pixels, so the labels follow the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIOnIndexScrollViewCallback(OnIndexScrollViewCallback callback) {
        this.callback = callback;
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels.clear();
        // Labels are copied into the view's own list, so later changes to the caller's list do not
        // show. Passing null clears the bar.
        if (labels != null) this.labels.addAll(labels);
        invalidate();
    }

    public int getLabelsCount() {
        return labels.size();
    }

    /**
     * The list was flung: the bar shows again at full strength.
     */
    public void onListFling() {
        setAlpha(1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels.isEmpty()) return;
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / labels.size();
        for (int i = 0; i < labels.size(); i++) {
            // Each label's baseline sits half a text size below its cell's middle, which roughly
            // centres the glyphs vertically.
            canvas.drawText(labels.get(i), getWidth() / 2f, getPaddingTop() + cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels the touch is not consumed. Otherwise true is returned even for up and
        // cancel, which keeps the whole gesture in this view.
        if (labels.isEmpty()) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && callback != null) callback.onScrollStarted();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / labels.size();
            int section = (int) ((event.getY() - getPaddingTop()) / cell);
            // Example: an inner height of 300 with 10 labels gives a cell of 30. A touch at y 95
            // maps to section 3, y -10 truncates to 0, and y 400 gives 13, which is clamped to 9.
            section = Math.max(0, Math.min(labels.size() - 1, section));
            if (sectionIndexer != null && callback != null) {
                callback.onSectionSelected(sectionIndexer.getPositionForSection(section));
            }
        }
        return true;
    }
}
