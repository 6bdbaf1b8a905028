/*
 * Post request with a required user index, menu index and title. The post item list arrives as a
 * single string, and the post type and each flag are nullable Ints that stay null until a caller
 * assigns them.
 */
package com.soldeno.lysn.data.model.api

class RequestPostPosts(val useridx: String,
                       val menuIdx:Long,
                       val title:String,
                       var postItemList: String? = null,
                       var postType:Int? = null,
                       var homeNoticeFlag: Int? = null,
                       var userAlarmFlag: Int? = null,
                       var commentUseFlag: Int? = null,
                       var commentSecretFlag: Int? = null,
                       var commentDuplicateFlag: Int? = null,
                       var commentModifyFlag: Int? = null,
                       var commentRemoveFlag: Int? = null,
                       var emotionUseFlag: Int? = null) : BaseRequest()
