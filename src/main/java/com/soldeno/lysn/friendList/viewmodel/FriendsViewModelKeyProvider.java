package com.soldeno.lysn.friendList.viewmodel;

import d.b.b_2;
import d.b.d_2;

public final class FriendsViewModelKeyProvider implements b_2<String> {
    public static String getKey() {
        // Derived from the implementation class name, so both must change together.
        return d_2.d(FriendsViewModelClassNames.getImplClassName());
    }
}
