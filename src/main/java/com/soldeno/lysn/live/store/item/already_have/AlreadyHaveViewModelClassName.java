/*
 * Returns the fully qualified name of the already-have view model implementation.
 */
package com.soldeno.lysn.live.store.item.already_have;

public final class AlreadyHaveViewModelClassName {
  public static java.lang.String className() {
    return "com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModelImpl";
  }
}
