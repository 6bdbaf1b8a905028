/*
 * BaseRequest that adds only the album index to the shared fields.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteAlbum(val albumIdx : Long) : BaseRequest()
