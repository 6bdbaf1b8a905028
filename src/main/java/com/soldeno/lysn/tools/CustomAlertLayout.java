/*
 * Builds the whole alert in code and reconfigures it through the set methods. Each of them starts
 * with setContent, which records the type, sets the title and message, hides the check box and the
 * input field, and clears the menu rows and buttons. So only the last setter's content remains,
 * while the header keeps its text. Buttons run a DialogClickListener or DialogButtonListener, and
 * menu rows run their DialogItem's own listener. Cancelling paths go to the callback instead, and
 * when that is unset nothing closes. Each menu row carries its DialogItem as its tag, and
 * refreshItems recolours the rows from those items after every click and before showing.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's alert: a dimmed full-size layer with a centred box holding a header, title, message,
 * an optional check box or input field, and either buttons or a menu of DialogItems. A tap on the
 * dimmed layer or on a cancelling button calls AlertLayoutCallback.onCancel; the host (a
 * CustomAlertDialog or an activity) closes itself there.
 */
public class CustomAlertLayout extends FrameLayout {
    public interface AlertLayoutCallback {
        void onCancel();
    }

    // 1: one button, 2: two buttons, 3: menu, 4: input field, 5: check menu, 6: check box, 7: vertical menu
    private int type = 0;
    /**
     * Set by the host. With none set, a tap on the dim layer or a cancel button does nothing.
     */
    private AlertLayoutCallback callback;
    private final LinearLayout box;
    private final TextView headerView;
    private final TextView titleView;
    private final TextView messageView;
    /**
     * Shown only by showCheckBox; its tick is what isAlertShowing reports.
     */
    private final CheckBox checkBox;
    private final EditText inputView;
    /**
     * Holds only the menu rows, each a TextView tagged with its DialogItem.
     */
    private final LinearLayout itemList;
    private final LinearLayout buttonBar;

