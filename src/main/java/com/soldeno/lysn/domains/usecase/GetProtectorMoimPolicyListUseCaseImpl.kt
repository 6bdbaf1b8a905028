/*
 * Fetches one moim's policy list and turns the reply into GetProtectorPolicyResult values on a
 * cold flow, so the request runs again on each collection. The moim index is checked first, then
 * the moim API is called with fixed query parameters, and the reply becomes either a success
 * holding the policy list, agree list and description, or an error code.
 */
package com.soldeno.lysn.domains.usecase

import com.soldeno.lysn.data.model.api.RequestGetMoimPolicyList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProtectorMoimPolicyListUseCaseImpl(val moimIdx: Long) : GetProtectorPolicyListUseCase {
    override fun invoke(): Flow<GetProtectorPolicyResult> {
        return flow {
            // A zero or negative index ends the flow with DATA_ERROR before any request is made.
            if (moimIdx <= 0) {
                emit(GetProtectorPolicyResult.Error(code = ErrorCode.DATA_ERROR, msg = ""))
                return@flow
            }

            val requestData = RequestGetMoimPolicyList("all", "N")
            // Any failure, from the request or from handling its result, ends in a network error
            runCatching {
                val response = ProtectorApi.getInstance().moimApi.getMoimPolicyList(moimIdx = moimIdx, params = requestData.toMap())

                if (response.isSuccessful) {
                    // A missing body is reported as NETWORK_ERROR. A body without a kid policy
                    // list is reported as IN_SERVER_ERROR with the server's message.
                    response.body()?.let { data ->
                        data.getKidPolicyList()?.let { policyList ->
                            emit(GetProtectorPolicyResult.Success(policyList = policyList, kidAgreeList = data.getKidAgreeList(), description = data.getDescription()))
                        } ?: run {
                            emit(GetProtectorPolicyResult.Error(code = ErrorCode.IN_SERVER_ERROR, msg = data.msg))
                        }
                    } ?: run {
                        emit(GetProtectorPolicyResult.Error(code = ErrorCode.NETWORK_ERROR))
                    }
                } else {
                    // A non-successful HTTP status gets the same NETWORK_ERROR as a missing body.
                    emit(GetProtectorPolicyResult.Error(code = ErrorCode.NETWORK_ERROR))
                }
                response
            }.onFailure {
                emit(GetProtectorPolicyResult.Error(code = ErrorCode.NETWORK_ERROR))
            }
        }
    }
}
