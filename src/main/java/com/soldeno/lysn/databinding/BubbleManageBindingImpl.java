/*
 * Binds a bubble manage layout whose only data-bound part is an included header binding, held as
 * the toolbar. The outer binding has no variables or expressions of its own. It keeps the toolbar
 * in step by passing invalidation, pending checks and execution through to it.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.CustomProgressBar;

public class BubbleManageBindingImpl extends ActivityBubbleManageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include at bindings slot 1 inflates activity_chat_room_top; its binding is handed to
        // the parent constructor and becomes the contained toolbar binding.
        sIncludes.setIncludes(0, new String[] {"activity_chat_room_top"}, new int[] {1}, new int[] {R.layout.activity_chat_room_top});
        sViewsWithIds = new SparseIntArray();
        // These views are found by resource id rather than binding tag, each mapped to its slot in
        // a bindings array of 10, where slot 0 is the root.
        sViewsWithIds.put(R.id.bubble_manage_background, 2);
        sViewsWithIds.put(R.id.bubble_manage_chats_list_view, 3);
        sViewsWithIds.put(R.id.bubble_manage_twitter, 4);
        sViewsWithIds.put(R.id.bubble_manage_preview_bottom, 5);
        sViewsWithIds.put(R.id.bubble_manage_back, 6);
        sViewsWithIds.put(R.id.bubble_manage_send, 7);
        sViewsWithIds.put(R.id.bubble_manage_reply_back, 8);
        sViewsWithIds.put(R.id.v_progress_bar, 9);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public BubbleManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BubbleManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 observes the included binding, and onChangeChatRoomTop
        // handles its changes.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (ListView) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (com.soldeno.lysn.databinding.ArtistBubbleHeaderBinding) bindings[1]
            , (ImageView) bindings[4]
            , (CustomProgressBar) bindings[9]
            );
        // Registers the included binding as a child, so rebind requests from the toolbar are
        // routed through this binding.
        this.setContainedBinding(toolbar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit; 0x1 is set when the included binding reports a
                // change.
                mDirtyFlags = 2;
        }
        // The child is invalidated too, since executeBindings here only runs the toolbar's own
        // bindings.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even while this binding's own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatRoomTop((com.soldeno.lysn.databinding.ArtistBubbleHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatRoomTop(ArtistBubbleHeaderBinding ChatRoomTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // No bit is inspected: each pass clears the flags and then runs the toolbar's pending
        // bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as set while storing nothing; this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }
}
