/*
 * The LiveData getters expose loading, request, network, agreement, error, colour and success
 * state for the screen to observe. toggleAgreed, requestDropOut, logout and showToast are the
 * actions it triggers, and createTextWatcher supplies a watcher for a text field.
 */
package com.soldeno.lysn.authentication.signout;

import android.text.TextWatcher;

import androidx.lifecycle.LiveData;

/**
 * The sign-out (drop-out) screen's view model, as SignOutViewModelImpl implements it.
 */
public interface SignOutViewModel {
    LiveData<Boolean> getLoading();

    LiveData<Boolean> getRequesting();

    LiveData<Boolean> getNetworkAvailable();

    String getAppName();

    String getSignOutMessage();

    LiveData<Boolean> getAgreed();

    LiveData<Boolean> getShowError();

    LiveData<Boolean> getRequiresPassword();

    LiveData<Integer> getTextColor();

    LiveData<Boolean> getCanSubmit();

    LiveData<Boolean> getSignOutSuccess();

    void toggleAgreed();

    void requestDropOut(String password);

    void logout();

    void showToast(String message);

    TextWatcher createTextWatcher();
}
