/*
 * The RecyclerView counterpart of the indexed list. It links to an IndexScrollView so that picking
 * a section on the index scrolls the matching item to the top. It reports flings on the list to
 * the index and to the host callback through a GestureDetector created on the first touch. Labels,
 * bottom padding and the adapter's SectionIndexer reach the index only once it is attached, so
 * setIndexScrollView has to come first.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class IndexableRecyclerView extends RecyclerView {

    private GestureDetector gestureDetector = null;
    private IndexScrollView indexScrollView = null;
    OnIndexableRecyclerViewCallback callback;

    public IndexableRecyclerView(Context context) {
        super(context);
    }

    public IndexableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These three overrides extend the fading-edge regions into the padding, upward by the top
     * padding and downward by the bottom padding.
     */
    @Override
    protected boolean isPaddingOffsetRequired() {
        return true;
    }

    @Override
    protected int getTopPaddingOffset() {
        return -getPaddingTop();
    }

    @Override
    protected int getBottomPaddingOffset() {
        return getPaddingBottom();
    }

    public int getLabelsCount() {
        return indexScrollView != null ? indexScrollView.getLabelsCount() : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Nothing is reported when no index is attached or it has no labels.
                    if (indexScrollView != null && getLabelsCount() > 0) {
                        indexScrollView.onListFling();
                        if (callback != null)
                            callback.onFlingScroll();
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
        // The detector's own result is ignored and the base class still handles every event, so a
        // fling scrolls as usual while also being reported.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void setIOnIndexableListView2Callback(OnIndexableRecyclerViewCallback callback){
        this.callback = callback;
    }

    public void setIndexScrollView(IndexScrollView view) {
        view.setIOnIndexScrollViewCallback(new IndexScrollView.OnIndexScrollViewCallback() {
            @Override
            public void onScrollStarted() {
                if(callback != null) callback.onScrollStarted();
            }

            @Override
            public void onSectionSelected(final int position) {
                    // Negative positions are ignored, and unlike the ListView version no header
                    // offset is added. The layout manager must be a LinearLayoutManager for the
                    // cast to succeed. Offset 0 aligns the item's top with the list's top.
                    if(getLayoutManager() != null && position >= 0) {
                        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    }

            }
        });
        indexScrollView = view;
    }

    public void setLabels(ArrayList<String> labels) {
        if (indexScrollView != null) {
            indexScrollView.setLabels(labels);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        if (indexScrollView != null) {
            indexScrollView.setPadding(0, 0, 0, bottom);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (indexScrollView != null) {
            // Throws ClassCastException unless the adapter also implements SectionIndexer.
            indexScrollView.setSectionIndexer((SectionIndexer) adapter);
        }
    }

    public interface OnIndexableRecyclerViewCallback {
        void onScrollStarted();
        void onFlingScroll();
    }

}
