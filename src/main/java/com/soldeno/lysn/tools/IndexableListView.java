/*
 * A ListView that drives an attached IndexScrollView, a side index of section labels.
 * setIndexScrollView links the two: picking a section on the index selects a list row, and flings
 * on the list go to the index and to the host callback. A GestureDetector created on the first
 * touch detects the flings. Labels, bottom padding and the adapter's SectionIndexer reach the
 * index only if it is already attached, so setIndexScrollView must come before setLabels,
 * setPadding or setAdapter.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.ArrayList;

public class IndexableListView extends ListView {
    /**
     * Only recorded here, because the setter below does not call the base class; the value is just
     * what isFastScrollEnabled reports.
     */
    private boolean fastScrollEnabled = false;

    private GestureDetector gestureDetector = null;
    private IndexScrollView indexScrollView = null;
    OnIndexableListViewCallback callback;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getLabelsCount() {
        return indexScrollView != null ? indexScrollView.getLabelsCount() : 0;
    }

    @Override
    public boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes first to the detector and then to the normal list handling. The list
        // handling's result is returned, so scrolling behaves as usual.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Flings are reported only when an index is attached and has at least one
                    // label.
                    if (indexScrollView != null && getLabelsCount() > 0) {
                        indexScrollView.onListFling();
                        if (callback != null)
                            callback.onFlingScroll();
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
    }

    public void setIOnIndexableListViewCallback(OnIndexableListViewCallback callback){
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
                // Section positions count adapter rows, so header views are added: with 2 headers,
                // section position 5 selects row 7.
                int offset = getHeaderViewsCount();
                setSelection(offset + position);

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
            // Only the bottom padding is passed on; the index's other sides are set to 0.
            indexScrollView.setPadding(0, 0, 0, bottom);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (indexScrollView != null) {
            // The adapter must implement SectionIndexer or this cast throws ClassCastException.
            indexScrollView.setSectionIndexer((SectionIndexer) adapter);
        }
    }

    public interface OnIndexableListViewCallback {
        void onScrollStarted();
        void onFlingScroll();
    }

}
