/*
 * Request carrying the name to give a box; the name is set at construction and may be changed
 * later through the setter.
 */
package com.tordanex.bubble.data.dto.our;

import com.soldeno.lysn.data.model.api.BaseRequest;

public final class RequestPostBoxSetting extends BaseRequest {
    public static final int $stable = 8;
    private String boxName;

    public RequestPostBoxSetting(String boxName) {
        this.boxName = boxName;
    }

    public final String getBoxName() {
        return this.boxName;
    }

    public final void setBoxName(String boxName) {
        this.boxName = boxName;
    }
}
