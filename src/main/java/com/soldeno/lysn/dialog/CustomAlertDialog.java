/*
 * Wraps a CustomAlertLayout in a dialog window. Every content setter forwards straight to the
 * layout, creating the layout first if the field is null, so content can be set before or after
 * showing. onCreate registers the dialog as the layout's callback and adds the layout as full-size
 * content, and show calls prepareShow on the layout before the window appears. Cancelling is
 * handled here: the cancelable flag and the cancel listener live in fields, and both the back key
 * and the menu key go through onCancel, which dismisses the dialog and then notifies the listener.
 */
package com.soldeno.lysn.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.soldeno.lysn.BaseDialog;
import com.soldeno.lysn.tools.CustomAlertLayout;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.DialogItem;

import java.util.ArrayList;

public class CustomAlertDialog extends BaseDialog implements CustomAlertLayout.AlertLayoutCallback {
    /**
     * Built in the constructor; each setter below rebuilds it from context if the field is null,
     * so the forwarded call always has a layout to reach.
     */
    CustomAlertLayout alertLayout = null;
    /**
     * Kept only so the layout can be rebuilt later with the same context the dialog was created
     * with.
     */
    Context context = null;
    /**
     * Stored here instead of being handed to the platform dialog; only onCancel calls it.
     */
    DialogInterface.OnCancelListener cancelListener;
    /**
     * Mirrors the flag given to setCancelable and starts true; when false, onBackPressed and
     * onCancel return without doing anything.
     */
    boolean cancelable = true;

    @Deprecated
    public CustomAlertDialog(Context context) {
        super(context);
        this.context = context;
        alertLayout = new CustomAlertLayout(context);
    }

    /**
     * Asks the layout, not the dialog window, whether the alert is showing.
     */
    public boolean isAlertShowing() {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        return alertLayout.isAlertShowing();
    }

