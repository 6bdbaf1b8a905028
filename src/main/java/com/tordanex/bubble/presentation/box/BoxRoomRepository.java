package com.tordanex.bubble.presentation.box;

/** Box repository: the value the box screen reads for a room. */
public interface BoxRoomRepository {
    String getRoomValue(String roomIdx);
}
