/*
 * Cast target PlayReceiveHiltActivity uses to inject PlayReceiveActivity instances.
 */
package com.soldeno.lysn.live.player.receive;

public interface PlayReceiveInjector {
  void inject(PlayReceiveActivity activity);
}
