/*
 * Constant fully qualified class name of LiveItemSelectViewModelImpl, exposed through getClassName
 * for the matching key factory.
 */
package com.soldeno.lysn.live.store.item.live_item_select;

public final class LiveItemSelectViewModelName {
  private static final String CLASS_NAME = "com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModelImpl";

  public static String getClassName() {
    return CLASS_NAME;
  }
}
