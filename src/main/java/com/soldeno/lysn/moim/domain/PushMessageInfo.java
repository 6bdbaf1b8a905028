/*
 * Holds one push notification payload: up to three message parts (moim, common and admin) plus a
 * noti flag and a sound string. All fields are package-private with plain getters and setters.
 */
package com.soldeno.lysn.moim.domain;

import com.soldeno.lysn.domains.AdminPushMessage;
import com.soldeno.lysn.domains.CommonPushMessage;

public class PushMessageInfo {

    /**
     * Each part defaults to null, and nothing here checks which of them are set.
     */
    MoimPushMessage moim;

    CommonPushMessage common;

    AdminPushMessage admin;

    boolean noti;

    String sound;

    public AdminPushMessage getAdmin() {
        return admin;
    }

    public CommonPushMessage getCommon() {
        return common;
    }

    public MoimPushMessage getMoim() {
        return moim;
    }

    public String getSound() {
        return sound;
    }

    public boolean isNoti() {
        return noti;
    }

    public void setAdmin(AdminPushMessage admin) {
        this.admin = admin;
    }

    public void setCommon(CommonPushMessage common) {
        this.common = common;
    }

    public void setMoim(MoimPushMessage moim) {
        this.moim = moim;
    }

    public void setNoti(boolean noti) {
        this.noti = noti;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
