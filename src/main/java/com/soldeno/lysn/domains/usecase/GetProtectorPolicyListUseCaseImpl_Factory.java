/*
 * Supplies GetProtectorPolicyListUseCaseImpl objects through a stateless factory. create() always
 * returns the one shared factory from a holder class, which is initialized on first use. get() and
 * newInstance() each build a fresh object with no dependencies.
 */
package com.soldeno.lysn.domains.usecase;

import o.Factory;

public final class GetProtectorPolicyListUseCaseImpl_Factory implements Factory<GetProtectorPolicyListUseCaseImpl> {

    @Override
    public final GetProtectorPolicyListUseCaseImpl get() {
        return newInstance();
    }

    public static GetProtectorPolicyListUseCaseImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetProtectorPolicyListUseCaseImpl newInstance() {
        return new GetProtectorPolicyListUseCaseImpl();
    }

    static final class InstanceHolder {
        private static final GetProtectorPolicyListUseCaseImpl_Factory INSTANCE = new GetProtectorPolicyListUseCaseImpl_Factory();

        private InstanceHolder() {
        }
    }
}
