package com.tordanex.bubble.presentation.box;

/** View model of the box screen. */
public interface BoxViewModel {
    String getRoomIdx();

    String getRoomValue();
}
