/*
 * Wraps a single nullable PopUpInfo that stays null unless assigned.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.PopUpInfo

class ResponseGetGetPopUp : BaseResponse() {
	var popUpInfo: PopUpInfo? = null
}
