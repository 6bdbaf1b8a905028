/*
 * Holds the three string parts of an address and converts them to and from a string-keyed map.
 * Both directions skip nulls. A key absent from the map leaves its field null, and a null field is
 * left out of toMap, so a round trip keeps missing keys missing.
 */
package com.soldeno.lysn.domains;

import java.util.HashMap;
import java.util.Map;

/**
 * Address of a location message, kept under the "address" key of the common metadata. toMap and
 * the Map constructor agree on the keys below.
 */
public class AddressInfo {
    public static final String ADDRESS = "address";
    public static final String ADDRESS_LAT = "addressLat";
    public static final String ADDRESS_LNG = "addressLng";

    /**
     * Coordinates are kept as strings, not numbers, in both directions.
     */
    private String address = null;
    private String addressLat = null;
    private String addressLng = null;

    public AddressInfo(String address, String addressLat, String addressLng) {
        this.address = address;
        this.addressLat = addressLat;
        this.addressLng = addressLng;
    }

    /**
     * A null map leaves all three fields null. Any non-null value is stored as its toString, so a
     * Double 37.5 becomes the string "37.5".
     */
    public AddressInfo(Map<String, Object> map) {
        if (map == null) return;

        if (map.get(ADDRESS) != null) address = map.get(ADDRESS).toString();
        if (map.get(ADDRESS_LAT) != null) addressLat = map.get(ADDRESS_LAT).toString();
        if (map.get(ADDRESS_LNG) != null) addressLng = map.get(ADDRESS_LNG).toString();
    }

    /**
     * Builds a new HashMap on each call; with all fields null it returns an empty map, never null.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        if (address != null) result.put(ADDRESS, address);
        if (addressLat != null) result.put(ADDRESS_LAT, addressLat);
        if (addressLng != null) result.put(ADDRESS_LNG, addressLng);
        return result;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public String getAddressLng() {
        return addressLng;
    }
}
