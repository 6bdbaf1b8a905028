/*
 * Singleton module whose one Provides method returns a new ArtistChangesBackgroundUseCaseImpl on
 * each call, typed as its interface. The private constructor leaves INSTANCE as the only instance.
 */
package com.soldeno.lysn.domains.usecase;

import com.soldeno.lysn.domains.usecase.chatroom.ArtistChangesBackgroundUseCase;
import com.soldeno.lysn.domains.usecase.chatroom.ArtistChangesBackgroundUseCaseImpl;

import o.Provides;

public final class UseCaseDiModule {

    public static final UseCaseDiModule INSTANCE = new UseCaseDiModule();

    @Provides
    public final ArtistChangesBackgroundUseCase provideArtistChangesBackgroundUseCase() {
        return new ArtistChangesBackgroundUseCaseImpl();
    }

    private UseCaseDiModule() {
    }
}
