/*
 * BaseRequest that adds a single attachment index to the shared fields.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteAlbumFile(val attachIdx : Long) : BaseRequest()
