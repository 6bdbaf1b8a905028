package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData;
import com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessViewModel;

/**
 * One binding serving two independent models. In StoreItemBindingImpl each setter marks only its
 * own views for rebinding, and either model may stay null.
 */
public abstract class StoreBuyLiveItemSuccessFragmentBinding extends ViewDataBinding {
   public final LinearLayout container;

   public final TextView descriptionText;

   public final TextView nameText;

   public final View optionBackground;

   public final RelativeLayout optionRow;

   protected AlreadyHaveItemData alreadyHaveItem;

   protected BuyLiveItemSuccessViewModel buySuccessItem;

   protected StoreBuyLiveItemSuccessFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView nameText, View optionBackground, RelativeLayout optionRow, TextView descriptionText) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.nameText = nameText;
      this.optionBackground = optionBackground;
      this.optionRow = optionRow;
      this.descriptionText = descriptionText;
   }

   /**
    * Drives nameText only.
    */
   public abstract void setAlreadyHaveItem(AlreadyHaveItemData alreadyHaveItem);

   public AlreadyHaveItemData getAlreadyHaveItem() {
       return alreadyHaveItem;
   }

   /**
    * Drives descriptionText and the dismiss click.
    */
   public abstract void setBuySuccessItem(BuyLiveItemSuccessViewModel buySuccessItem);

   public BuyLiveItemSuccessViewModel getBuySuccessItem() {
       return buySuccessItem;
   }
}
