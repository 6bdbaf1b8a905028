/*
 * Value holder that pairs a required key name with an optional Long and an optional String.
 * equals, hashCode and toString cover all three fields. Instances are built through the public
 * two-argument constructor, which passes null for the Long.
 */
package com.soldeno.lysn.data.local;

import kotlin.jvm.internal.Intrinsics;

public final class SecuredPreferences {
    /**
     * The constructor rejects null here, so hashCode calls keyName.hashCode without a null check.
     */
    public final String keyName;
    public final Long longValue;
    public final String stringValue;

    static {
        new SecuredPreferences.Companion((byte) 0);
    }

    private SecuredPreferences(String keyName, Long longValue, String stringValue) {
        Intrinsics.checkNotNullParameter(keyName, "");
        this.keyName = keyName;
        this.longValue = null;
        this.stringValue = stringValue;
    }

    /**
     * keyName must not be null, while stringValue may be.
     */
    public SecuredPreferences(String keyName, String stringValue) {
        this(keyName, null, stringValue);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecuredPreferences)) {
            return false;
        }
        SecuredPreferences preferences = (SecuredPreferences) other;
        if (!Intrinsics.areEqual(keyName, preferences.keyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(longValue, preferences.longValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(stringValue, preferences.stringValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int keyNameHash = keyName.hashCode();
        Long longValue = this.longValue;
        // A null Long adds 0, as a null stringValue does below, so those fields only add to the
        // hash when set.
        int longValueHash = longValue == null ? 0 : longValue.hashCode();
        String stringValue = this.stringValue;
        // Mixes the three hashes with a 31 multiplier in field order, so a key with a null string
        // hashes to keyNameHash * 961.
        return (keyNameHash * 31 + longValueHash) * 31 + (stringValue != null ? stringValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SecuredPreferences(keyName=" + keyName + ", longValue=" + longValue + ", stringValue=" + stringValue + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
