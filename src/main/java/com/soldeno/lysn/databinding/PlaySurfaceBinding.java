/*
 * Abstract binding type for a layout holding one SurfaceView, with static helpers that inflate
 * that layout and return the result as this type.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class PlaySurfaceBinding extends ViewDataBinding {
   public final SurfaceView playSurface;

   protected PlaySurfaceBinding(Object bindingComponent, View root, int localFieldCount, SurfaceView playSurface) {
      super(bindingComponent, root, localFieldCount);
      this.playSurface = playSurface;
   }

   public static PlaySurfaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Delegates with the app-wide default DataBindingComponent.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static PlaySurfaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      // The cast relies on inflateInternal returning the binding class made for
      // fragment_play_surface.
      return (PlaySurfaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_play_surface, parent, attachToParent, bindingComponent);
   }
}
