/*
 * Empty BaseResponse subclass; callers can use only its inherited members.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetConfirmCerti : BaseResponse()
