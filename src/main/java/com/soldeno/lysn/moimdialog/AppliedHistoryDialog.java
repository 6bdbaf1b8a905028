/*
 * Shows one applied entry as up to three rows (time, number, name) in a no-title dialog fragment,
 * and hides any row whose value is null. The caller passes an AppliedInfo through setInfo before
 * the view is created. onCreateView binds the row views and then calls updateViews, which
 * dismisses the dialog at once if no info was set.
 */
package com.soldeno.lysn.moimdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

public class AppliedHistoryDialog extends DialogFragment {

    private AppliedInfo info;

    private View okButton;
    private View timeFrame;
    private TextView timeText;
    private View numberFrame;
    private TextView numberText;
    private View nameFrame;
    private TextView nameText;

    public AppliedHistoryDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
    }

    /**
     * Needs the views bound in onCreateView. Each row is decided on its own, so an AppliedInfo
     * with only a name shows just the name row.
     */
    public void updateViews() {
        if(info == null) {
            dismiss();
            return;
        }
        if(info.time == null)
            timeFrame.setVisibility(View.GONE);
        else {
            timeFrame.setVisibility(View.VISIBLE);
            timeText.setText(info.time);
        }
        if(info.number == null)
            numberFrame.setVisibility(View.GONE);
        else {
            numberFrame.setVisibility(View.VISIBLE);
            // The Integer goes through AppUtils.toIntValue, and the int result is shown as plain
            // decimal text.
            numberText.setText(String.valueOf(AppUtils.toIntValue(info.number)));
        }
        if(info.name == null)
            nameFrame.setVisibility(View.GONE);
        else {
            nameFrame.setVisibility(View.VISIBLE);
            nameText.setText(info.name);
        }
    }

    public void setInfo(AppliedInfo info) {
        this.info = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_applied_history_dialog, container, false);
        // A null listener still makes the root view clickable, so taps on empty parts of the
        // dialog are consumed and do nothing.
        view.setOnClickListener(null);

        timeFrame = view.findViewById(R.id.ll_applied_time_frame);
        timeText = view.findViewById(R.id.tv_applied_time);
        numberFrame = view.findViewById(R.id.ll_applied_number_frame);
        numberText = view.findViewById(R.id.tv_applied_number);
        nameFrame = view.findViewById(R.id.ll_applied_name_frame);
        nameText = view.findViewById(R.id.tv_applied_name);

        okButton = view.findViewById(R.id.ll_applied_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without dismissing when AppUtils.tryLockBusy() reports false.
                if(!AppUtils.tryLockBusy())
                    return;
                dismiss();
            }
        });
        updateViews();
        return view;
    }

    public static class AppliedInfo {
        public String time;
        public Integer number;
        public String name;
    }
}
