/*
 * Builds PatchSpecialMessageTranslateUseCaseImpl objects around a SpecialMessageLocalRepository.
 * create() returns a new factory on every call, wrapping the given provider. newInstance() builds
 * the use case directly from a repository.
 */
package com.soldeno.lysn.domains.usecase.specialmessage;

import o.Factory;
import o.Provider;
import o.SpecialMessageLocalRepository;

public final class PatchSpecialMessageTranslateUseCaseImpl_Factory implements Factory<PatchSpecialMessageTranslateUseCaseImpl> {
    private final Provider<SpecialMessageLocalRepository> localRepoProvider;

    public PatchSpecialMessageTranslateUseCaseImpl_Factory(Provider<SpecialMessageLocalRepository> localRepoProvider) {
        this.localRepoProvider = localRepoProvider;
    }

    @Override
    public final PatchSpecialMessageTranslateUseCaseImpl get() {
        // The repository is requested from the provider on every get(). Whether the returned
        // instances share one repository therefore depends on how the provider scopes it.
        return newInstance(this.localRepoProvider.get());
    }

    public static PatchSpecialMessageTranslateUseCaseImpl_Factory create(Provider<SpecialMessageLocalRepository> localRepoProvider) {
        return new PatchSpecialMessageTranslateUseCaseImpl_Factory(localRepoProvider);
    }

    public static PatchSpecialMessageTranslateUseCaseImpl newInstance(SpecialMessageLocalRepository localRepo) {
        return new PatchSpecialMessageTranslateUseCaseImpl(localRepo);
    }
}
