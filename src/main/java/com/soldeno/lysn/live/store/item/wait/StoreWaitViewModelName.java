/*
 * Keeps StoreWaitViewModelImpl's fully qualified class name as a constant returned by
 * getClassName.
 */
package com.soldeno.lysn.live.store.item.wait;

public final class StoreWaitViewModelName {
  private static final String CLASS_NAME = "com.soldeno.lysn.live.store.item.wait.StoreWaitViewModelImpl";

  public static String getClassName() {
    return CLASS_NAME;
  }
}
