package com.soldeno.lysn.authentication.signout;

import android.text.TextWatcher;

import androidx.lifecycle.LiveData;

/**
 * The sign-out (drop-out) screen's view model, as SignOutViewModelImpl implements it.
 */
public interface SignOutViewModel {
    LiveData<Boolean> RemoteActionCompatParcelizer();

    LiveData<Boolean> MediaSessionCompatResultReceiverWrapper();

    LiveData<Boolean> MediaSessionCompatToken();

    String IconCompatParcelizer();

    String read();

    LiveData<Boolean> MediaSessionCompatQueueItem();

    LiveData<Boolean> MediaBrowserCompatSearchResultReceiver();

    LiveData<Boolean> MediaBrowserCompatMediaItem();

    LiveData<Integer> MediaBrowserCompatItemReceiver();

    LiveData<Boolean> MediaDescriptionCompat();

    LiveData<Boolean> MediaMetadataCompat();

    void MediaBrowserCompatCustomActionResultReceiver();

    void MediaBrowserCompatCustomActionResultReceiver(String s);

    void write();

    void read(String s);

    TextWatcher createTextWatcher();
}
