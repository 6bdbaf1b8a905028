package com.soldeno.lysn.live.player.option.nickname;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NicknameDecideViewModelKey implements Factory<String> {
  /**
   * The key is computed by Preconditions.checkNotNullFromProvides from the class-name string, not from a class reference.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(NicknameDecideViewModelName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
