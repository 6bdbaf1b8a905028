package com.soldeno.lysn;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The item of an option row (OptionButtonBinding): a play button and a name, either of which
 * selects or unselects the row; the binding colours the row by its selected flag.
 */
public class ChatRoomViewModel extends ViewModel {
    private final MutableLiveData<Boolean> selectedFlag = new MutableLiveData<>(false);

    public LiveData<Boolean> getSelectedFlag() {
        return selectedFlag;
    }

    public void onPlayClick() {
        toggleSelected();
    }

    public void onNameClick() {
        toggleSelected();
    }

    private void toggleSelected() {
        selectedFlag.setValue(!Boolean.TRUE.equals(selectedFlag.getValue()));
    }
}
