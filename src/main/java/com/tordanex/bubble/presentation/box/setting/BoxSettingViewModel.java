package com.tordanex.bubble.presentation.box.setting;

import androidx.lifecycle.LiveData;

/** View model of the box setting screen. */
public interface BoxSettingViewModel {
    void setListener(BoxSettingListener listener);

    LiveData<String> getBoxName();

    void close();

    void saveBoxName();
}
