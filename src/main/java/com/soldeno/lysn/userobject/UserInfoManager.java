/*
 * Process-wide instance, created lazily by the holder-class idiom on the first inst() call. It
 * forwards lookups of the current user and of users by index to the UserRepository singleton,
 * reading the current user from its live value.
 */
package com.soldeno.lysn.userobject;

import com.soldeno.lysn.moim.repository.UserRepository;

public class UserInfoManager {
    private static class SingletonHolder {
        static final UserInfoManager single = new UserInfoManager();
    }

    public static UserInfoManager inst() {
        return SingletonHolder.single;
    }

    public UserInfo getMyUserInfo() {
        return UserRepository.Companion.getInstance().getUserInfoLive().getValue();
    }

    public String getMyUserIdx() {
        return getMyUserInfo().useridx();
    }

    public UserInfo getUserInfoWithIdx(String userIdx) {
        return UserRepository.Companion.getInstance().getUserInfo(userIdx);
    }

}