    public CustomAlertLayout(Context context) {
        super(context);
        // Translucent black over the whole host, and a tap anywhere on it cancels.
        setBackgroundColor(0x99000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // Being clickable, the box takes taps inside it, so they never reach the dim layer's
        // cancel listener.
        box.setClickable(true);
        int padding = AppUtils.dpToPx(context, 20);
        box.setPadding(padding, padding, padding, padding / 2);
        headerView = addText(18, true);
        titleView = addText(16, true);
        messageView = addText(14, false);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        box.addView(checkBox);
        inputView = new EditText(context);
        inputView.setVisibility(GONE);
        box.addView(inputView);
        itemList = new LinearLayout(context);
        itemList.setOrientation(LinearLayout.VERTICAL);
        box.addView(itemList);
        // END gravity, but each button gets equal weight, so two buttons split the bar's width.
        buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        box.addView(buttonBar);
        // Fixed at 290 dp wide and centred; the height follows the content.
        addView(box, new LayoutParams(AppUtils.dpToPx(context, 290), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView addText(int sizeSp, boolean bold) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setPadding(0, 0, 0, AppUtils.dpToPx(getContext(), 10));
        // Starts hidden, and setText shows it only for non-empty text.
        view.setVisibility(GONE);
        box.addView(view);
        return view;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text hides the view so it takes no space. For example, setContent with a
        // null title collapses the title line.
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    private void cancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void addButton(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(0xFF1E6FD9);
        int padding = AppUtils.dpToPx(getContext(), 12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        // The buttons share the bar, so a long label wraps rather than pushing the other one out.
        button.setGravity(Gravity.CENTER);
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void addCancelButton(String text) {
        // A cancel button always goes to the callback and never to a listener. A null label falls
        // back to the cancel string.
        addButton(text != null ? text : getContext().getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void addListenerButton(String text, final DialogClickListener listener) {
        addButton(text != null ? text : getContext().getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the button runs only the listener and does not cancel, so
                // closing is up to the listener. With no listener it acts like cancel.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    cancel();
                }
            }
        });
    }

    private void setContent(int type, String title, CharSequence message) {
        // The stored type is what getType reports; showCheckBox may overwrite it afterwards.
        this.type = type;
        setText(titleView, title);
        setText(messageView, message);
        checkBox.setVisibility(GONE);
        inputView.setVisibility(GONE);
        // Removes the previous setter's rows and buttons; without this, each call would add to the
        // old ones.
        itemList.removeAllViews();
        buttonBar.removeAllViews();
    }

    private void setItems(int type, ArrayList<DialogItem> items, final boolean multiSelect) {
        // Menus have no title or message, since setContent clears both to hidden.
        setContent(type, null, null);
        for (final DialogItem item : items) {
            final TextView row = new TextView(getContext());
            // A subtitle goes on a second line of the same row.
            row.setText(item.getSubTitle() == null ? item.getTitle() : item.getTitle() + "\n" + item.getSubTitle());
            row.setTextSize(15);
            row.setTextColor(item.isEnabled() ? Color.BLACK : Color.GRAY);
            // The row's selected state carries the item's tick.
            row.setSelected(item.isChecked());
            int padding = AppUtils.dpToPx(getContext(), 12);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled row only shows its disabledAlert toast, when it has one, and runs
                    // nothing else.
                    if (!item.isEnabled()) {
                        if (item.getDisabledAlert() != null) {
                            Toast.makeText(getContext(), item.getDisabledAlert(), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (multiSelect) {
                        // The tick toggles before the item's listener runs, so the listener sees
                        // the new state.
                        item.setChecked(!item.isChecked());
                    }
                    if (item.getItemClickListener() != null) {
                        item.getItemClickListener().onClick(v);
                    }
                    // Recolours every row, not just this one, because each row's state is read
                    // back from its own item after the listener has run.
                    refreshItems(itemsOf(itemList));
                }
            });
            // refreshItems finds each row's item through this tag. itemsOf casts every child to
            // TextView, so itemList must hold only these rows.
            row.setTag(item);
            itemList.addView(row);
        }
    }

    private static ArrayList<TextView> itemsOf(LinearLayout list) {
        ArrayList<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    private static void refreshItems(ArrayList<TextView> rows) {
        for (TextView row : rows) {
            DialogItem item = (DialogItem) row.getTag();
            row.setSelected(item.isChecked());
            row.setTextColor(item.isEnabled() ? Color.BLACK : Color.GRAY);
        }
    }

    public void setIOnCustomAlertViewCallback(AlertLayoutCallback callback) {
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    /**
     * True while the check box ("do not show again") is ticked.
     */
    public boolean isAlertShowing() {
        return checkBox.isChecked();
    }

    public void setBoxChecked(boolean checked) {
        // Only sets the tick; the box is visible only after showCheckBox.
        checkBox.setChecked(checked);
    }

    public void setHeaderTitle(String title) {
        setText(headerView, title);
    }

    public void setMessage(String message, String title, String leftButton) {
        // The argument order differs from the method it calls: message first, then title.
        setTitleMessageButtons(title, message, leftButton);
    }

    /**
     * A tap on the message runs the listener; the button only cancels.
     */
    public void setMessageWithListener(String message, String title, String leftButton, String rightButton, final DialogClickListener listener) {
        // Type 1 with a clickable message. The click calls listener directly, so listener must not
        // be null.
        setContent(1, title, message);
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        // A null label becomes the OK string here, not the cancel string, yet the button still
        // only cancels.
        addCancelButton(leftButton != null ? leftButton : getContext().getString(R.string.ok));
    }

    public void setTitleMessageButtons(String title, String message, String leftButton) {
        setContent(1, title, message);
        addCancelButton(leftButton != null ? leftButton : getContext().getString(R.string.ok));
    }

    public void setTitleMessageButtonsWithListener(String title, String message, String leftButton, DialogClickListener listener) {
        setContent(1, title, message);
        // Type 1 with a single button that runs the listener instead of cancelling, or cancels
        // when the listener is null.
        addListenerButton(leftButton, listener);
    }

    public void setStyledMessage(SpannableStringBuilder builder, String leftButton) {
        setContent(1, null, builder);
        addCancelButton(leftButton != null ? leftButton : getContext().getString(R.string.ok));
    }

    public void setStyledMessageWithListener(SpannableStringBuilder builder, String leftButton, DialogClickListener listener) {
        setContent(1, null, builder);
        addListenerButton(leftButton, listener);
    }

    public void setStyledTitleMessage(SpannableStringBuilder builder, String title, String leftButton, DialogClickListener listener) {
        setContent(1, title, builder);
        addListenerButton(leftButton, listener);
    }

    public void setDualButtons(String title, String message, String leftButton, String rightButton, final DialogButtonListener listener) {
        // Type 2. Both buttons call listener directly and skip the callback, so listener must not
        // be null. The default labels are cancel on the left and OK on the right.
        setContent(2, title, message);
        addButton(leftButton != null ? leftButton : getContext().getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositive();
            }
        });
        addButton(rightButton != null ? rightButton : getContext().getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegative();
            }
        });
    }

    public void setDualButtonsWithListener(String title, String message, String leftButton, String rightButton, DialogClickListener listener) {
        setContent(2, title, message);
        // The left button cancels, and the right one runs the listener or cancels when it is null.
        addCancelButton(leftButton);
        addListenerButton(rightButton, listener);
    }

    public void setInputButtons(String title, String message, String leftButton, String rightButton, DialogClickListener listener) {
        setContent(4, title, message);
        // Type 4 shows the text field below the message; setInputText fills it.
        inputView.setVisibility(VISIBLE);
        addCancelButton(leftButton);
        addListenerButton(rightButton, listener);
    }

    public void setInputText(String text, boolean enableErase, boolean enableEncode) {
        inputView.setText(text);
    }

    public void setInputDialog(String title, String message, String hint, String leftButton, String rightButton, DialogButtonListener listener) {
        // setDualButtons sets type 2, and then showCheckBox changes it to 6, so the order of these
        // two calls decides getType. The hint becomes the check box's label.
        setDualButtons(title, message, leftButton, rightButton, listener);
        showCheckBox(hint);
    }

    public void setInputDialogWithListener(String title, String message, String hint, String leftButton, String rightButton, DialogClickListener listener) {
        setDualButtonsWithListener(title, message, leftButton, rightButton, listener);
        showCheckBox(hint);
    }

    private void showCheckBox(String hint) {
        // Overwrites the type set by whichever setter ran just before.
        type = 6;
        checkBox.setText(hint);
        checkBox.setVisibility(VISIBLE);
    }

    public void setButtons(ArrayList<DialogItem> buttons) {
        setItems(3, buttons, false);
    }

    public void setButtonItems(DialogItem... dialogItems) {
        // The varargs go into a new list, but the DialogItems themselves are shared, so ticking a
        // row changes the caller's items.
        setItems(3, new ArrayList<>(Arrays.asList(dialogItems)), false);
    }

    public void setVerticalButtons(ArrayList<DialogItem> buttons) {
        setItems(7, buttons, false);
    }

    /**
     * A menu whose rows can be ticked when multiSelect is set; the confirm button runs the listener.
     */
    public void setButtonsWithListener(ArrayList<DialogItem> buttons, boolean multiSelect, DialogClickListener listener) {
        setItems(5, buttons, multiSelect);
        // Null labels give the default cancel and OK texts. Type 5 is the only menu that also has
        // buttons.
        addCancelButton(null);
        addListenerButton(null, listener);
    }

    /**
     * Called before the window appears: the menu rows show their items' current state.
     */
    public void prepareShow() {
        // Rows read their items only when built and after a click, so items changed in between
        // show their new state only after this call.
        refreshItems(itemsOf(itemList));
    }

    /**
     * Shows the alert when it is an activity's content.
     */
    public void show() {
        prepareShow();
        // Only the visibility changes, so the layout must already be in the activity's view tree.
        setVisibility(VISIBLE);
    }
}
