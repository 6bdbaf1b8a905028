/*
 * Fetches the protector policy list from the policy API on the IO dispatcher and reports the
 * outcome through a Flow. invoke sends the request, checks the HTTP response and passes the body
 * to getPolicyListFromServer, which returns the kid policy list or null. A null list becomes a
 * server-error failure carrying the response message. Non-2xx codes, a missing body and thrown
 * exceptions all become network-error failures.
 */
package com.soldeno.lysn.domains.usecase

import com.soldeno.lysn.authentication.policy.data.Policy
import com.soldeno.lysn.data.api.ApiClient
import com.soldeno.lysn.data.model.api.RequestGetPolicyList
import com.soldeno.lysn.data.model.api.ResponseGetPolicyList
import com.soldeno.lysn.domains.ErrorCode

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProtectorPolicyListUseCaseImpl @Inject constructor() : GetProtectorPolicyListUseCase {
    override fun invoke(): Flow<ProtectorPolicyListResult> {
        return flow {
            runCatching {
                val request = RequestGetPolicyList("all").toMap()
                val client = ApiClient.getInstance().policyApi
                val response = client.setObjects(request)
                // Success needs both a 2xx code and a non-null body; missing either one falls to
                // the NETWORK_ERROR branch, not to a server error.
                if (response.code() in 200..299 && response.body() != null) {
                    val from = response.body()!!
                    getPolicyListFromServer(from)?.let { list ->
                        val result = ProtectorPolicyListResult.Success(list, from.kidAgreeList)
                        emit(result)
                    } ?: kotlin.run {
                        emit(ProtectorPolicyListResult.Failure(ErrorCode.IN_SERVER_ERROR, from.msg))
                    }
                } else {
                    emit(ProtectorPolicyListResult.Failure(ErrorCode.NETWORK_ERROR))
                }
            }.exceptionOrNull()?.let {
                // Any failure while requesting is reported as a network error
                emit(ProtectorPolicyListResult.Failure(ErrorCode.NETWORK_ERROR))
            }
        }.flowOn(Dispatchers.IO)
    }

    private fun getPolicyListFromServer(from: ResponseGetPolicyList): List<Policy>? {
        // Null comes only from a missing kidPolicyList; an empty list is returned as is and still
        // produces Success.
        val originList = from.kidPolicyList ?: return null
        return originList
    }
}
