/*
 * Binds one GIF content item to a PostViewState entry, its index and a ContentsViewModel. The
 * entry's ObservableInt progress value, observed in slot 0, sets the visibility of the thumbnail,
 * play icon, progress bar and text, and picks the string the text shows. When the index, entry,
 * viewer or a full rebind is flagged, ContentsImageBinder.bindImage receives both image views'
 * parents, the entry, the viewer and the unboxed index. Clicks on the profile layout and on the
 * thumbnail both reach onViewClicked.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.v3.audio.PostViewState;
import com.soldeno.lysn.contentsViewer.view.ContentsImageBinder;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

public class ItemGifTypeContentsViewBinding extends GifTypeContentsViewBinding implements ViewClickListener.ViewClickCallback {


    /**
     * There are no included layouts and no id table, so mapBindings fills the 5 slots from the
     * layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray chatAdapter = null;


    @NonNull
    private final CustomProgressBar progressBar;
    @NonNull
    private final View.OnClickListener thumbnailClickListener;
    @NonNull
    private final View.OnClickListener playClickListener;
    /**
     * Bits: 1 progress ObservableInt, 2 index, 4 entry, 8 viewer, 16 full rebind. Bits 32 to 16384
     * record branch outcomes inside executeBindings.
     */
    private long dirtyFlags;

    public ItemGifTypeContentsViewBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, includes, chatAdapter));
    }

    @SuppressWarnings("WeakerAccess")
    private ItemGifTypeContentsViewBinding(@NonNull DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The one observable slot holds the entry's progress value.
        super(component, root, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.profileLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.playIcon.setTag(null);
        this.progressBar = (CustomProgressBar)bindings[4];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Attached to profileLayout in executeBindings; playClickListener goes on thumbnailImage.
        this.thumbnailClickListener = new ViewClickListener(this, 1);
        // Ids 1 and 2 are passed to onViewClicked as num. Both cases end in toggleLoadingNotified.
        this.playClickListener = new ViewClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Field id 0 is the whole-value change; any other field id returns false and leaves the flags
     * unchanged.
     */
    private boolean onProgressChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 16, which every mask in executeBindings includes, so all
            // views are set and the click listeners are attached.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        switch (localFieldId) {
            case 0 :
                return onProgressChanged((ObservableInt)object, fieldId);
        }
        return false;
    }

    @Override
    public void setContentsEntry(@Nullable PostViewState entry) {
        // Marks bit 4 and notifies id 3. The next pass re-registers the new entry's progress value
        // and rebinds the image.
        mContentsEntry = entry;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        // Marks bit 2 and notifies id 10; the index reaches bindImage in the next pass.
        mContentsIndex = index;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setContentsViewer(@Nullable ContentsViewModel contentsViewer) {
        // Marks bit 8 and notifies id 16; the viewer is read by the click handler at click time
        // and by bindImage.
        mContentsViewer = contentsViewer;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int num, View view) {
        // num is the id each ViewClickListener was built with: 1 from profileLayout, 2 from
        // thumbnailImage.
        switch (num) {
            case 1:
            {
                ContentsViewModel contentsViewer = mContentsViewer;
                // localize variables for thread safety
                boolean backgroundItemNotNull = contentsViewer != null;
                if (backgroundItemNotNull) {

                    contentsViewer.toggleLoadingNotified();
                }
                break;
            }
            case 2:
            {
                ContentsViewModel contentsViewer = mContentsViewer;
                // localize variables for thread safety
                boolean backgroundItemNotNull = contentsViewer != null;
                if (backgroundItemNotNull) {

                    contentsViewer.toggleLoadingNotified();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so changes during binding schedule another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer index = mContentsIndex;
        PostViewState entry = this.mContentsEntry;
        ContentsViewModel contentsViewer = mContentsViewer;

        int stop = 0;
        // 0x1e is bits 16, 8, 4 and 2. safeUnbox turns a null index into 0.
        if ((dirtyFlags & 0x1eL) != 0) {

                stop = ViewDataBinding.safeUnbox(index);
        }
        String imageWidth = null;
        int voiceLayoutVisibility = 0;
        int playTextVisibility = 0;
        int imageHeight = 0;
        int zero3 = 0;
        if ((dirtyFlags & 0x1fL) != 0L) {

            // 0x15 is bits 16, 4 and 1: a full rebind, a new entry or a progress change.
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableInt progress = null;
                if (entry != null) {
                    progress = entry.progressValue;
                }
                // Moves the slot 0 observer to the current entry's progressValue, or drops it when
                // the entry is null.
                updateRegistration(0, progress);

                // With no entry the value is 0, which selects the "three" case below.
                int progressValue = progress != null ? progress.get() : 0;
                // Example: 201 makes zero false, one true, two true and three false. The progress
                // bar is gone, titleText is visible with the file-deleted message, the thumbnail
                // is invisible and the play icon is visible. At 100, only the progress bar and the
                // play icon show.
                boolean zero = progressValue == 100;
                boolean one = progressValue >= 200;
                boolean two = progressValue == 201;
                boolean three = progressValue == 0;
                // These OR the branch taken by each test into the local copy of the flags.
                if ((dirtyFlags & 0x15L) != 0L) {

                    dirtyFlags |= two ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x15L) != 0) {

                    dirtyFlags |= one ? 256L : 128L;
                }
                if ((dirtyFlags & 0x15L) != 0) {

                    dirtyFlags |= three ? 1024L | 16384L : 512L | 8192L;
                }
                if ((dirtyFlags & 0x15L) != 0) {

                    dirtyFlags |= zero ? 64L : 32L;
                }

                // The file-deleted message is used only for 201 and the network error string for
                // every other value. The text is visible only at 200 or more.
                imageWidth = this.titleText.getResources().getString(two ? R.string.dongwon_file_deleted_message : R.string.network_error);
                voiceLayoutVisibility = one ? View.VISIBLE : View.GONE;
                // The thumbnail and play icon swap: at 0 the thumbnail is visible and the play
                // icon invisible, and at any other value it is the reverse.
                playTextVisibility = three ? View.INVISIBLE : View.VISIBLE;
                zero3 = zero ? View.VISIBLE : View.GONE;
                imageHeight = three ? View.VISIBLE : View.INVISIBLE;
            }
        }


        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.profileLayout.setOnClickListener(this.thumbnailClickListener);
            this.thumbnailImage.setOnClickListener(this.playClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.thumbnailImage.setVisibility(imageHeight);
            this.playIcon.setVisibility(playTextVisibility);
            this.progressBar.setVisibility(zero3);
            TextViewBindingAdapter.setText(this.titleText, imageWidth);
            this.titleText.setVisibility(voiceLayoutVisibility);
        }
        // A progress change alone, bit 1, does not reach this mask, so bindImage is not rerun when
        // only progress changes.
        if ((dirtyFlags & 0x1eL) != 0) {

            ContentsImageBinder.bindImage(this.thumbnailImage, this.profileLayout, entry, contentsViewer, stop);
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setContentsEntry((PostViewState) variable);
        }
        else if (10 == variableId) {
            setIndex((Integer) variable);
        }
        else if (16 == variableId) {
            setContentsViewer((ContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
