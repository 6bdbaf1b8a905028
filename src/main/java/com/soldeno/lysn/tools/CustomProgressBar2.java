/*
 * Builds an overlay in the constructor: a full-size dark layer, then a centred vertical column
 * holding a message line, a row with a 0–100 horizontal bar beside a value text, and a cancel
 * button. Callers drive it with setProgress, setProgressStringValue and finishProgress, and reset
 * it with initialize. They reach the inner views through the getters to change text, visibility or
 * listeners.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Upload progress: a dimmed background, an optional message, a percent bar with a text beside it
 * (such as "2 / 5"), and a cancel button, hidden until setCancelBtnVisible shows it.
 */
public class CustomProgressBar2 extends FrameLayout {
    private final View backgroundView;
    private final TextView messageView;
    private final LinearLayout progressContainer;
    private final ProgressBar progressBar;
    private final TextView valueView;
    private final TextView cancelButton;

    public CustomProgressBar2(Context context) {
        this(context, null);
    }

    public CustomProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundView = new View(context);
        // The layer is black at alpha 120 of 255, about 47% opaque. It is added first, so it sits
        // under the body and covers the whole frame.
        backgroundView.setBackgroundColor(Color.argb(120, 0, 0, 0));
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setVisibility(GONE);
        body.addView(messageView);

        progressContainer = new LinearLayout(context);
        progressContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The horizontal style gives a determinate bar. A max of 100 lets setProgress take a
        // percent directly.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Width 0 with weight 1 gives the bar all the row width that the value text does not use.
        progressContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = new TextView(context);
        valueView.setTextColor(Color.WHITE);
        progressContainer.addView(valueView);
        body.addView(progressContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cancelButton = new TextView(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setVisibility(GONE);
        body.addView(cancelButton);
    }

    /**
     * Back to the starting state: 0%, no text, the cancel button hidden.
     */
    public void initialize() {
        // The message view's text and visibility are left as they are; only the bar, the value
        // text and the cancel button are reset.
        progressBar.setProgress(0);
        valueView.setText(null);
        cancelButton.setVisibility(GONE);
    }

    public void setProgress(int percent) {
        // ProgressBar clamps the value to the range 0..max, so 150 shows as 100 and -5 shows as 0.
        progressBar.setProgress(percent);
    }

    // The upload is done: the bar shows full.
    public void finishProgress() {
        // Uses getMax rather than a literal 100, so the bar still fills if the maximum is changed.
        progressBar.setProgress(progressBar.getMax());
    }

    public void setProgressStringValue(CharSequence value) {
        valueView.setText(value);
    }

    public void setCancelBtnClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. The constructor and initialize both leave the button
     * GONE.
     */
    public void setCancelBtnVisible(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    public View getProgressContainer() {
        return progressContainer;
    }
}
