/*
 * Wraps one string-to-string map of moim aliases; the setter stores the given map and the getter
 * returns that same map.
 */
package com.soldeno.lysn.moim.domain;

import java.util.Map;

public class LangResource {
    private Map<String, String> moimAlias;

    public Map<String, String> getMoimAlias() {
        return moimAlias;
    }

    public void setMoimAlias(Map<String, String> moimAlias) {
        this.moimAlias = moimAlias;
    }
}
