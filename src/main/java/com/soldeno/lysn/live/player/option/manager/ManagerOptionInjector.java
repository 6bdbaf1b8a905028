/*
 * Cast target ManagerOptionHiltFragment uses to inject ManagerOptionFragment instances.
 */
package com.soldeno.lysn.live.player.option.manager;

public interface ManagerOptionInjector {
  void inject(ManagerOptionFragment fragment);
}
