package com.soldeno.lysn.domains;

import java.io.Serializable;

/**
 * Open chat hash tag. idx stays 0 for a tag taken from text rather than from the server.
 */
public class HashTagInfo implements Serializable {
    private long idx;
    private String name;

    public long getIdx() {
        return idx;
    }

    public void setIdx(long idx) {
        this.idx = idx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
