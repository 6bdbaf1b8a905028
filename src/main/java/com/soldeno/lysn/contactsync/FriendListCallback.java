/*
 * Declares a one-method callback through which a FriendListFragment instance is handed to whoever
 * implements it.
 */
package com.soldeno.lysn.contactsync;

public interface FriendListCallback {
    void onFriendListReady(FriendListFragment fragment);
}
