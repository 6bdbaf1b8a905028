/*
 * Supplies the fully qualified class name of BroadcastReportViewModelImpl as text.
 */
package com.soldeno.lysn.live.broadcaster.report;

public final class BroadcastReportViewModelClassName {

    public static String getViewModelClassName() {
        return "com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModelImpl";
    }
}
