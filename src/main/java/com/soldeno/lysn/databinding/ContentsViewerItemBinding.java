package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;

/**
 * Binds one item of the contents viewer. The loading state of imageItem decides which of the
 * image, scaled image, progress bar and caption are shown, and three views pass clicks to
 * contentsViewerItem.
 */
public class ContentsViewerItemBinding extends ImageTypeContentsViewBinding
        implements com.soldeno.lysn.listeners.ViewClickListener.ViewClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so every view is found by its tag; six slots cover the root and five
     * tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.view.View.OnClickListener mClickListener2;
    private final android.view.View.OnClickListener mClickListener3;
    private final android.view.View.OnClickListener mClickListener1;

    private final com.soldeno.lysn.tools.CustomProgressBar progressBar;
    private long mDirtyFlags = -1;

    public ContentsViewerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContentsViewerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is imageItem.loadingState, which is observed for changes.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.progressBar = (com.soldeno.lysn.tools.CustomProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.scaleImageView.setTag(null);
        this.playIcon.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new com.soldeno.lysn.listeners.ViewClickListener(this, 2);
        mClickListener3 = new com.soldeno.lysn.listeners.ViewClickListener(this, 3);
        mClickListener1 = new com.soldeno.lysn.listeners.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 marks a full rebind. The masks 0x1f, 0x15 and 0x1e all include it, so every
            // section runs after invalidateAll.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setImageItem(@Nullable com.soldeno.lysn.v3.audio.PostViewState ImageItem) {
        this.imageItem = ImageItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setContentsViewerItem(@Nullable com.soldeno.lysn.contentsViewer.view.ContentsViewModel ContentsViewerItem) {
        this.contentsViewerItem = ContentsViewerItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.databinding.ObservableInt LoadingState, int fieldId) {
        // fieldId 0 means the ObservableInt's value changed. That sets bit 0x1, which reruns only
        // the visibility and caption section.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = position;
        com.soldeno.lysn.v3.audio.PostViewState imageItem = imageItem;
        com.soldeno.lysn.contentsViewer.view.ContentsViewModel contentsViewerItem = contentsViewerItem;
        // Position is unboxed only when bindSubsampledImage will run (mask 0x1e: position,
        // imageItem, contentsViewerItem or full). A null Integer becomes 0.
        int safeUnboxPosition = ((dirtyFlags & 0x1eL) != 0L) ? safeUnbox(position) : 0;
        androidx.databinding.ObservableInt imageItemLoadingState = null;
        java.lang.String captionTextString = null;
        int imageViewVisibility;
        int captionTextVisibility;
        int progressBarVisibility;
        int scaleImageViewVisibility;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x15 is loadingState (0x1), imageItem (0x4) and full rebind (0x10) combined; only
            // these can change the visibilities and the caption.
            long loadingStateDirtyFlags = dirtyFlags & 0x15L;
            if (loadingStateDirtyFlags != 0L) {
                if (imageItem != null) {
                    // read imageItem.progressValue
                    imageItemLoadingState = imageItem.progressValue;
                }
                // Re-registering on each rebind moves the observer to the current imageItem's
                // loadingState. Passing null drops the observer.
                updateRegistration(0, imageItemLoadingState);

                // A null imageItem or loadingState reads as 0, which shows the scaled image and
                // hides the progress bar and caption.
                int loadingState = 0;
                if (imageItemLoadingState != null) {
                    loadingState = imageItemLoadingState.get();
                }
                boolean loadingStateInt201 = loadingState == 201;
                boolean loadingStateAtLeast200 = loadingState >= 200;
                boolean loadingStateInt0 = loadingState == 0;
                boolean loadingStateInt100 = loadingState == 100;
                if (loadingStateDirtyFlags != 0L) {
                    // These high bits record which branch each condition took, and nothing below
                    // reads them.
                    dirtyFlags |= loadingStateInt201 ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    dirtyFlags |= loadingStateAtLeast200 ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    if (loadingStateInt0) {
                        dirtyFlags = (dirtyFlags | 0x400L) | 0x4000L;
                    } else {
                        dirtyFlags = (dirtyFlags | 0x200L) | 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    dirtyFlags |= loadingStateInt100 ? 0x40L : 0x20L;
                }
                // State 201 picks the file-deleted message and any other state the network error.
                // The text is always set but is only visible from 200 up; for example, 200 shows
                // the network error and 100 shows only the progress bar over imageView.
                captionTextString = captionText.getResources().getString(loadingStateInt201
                        ? R.string.dongwon_file_deleted_message : R.string.network_error);
                // State 0 is the only one where scaleImageView is visible and imageView is not.
                // INVISIBLE keeps the hidden view's layout space.
                scaleImageViewVisibility = loadingStateInt0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                progressBarVisibility = loadingStateInt100 ? android.view.View.VISIBLE : android.view.View.GONE;
                captionTextVisibility = loadingStateAtLeast200 ? android.view.View.VISIBLE : android.view.View.GONE;
                imageViewVisibility = loadingStateInt0 ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            } else {
                // These zeros are never applied, because the views are only written under mask
                // 0x15, which always takes the branch above.
                imageViewVisibility = 0;
                captionTextVisibility = 0;
                progressBarVisibility = 0;
                scaleImageViewVisibility = 0;
            }
        } else {
            captionTextVisibility = 0;
            imageViewVisibility = 0;
            progressBarVisibility = 0;
            scaleImageViewVisibility = 0;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
        // Listeners are attached only on a full rebind. Each one carries a source id that
        // _internalCallbackOnViewClicked switches on: root 1, playIcon 2, scaleImageView 3.
        this.rootLayout.setOnClickListener(mClickListener1);
            this.scaleImageView.setOnClickListener(mClickListener3);
            this.playIcon.setOnClickListener(mClickListener2);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
        this.imageView.setVisibility(imageViewVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.scaleImageView.setVisibility(scaleImageViewVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, captionTextString);
        this.captionText.setVisibility(captionTextVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0L) {

                    // Runs when position, imageItem, contentsViewerItem or a full rebind is
                    // pending, but not when only loadingState changed.
                    com.soldeno.lysn.contentsViewer.view.ContentsImageBinder.bindSubsampledImage(this.scaleImageView, this.rootLayout, this.playIcon, imageItem, contentsViewerItem, safeUnboxPosition);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // contentsViewerItem
        com.soldeno.lysn.contentsViewer.view.ContentsViewModel contentsViewerItem = contentsViewerItem;
        // contentsViewerItem != null
        boolean contentsViewerItemJavaLangObjectNull = false;



        // All three sources call toggleLoadingNotified. contentsViewerItem is read at click time,
        // so a click before it is set does nothing.
        switch(sourceId) {
            case 1: {
                // contentsViewerItem != null
                contentsViewerItemJavaLangObjectNull = (contentsViewerItem) != (null);
                if (contentsViewerItemJavaLangObjectNull) {




                    contentsViewerItem.toggleLoadingNotified();
                }
                break;
            }
            case 2: {
                // contentsViewerItem != null
                contentsViewerItemJavaLangObjectNull = (contentsViewerItem) != (null);
                if (contentsViewerItemJavaLangObjectNull) {




                    contentsViewerItem.toggleLoadingNotified();
                }
                break;
            }
            case 3: {
                // contentsViewerItem != null
                contentsViewerItemJavaLangObjectNull = (contentsViewerItem) != (null);
                if (contentsViewerItemJavaLangObjectNull) {




                    contentsViewerItem.toggleLoadingNotified();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setImageItem((com.soldeno.lysn.v3.audio.PostViewState) variable);
        }
        else if (16 == variableId) {
            setContentsViewerItem((com.soldeno.lysn.contentsViewer.view.ContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