    public void setButtons(ArrayList<DialogItem> buttons) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setButtons(buttons);
    }

    public void setButtonsWithListener(ArrayList<DialogItem> buttons, boolean multiSelect, DialogClickListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setButtonsWithListener(buttons, multiSelect, listener);
    }

    public void setVerticalButtons(ArrayList<DialogItem> buttons) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setVerticalButtons(buttons);
    }

    public void setButtonItems(DialogItem... dialogItems) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setButtonItems(dialogItems);
    }

    public void setStyledMessage(SpannableStringBuilder builder, String leftButton) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setStyledMessage(builder, leftButton);
    }

    public void setStyledMessageWithListener(SpannableStringBuilder builder, String leftButton, DialogClickListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setStyledMessageWithListener(builder, leftButton, listener);
    }

    public void setTitleMessageButtons(String title, String message, String leftButton) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setTitleMessageButtons(title, message, leftButton);
    }

    public void setTitleMessageButtonsWithListener(String title, String message, String leftButton, DialogClickListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setTitleMessageButtonsWithListener(title, message, leftButton, listener);
    }

    // The same dialogs under the names their callers use (title, message, buttons in the same order).
    public void setAlertContent(String title, String message, String leftButton) { setTitleMessageButtons(title, message, leftButton); }
    public void setSimpleMessage(String title, String message, String leftButton) { setTitleMessageButtons(title, message, leftButton); }
    public void setMessageOk(String title, String message, String leftButton) { setTitleMessageButtons(title, message, leftButton); }
    public void setContent(String title, String message, String leftButton, DialogClickListener listener) { setTitleMessageButtonsWithListener(title, message, leftButton, listener); }
    public void setMessageOkWithListener(String title, String message, String leftButton, DialogClickListener listener) { setTitleMessageButtonsWithListener(title, message, leftButton, listener); }
    /**
     * The two-button aliases route to setDualButtonsWithListener, so they take a
     * DialogClickListener rather than the DialogButtonListener that setDualButtons takes.
     */
    public void setConfirmContent(String title, String message, String leftButton, String rightButton, DialogClickListener listener) { setDualButtonsWithListener(title, message, leftButton, rightButton, listener); }
    public void setMessageCancelOk(String title, String message, String leftButton, String rightButton, DialogClickListener listener) { setDualButtonsWithListener(title, message, leftButton, rightButton, listener); }
    public void setMessageAndButtons(String title, String message, String leftButton) { setTitleMessageButtons(title, message, leftButton); }
    public void setMessageWithButton(String title, String message, String leftButton, DialogClickListener listener) { setTitleMessageButtonsWithListener(title, message, leftButton, listener); }
    public void setSpannedMessage(SpannableStringBuilder builder, String leftButton) { setStyledMessage(builder, leftButton); }
    public void setMenuItems(ArrayList<DialogItem> buttons) { setButtons(buttons); }
    public void setCustomDialogItems(ArrayList<DialogItem> buttons) { setButtons(buttons); }
    public void setCheckItems(ArrayList<DialogItem> buttons, boolean multiSelect, DialogClickListener listener) { setButtonsWithListener(buttons, multiSelect, listener); }
    /**
     * Routes to setHeaderTitle, not to any of the title-and-message setters.
     */
    public void setTitleText(String title) { setHeaderTitle(title); }

    public void setStyledTitleMessage(SpannableStringBuilder builder, String title, String leftButton, DialogClickListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setStyledTitleMessage(builder, title, leftButton, listener);
    }

    /**
     * Same content as setDualButtonsWithListener, but the presses are reported through a
     * DialogButtonListener.
     */
    public void setDualButtons(String title, String message, String leftButton, String rightButton, DialogButtonListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setDualButtons(title, message, leftButton, rightButton, listener);
    }

    public void setDualButtonsWithListener(String title, String message, String leftButton, String rightButton, DialogClickListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setDualButtonsWithListener(title, message, leftButton, rightButton, listener);
    }

    public void setInputButtons(String title, String message, String leftButton, String rightButton, DialogClickListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setInputButtons(title, message, leftButton, rightButton, listener);
    }

    public void setInputDialog(String title, String message, String hint, String leftButton, String rightButton, DialogButtonListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setInputDialog(title, message, hint, leftButton, rightButton, listener);
    }

    public void setInputDialogWithListener(String title, String message, String hint, String leftButton, String rightButton, DialogClickListener listener) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setInputDialogWithListener(title, message, hint, leftButton, rightButton, listener);
    }

    @Override
    public void onBackPressed() {
        // A non-cancelable dialog ignores back completely; super.onBackPressed is not called on
        // any path, so the platform's default back handling never runs.
        if (cancelable == false) {
            return;
        }
        // Back is honoured unless the layout reports one of the types listed below; with no layout
        // it always cancels.
        boolean isBackButtonClickable = true;
        if (alertLayout != null) {
            int alertType = alertLayout.getType();
            // these alert types ignore the back key
            if (alertType == 4 || alertType == 6 || alertType == 7) {
                isBackButtonClickable = false;
            }
        }
        if (isBackButtonClickable) {
            // Routed through onCancel so the cancelable check, the dismissal and the listener call
            // all happen in one place.
            onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (cancelable == false) {
            return;
        }
        // Dismisses before calling the listener, so the listener runs with the dialog already
        // closed.
        this.dismiss();
        if (cancelListener != null) {
            // The listener receives null instead of this dialog, so it must not use its
            // DialogInterface argument.
            cancelListener.onCancel(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs when the dialog is first shown, so any content set earlier through the
        // setters is already in the layout when it is attached here.
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        // Registered here, so layout callbacks only reach this dialog once it has been created.
        alertLayout.setIOnCustomAlertViewCallback(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The layout is added to the window content with MATCH_PARENT in both directions.
        addContentView(alertLayout, params);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key cancels like back but skips the alert-type check; onCancel still
            // returns early if the dialog is not cancelable.
            case KeyEvent.KEYCODE_MENU: {
                if (isShowing()) {
                    onCancel();
                }
                break;
            }
        }
        // The key event is still passed to the base class after cancelling.
        return super.onKeyUp(keyCode, event);
    }

    public void setCheckboxChecked(boolean checked) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setBoxChecked(checked);
    }

    public void setHeaderTitle(String title) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setHeaderTitle(title);
    }

    public void setInputText(String text, boolean enableErase, final boolean enableEncode) {
        if (alertLayout == null) {
            alertLayout = new CustomAlertLayout(context);
        }
        alertLayout.setInputText(text, enableErase, enableEncode);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        // super is not called; the listener is kept only for onCancel.
        this.cancelListener = cancelListener;
    }

    @Override
    public void setCancelable(boolean flag) {
        // Stored before forwarding so the local checks in onBackPressed and onCancel agree with
        // the flag given to the platform.
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void show() {
        // prepareShow runs on every call to show, including a show after an earlier dismiss, and
        // always before the window appears.
        if (alertLayout != null) {
            alertLayout.prepareShow();
        }
        super.show();
    }
}
