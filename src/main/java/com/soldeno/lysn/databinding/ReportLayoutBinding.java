/*
 * Binds the views of a broadcast report details layout, namely ten TextViews (title, reason, date,
 * status, target, content, reply, action, note and memo) and a Guideline, and keeps a nullable
 * BroadcastReportViewModel slot. The constructor stores each view in order. The setter is
 * abstract, and the getter reads the protected field, which stays null until a subclass sets it.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModel;

public abstract class ReportLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView reportTitle;

    /**
     * A Guideline is a ConstraintLayout positioning helper that draws nothing; holding it lets
     * code move the line, for example through setGuidelinePercent.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline reportGuideline;

    @NonNull
    public final TextView reportReason;

    @NonNull
    public final TextView reportDate;

    @NonNull
    public final TextView reportStatus;

    @NonNull
    public final TextView reportTarget;

    @NonNull
    public final TextView reportContent;

    @NonNull
    public final TextView reportReply;

    @NonNull
    public final TextView reportAction;

    @NonNull
    public final TextView reportNote;

    @NonNull
    public final TextView reportMemo;

    /**
     * With ten TextView parameters, argument order alone decides which text lands in which field.
     */
    protected ReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView reportTitle, androidx.constraintlayout.widget.Guideline reportGuideline,
        TextView reportReason, TextView reportDate, TextView reportStatus,
        TextView reportTarget, TextView reportContent, TextView reportReply,
        TextView reportAction, TextView reportNote, TextView reportMemo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportTitle = reportTitle;
        this.reportGuideline = reportGuideline;
        this.reportReason = reportReason;
        this.reportDate = reportDate;
        this.reportStatus = reportStatus;
        this.reportTarget = reportTarget;
        this.reportContent = reportContent;
        this.reportReply = reportReply;
        this.reportAction = reportAction;
        this.reportNote = reportNote;
        this.reportMemo = reportMemo;
    }

    public abstract void setReport(@Nullable BroadcastReportViewModel report);

    public BroadcastReportViewModel getReport() {
        return report;
    }

    @Nullable
    protected BroadcastReportViewModel report;
}
