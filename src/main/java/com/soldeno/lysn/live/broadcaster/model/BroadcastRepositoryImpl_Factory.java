/*
 * Builds BroadcastRepositoryImpl instances from two providers. get calls each provider's get on
 * every call and passes the results to newInstance. create only wraps the providers and resolves
 * nothing until get runs.
 */
package com.soldeno.lysn.live.broadcaster.model;

import com.soldeno.lysn.live.tool.HitCountSource;
import com.soldeno.lysn.livelike.LikeViewModelHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastRepositoryImpl_Factory implements Factory<BroadcastRepositoryImpl> {
  private final Provider<LikeViewModelHelper> likeHelperProvider;

  private final Provider<HitCountSource> likeHitHelperProvider;

  public BroadcastRepositoryImpl_Factory(Provider<LikeViewModelHelper> likeHelperProvider,
      Provider<HitCountSource> likeHitHelperProvider) {
    this.likeHelperProvider = likeHelperProvider;
    this.likeHitHelperProvider = likeHitHelperProvider;
  }

  @Override
public BroadcastRepositoryImpl get() {
    // Arguments keep the constructor's order: the like helper first, then the hit-count source.
    return newInstance(likeHelperProvider.get(), likeHitHelperProvider.get());
  }

  public static BroadcastRepositoryImpl_Factory create(
      Provider<LikeViewModelHelper> likeHelperProvider,
      Provider<HitCountSource> likeHitHelperProvider) {
    return new BroadcastRepositoryImpl_Factory(likeHelperProvider, likeHitHelperProvider);
  }

  /**
   * Constructs directly from values that are already resolved, with no provider involved.
   */
  public static BroadcastRepositoryImpl newInstance(LikeViewModelHelper likeHelper,
      HitCountSource likeHitHelper) {
    return new BroadcastRepositoryImpl(likeHelper, likeHitHelper);
  }
}
