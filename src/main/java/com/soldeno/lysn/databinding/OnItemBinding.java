/*
 * Abstract binding type for a list row with a label and an icon, holding the
 * BubbleLiveOnArtistUiState that OnItemBindingImpl binds to them.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.on.BubbleLiveOnArtistUiState;

public abstract class OnItemBinding extends ViewDataBinding {
   public final ImageView iconImage;

   public final TextView labelText;

   protected BubbleLiveOnArtistUiState item;

   /**
    * labelText comes before iconImage here, the reverse of the field order; OnItemBindingImpl
    * passes bindings[2] and then bindings[1] to match.
    */
   protected OnItemBinding(Object bindingComponent, View root, int localFieldCount, TextView labelText, ImageView iconImage) {
      super(bindingComponent, root, localFieldCount);
      this.labelText = labelText;
      this.iconImage = iconImage;
   }

   public abstract void setItem(BubbleLiveOnArtistUiState item);

   public BubbleLiveOnArtistUiState getItem() {
       return item;
   }
}
