/*
 * Pairs a required key name with an optional long value and an optional string value. Callers
 * outside the class can only use the public mask constructor, which can force either value to null
 * before delegating to the private constructor that checks the key. equals and hashCode compare
 * all three fields, allowing null in the two values.
 */
package com.soldeno.lysn.data.local.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SecuredPreferences {

    static {
        new Companion((byte) 0);
    }

    /*
     *      Members
     * */
    public final String keyName;

    public final Long longValue;

    public final String stringValue;




    /*
     *      Static
     * */
    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }




    /*
     *      Constructors
     * */
    public /* synthetic */ SecuredPreferences(String keyName, Long longValue, String stringValue, int mask) {
        // Bit 2 of mask forces longValue to null and bit 4 forces stringValue to null, whatever
        // was passed; other bits change nothing. For example, mask 6 keeps only the key, while
        // mask 0 keeps both values as given.
        this(keyName, (mask & 2) != 0 ? null : longValue, (mask & 4) != 0 ? null : stringValue);
    }

    private SecuredPreferences(String keyName, Long longValue, String stringValue) {
        Intrinsics.checkNotNullParameter(keyName, "");
        this.keyName = keyName;
        this.longValue = longValue;
        this.stringValue = stringValue;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecuredPreferences)) {
            return false;
        }
        SecuredPreferences securedPreferences = (SecuredPreferences) other;
        if (!Intrinsics.areEqual(this.keyName, securedPreferences.keyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longValue, securedPreferences.longValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stringValue, securedPreferences.stringValue)) {
            return false;
        }
        return true;
    }

    /**
     * With both values null and keyName hashing to h, the result is (h * 31 + 0) * 31 + 0 = 961 *
     * h.
     */
    public final int hashCode() {
        int hashCode = this.keyName.hashCode() * 31;
        Long longValue = this.longValue;
        int stringValueHash = 0;
        int hashCode2 = (hashCode + (longValue == null ? 0 : longValue.hashCode())) * 31;
        String stringValue = this.stringValue;
        if (stringValue != null) {
            stringValueHash = stringValue.hashCode();
        }
        return hashCode2 + stringValueHash;
    }


    public final String toString() {
        return "SecuredPreferences(keyName=" + this.keyName + ", longValue=" + this.longValue + ", stringValue=" + this.stringValue + ')';
    }
}
