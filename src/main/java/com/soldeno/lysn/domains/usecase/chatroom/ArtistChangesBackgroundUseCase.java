/*
 * Contract that takes a bitmap and background parameters and emits ArtistChangesBackgroundResponse
 * values as a Flow.
 */
package com.soldeno.lysn.domains.usecase.chatroom;

import android.graphics.Bitmap;

import o.ArtistBackgroundParams;
import kotlinx.coroutines.flow.Flow;

public interface ArtistChangesBackgroundUseCase {
    Flow<ArtistChangesBackgroundResponse> invoke(Bitmap bitmap, ArtistBackgroundParams artistBackgroundParams);
}
