/*
 * Supplies ChatRoomNicknameChangeUseCaseImpl objects through a stateless factory. create() always
 * returns one shared factory from a holder class, which is initialized on first use. get() and
 * newInstance() each build a fresh object.
 */
package com.soldeno.lysn.domains.usecase.chatnickname;

import o.Factory;

public final class ChatRoomNicknameChangeUseCaseImpl_Factory implements Factory<ChatRoomNicknameChangeUseCaseImpl> {

    @Override
    public final ChatRoomNicknameChangeUseCaseImpl get() {
        return newInstance();
    }

    public static ChatRoomNicknameChangeUseCaseImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatRoomNicknameChangeUseCaseImpl newInstance() {
        return new ChatRoomNicknameChangeUseCaseImpl();
    }

    static final class InstanceHolder {
        private static final ChatRoomNicknameChangeUseCaseImpl_Factory INSTANCE = new ChatRoomNicknameChangeUseCaseImpl_Factory();

        private InstanceHolder() {
        }
    }
}
