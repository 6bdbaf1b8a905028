package com.soldeno.lysn.fragments;

/**
 * The chat-room list of the main screen's chats tab. BaseRoomListFragment loads, sorts and shows
 * the rooms; subclasses decide which rooms are kept through onRoomsChanged.
 */
public class RoomListFragment extends BaseRoomListFragment {
}
