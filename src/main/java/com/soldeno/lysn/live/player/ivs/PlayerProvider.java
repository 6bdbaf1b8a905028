package com.soldeno.lysn.live.player.ivs;

import android.content.Context;

import com.amazonaws.ivs.player.Player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Player construction is delegated to PlayerFactory.providePlayer with the given context.
 */
public final class PlayerProvider implements Factory<Player> {
  public static Player createPlayer(PlayerFactory module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePlayer(context));
  }
}
