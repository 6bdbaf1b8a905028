package com.soldeno.lysn.domains.usecase;

import o.ProtectorPolicyList;
import o.Flow;

/**
 * Exposes the protector policy list as a Flow to be collected.
 */
public interface GetProtectorPolicyListUseCase {
    Flow<ProtectorPolicyList> invoke();
}
