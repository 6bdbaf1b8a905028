/*
 * Holds the result of a join check: the number of days rejoining is barred and the latest leave
 * date as text. The defaults are 0 days and a null date.
 */
package com.soldeno.lysn.domains;

public class OfficialJoinCheckAPIResponse {
    int rejoinBannedDays = 0;
    String latestLeaveDate = null;

    public String getLatestLeaveDate() {
        return latestLeaveDate;
    }

    public int getRejoinBannedDays() {
        return rejoinBannedDays;
    }

    public void setLatestLeaveDate(String latestLeaveDate) {
        this.latestLeaveDate = latestLeaveDate;
    }

    public void setRejoinBannedDays(int rejoinBannedDays) {
        this.rejoinBannedDays = rejoinBannedDays;
    }
}
