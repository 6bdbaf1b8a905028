/*
 * Holds typed view handles for a chat-room management layout. There is one root LinearLayout,
 * three ChatRoomSettingItem rows, twelve RelativeLayout rows, five TextViews and five divider
 * Views, all handed in once through the constructor and final afterwards. The class holds no
 * binding logic of its own. Only the view-model variable can change after construction: a concrete
 * subclass supplies setViewModel, and getViewModel reads the field back. Any change to which views
 * exist means changing the constructor's parameter list and every subclass constructor that calls
 * it, in step.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.chatmanage.setting.view.ChatRoomSettingItem;
import com.soldeno.lysn.translate.TranslationSettingViewModel;

public abstract class ChatRoomManageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout manageRoot;

  @NonNull
  public final ChatRoomSettingItem manageItem1;

  @NonNull
  public final ChatRoomSettingItem manageItem2;

  @NonNull
  public final RelativeLayout manageLayout1;

  @NonNull
  public final ChatRoomSettingItem manageItem3;

  @NonNull
  public final TextView manageText1;

  @NonNull
  public final TextView manageText2;

  @NonNull
  public final TextView manageText3;

  @NonNull
  public final TextView manageText4;

  @NonNull
  public final TextView manageText5;

  @NonNull
  public final RelativeLayout manageLayout2;

  @NonNull
  public final View manageDivider1;

  @NonNull
  public final RelativeLayout manageLayout3;

  @NonNull
  public final RelativeLayout manageLayout4;

  @NonNull
  public final RelativeLayout manageLayout5;

  @NonNull
  public final View manageDivider2;

  @NonNull
  public final RelativeLayout manageLayout6;

  @NonNull
  public final RelativeLayout manageLayout7;

  @NonNull
  public final RelativeLayout manageLayout8;

  @NonNull
  public final View manageDivider3;

  @NonNull
  public final RelativeLayout manageLayout9;

  @NonNull
  public final RelativeLayout manageLayout10;

  @NonNull
  public final View manageDivider4;

  @NonNull
  public final RelativeLayout manageLayout11;

  @NonNull
  public final RelativeLayout manageLayout12;

  @NonNull
  public final View manageDivider5;

  /**
   * Read only by getViewModel. The constructor leaves it unset, so it stays null until something
   * assigns it.
   */
  protected TranslationSettingViewModel mViewModel;

  /**
   * Views arrive positionally. Many parameters share a type, so two of them swapped here would
   * still compile but hand out the wrong views; the order must match the caller's.
   */
  protected ChatRoomManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout manageRoot, ChatRoomSettingItem manageItem1, ChatRoomSettingItem manageItem2,
      RelativeLayout manageLayout1, ChatRoomSettingItem manageItem3, TextView manageText1,
      TextView manageText2, TextView manageText3, TextView manageText4, TextView manageText5,
      RelativeLayout manageLayout2, View manageDivider1, RelativeLayout manageLayout3,
      RelativeLayout manageLayout4, RelativeLayout manageLayout5, View manageDivider2,
      RelativeLayout manageLayout6, RelativeLayout manageLayout7, RelativeLayout manageLayout8,
      View manageDivider3, RelativeLayout manageLayout9, RelativeLayout manageLayout10,
      View manageDivider4, RelativeLayout manageLayout11, RelativeLayout manageLayout12,
      View manageDivider5) {
    // ViewDataBinding keeps the root view and the number of observable local fields it will track
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.manageRoot = manageRoot;
    this.manageItem1 = manageItem1;
    this.manageItem2 = manageItem2;
    this.manageLayout1 = manageLayout1;
    this.manageItem3 = manageItem3;
    this.manageText1 = manageText1;
    this.manageText2 = manageText2;
    this.manageText3 = manageText3;
    this.manageText4 = manageText4;
    this.manageText5 = manageText5;
    this.manageLayout2 = manageLayout2;
    this.manageDivider1 = manageDivider1;
    this.manageLayout3 = manageLayout3;
    this.manageLayout4 = manageLayout4;
    this.manageLayout5 = manageLayout5;
    this.manageDivider2 = manageDivider2;
    this.manageLayout6 = manageLayout6;
    this.manageLayout7 = manageLayout7;
    this.manageLayout8 = manageLayout8;
    this.manageDivider3 = manageDivider3;
    this.manageLayout9 = manageLayout9;
    this.manageLayout10 = manageLayout10;
    this.manageDivider4 = manageDivider4;
    this.manageLayout11 = manageLayout11;
    this.manageLayout12 = manageLayout12;
    this.manageDivider5 = manageDivider5;
  }

  /**
   * Abstract so the concrete binding decides how the new view model is stored and which bindings
   * it marks for refresh; null is accepted.
   */
  public abstract void setViewModel(@Nullable TranslationSettingViewModel viewModel);

  @Nullable
  public TranslationSettingViewModel getViewModel() {
    // Returns the stored field as is, which is null until a view model has been set.
    return mViewModel;
  }
}
