/*
 * Wraps a list of ExportItem entries and gives quick access to the first one.
 */
package com.soldeno.lysn.calendar.domains;

import java.util.ArrayList;

public class ExportAndroid {

    ArrayList<ExportItem> android;

    public ArrayList<ExportItem> getExportList() {
        return android;
    }

    public void setExportList(ArrayList<ExportItem> exportItems) {
        this.android = exportItems;
    }

    /**
     * Returns null for both a null list and an empty list; otherwise it returns the element at
     * index 0.
     */
    public ExportItem getFirstExportItem() {
        if(android != null && android.size() > 0) {
            return android.get(0);
        } else {
            return null;
        }
    }
}
