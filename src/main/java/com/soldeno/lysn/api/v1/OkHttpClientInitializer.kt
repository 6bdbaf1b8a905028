/*
 * Supplies ApiClient's shared cookie jar, backed by a new in-memory java.net CookieManager.
 */
package com.soldeno.lysn.api.v1

import okhttp3.JavaNetCookieJar
import java.net.CookieManager

internal object OkHttpClientInitializer: () -> JavaNetCookieJar {
  override fun invoke(): JavaNetCookieJar
    = JavaNetCookieJar(CookieManager())
}
