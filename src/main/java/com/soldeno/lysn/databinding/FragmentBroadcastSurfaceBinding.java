package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceController;

/**
 * Binding for the broadcast surface fragment layout. The controller is held in mBroadcastSurface
 * for the layout to use.
 */
public abstract class FragmentBroadcastSurfaceBinding extends ViewDataBinding {

    protected BroadcastSurfaceController mBroadcastSurface;
    public final ConstraintLayout surfaceLayout;
    public final LinearLayout cameraOffSlotContainer;


    protected FragmentBroadcastSurfaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout surfaceLayout
        , LinearLayout cameraOffSlotContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surfaceLayout = surfaceLayout;
        this.cameraOffSlotContainer = cameraOffSlotContainer;
    }

    /**
     * Stores the controller for this binding; the implementation decides whether anything is
     * rebound.
     */
    public abstract void setBroadcastSurface(@Nullable BroadcastSurfaceController BroadcastSurface);

    public BroadcastSurfaceController getBroadcastSurface() {
        return mBroadcastSurface;
    }

    @NonNull
    public static FragmentBroadcastSurfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBroadcastSurfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root as it is inflated; with false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_broadcast_surface, root, attachToRoot, component);
    }
}
