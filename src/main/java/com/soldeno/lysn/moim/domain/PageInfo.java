/*
 * Describes one page of cursor-based results: the total count, whether earlier or later pages
 * exist, and start and end cursors kept both as numbers and as strings. The setters only store
 * values. Nothing here keeps the numeric and string cursors in step, so callers decide which pair
 * they use.
 */
package com.soldeno.lysn.moim.domain;

public class PageInfo {
    /**
     * Keys for the cursor type; only their string values are defined here.
     */
    public static final String CURSOR_TYPE_NEXT = "next";
    public static final String CURSOR_TYPE_FOC = "foc";
    public static final String CURSOR_TYPE_PREV = "pre";

    private int totalCount = 0;
    private boolean hasPreviousPage = false;
    /**
     * hasNextPage starts true and hasPreviousPage starts false, so a new instance reports that
     * more data can be loaded forward before any setter has run.
     */
    private boolean hasNextPage = true;
    private long endCursor = 0;
    private long startCursor = 0;

    private String strEndCursor = null;
    private String strStartCursor = null;

    public long getEndCursor() {
        return endCursor;
    }

    public long getStartCursor() {
        return startCursor;
    }

    public String getStrEndCursor() {
        return strEndCursor;
    }

    public String getStrStartCursor() {
        return strStartCursor;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setEndCursor(long endCursor) {
        this.endCursor = endCursor;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setStartCursor(long startCursor) {
        this.startCursor = startCursor;
    }

    public void setStrEndCursor(String strEndCursor) {
        this.strEndCursor = strEndCursor;
    }

    public void setStrStartCursor(String strStartCursor) {
        this.strStartCursor = strStartCursor;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
