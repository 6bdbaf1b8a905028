/*
 * Shows a download dialog with a message, a progress bar running from 0 to 100, and one button
 * whose presses go to a listener set by the caller.
 */
package com.soldeno.lysn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseDialog;

public class EmoticonDownloadDialog extends BaseDialog {

    /**
     * Read only when the button is clicked, so it can be set before or after the dialog is
     * created.
     */
    View.OnClickListener confirmClickListener;
    /**
     * Held so that text set before onCreate is applied once the view is found there.
     */
    String message;
    TextView messageView;
    ProgressBar progressBar;
    /**
     * Used as the progress bar's maximum, so setProgress takes values from 0 to 100.
     */
    int maxProgress = 100;

    public EmoticonDownloadDialog(Context context) {
        super(context);
    }

    public EmoticonDownloadDialog setConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
        // Returns the dialog itself so that calls can be chained.
        return this;
    }

    public void setMessage(String msg) {
        message = msg;
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    public void setProgress(int value) {
        // Must only be called after onCreate, since progressBar is assigned there.
        progressBar.setProgress(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dontalk_emoticon_download_dialog);
        messageView = (TextView) findViewById(R.id.tv_dontalk_emoticon_download_message);
        if (message != null) {
            messageView.setText(message);
        }
        progressBar = (ProgressBar) findViewById(R.id.dontalk_emoticon_download_progress);
        progressBar.setIndeterminate(false);
        progressBar.setMax(maxProgress);
        findViewById(R.id.tv_dontalk_emoticon_download_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
            }
        });
    }
}
