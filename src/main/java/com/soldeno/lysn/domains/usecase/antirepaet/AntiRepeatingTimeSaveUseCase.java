/*
 * Contract for recording a send time for a room and chat key.
 */
package com.soldeno.lysn.domains.usecase.antirepaet;

import o.ChatKey;

public interface AntiRepeatingTimeSaveUseCase {
    void invoke(long roomIdx, ChatKey chatKey);
}
