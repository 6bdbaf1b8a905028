package com.soldeno.lysn.live.store.item.already_have;

import d.b.b_2;
import d.b.d_2;

/**
 * Exposes the view model class name through a static accessor.
 */
public final class AlreadyHaveViewModelNameProvider implements b_2<java.lang.String> {
  public static java.lang.String resolveClassName() {
    return d_2.d(AlreadyHaveViewModelClassName.className());
  }
}
