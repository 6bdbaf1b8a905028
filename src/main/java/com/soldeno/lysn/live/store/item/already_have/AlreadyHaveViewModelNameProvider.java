/*
 * Exposes the already-have view model class name as an injectable String after Dagger's
 * provides-method null check; get and resolveClassName return the same value.
 */
package com.soldeno.lysn.live.store.item.already_have;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlreadyHaveViewModelNameProvider implements Factory<java.lang.String> {
  public static java.lang.String resolveClassName() {
    return Preconditions.checkNotNullFromProvides(AlreadyHaveViewModelClassName.className());
  }

  @Override
  public java.lang.String get() {
    return resolveClassName();
  }
}
