/*
 * Contract that fetches a special message by key and room index as a Flow.
 */
package com.soldeno.lysn.domains.usecase.specialmessage;

import o.SpecialMessage;
import kotlinx.coroutines.flow.Flow;

public interface GetSpecialMessageUseCase {
    Flow<SpecialMessage> invoke(String messageKey, long roomIdx);
}
