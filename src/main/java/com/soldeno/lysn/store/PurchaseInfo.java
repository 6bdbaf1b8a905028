/*
 * Holds a purchase's store order id and OSID, together with constants for item types and the
 * failure reason code for a network error.
 */
package com.soldeno.lysn.store;

public class PurchaseInfo {
    final public static int PURCHASE_ITEM_TYPE_COIN = 0;
    final public static int PURCHASE_ITEM_TYPE_VOUCHER = 2;

    final public static String PURCHASE_FAILED_REASON_NETWORK_ERROR = "90001";

    String dStoreOrderID;
    String OSID;

    public String getOSID() {
        return OSID;
    }

    public String getdStoreOrderID() {
        return dStoreOrderID;
    }

    public void setOSID(String OSID) {
        this.OSID = OSID;
    }
}
