/*
 * Holds the nine ChatRoomSettingItem rows of a chat-room settings layout as final public handles,
 * plus one TranslateViewModel variable. The rows are fixed at construction. Only the settings
 * variable changes afterwards, through the abstract setSettings that a concrete binding
 * implements; getSettings reads it back.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.chatmanage.openchatsetting.TranslateViewModel;
import com.soldeno.lysn.chatmanage.setting.view.ChatRoomSettingItem;

public abstract class ChatRoomSettingBinding extends ViewDataBinding {

  @NonNull
  public final ChatRoomSettingItem settingItem1;

  @NonNull
  public final ChatRoomSettingItem settingItem2;

  @NonNull
  public final ChatRoomSettingItem settingItem3;

  @NonNull
  public final ChatRoomSettingItem settingItem4;

  @NonNull
  public final ChatRoomSettingItem settingItem5;

  @NonNull
  public final ChatRoomSettingItem settingItem6;

  @NonNull
  public final ChatRoomSettingItem settingItem7;

  @NonNull
  public final ChatRoomSettingItem settingItem8;

  @NonNull
  public final ChatRoomSettingItem settingItem9;

  /**
   * Null until assigned; getSettings returns it unchanged.
   */
  protected TranslateViewModel mSettings;

  /**
   * All nine rows share one type, so swapping two of them here would compile silently; the
   * argument order must match the caller's.
   */
  protected ChatRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatRoomSettingItem settingItem1, ChatRoomSettingItem settingItem2,
      ChatRoomSettingItem settingItem3, ChatRoomSettingItem settingItem4,
      ChatRoomSettingItem settingItem5, ChatRoomSettingItem settingItem6,
      ChatRoomSettingItem settingItem7, ChatRoomSettingItem settingItem8,
      ChatRoomSettingItem settingItem9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.settingItem5 = settingItem5;
    this.settingItem6 = settingItem6;
    this.settingItem7 = settingItem7;
    this.settingItem8 = settingItem8;
    this.settingItem9 = settingItem9;
  }

  /**
   * Accepts null; the concrete binding decides which dirty bits a new value sets and when views
   * refresh.
   */
  public abstract void setSettings(@Nullable TranslateViewModel settings);

  public TranslateViewModel getSettings() {
      return mSettings;
  }
}
