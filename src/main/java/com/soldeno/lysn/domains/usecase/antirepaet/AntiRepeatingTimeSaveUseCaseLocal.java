/*
 * Records the current time in milliseconds as a string in the preference store for a room and chat
 * key, keeping at most three entries. Once three are stored, the oldest entry is replaced.
 */
package com.soldeno.lysn.domains.usecase.antirepaet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.ChatKey;
import o.CollectionsKt;
import o.Intrinsics;
import o.MutablePropertyReference0Impl;
import o.PreferenceLocator;
import o.PreferenceStore;
import o.Property;
import o.Reflection;

public final class AntiRepeatingTimeSaveUseCaseLocal implements AntiRepeatingTimeSaveUseCase {
    static final Property<?>[] preferenceProperties = {Reflection.mutableProperty0(new MutablePropertyReference0Impl(AntiRepeatingTimeSaveUseCaseLocal.class,
            "preference", "<v#0>"))};

    @Override // com.soldeno.lysn.domains.usecase.antirepaet.AntiRepeatingTimeSaveUseCase
    public final void invoke(long roomIdx, ChatKey threadId) {
        Intrinsics.checkNotNullParameter(threadId, "");
        String now = String.valueOf(System.currentTimeMillis());
        PreferenceStore store = PreferenceLocator.INSTANCE.getStoreProvider().getStore(roomIdx, threadId);
        // A mutable copy is made because the list returned by toList may not support add or set.
        List<String> original = CollectionsKt.toList(store.getValues(preferenceProperties[0]));
        Intrinsics.checkNotNullParameter(original, "");
        List<String> times = new ArrayList<>(original);
        // keep at most three send times; the oldest slot is overwritten once full
        if (times.size() < 3) {
            times.add(now);
        } else {
            // The minimum is found by numeric value, not by string order. For stored times 100,
            // 300 and 200, the slot holding 100 is overwritten with now. Any non-numeric entry
            // makes Long.parseLong throw NumberFormatException.
            times.set(times.indexOf(Collections.min(times, (a, b) -> Long.compare(Long.parseLong(a), Long.parseLong(b)))), now);
        }
        // Written back as a set, so two equal strings, such as two saves in the same millisecond,
        // collapse into one entry.
        store.setValues(preferenceProperties[0], CollectionsKt.toSet(times));
    }
}
