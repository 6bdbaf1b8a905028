/*
 * Holds references to a title bar's views without binding any values. The constructor unpacks 23
 * views into the ListItemBinding fields, and the dirty-flag methods only track whether the single
 * initial pass has run. invalidateAll sets one bit and executeBindings clears it without touching
 * a view; since nothing is observed, nothing later causes more work.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public class DontalkTitleBarBinding extends ListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1; executeBindings is the only
     * place that clears it.
     */
    private long mDirtyFlags = -1L;

    public DontalkTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // 23 slots: the root at index 0 plus the 22 views mapped by id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write; clearing the flag is what turns hasPendingBindings false
        // after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private DontalkTitleBarBinding(DataBindingComponent bindingComponent,
                                   View view,
                                   Object[] objects) {
        // 0 observable fields. Each objects index matches the number given to that view's id in
        // the static block, and objects[0] is the root RelativeLayout.
        super(bindingComponent, view, 0
                , (LinearLayout) objects[1]
                , (RelativeLayout) objects[0]
                , (TextView) objects[8]
                , (TextView) objects[5]
                , (TextView) objects[22]
                , (TextView) objects[7]
                , (TextView) objects[6]
                , (RelativeLayout) objects[11]
                , (View) objects[12]
                , (RelativeLayout) objects[2]
                , (RelativeLayout) objects[13]
                , (RelativeLayout) objects[9]
                , (View) objects[10]
                , (RelativeLayout) objects[17]
                , (RelativeLayout) objects[4]
                , (RelativeLayout) objects[18]
                , (View) objects[19]
                , (RelativeLayout) objects[15]
                , (RelativeLayout) objects[20]
                , (View) objects[21]
                , (RelativeLayout) objects[16]
                , (RelativeLayout) objects[14]
                , (View) objects[3]
        );
        // headerLayout is the only superclass view whose tag is cleared here.
        this.headerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Each non-root view is found by its R.id. The number stored here (1-22) is the objects
        // position the constructor reads it from, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_dontalk_title_bar_bg, 1);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_back, 2);
        sViewsWithIds.put(R.id.view_view_dontalk_title_bar_back_icon, 3);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_left_menu, 4);
        sViewsWithIds.put(R.id.tv_dontalk_title_bar_left_text_btn, 5);
        sViewsWithIds.put(R.id.tv_dontalk_title_bar_text, 6);
        sViewsWithIds.put(R.id.tv_dontalk_title_bar_subtext, 7);
        sViewsWithIds.put(R.id.tv_dontalk_title_bar_bottom_text, 8);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_close, 9);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_close_icon, 10);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_add_btn, 11);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_add_icon, 12);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_camera, 13);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_video, 14);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_search, 15);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_translate, 16);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_del, 17);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_menu, 18);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_menu_icon, 19);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_set, 20);
        sViewsWithIds.put(R.id.view_dontalk_title_bar_set_icon, 21);
        sViewsWithIds.put(R.id.tv_dontalk_title_bar_right_text_btn, 22);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
