/*
 * Specializes BaseStoreResponse with ArrayList<String> as its type argument, adding no members.
 */
package com.soldeno.lysn.data.model.api

import java.util.ArrayList

class ResponsePostCheckPlayStoreOrder : BaseStoreResponse<ArrayList<String>>() {
}
