/*
 * Fetches translations for a content hash from a separate translation server through two GET
 * endpoints that differ only in path. Each call takes the API key as a per-call header. The
 * companion builds the single Retrofit instance for that server, so callers use TranslateApi.api.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.data.model.api.ResponseGetTranslated
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

interface TranslateApi {

    @GET("/api/translate/v1/translateContextPPG/{appGroup}/{langCode}/{c_hash}")
    fun getTranslatedContextPpg(
        @Path("appGroup") appGroup: String,
        @Path("langCode") langCode: String,
        @Path("c_hash") c_hash: String,
        @Header("X-API-KEY") apiKey: String
    ): retrofit2.Call<ResponseGetTranslated>

    @GET("/api/translate/v1/translateContext/{appGroup}/{langCode}/{c_hash}")
    fun getTranslatedContext(
        @Path("appGroup") appGroup: String,
        @Path("langCode") langCode: String,
        @Path("c_hash") c_hash: String,
        @Header("X-API-KEY") apiKey: String
    ): retrofit2.Call<ResponseGetTranslated>

    // Shared client for the translation server, 10 second timeouts.
    companion object {
        // The three limits apply to separate phases, and no overall call timeout is set, so a
        // whole request can take longer than 10 seconds.
        private val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()

        // Built once, when the companion is first used, so ServerUrls.translateUrl() is read at
        // that point and later changes do not reach this instance.
        val api: TranslateApi = Retrofit.Builder()
                .baseUrl(ServerUrls.translateUrl())
                .client(client)
                .addConverterFactory(JsonConverterFactory(ApiClient.gson))
                .build()
                .create(TranslateApi::class.java)
    }
}
