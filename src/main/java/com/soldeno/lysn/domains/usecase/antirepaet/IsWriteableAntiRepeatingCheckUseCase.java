/*
 * Contract reporting whether writing is allowed for a room and chat key.
 */
package com.soldeno.lysn.domains.usecase.antirepaet;

import o.ChatKey;

public interface IsWriteableAntiRepeatingCheckUseCase {
    boolean invoke(long roomIdx, ChatKey chatKey);
}
