/*
 * Serializable holder for a voucher's details: a count, a color, dates and status as strings, two
 * related profile lists and a bubble type. All fields are private and have getters. There are no
 * setters for bubbleType, storeSubscriptionUrl or teamLogofileImg, so an object built through
 * setters alone keeps the defaults for those three.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape. Any change to the
 * fields then stops older serialized instances from being read.
 */
public class TordaNexVoucherInfo implements Serializable {

    /**
     * Values for bubbleType, which starts at BUBBLE_TYPE_PRIVATE.
     */
    public static final int BUBBLE_TYPE_PRIVATE = 1;
    public static final int BUBBLE_TYPE_GROUP = 2;
    public static final int BUBBLE_TYPE_INDIVIDUAL = 3;


    /**
     * availableCnt starts at 0, and every other field except bubbleType starts null.
     */
    private int availableCnt;
    private String color;
    /**
     * Dates are kept as unparsed strings, and no format is checked here.
     */
    private String expireDT;
    private String name;
    private String orderID;
    private String partnerName;
    private String regDT;
    private List<OpenChatUserProfile> starInfoList;
    private List<OpenChatUserProfile> starMappingInfoList;
    private String status;
    private String storeSubscriptionUrl;
    private String teamLogofileImg;
    private String unitName;

    private int bubbleType = BUBBLE_TYPE_PRIVATE;

    public int getAvailableCnt() {
        return availableCnt;
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public String getColor() {
        return color;
    }

    public String getExpireDT() {
        return expireDT;
    }

    public String getName() {
        return name;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getRegDT() {
        return regDT;
    }

    public List<OpenChatUserProfile> getStarInfoList() {
        return starInfoList;
    }

    public List<OpenChatUserProfile> getStarMappingInfoList() {
        return starMappingInfoList;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreSubscriptionUrl() {
        return storeSubscriptionUrl;
    }

    public String getTeamLogofileImg() {
        return teamLogofileImg;
    }

    public String getUnitName() {
        return unitName;
    }


    public void setAvailableCnt(int availableCnt) {
        this.availableCnt = availableCnt;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExpireDT(String expireDT) {
        this.expireDT = expireDT;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setRegDT(String regDT) {
        this.regDT = regDT;
    }

    public void setStarInfoList(List<OpenChatUserProfile> starInfoList) {
        this.starInfoList = starInfoList;
    }

    public void setStarMappingInfoList(List<OpenChatUserProfile> starMappingInfoList) {
        this.starMappingInfoList = starMappingInfoList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
