/*
 * Binds a translation settings screen with a title bar to a TranslationSettingViewModel, showing
 * or hiding one ChatRoomSettingItem, manageItem3, from a Boolean LiveData of the model.
 * setViewModel and a LiveData change both set bits in mDirtyFlags and request a rebind.
 * executeBindings registers the current LiveData as local field 0, reads its value and applies the
 * visibility. The other title bar views are only looked up by id and handed to the parent class.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.setting.view.ChatRoomSettingItem;
import com.soldeno.lysn.translate.TranslationSettingViewModel;

public class TitleBarTranslationSettingBinding extends ChatRoomManageBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps the 25 layout ids that have no binding expression to slots 2 to 26 of the bindings
    * array.
    */
   private static final SparseIntArray sViewsWithIds;
   // bit 0: item LiveData, bit 1: view model, bit 2: invalidate all
   private long mDirtyFlags = -1L;
   private final LinearLayout mboundView0;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.rl_dontalk_title_bar, 2);
      sViewsWithIds.put(R.id.ll_dontalk_title_bar_bg, 3);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_back, 4);
      sViewsWithIds.put(R.id.view_view_dontalk_title_bar_back_icon, 5);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_left_menu, 6);
      sViewsWithIds.put(R.id.tv_dontalk_title_bar_left_text_btn, 7);
      sViewsWithIds.put(R.id.tv_dontalk_title_bar_text, 8);
      sViewsWithIds.put(R.id.tv_dontalk_title_bar_subtext, 9);
      sViewsWithIds.put(R.id.tv_dontalk_title_bar_bottom_text, 10);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_close, 11);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_close_icon, 12);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_add_btn, 13);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_add_icon, 14);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_camera, 15);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_video, 16);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_search, 17);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_translate, 18);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_del, 19);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_menu, 20);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_menu_icon, 21);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_set, 22);
      sViewsWithIds.put(R.id.view_dontalk_title_bar_set_icon, 23);
      sViewsWithIds.put(R.id.tv_dontalk_title_bar_right_text_btn, 24);
      sViewsWithIds.put(R.id.ll_translation_setting_translation, 25);
      sViewsWithIds.put(R.id.ll_translation_setting_translation_language, 26);
   }

   public TitleBarTranslationSettingBinding(DataBindingComponent bindingComponent, View root) {
      // 27 slots: slot 0 is the root layout, slot 1 the bound setting row, and 2 to 26 the views
      // listed in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
   }

   private TitleBarTranslationSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount 1 reserves the single observed LiveData; views are passed in the parent
      // constructor's parameter order, so slot numbers here do not follow that order.
      super(bindingComponent, root, 1, (LinearLayout)bindings[3], (ChatRoomSettingItem)bindings[25], (ChatRoomSettingItem)bindings[26], (RelativeLayout)bindings[2], (ChatRoomSettingItem)bindings[1], (TextView)bindings[10], (TextView)bindings[7], (TextView)bindings[24], (TextView)bindings[9], (TextView)bindings[8], (RelativeLayout)bindings[13], (View)bindings[14], (RelativeLayout)bindings[4], (RelativeLayout)bindings[15], (RelativeLayout)bindings[11], (View)bindings[12], (RelativeLayout)bindings[19], (RelativeLayout)bindings[6], (RelativeLayout)bindings[20], (View)bindings[21], (RelativeLayout)bindings[17], (RelativeLayout)bindings[22], (View)bindings[23], (RelativeLayout)bindings[18], (RelativeLayout)bindings[16], (View)bindings[5]);
      LinearLayout boundView = (LinearLayout)bindings[0];
      this.mboundView0 = boundView;
      boundView.setTag((Object)null);
      // Slot 1 is the one bound row, so it and the root are the only tags cleared.
      this.manageItem3.setTag((Object)null);
      setRootTag(root);
      // Sets the invalidate-all bit so the first pass reads the LiveData and sets the row's
      // visibility.
      this.invalidateAll();
   }

   /**
    * Only fieldId 0, the LiveData value changing, sets bit 0; returning true has the base class
    * schedule a rebind.
    */
   private boolean onChangeManageItemVisible(LiveData<Boolean> data, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // There is one observed field, so any other local id is ignored.
      return localFieldId != 0 ? false : this.onChangeManageItemVisible((LiveData)object, fieldId);
   }

   @Override
   public void setViewModel(TranslationSettingViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      // Variable id 15 is announced to listeners before the rebind is requested.
      notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         // Flags are taken and cleared under the lock, so bits set by a concurrent change start a
         // new pass rather than being dropped.
         this.mDirtyFlags = 0L;
      }

      TranslationSettingViewModel viewModel = this.mViewModel;
      int itemVisibility = 0;
      // Mask 7 covers every bit, so any change re-reads the LiveData.
      long viewModelChanged = dirtyFlags & 7L;
      if (viewModelChanged != 0L) {
         LiveData<Boolean> itemData;
         if (viewModel != null) {
            itemData = viewModel.getTordaNexNotice();
         } else {
            itemData = null;
         }

         // Re-registering moves observation to the current model's LiveData, or stops it when the
         // model is null.
         updateLiveDataRegistration(0, itemData);
         // A null model, null LiveData or null value unboxes to false. Example: before
         // setViewModel is called, itemVisible is false and the row is set to GONE.
         boolean itemVisible = ViewDataBinding.safeUnbox(itemData != null ? itemData.getValue() : null);
         if (viewModelChanged != 0L) {
            dirtyFlags |= itemVisible ? 16L : 8L;
         }

         // When the value is true, itemVisibility keeps its initial 0, which equals View.VISIBLE.
         if (!itemVisible) {
            itemVisibility = View.GONE;
         }
      }

      // Same mask as viewModelChanged, so the visibility is written exactly when it was
      // recomputed.
      if ((dirtyFlags & 7L) != 0L) {
         this.manageItem3.setVisibility(itemVisibility);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Only id 15 is accepted; other ids return false.
      boolean variableSet = true;
      if (15 == variableId) {
         setViewModel((TranslationSettingViewModel) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
