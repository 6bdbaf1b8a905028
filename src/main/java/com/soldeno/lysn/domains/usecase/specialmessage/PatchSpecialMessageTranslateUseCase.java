/*
 * Kotlin suspend-style contract that takes a Talk and completes with a Boolean through the
 * continuation.
 */
package com.soldeno.lysn.domains.usecase.specialmessage;

import com.soldeno.lysn.data.local.message.Talk;

import o.Continuation;

public interface PatchSpecialMessageTranslateUseCase {
    Object invoke(Talk talk, Continuation<? super Boolean> continuation);
}
