/*
 * Close type is constrained by the DeleteOpenChatStarCloseType annotation on its parameter.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteOpenChatStar(@DeleteOpenChatStarCloseType val closeType : Int) : BaseRequest()
