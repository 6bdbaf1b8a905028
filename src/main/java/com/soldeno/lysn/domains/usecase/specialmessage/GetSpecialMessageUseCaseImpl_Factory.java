/*
 * Supplies GetSpecialMessageUseCaseImpl objects through a stateless factory. create() returns one
 * shared factory from a holder class, initialized on first use. get() and newInstance() each
 * construct a new object.
 */
package com.soldeno.lysn.domains.usecase.specialmessage;

import o.Factory;

public final class GetSpecialMessageUseCaseImpl_Factory implements Factory<GetSpecialMessageUseCaseImpl> {

    @Override
    public final GetSpecialMessageUseCaseImpl get() {
        return newInstance();
    }

    public static GetSpecialMessageUseCaseImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetSpecialMessageUseCaseImpl newInstance() {
        return new GetSpecialMessageUseCaseImpl();
    }

    static final class InstanceHolder {
        private static final GetSpecialMessageUseCaseImpl_Factory INSTANCE = new GetSpecialMessageUseCaseImpl_Factory();

        private InstanceHolder() {
        }
    }
}
