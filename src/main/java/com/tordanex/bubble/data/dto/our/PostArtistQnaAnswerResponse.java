/*
 * Response for posting an answer to an artist Q&A; it declares no fields of its own beyond
 * BaseResponse.
 */
package com.tordanex.bubble.data.dto.our;

import com.soldeno.lysn.data.model.api.BaseResponse;

public final class PostArtistQnaAnswerResponse extends BaseResponse {
    public static final int $stable = 0;
}
