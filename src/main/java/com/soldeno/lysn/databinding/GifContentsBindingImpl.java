package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.v3.audio.PostViewState;

/**
 * Binds a PostViewState and a ContentsViewModel to an audio item. Clicks arrive in onViewClicked
 * with the id given to each ViewClickListener.
 */
public class GifContentsBindingImpl extends AudioTypeContentsBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 is the only view found by id; mapBindings fills the other slots without an entry
        // here.
        sViewsWithIds.put(R.id.audio_profile_image, 4);
    }
    private final android.widget.TextView subtitleText;
    private final android.view.View.OnClickListener playClickListener;
    private final android.view.View.OnClickListener infoClickListener;

    // bits: 0x1 index, 0x2 audioType, 0x4 contentsView, 0x8 full rebind
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 alone is enough for a full pass, because executeBindings tests 0xa (0x8 |
                // 0x2). It refreshes the audio texts and also attaches the click listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public GifContentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GifContentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootView.setTag(null);
        this.labelView.setTag(null);
        this.containerLayout.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Id 2 selects the page change in onViewClicked and id 1 the loading toggle. Both are
        // created before invalidateAll, so they exist for the first pass.
        this.playClickListener = new ViewClickListener(this, 2);
        this.infoClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setAudioType(PostViewState audioType) {
        this.audioType = audioType;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIndex(java.lang.Integer index) {
        this.index = index;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setContentsView(ContentsViewModel contentsView) {
        this.contentsView = contentsView;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int _internalCallbackViewClickId, android.view.View callbackView) {
        switch(_internalCallbackViewClickId) {
            case 1: {
                ContentsViewModel contentsView = contentsView;

                boolean contentsViewJavaLangObjectNull = false;

                contentsViewJavaLangObjectNull = (contentsView) != (null);
                // A click before setContentsView is ignored.
                if (contentsViewJavaLangObjectNull) {
                    contentsView.toggleLoadingNotified();
                }
                break;
            }
            case 2: {
                PostViewState audioType = audioType;
                boolean audioTypeIsDownloaded = false;
                java.lang.Integer index = index;
                ContentsViewModel contentsView = contentsView;

                boolean contentsViewJavaLangObjectNull = false;
                boolean audioTypeJavaLangObjectNull = false;

                contentsViewJavaLangObjectNull = (contentsView) != (null);
                audioTypeJavaLangObjectNull = (audioType) != (null);
                // Both objects are needed. Index is not checked and may reach setPageIndex as
                // null.
                if ((contentsViewJavaLangObjectNull) && (audioTypeJavaLangObjectNull)) {
                    audioTypeIsDownloaded = audioType.isDownloaded();
                    contentsView.setPageIndex(index, audioTypeIsDownloaded);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during this pass marks a
            // new pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PostViewState audioType = audioType;
        boolean audioTypeIsDownloaded = false;
        String audioTypeTitle;
        Drawable playIcon;
        if ((dirtyFlags & 0xaL) != 0L) {
            if (audioType != null) {
                audioTypeTitle = audioType.getSubtitle();
                audioTypeIsDownloaded = audioType.isDownloaded();
            } else {
                audioTypeTitle = null;
            }
            // marks which description branch is read below
            if (audioTypeIsDownloaded) {
                // Bits 0x10 to 0x80 are set only on this local copy and never reach the field.
                dirtyFlags |= 0x20L | 0x80L;
            } else {
                dirtyFlags |= 0x10L | 0x40L;
            }
            // Stop icon when downloaded, video icon otherwise.
            playIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(),
                    audioTypeIsDownloaded ? R.drawable.ic_stop : R.drawable.ic_video);
        } else {
            audioTypeTitle = null;
            playIcon = null;
        }
        // With audioType null both descriptions are null, so the subtitle is cleared.
        String description = (dirtyFlags & 0x10L) != 0L && audioType != null ? audioType.getDescription() : null;
        String downloadedDescription = (dirtyFlags & 0x20L) != 0L && audioType != null
                ? audioType.getMessage() : null;
        long audioTypeDirty = dirtyFlags & 0xaL;
        // Example: when downloaded, 0x20 is set and the subtitle is getMessage().
        // Otherwise 0x10 is set and it is getDescription().
        String subtitle = audioTypeDirty != 0L ? (audioTypeIsDownloaded ? downloadedDescription : description) : null;
        // Listeners are attached only on a full pass. They read the fields at click time, so later
        // setter calls need no reattaching.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.rootView.setOnClickListener(playClickListener);
            this.containerLayout.setOnClickListener(infoClickListener);
        }
        if (audioTypeDirty != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, playIcon);
            TextViewBindingAdapter.setText(this.labelView, audioTypeTitle);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setAudioType((PostViewState) variable);
        }
        else if (10 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setContentsView((ContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
