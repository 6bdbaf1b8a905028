/*
 * Cast target NicknameDecideHiltFragment uses to inject NicknameDecideFragment instances.
 */
package com.soldeno.lysn.live.player.option.nickname;

public interface NicknameDecideInjector {
  void inject(NicknameDecideFragment fragment);
}
