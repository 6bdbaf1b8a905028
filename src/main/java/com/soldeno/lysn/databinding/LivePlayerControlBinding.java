package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.player.LivePlayViewModel;
import com.skyfishjy.library.RippleBackground;

/**
 * Holds the views of the live player control layout and its player view model. Subclasses supply
 * the views and implement the setter.
 */
public abstract class LivePlayerControlBinding extends ViewDataBinding {
   public final FrameLayout likeContainer;
   public final FrameLayout pendingContainer;
   public final FrameLayout controlsLayout;
   public final LinearLayout controlBar;
   public final Guideline guidelineBottom;
   public final Guideline guidelineEnd;
   public final Guideline guidelineStart;
   public final Guideline guidelineTop;
   public final RippleBackground loadingRipple;
   public final AppCompatEditText messageInput;
   public final FrameLayout overlayLayout;
   public final FrameLayout playerOverlay;
   protected LivePlayViewModel playerViewModel;
   public final RippleBackground rippleBackground;
   public final TextView badgeText;
   public final TextView timeText;
   public final TextView titleText;
   public final FrameLayout touchLayer;
   public final ImageView thumbnailView;

   /**
    * Views arrive in this parameter order, not field order. The four Guideline, three TextView,
    * two RippleBackground and many FrameLayout parameters share types, so swapping two still
    * compiles but binds the wrong views.
    */
   protected LivePlayerControlBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, FrameLayout playerOverlay, RippleBackground rippleBackground, FrameLayout controlsLayout, ImageView thumbnailView, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop, Guideline guidelineBottom, FrameLayout likeContainer, LinearLayout controlBar, TextView timeText, AppCompatEditText messageInput, FrameLayout pendingContainer, RippleBackground loadingRipple, FrameLayout touchLayer, FrameLayout overlayLayout, TextView badgeText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.playerOverlay = playerOverlay;
      this.rippleBackground = rippleBackground;
      this.controlsLayout = controlsLayout;
      this.thumbnailView = thumbnailView;
      this.guidelineStart = guidelineStart;
      this.guidelineEnd = guidelineEnd;
      this.guidelineTop = guidelineTop;
      this.guidelineBottom = guidelineBottom;
      this.likeContainer = likeContainer;
      this.controlBar = controlBar;
      this.timeText = timeText;
      this.messageInput = messageInput;
      this.pendingContainer = pendingContainer;
      this.loadingRipple = loadingRipple;
      this.touchLayer = touchLayer;
      this.overlayLayout = overlayLayout;
      this.badgeText = badgeText;
   }

   public abstract void setViewModel(LivePlayViewModel viewModel);

   public LivePlayViewModel getViewModel() {
       return playerViewModel;
   }
}
