/*
 * Binds a like-hit layout's two ticker views to one String like count and writes the same text to
 * the main ticker and its shadow. There are no observable fields, so only setLikeCount or
 * invalidateAll mark it dirty: bit 1 for a new count and bit 2 for a full invalidation.
 * executeBindings takes and clears these bits and, if either is set, pushes the current text into
 * both tickers.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.ticker.TickerView;

public class LikeHitBinding extends LiveLikeHitBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 3 to 6 are found by id; slots 0 to 2 (the root and the two tickers) are the views
        // whose tags are cleared in the constructor.
        sparseIntArray.put(R.id.like_hit, 3);
        sparseIntArray.put(R.id.like_hit_icon, 4);
        sparseIntArray.put(R.id.like_hit_reverse, 5);
        sparseIntArray.put(R.id.like_hit_icon_reverse, 6);
    }

    public LikeHitBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots in all, matching the highest index 6 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private LikeHitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, which fits onFieldChange returning false for every call.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[6], (ConstraintLayout) bindings[5], (TickerView) bindings[2], (TickerView) bindings[1]);
        // All bits start set; invalidateAll narrows them to bit 2.
        this.dirtyFlags = -1L;

        this.likeCountTicker.setTag(null);
        this.likeCountTickerShadow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask-3 check in executeBindings, so the current count is
            // re-applied.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLikeCount(String display) {
        this.mLikeCount = display;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 5 is the property id for likeCount, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String displayText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read after the snapshot; a count that was never set is null and is passed to both
        // tickers as is.
        displayText = this.mLikeCount;
        // Mask 3 covers both a new count (1) and a full invalidation (2); both tickers always get
        // the same text.
        if ((dirtyFlags & 3L) != 0L) {
            this.likeCountTicker.setText(displayText);
            this.likeCountTickerShadow.setText(displayText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            // A value that is not a String makes this cast throw ClassCastException; any other
            // variable id returns false.
            setLikeCount((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
