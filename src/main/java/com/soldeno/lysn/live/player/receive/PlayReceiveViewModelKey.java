package com.soldeno.lysn.live.player.receive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayReceiveViewModelKey implements Factory<String> {
  /**
   * The key is computed by Preconditions.checkNotNullFromProvides from the class-name string, not from a class reference.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PlayReceiveViewModelName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
