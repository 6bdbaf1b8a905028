/*
 * Binds a chat room settings screen to a TranslateViewModel, showing or hiding three
 * ChatRoomSettingItem rows from two Boolean LiveData values. setSettings or a LiveData change sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then swaps the flags to zero,
 * re-registers and reads only the LiveData whose bits are set, and applies the visibilities.
 * onFieldChange is the path by which an observed LiveData reports back, mapping local field 0 to
 * the third row and local field 1 to the first two rows.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.openchatsetting.TranslateViewModel;
import com.soldeno.lysn.chatmanage.setting.view.ChatRoomSettingItem;

public class ChatRoomSettingBinding2 extends ChatRoomSettingBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps layout ids of views that carry an id but no binding expression to their slots in the
    * bindings array, slots 4 to 9.
    */
   private static final SparseIntArray sViewsWithIds;
   // bit 0: third item LiveData, bit 1: top items LiveData, bit 2: settings, bit 3: invalidate all
   private long mDirtyFlags = -1L;
   private final RelativeLayout mboundView0;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.ll_dontalk_chatroom_settings_roomname, 4);
      sViewsWithIds.put(R.id.ll_dontalk_chatroom_settings_background, 5);
      sViewsWithIds.put(R.id.ll_dontalk_chatroom_settings_artist_badge_setting, 6);
      sViewsWithIds.put(R.id.ll_dontalk_chatroom_settings_export, 7);
      sViewsWithIds.put(R.id.ll_dontalk_chatroom_settings_delete, 8);
      sViewsWithIds.put(R.id.ll_dontalk_chatroom_settings_restore_chat, 9);
   }

   public ChatRoomSettingBinding2(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills a 10-slot array from the view tree: slot 0 is the root layout, 1 to 3
      // are the bound setting rows, and 4 to 9 come from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private ChatRoomSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount 2 reserves the two observed LiveData slots; the rows are passed in the
      // parent constructor's parameter order, which is not slot order.
      super(bindingComponent, root, 2, (ChatRoomSettingItem)bindings[1], (ChatRoomSettingItem)bindings[2], (ChatRoomSettingItem)bindings[3], (ChatRoomSettingItem)bindings[6], (ChatRoomSettingItem)bindings[5], (ChatRoomSettingItem)bindings[8], (ChatRoomSettingItem)bindings[7], (ChatRoomSettingItem)bindings[9], (ChatRoomSettingItem)bindings[4]);
      this.settingItem1.setTag((Object)null);
      this.settingItem2.setTag((Object)null);
      this.settingItem3.setTag((Object)null);
      RelativeLayout boundView = (RelativeLayout)bindings[0];
      this.mboundView0 = boundView;
      boundView.setTag((Object)null);
      setRootTag(root);
      // Marks everything dirty so the first executeBindings reads both LiveData values and sets
      // every row's visibility.
      this.invalidateAll();
   }

   /**
    * Only fieldId 0, a change of the LiveData value itself, marks the top rows dirty; returning
    * true has the base class schedule a rebind.
    */
   private boolean onChangeTopItemsVisible(LiveData<Boolean> data, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      }
   }

   private boolean onChangeThirdItemVisible(LiveData<Boolean> data, int fieldId) {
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
         // Assigns rather than ORs, since bit 3 alone already selects every branch of
         // executeBindings.
         this.mDirtyFlags = 8L;
      }

      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            return this.onChangeTopItemsVisible((LiveData)object, fieldId);
         }
      } else {
         return this.onChangeThirdItemVisible((LiveData)object, fieldId);
      }
   }

   @Override
   public void setSettings(TranslateViewModel settings) {
      this.mSettings = settings;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      // Notifies listeners of variable id 15 before asking for a rebind; the rebind then re-reads
      // both LiveData getters, as bit 2 is in both masks 0xd and 0xe.
      notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Flags are copied and cleared under the lock, so a change arriving during binding sets
         // fresh bits and triggers another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TranslateViewModel settings = this.mSettings;
      boolean topItemsVisible = false;
      int thirdItemVisibility;
      int topItemsVisibility;
      if ((dirtyFlags & 0xfL) != 0L) {
         // 0xd covers bits 0, 2 and 3: the third-row LiveData changed, the settings object
         // changed, or all was invalidated.
         long thirdItemChanged = dirtyFlags & 0xdL;
         if (thirdItemChanged != 0L) {
            LiveData<Boolean> thirdItemData;
            if (settings != null) {
               thirdItemData = settings.getTordaNexVisibleLive();
            } else {
               thirdItemData = null;
            }

            // Re-registering on every pass moves the observer to the LiveData of the current
            // settings object, or drops it when settings is null.
            updateLiveDataRegistration(0, thirdItemData);
            // A null settings, null LiveData or null value all unbox to false, so the row is
            // hidden by default.
            boolean thirdItemVisible = ViewDataBinding.safeUnbox(thirdItemData != null ? thirdItemData.getValue() : null);
            if (thirdItemChanged != 0L) {
               dirtyFlags |= thirdItemVisible ? 32L : 16L;
            }

            if (!thirdItemVisible) {
               thirdItemVisibility = View.GONE;
            } else {
               thirdItemVisibility = View.VISIBLE;
            }
         } else {
            // Placeholder only; the matching 0xd guard below skips applying it.
            thirdItemVisibility = 0;
         }

         // 0xe covers bits 1, 2 and 3. Example: a change of the translate-enabled LiveData sets
         // only bit 1 (value 2), so 2 & 0xe is non-zero while 2 & 0xd is zero, and only the first
         // two rows are updated.
         long topItemsChanged = dirtyFlags & 0xeL;
         if (topItemsChanged != 0L) {
            LiveData<Boolean> topItemsData;
            if (settings != null) {
               topItemsData = settings.getTranslateEnabledLive();
            } else {
               topItemsData = null;
            }

            updateLiveDataRegistration(1, topItemsData);
            topItemsVisible = ViewDataBinding.safeUnbox(topItemsData != null ? topItemsData.getValue() : null);
            if (topItemsChanged != 0L) {
               dirtyFlags |= topItemsVisible ? 128L : 64L;
            }

            if (!topItemsVisible) {
               topItemsVisibility = View.GONE;
            } else {
               topItemsVisibility = View.VISIBLE;
            }
         } else {
            topItemsVisibility = 0;
         }
      } else {
         topItemsVisibility = 0;
         thirdItemVisibility = 0;
      }

      if ((0xeL & dirtyFlags) != 0L) {
         // The first row's top margin follows the same flag as its visibility, so both switch
         // together.
         this.settingItem1.setTopMarginVisible(topItemsVisible);
         this.settingItem1.setVisibility(topItemsVisibility);
         this.settingItem2.setVisibility(topItemsVisibility);
      }

      if ((dirtyFlags & 0xdL) != 0L) {
         this.settingItem3.setVisibility(thirdItemVisibility);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any leftover bit, including the invalidate-all bit, means the views still lag the
         // variables.
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Only variable id 15 is accepted; any other id returns false so the caller knows the layout
      // has no such variable.
      if (15 == variableId) {
         setSettings((TranslateViewModel) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
