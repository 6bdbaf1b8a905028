/*
 * Serializable holder of one member's paid-membership fields, each with a plain getter and setter
 * except editable, which has only a getter. Strings such as birthday and postalCode are stored as
 * given, with no format check.
 */
package com.soldeno.lysn.moim.domain;

import java.io.Serializable;

/**
 * A member's paid-membership details. gender -1 means not given; editable tells whether the
 * member may still change them.
 */
public class MembershipInfo implements Serializable {
    /**
     * Aliases MoimUserProfile's constant, so a gender read here compares directly with that
     * class's values.
     */
    public static final int GENDER_MEN = MoimUserProfile.MOIM_USER_GENDER_MAN;

    /**
     * Starts at -1 rather than Java's default 0, so a fresh instance reads as not given.
     */
    private int gender = -1;
    private String countryCode;
    private String birthday;
    private String protectorName;
    private String protectorEmail;
    private String name;
    private String englishName;
    private String englishFamilyName;
    /**
     * An Integer so a missing job can be null; paired with jobName the same way JobInfo pairs code
     * and name.
     */
    private Integer jobCode;
    private String jobName;
    private String postalCode;
    private String address;
    private String streetAddress;
    /**
     * No setter in this class, so it stays false unless set by something other than these methods.
     */
    private boolean editable;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProtectorName() {
        return protectorName;
    }

    public void setProtectorName(String protectorName) {
        this.protectorName = protectorName;
    }

    public String getProtectorEmail() {
        return protectorEmail;
    }

    public void setProtectorEmail(String protectorEmail) {
        this.protectorEmail = protectorEmail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getEnglishFamilyName() {
        return englishFamilyName;
    }

    public void setEnglishFamilyName(String englishFamilyName) {
        this.englishFamilyName = englishFamilyName;
    }

    public Integer getJobCode() {
        return jobCode;
    }

    public void setJobCode(Integer jobCode) {
        this.jobCode = jobCode;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public boolean isEditable() {
        return editable;
    }
}
