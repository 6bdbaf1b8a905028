/*
 * Supplies a default-configured Gson to the lazy holder in ApiClient's companion.
 */
package com.soldeno.lysn.api.v1

import com.google.gson.Gson

internal object GsonInitializer: () -> Gson {
  override fun invoke(): Gson = Gson()
}
