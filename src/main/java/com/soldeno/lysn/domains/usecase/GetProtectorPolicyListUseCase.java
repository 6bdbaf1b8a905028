/*
 * Declares a use case that emits the protector policy list as a Flow.
 */
package com.soldeno.lysn.domains.usecase;

import o.ProtectorPolicyList;
import kotlinx.coroutines.flow.Flow;

public interface GetProtectorPolicyListUseCase {
    Flow<ProtectorPolicyList> invoke();
}
