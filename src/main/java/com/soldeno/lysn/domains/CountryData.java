package com.soldeno.lysn.domains;

/**
 * One country of the country picker: its ISO code, its calling code without '+', its shown name
 * and the header of the list section it stands in.
 */
public class CountryData {
    private String isoCode;
    private String countryCode;
    private String countryName;
    private String headerName;

    public CountryData(String isoCode, String countryCode, String countryName, String headerName) {
        this.isoCode = isoCode;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.headerName = headerName;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getHeaderName() {
        return headerName;
    }
}
