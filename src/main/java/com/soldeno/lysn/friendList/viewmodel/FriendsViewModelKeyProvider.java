/*
 * Supplies the friends view model implementation's fully qualified class name as a non-null string
 * key, both statically and through the Factory interface.
 */
package com.soldeno.lysn.friendList.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendsViewModelKeyProvider implements Factory<String> {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(FriendsViewModelClassNames.getImplClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
