package com.soldeno.lysn.live.player.option;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayOptionViewModelKey implements Factory<String> {
  /**
   * The key is computed by Preconditions.checkNotNullFromProvides from the class-name string, not from a class reference.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PlayOptionViewModelName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
