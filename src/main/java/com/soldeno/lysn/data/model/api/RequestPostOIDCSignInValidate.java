/*
 * Mutable request holding email, oidcID, state and idAuthType, all assigned by setters; until then
 * the strings are null and idAuthType is 0. Its fields and accessors match RequestPostOIDCSignIn
 * exactly, so only the class type tells the two apart.
 */
package com.soldeno.lysn.data.model.api;

public final class RequestPostOIDCSignInValidate extends BaseRequest {
    public static final int $stable = 8;
    private String email;
    private int idAuthType;
    private String oidcID;
    private String state;

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final int getIdAuthType() {
        return this.idAuthType;
    }

    public final void setIdAuthType(int idAuthType) {
        this.idAuthType = idAuthType;
    }

    public final String getOidcID() {
        return this.oidcID;
    }

    public final void setOidcID(String oidcID) {
        this.oidcID = oidcID;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }
}
