package com.soldeno.lysn.live.player.ivs;

import android.content.Context;

import com.amazonaws.ivs.player.Player;

import d.b.b_2;
import d.b.d_2;

/**
 * Player construction is delegated to PlayerFactory.providePlayer with the given context.
 */
public final class PlayerProvider implements b_2<Player> {
  public static Player createPlayer(PlayerFactory module, Context context) {
    return d_2.d(module.providePlayer(context));
  }
}
