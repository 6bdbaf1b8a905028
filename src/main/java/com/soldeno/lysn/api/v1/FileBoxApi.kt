/*
 * Declares the Retrofit calls for the file box, all under /api/v1/fileBox/, sending parameters
 * either as a query map or as a JSON body.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.RequestDeleteFileBox
import com.soldeno.lysn.data.model.api.RequestPostFileBox
import com.soldeno.lysn.data.model.api.ResponseDeleteFileBox
import com.soldeno.lysn.data.model.api.ResponseGetFileBox
import com.soldeno.lysn.data.model.api.ResponsePostFileBox
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface FileBoxApi {
    /**
     * Each map entry becomes one query parameter.
     */
    @GET("/api/v1/fileBox/")
    fun getFileBox(@QueryMap params: Map<String, String>): Call<ResponseGetFileBox>

    @HTTP(method = "DELETE", path = "/api/v1/fileBox/", hasBody = true)
    fun deleteFileBox(@Body request: RequestDeleteFileBox): Call<ResponseDeleteFileBox>

    @POST("/api/v1/fileBox/")
    fun postFileBox(@Body request: RequestPostFileBox): Call<ResponsePostFileBox>

    /**
     * Returns only a BaseResponse, so callers get the ret flag and no extra data.
     */
    @GET("/api/v1/fileBox/check/")
    fun checkFileBox(@QueryMap params: Map<String, String>): Call<BaseResponse>
}
