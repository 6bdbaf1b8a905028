/*
 * Abstract binding for a replay quality list item that exposes the item's single TextView and
 * holds the OptionDataItem it shows. The generated subclass implements setReplayQuality and draws
 * the text and colour from it. The static inflate methods pass item_replay_quality to the binding
 * runtime.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.replay.data.OptionDataItem;

public abstract class ItemReplayQualityBinding extends ViewDataBinding {
  @NonNull
  public final TextView qualityText;

  /**
   * Null until setReplayQuality is called; getReplayQuality returns it as stored.
   */
  protected OptionDataItem mReplayQuality;

  protected ItemReplayQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView qualityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qualityText = qualityText;
  }

  public abstract void setReplayQuality(@Nullable OptionDataItem replayQuality);

  public OptionDataItem getReplayQuality() {
      return mReplayQuality;
  }

  @NonNull
  public static ItemReplayQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplayQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root may be null; attachToRoot true adds the inflated item to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_replay_quality, root, attachToRoot, component);
  }
}
