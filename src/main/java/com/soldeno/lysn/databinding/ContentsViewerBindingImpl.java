/*
 * Wires the contents viewer layout to an Activity and a ContentsViewModel. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings then reads the bits to choose
 * what to recompute: the bottom padding from the device type, the top and bottom panel animations
 * from the view model's loading LiveData, and, on a full pass, the click listeners. The LiveData
 * is observed through local field 0, so its changes come back through onFieldChange and set bit
 * 0x1. Clicks arrive in onViewClicked with a source id from 1 to 5 and go to whichever view model
 * is held at click time.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.DeviceUtil;
import com.soldeno.lysn.contentsViewer.view.ContentsImageBinder;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.listeners.ViewClickListener;

public class ContentsViewerBindingImpl extends ContentsViewerBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag; the numbers are their slots in the
     * bindings array, up to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.iv_profile_img, 7);
        sViewsWithIds.put(R.id.tv_contents_creator, 8);
        sViewsWithIds.put(R.id.tv_contents_date, 9);
        sViewsWithIds.put(R.id.tv_navigation, 10);
        sViewsWithIds.put(R.id.progressbar, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Each callback is a ViewClickListener that carries a source id; that id, not the field name,
     * decides the action in onViewClicked.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback16;

    public ContentsViewerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 sizes the bindings array for slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ContentsViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observer slot used for the loading LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (com.soldeno.lysn.tools.CustomProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        // These views have no id entry, so mapBindings found them by tag; the tags are cleared
        // once they are stored.
        this.countText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ViewClickListener(this, 2);
        mCallback15 = new ViewClickListener(this, 3);
        mCallback13 = new ViewClickListener(this, 1);
        mCallback17 = new ViewClickListener(this, 5);
        mCallback16 = new ViewClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit and belongs to both masks, 0xa and 0xd, so one full
                // pass recomputes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x2 marks the Activity; only the 0xa mask, the tablet check and padding, reads it.
            mDirtyFlags |= 0x2L;
        }
        // 1 is the same variable id that setVariable maps to setActivity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewer(@Nullable ContentsViewModel Viewer) {
        this.viewer = Viewer;
        synchronized(this) {
            // 0x4 marks the view model, which makes the 0xd mask re-read its loading LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the loading LiveData registered in executeBindings.
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-value signal sent for a LiveData change; returning true makes the
        // base class schedule a rebind with bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source ids 1 and 4 both toggle the loading flag, one from each panel.
            case 1: {
                ContentsViewModel viewer = this.viewer;
                if (viewer != null) {
                    viewer.toggleLoadingNotified();
                }
                break;
            }
            case 2: {
                ContentsViewModel viewer = this.viewer;
                if (viewer != null) {
                    viewer.setLoadingTrue();
                }
                break;
            }
            case 3: {
                ContentsViewModel viewer = this.viewer;
                if (viewer != null) {
                    viewer.setPendingTrue();
                }
                break;
            }
            case 4: {
                ContentsViewModel viewer = this.viewer;
                if (viewer != null) {
                    viewer.toggleLoadingNotified();
                }
                break;
            }
            case 5: {
                ContentsViewModel viewer = this.viewer;
                if (viewer != null) {
                    viewer.refreshPageIndex();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.app.Activity activity = this.activity;
        ContentsViewModel viewer = this.viewer;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewerLoading = null;
        boolean androidDatabindingViewDataBindingSafeUnboxBoolean_notified = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewisTabletBoolean = false;
        int bottomMargin = 0;

        // Runs when the Activity changed (0x2) or on a full pass (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            androidDatabindingViewDataBindingSafeUnboxViewisTabletBoolean = DeviceUtil.isTablet(activity);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewisTabletBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // On a tablet the panel gets the navigation bar height as padding, otherwise 0; for
            // example, a tablet with a 48-pixel bar gets 48 and a phone gets 0.
            bottomMargin = androidDatabindingViewDataBindingSafeUnboxViewisTabletBoolean ? DeviceUtil.getNavigationBarHeight(getRoot().getContext()) : 0;
        }

        // Runs on a LiveData change (0x1), a new view model (0x4) or a full pass (0x8); a null
        // view model or a null value unboxes to false.
        if ((dirtyFlags & 0xdL) != 0) {
                // read viewer.loading
                viewerLoading = (viewer != null) ? viewer.getLoadingNotified() : null;
                // Registers slot 0 again on every such pass, so a new view model's LiveData
                // replaces the old observer and a null one removes it.
                updateLiveDataRegistration(0, viewerLoading);

                // read viewer.loading.getValue()
                androidDatabindingViewDataBindingSafeUnboxBoolean_notified = ViewDataBinding.safeUnbox((viewerLoading != null) ? viewerLoading.getValue() : null);
        }
        // Listeners are attached only on a full pass, since onViewClicked looks up the view model
        // itself and does not depend on variable changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView4.setOnClickListener(mCallback16);
            this.countText.setOnClickListener(mCallback17);
            this.topDivider.setOnClickListener(mCallback14);
            this.bottomDivider.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The value computed as bottomMargin is applied as bottom padding on mboundView1.
            ViewBindingAdapter.setPaddingBottom(this.mboundView1, bottomMargin);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both panels receive the same flag, so they show and hide together.
            ContentsImageBinder.animateTopVisibility(this.mboundView1, androidDatabindingViewDataBindingSafeUnboxBoolean_notified);
            ContentsImageBinder.animateBottomVisibility(this.mboundView4, androidDatabindingViewDataBindingSafeUnboxBoolean_notified);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 15 match the notifyPropertyChanged ids in the setters; any other id returns
        // false to show the variable does not belong to this layout.
        if (1 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else if (15 == variableId) {
            setViewer((ContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
