package com.soldeno.lysn.friendList.viewmodel;

public final class FriendsViewModelClassNames {
    /** Fully qualified class name of the friends view model implementation. */
    public static String getImplClassName() {
        // Kept as a string, so renaming the implementation class is not caught at compile time.
        return "com.soldeno.lysn.friendList.viewmodel.FriendsViewModelImpl";
    }
}
