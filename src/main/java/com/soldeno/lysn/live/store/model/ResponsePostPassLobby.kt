/*
 * Specializes BaseStoreResponse with PassInfo as its type argument for the lobby pass response.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.data.model.api.BaseStoreResponse

class ResponsePostPassLobby : BaseStoreResponse<PassInfo>()
