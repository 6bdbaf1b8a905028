/*
 * Supplies the fully qualified ViewModel class name that NicknameDecideViewModelKey returns.
 */
package com.soldeno.lysn.live.player.option.nickname;

public final class NicknameDecideViewModelName {
  public static String getViewModelClassName() {
    return "com.soldeno.lysn.live.player.option.nickname.NicknameDecideViewModelImpl";
  }
}
