/*
 * Pairs a name with a numeric id, both set by the constructor and read through getters.
 */
package com.soldeno.lysn.chatmanage.whisper.model;

public class NameIdPair {
    String name = null;
    long id = -1;

    public NameIdPair(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;

    }
}
