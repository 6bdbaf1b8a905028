/*
 * Factory that obtains ArtistChangesBackgroundUseCase from the shared UseCaseDiModule.INSTANCE.
 * get() delegates to the static provider method. create() always returns one factory held in a
 * lazily initialized holder class.
 */
package com.soldeno.lysn.domains.usecase;

import com.soldeno.lysn.domains.usecase.chatroom.ArtistChangesBackgroundUseCase;

import o.Factory;

public final class UseCaseDiModule_ProvideArtistChangesBackgroundUseCaseFactory implements Factory<ArtistChangesBackgroundUseCase> {
    @Override
    public final ArtistChangesBackgroundUseCase get() {
        return provideArtistChangesBackgroundUseCase();
    }

    public static UseCaseDiModule_ProvideArtistChangesBackgroundUseCaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ArtistChangesBackgroundUseCase provideArtistChangesBackgroundUseCase() {
        ArtistChangesBackgroundUseCase useCase = UseCaseDiModule.INSTANCE.provideArtistChangesBackgroundUseCase();
        // The module method is treated as non-nullable, so a null result stops here with a
        // NullPointerException and never reaches callers.
        if (useCase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return useCase;
    }

    static final class InstanceHolder {
        private static final UseCaseDiModule_ProvideArtistChangesBackgroundUseCaseFactory INSTANCE = new UseCaseDiModule_ProvideArtistChangesBackgroundUseCaseFactory();

        private InstanceHolder() {
        }
    }
}
