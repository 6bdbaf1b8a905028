/*
 * Specializes BaseStoreResponse with RecommendEmoticonInfo as its type argument and adds no
 * further members.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.RecommendEmoticonInfo

class ResponsePostPackageEmoticonList : BaseStoreResponse<RecommendEmoticonInfo>() {
}
