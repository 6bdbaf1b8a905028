/*
 * Response holding a map from string keys to PopUpInfo lists. DEFAULT is a shared string constant,
 * and Companion has no members of its own.
 */
package com.soldeno.lysn.data.model.api;

import com.soldeno.lysn.domains.PopUpInfo;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResponseGetPopUpList extends BaseResponse {
    public static final String DEFAULT = "default";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    private Map<String, ? extends List<PopUpInfo>> data;

    /**
     * The unchecked cast changes only the static type; the stored map, or null when unset, is
     * returned as is.
     */
    public final Map<String, List<PopUpInfo>> getData() {
        return (Map<String, List<PopUpInfo>>) (Map) this.data;
    }

    public final void setData(Map<String, ? extends List<PopUpInfo>> data) {
        this.data = data;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
