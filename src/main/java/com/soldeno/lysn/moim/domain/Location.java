/*
 * Serializable holder of a place's name, address and coordinates, each with a plain getter and
 * setter.
 */
package com.soldeno.lysn.moim.domain;

import java.io.Serializable;

/**
 * A place attached to a post: its name, address and coordinates.
 */
public class Location implements Serializable {
    private String name;
    private String address;
    /**
     * Doubles default to 0.0, so a location whose coordinates were never set reads as 0, 0 and
     * can't be told from that point by these fields alone.
     */
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
