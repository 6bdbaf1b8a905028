package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.broadcaster.BroadcastViewModel;

/**
 * Holds the broadcaster layout's views and the BroadcastViewModel bound to them. Each concrete
 * subclass decides how the model reaches the views.
 */
public abstract class BroadcasterBinding extends ViewDataBinding {
   public final FrameLayout likeFrame;

   public final LinearLayout buttonBar;

   public final FrameLayout contentFrame;

   public final Guideline guidelineBottom;

   public final Guideline guidelineEnd;

   public final Guideline guidelineStart;

   public final Guideline guidelineTop;

   public final FrameLayout leftPanel;

   public final ImageView logoImage;

   public final FrameLayout rightPanel;

   public final FrameLayout secondaryFrame;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView actionText;

   public final TextView countText;

   protected BroadcastViewModel broadcaster;

   /**
    * Arguments are positional and come in a different order than the field declarations. Swapping
    * two FrameLayouts or two TextViews here still compiles but wires the wrong view into a field.
    */
   protected BroadcasterBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftPanel, FrameLayout rightPanel, ImageView logoImage, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd, FrameLayout likeFrame, LinearLayout buttonBar, FrameLayout contentFrame, FrameLayout secondaryFrame, TextView titleText, TextView subtitleText, TextView actionText, TextView countText) {
      super(bindingComponent, root, localFieldCount);
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.logoImage = logoImage;
      this.guidelineTop = guidelineTop;
      this.guidelineBottom = guidelineBottom;
      this.guidelineStart = guidelineStart;
      this.guidelineEnd = guidelineEnd;
      this.likeFrame = likeFrame;
      this.buttonBar = buttonBar;
      this.contentFrame = contentFrame;
      this.secondaryFrame = secondaryFrame;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.actionText = actionText;
      this.countText = countText;
   }

   /**
    * Each concrete subclass defines how a new model is pushed to the views above.
    */
   public abstract void setBroadcaster(BroadcastViewModel broadcaster);

   public BroadcastViewModel getBroadcaster() {
       return broadcaster;
   }
}
