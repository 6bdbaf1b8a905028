/*
 * Supplies the fully qualified class name of PlayViewModelImpl as text.
 */
package com.soldeno.lysn.live.player;

public final class PlayViewModelClassName {

    public static String getViewModelClassName() {
        return "com.soldeno.lysn.live.player.PlayViewModelImpl";
    }
}
