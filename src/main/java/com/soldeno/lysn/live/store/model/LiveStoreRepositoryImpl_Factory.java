/*
 * Dagger factory for LiveStoreRepositoryImpl. get builds a new instance on every call, while
 * create always returns one shared factory held in InstanceHolder, which the JVM initializes
 * lazily and only once.
 */
package com.soldeno.lysn.live.store.model;

import dagger.internal.Factory;

public final class LiveStoreRepositoryImpl_Factory implements Factory<LiveStoreRepositoryImpl> {
  @Override
  public LiveStoreRepositoryImpl get() {
    return newInstance();
  }

  public static LiveStoreRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveStoreRepositoryImpl newInstance() {
    return new LiveStoreRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final LiveStoreRepositoryImpl_Factory INSTANCE = new LiveStoreRepositoryImpl_Factory();
  }
}
