package com.tordanex.bubble.presentation.box.setting;

/** Listener of the box setting screen: close, and save a new box name. */
public interface BoxSettingListener {
    void onClose();

    void onSaveBoxName(String roomIdx, String boxIdx, String boxName);
}
