/*
 * Builds PlayRepositoryImpl objects from a caller-supplied room id plus three injected
 * dependencies. get asks each provider for a value and hands those values, with the room id, to
 * newInstance, which calls the constructor. create only bundles the three providers into a
 * factory.
 */
package com.soldeno.lysn.live.player.model;

import com.amazonaws.ivs.player.Player;
import com.soldeno.lysn.livelike.LikeViewModelHelper;
import com.soldeno.lysn.live.tool.HitCountSource;

import javax.inject.Provider;

public final class PlayRepositoryImpl_Factory {
  /**
   * Supplies the LikeViewModelHelper; it is read again on every get call.
   */
  private final Provider<LikeViewModelHelper> likeHelperProvider;

  private final Provider<HitCountSource> likeHitHelperProvider;

  private final Provider<Player> playerProvider;

  public PlayRepositoryImpl_Factory(Provider<LikeViewModelHelper> likeHelperProvider,
      Provider<HitCountSource> likeHitHelperProvider, Provider<Player> playerProvider) {
    this.likeHelperProvider = likeHelperProvider;
    this.likeHitHelperProvider = likeHitHelperProvider;
    this.playerProvider = playerProvider;
  }

  /**
   * Each call asks all three providers again, so whether instances are shared depends on how those
   * providers are scoped; roomId is passed through as given, including null.
   */
  public PlayRepositoryImpl get(String roomId) {
    return newInstance(roomId, likeHelperProvider.get(), likeHitHelperProvider.get(), playerProvider.get());
  }

  public static PlayRepositoryImpl_Factory create(Provider<LikeViewModelHelper> likeHelperProvider,
      Provider<HitCountSource> likeHitHelperProvider, Provider<Player> playerProvider) {
    return new PlayRepositoryImpl_Factory(likeHelperProvider, likeHitHelperProvider, playerProvider);
  }

  /**
   * Builds directly from dependencies the caller already holds, without consulting any provider.
   */
  public static PlayRepositoryImpl newInstance(String roomId, LikeViewModelHelper likeHelper,
      HitCountSource likeHitHelper, Player player) {
    return new PlayRepositoryImpl(roomId, likeHelper, likeHitHelper, player);
  }
}
