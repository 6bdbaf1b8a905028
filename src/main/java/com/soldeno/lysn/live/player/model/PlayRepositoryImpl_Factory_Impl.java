package com.soldeno.lysn.live.player.model;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate to PlayRepositoryImpl.Factory, so callers supply only roomId.
 */
public final class PlayRepositoryImpl_Factory_Impl implements PlayRepositoryImpl.Factory {
  private final PlayRepositoryImpl_Factory delegateFactory;

  PlayRepositoryImpl_Factory_Impl(PlayRepositoryImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PlayRepositoryImpl create(String roomId) {
    return delegateFactory.get(roomId);
  }

  /**
   * One adapter instance is wrapped by InstanceFactory.create and returned as a provider of the factory.
   */
  public static Provider<PlayRepositoryImpl.Factory> create(
      PlayRepositoryImpl_Factory delegateFactory) {
    return InstanceFactory.create(new PlayRepositoryImpl_Factory_Impl(delegateFactory));
  }
}
