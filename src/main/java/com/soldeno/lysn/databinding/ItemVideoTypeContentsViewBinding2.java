/*
 * Binds a video entry of a contents viewer to a PostViewState, its index and a ContentsViewModel.
 * The item's progressValue ObservableInt decides which of the play icon, content group, progress
 * bar and title are visible, and which message the title shows. ContentsImageBinder.bindImage
 * draws the image from the item, the view model and the index. Clicks on the root or the thumbnail
 * call toggleLoadingNotified on the view model, and a click on the divider passes the index to
 * setSelectedIndex. Setters and the progress callback only set bits in mDirtyFlags, and
 * executeBindings takes and clears them under the lock.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contentsViewer.view.ContentsImageBinder;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.v3.audio.PostViewState;
import com.soldeno.lysn.tools.CustomProgressBar;

public class ItemVideoTypeContentsViewBinding2 extends ItemVideoTypeContentsViewBinding implements ViewClickListener.ViewClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CustomProgressBar progressBar;
    private final Group contentGroup;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener thumbnailClickListener;
    private final View.OnClickListener dividerClickListener;
    /**
     * Bits: 1 for a progress value change, 2 for the index, 4 for the video item, 8 for the view
     * model and 16 for a full rebind. executeBindings also ORs higher bits into its local copy
     * while it picks branches.
     */
    private long mDirtyFlags;

    public ItemVideoTypeContentsViewBinding2(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr) {
        // sViewsWithIds is null, so all seven views are found by binding tags, which the
        // constructor then clears.
        this(psBaseChattListViewModel, rootPSBaseChattListViewModelr, ViewDataBinding.mapBindings(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 7, sIncludes, sViewsWithIds));
    }

    private ItemVideoTypeContentsViewBinding2(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr, Object[] items) {
        super(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 1, (ConstraintLayout) items[0], (ImageView) items[4], (ImageView) items[1], (View) items[5], (TextView) items[2]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.thumbnailView.setTag(null);
        this.playIcon.setTag(null);
        Group contentGroup = (Group) items[3];
        this.contentGroup = contentGroup;
        this.contentGroup.setTag(null);
        CustomProgressBar progressBar = (CustomProgressBar) items[6];
        this.progressBar = progressBar;
        this.progressBar.setTag(null);
        this.dividerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(rootPSBaseChattListViewModelr);
        // 3, 2 and 1 are the sourceId values that onViewClicked switches on for the divider, the
        // thumbnail and the root.
        this.dividerClickListener = new ViewClickListener(this, 3);
        this.thumbnailClickListener = new ViewClickListener(this, 2);
        this.rootClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone runs every step of executeBindings, including attaching the click
            // listeners on the first pass.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean temp = false;
        switch (localFieldId) {
            case 0 : {
                temp = onProgressChanged((ObservableInt) object, fieldId);
                break;
            }
        }
        return temp;
    }

    private boolean onProgressChanged(ObservableInt ObservableInt, int fieldId) {
        // Only field id 0, a change of the whole value, marks bit 1. Other ids request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVideoItem(PostViewState PostViewState) {
        this.mVideoItem = PostViewState;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // The ids 3, 10 and 16 used by the setters match the ids that setVariable dispatches on.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setIndex(Integer Integer1) {
        this.mIndex = Integer1;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setContentsViewModel(ContentsViewModel ContentsViewModel) {
        this.mContentsViewModel = ContentsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                boolean PostViewState = this.mContentsViewModel != null;
                if (PostViewState) {
                    this.mContentsViewModel.toggleLoadingNotified();
                }
                break;
            }
            case 2: {
                boolean PostViewState = this.mContentsViewModel != null;
                if (PostViewState) {
                    this.mContentsViewModel.toggleLoadingNotified();
                }
                break;
            }
            case 3: {
                // The index is read at click time. A null view model makes the click do nothing.
                Integer windowGravity = this.mIndex;
                boolean PostViewState = this.mContentsViewModel != null;
                if (PostViewState) {
                    this.mContentsViewModel.setSelectedIndex(windowGravity);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        String titleTextStringBigContentsView_internal = null;
        int progress1BigContentsView_internal = 0;
        int traget = 0;
        int progress2BigContentsView_internal = 0;
        int progress3BigContentsView_internal = 0;
        int progress4BigContentsView_internal = 0;

        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer index = this.mIndex;

        PostViewState videoItem = this.mVideoItem;

        ContentsViewModel contentsViewModel = this.mContentsViewModel;

        // 0x1e is every bit except the progress change. So the image is rebound when the index,
        // item or view model is set, or on a full rebind, but not when only the progress ticks. A
        // null index unboxes to 0.
        long branch1 = mDirtyFlags & 0x1eL;
        if (branch1 != 0) {
            traget = ViewDataBinding.safeUnbox(index);
        }
        long branch2 = mDirtyFlags & 0x1fL;
        if (branch2 != 0) {
            long branch3 = mDirtyFlags & 0x15L;
            // 0x15 is bits 1, 4 and 16: a progress change, a new item or a full rebind. It implies
            // the enclosing 0x1f check.
            if (branch3 != 0) {
                ObservableInt progress = null;
                if (videoItem != null) {
                    progress = videoItem.progressValue;
                }
                // Re-registers local field 0 on the current item's progressValue, so later set
                // calls on it arrive through onFieldChange. With no item, nothing is observed and
                // the value reads as 0.
                updateRegistration(0, progress);
                int targetValue = progress != null ? progress.get() : 0;
                // Traced values: 0 shows the content group, hides the play icon with INVISIBLE,
                // and hides the progress bar and title with GONE. 100 shows the play icon and the
                // progress bar. 200 shows the play icon and the title with network_error, and 201
                // does the same with dongwon_file_deleted_message. Any other value below 200 shows
                // only the play icon, and values above 201 behave like 200.
                boolean isError = targetValue == 201;
                boolean isSuccuss = targetValue >= 200;
                boolean isBefore = targetValue == 0;
                boolean isDoing = targetValue == 100;
                if (branch3 != 0) {
                    mDirtyFlags |= isError ? 0x1000L : 0x800L;
                }
                if ((mDirtyFlags & 0x15L) != 0) {
                    mDirtyFlags |= isSuccuss ? 0x100L : 0x80L;
                }
                if ((mDirtyFlags & 0x15L) != 0) {
                    mDirtyFlags |= isBefore ? 0x400L | 0x4000L : 0x200L | 0x2000L;
                }

                if ((mDirtyFlags & 0x15L) != 0) {
                    mDirtyFlags |= isDoing ? 0x40L : 0x20L;
                }
                Resources titleTextResources = this.titleText.getResources();
                // The string is resolved on every pass through this branch, even when the title
                // ends up hidden.
                titleTextStringBigContentsView_internal = titleTextResources.getString(isError ? R.string.dongwon_file_deleted_message : R.string.network_error);
                progress1BigContentsView_internal = isSuccuss ? View.VISIBLE : View.GONE;
                progress2BigContentsView_internal = isBefore ? View.INVISIBLE : View.VISIBLE;
                progress3BigContentsView_internal = isDoing ? View.VISIBLE : View.GONE;
                progress4BigContentsView_internal = isBefore ? View.VISIBLE : View.INVISIBLE;
            }
        }
        long branch4 = mDirtyFlags & 0x10L;
        if (branch4 != 0) {
            // The listeners are attached only on a full rebind, which the constructor's
            // invalidateAll makes the first pass.
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.thumbnailView.setOnClickListener(this.thumbnailClickListener);
            this.dividerView.setOnClickListener(this.dividerClickListener);
        }
        long branch5 = mDirtyFlags & 0x1eL;
        if (branch5 != 0) {
            ContentsImageBinder.bindImage(this.thumbnailView, this.rootLayout, videoItem, contentsViewModel, traget);
        }
        long branch6 = mDirtyFlags & 0x15L;
        if (branch6 != 0) {
            // These views are updated with the same 0x15 mask that computed their values above, so
            // they never receive the zero defaults from a pass that skipped that branch.
            this.playIcon.setVisibility(progress2BigContentsView_internal);
            this.contentGroup.setVisibility(progress4BigContentsView_internal);
            this.progressBar.setVisibility(progress3BigContentsView_internal);
            TextViewBindingAdapter.setText(this.titleText, titleTextStringBigContentsView_internal);
            this.titleText.setVisibility(progress1BigContentsView_internal);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setVideoItem((PostViewState) variable);
        }
        else if (10 == variableId) {
            setIndex((Integer) variable);
        }
        else if (16 == variableId) {
            setContentsViewModel((ContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
