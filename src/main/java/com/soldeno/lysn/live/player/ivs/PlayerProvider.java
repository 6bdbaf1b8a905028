/*
 * Supplies Player instances for injection: get pulls a Context from the injected provider on every
 * call and passes it, with the PlayerFactory module, to the static createPlayer. createPlayer
 * calls the module and rejects a null result with Dagger's provides-method null check. Nothing is
 * cached here.
 */
package com.soldeno.lysn.live.player.ivs;

import android.content.Context;

import com.amazonaws.ivs.player.Player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Player construction is delegated to PlayerFactory.createPlayer with the given context.
 */
public final class PlayerProvider implements Factory<Player> {
  private final PlayerFactory module;

  private final Provider<Context> contextProvider;

  public PlayerProvider(PlayerFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Player get() {
    return createPlayer(module, contextProvider.get());
  }

  public static Player createPlayer(PlayerFactory module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createPlayer(context));
  }
}
