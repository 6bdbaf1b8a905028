/*
 * Cast target PlayOptionHiltFragment uses to inject PlayOptionFragment instances.
 */
package com.soldeno.lysn.live.player.option;

public interface PlayOptionInjector {
  void inject(PlayOptionFragment optionFragment);
}
