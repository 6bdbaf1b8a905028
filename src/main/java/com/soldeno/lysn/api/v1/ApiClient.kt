/*
 * Builds Retrofit clients that share one lazily created Gson and one cookie jar from the companion
 * object, so cookies set through any client made by createRetrofit are sent by all of them. Every
 * request passes through interceptRequest, which sets the User-Agent and the Authorization token.
 * Bodies are converted by JsonConverterFactory using the shared Gson.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.Logger
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class ApiClient {

  companion object{
    private val gsonHolder = lazy(GsonInitializer)
    private val okHttpClientHolder = lazy(OkHttpClientInitializer)

    public val okHttpClient:JavaNetCookieJar
    get() = okHttpClientHolder.value

    val gson: Gson
    get() = gsonHolder.value

    /**
     * Null input gives null, not Gson's "null" text; an empty list, for example, gives "[]".
     */
    fun toJson2(`object`: Any?): String? {
      return if (`object` == null) {
        null
      } else {
        gson.toJson(`object`)
      }
    }

    private fun interceptRequest(chain: Interceptor.Chain): Response {
      var request = chain.request().newBuilder().header("User-Agent", AppUtils.getUserAgent()).build()
      val authorization: String? = request.header("Authorization")
      val certKey: String = UserInfoManager.inst().getMyUserInfo().getCerti()
      // A header that already contains the key is sent as is. Since contains("") is true, an empty
      // key accepts any non-empty header.
      if (!(authorization.isNullOrEmpty()) && authorization.contains(certKey)) {
        Logger.logError("BaseService", "API requesting url : " + request.url)
        return chain.proceed(request)
      } else {
        var authorizedRequest: Request? = null
        // With a key, any old header such as "Bearer x" is removed first, so only "Token <key>" is
        // sent. With no key, the request goes out without an added token.
        if (certKey.isNotEmpty()) {
          val builder = request.newBuilder()
          if (!(authorization.isNullOrEmpty())) {
            builder.removeHeader("Authorization")
          }
          authorizedRequest = builder.addHeader("Authorization", "Token " + certKey).build()
        }
        Logger.logError("BaseService", "API requesting url : " + request.url)
        return chain.proceed(authorizedRequest ?: request)
      }

    }
  }

  fun createRetrofit(baseUrl :String) : Retrofit {
    var client = OkHttpClient.Builder()
      .connectTimeout(10, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .addInterceptor { chain -> interceptRequest(chain) }
      .cookieJar(okHttpClient).build()
    var retrofit = Retrofit.Builder()
      .baseUrl(baseUrl)
      .client(client)
      .addConverterFactory(JsonConverterFactory(gson))
      .build()
    return retrofit
  }
}
