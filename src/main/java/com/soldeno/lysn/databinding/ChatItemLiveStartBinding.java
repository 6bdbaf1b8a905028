/*
 * Binding for the chat list item layout R.layout.chat_item_live_start, exposing its root
 * RelativeLayout, icon and label; instances come from the static inflate methods rather than the
 * protected constructor.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class ChatItemLiveStartBinding extends ViewDataBinding {
   public final RelativeLayout rootLayout;
   public final ImageView ivLive;
   public final TextView tvLive;

   protected ChatItemLiveStartBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView ivLive, TextView tvLive) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.ivLive = ivLive;
      this.tvLive = tvLive;
   }

   /**
    * Uses the process-wide default binding component from DataBindingUtil, so callers without a
    * custom component need only the three inflation arguments.
    */
   public static ChatItemLiveStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Delegates to ViewDataBinding.inflateInternal with the fixed layout id and casts the result;
    * the cast holds only while that layout is a data-binding layout mapped to this class.
    */
   @Deprecated
   public static ChatItemLiveStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (ChatItemLiveStartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_live_start, root, attachToRoot, component);
   }
}
