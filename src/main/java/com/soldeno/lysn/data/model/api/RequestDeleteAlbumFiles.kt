/*
 * Bulk variant of RequestDeleteAlbumFile, carrying a list of attachment indexes.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteAlbumFiles(val attachIdxList : List<Long>) : BaseRequest()
