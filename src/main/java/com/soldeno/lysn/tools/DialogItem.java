/*
 * Plain holder for one menu row's data. The menu reads the title, subtitle, checked and enabled
 * flags, disabled alert and click listener through the getters, and the setters change them in
 * place. The class has no logic of its own.
 */
package com.soldeno.lysn.tools;

import android.view.View;

/**
 * One row of a CustomAlertLayout menu. A row can be checked (in a multi-select menu) and disabled;
 * tapping a disabled row shows its disabled alert instead of running the listener.
 */
public class DialogItem {
    public interface MenuItemClickListener {
        void onClick(View view);
    }

    private String title;
    /**
     * The subtitle is fixed at construction, while the title can be changed through setText.
     */
    private final String subTitle;
    private boolean checked;
    /**
     * Rows start enabled, and disabledAlert stays null until setDisabledAlert is called.
     */
    private boolean enabled = true;
    private String disabledAlert;
    private MenuItemClickListener itemClickListener;

    public DialogItem(String title, String subTitle) {
        // The two-argument form gives an unchecked row with no click listener.
        this(title, subTitle, false, null);
    }

    public DialogItem(String title, String subTitle, boolean checked, MenuItemClickListener itemClickListener) {
        this.title = title;
        this.subTitle = subTitle;
        this.checked = checked;
        this.itemClickListener = itemClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDisabledAlert() {
        return disabledAlert;
    }

    public void setDisabledAlert(String disabledAlert) {
        this.disabledAlert = disabledAlert;
    }

    public MenuItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
