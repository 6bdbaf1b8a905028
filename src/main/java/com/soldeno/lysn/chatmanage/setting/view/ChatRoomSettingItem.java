/*
 * Builds one row of a settings screen from an inflated layout. The row has a title, an optional
 * upper title and description, a value text, and arrow, checkbox and link accessories. When the
 * row is created from XML, the styleable attributes fill in the title, value text, description and
 * top margin once during init. After that, callers drive everything through the setters.
 * setEnabled recolors the title and value text and enables the arrow, while each other setter
 * touches a single child view.
 */
package com.soldeno.lysn.chatmanage.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

public class ChatRoomSettingItem extends LinearLayout {
    private TextView title;
    private TextView titleDescription;
    private TextView selectedText;
    private TextView upperTitle;
    private View arrowBtn;
    private View topMargin;
    /**
     * Package-visible, unlike the other child views, so code in this package can reach them
     * directly.
     */
    View checkboxBtn;
    View linkBtn;

    public ChatRoomSettingItem(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so view.findViewById and
        // findViewById search the same tree.
        View view = inflater.inflate(R.layout.item_open_chatting_room_setting_item, this, true);

        upperTitle = view.findViewById(R.id.tv_upper_title_open_chatting_room_setting);
        title = findViewById(R.id.tv_title_open_chatting_room_setting);
        selectedText = findViewById(R.id.tv_sub_title_open_chatting_room_setting);
        titleDescription = findViewById(R.id.tv_bottom_title_open_chatting_room_setting);
        arrowBtn = findViewById(R.id.v_accessory_open_chatting_room_setting_arrow_btn);
        // The arrow starts selected; setArrowBtnSelected can change this later.
        arrowBtn.setSelected(true);
        topMargin = findViewById(R.id.ll_chatting_room_setting_item_tag_margin);

        checkboxBtn = findViewById(R.id.v_accessory_open_chatting_room_setting_checkbox_btn);
        linkBtn = findViewById(R.id.v_accessory_open_chatting_room_setting_link_btn);

        // The one-argument constructor passes null, so views built in code skip reading attributes
        // and keep the layout defaults.
        if (attr != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.ChatRoomSettingItem);
            setTypeArray(typedArray);
        }
    }

    /**
     * Reads by fixed index into R.styleable.ChatRoomSettingItem (res/values/chat.xml), so these indices must
     * follow that array's order. The array is recycled at the end and must not be touched after
     * this method.
     */
    private void setTypeArray(TypedArray typedArray) {
        String txtTitle = typedArray.getString(7);
        title.setText(txtTitle);

        String txtSubTitle = typedArray.getString(3);
        selectedText.setText(txtSubTitle);
        selectedText.setSelected(true);

        String txtTitleDescription = typedArray.getString(5);
        // An empty or missing description leaves the description view at its layout visibility
        // instead of showing a blank line.
        if (txtTitleDescription != null && txtTitleDescription.length() > 0) {
            setTitleDescription(txtTitleDescription);
        }

        // The margin is hidden unless the attribute is set to true.
        boolean isTopMarginVisible = typedArray.getBoolean(8, false);
        topMargin.setVisibility(isTopMarginVisible ? VISIBLE : GONE);

        typedArray.recycle();
    }

    public void setSelectedTextEllipsize(boolean ellipsize) {
        // START truncation keeps the end of a long value and replaces its beginning with an
        // ellipsis. Passing false removes ellipsizing.
        selectedText.setEllipsize(ellipsize ? TextUtils.TruncateAt.START : null);
    }

    public void setSelectedText(int resId) {
        selectedText.setText(resId);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public String getSelectedText() {
        String txt = null;
        // Returns null only when the value view or its text is null; an empty text gives an empty
        // string.
        if (selectedText != null && selectedText.getText() != null) {
            txt = selectedText.getText().toString();
        }
        return txt;
    }

    public void setArrowBtnSelected(boolean arrowBtnSelected) {
        arrowBtn.setSelected(arrowBtnSelected);
    }

    public void setArrowBtnVisible(boolean arrowBtnVisible) {
        arrowBtn.setVisibility(arrowBtnVisible ? VISIBLE : GONE);
    }

    public void setCheckboxBtnEnabled(boolean checkboxBtnEnabled) {
        checkboxBtn.setEnabled(checkboxBtnEnabled);
    }

    public void setCheckboxBtnSelected(boolean checkboxBtnSelected) {
        checkboxBtn.setSelected(checkboxBtnSelected);
    }

    public void setCheckboxBtnVisible(boolean checkboxBtnVisible) {
        checkboxBtn.setVisibility(checkboxBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the title, value text and arrow follow the enabled state. The checkbox, link button
        // and other texts keep their own state and colors.
        super.setEnabled(enabled);

        // When enabled, the title uses clr_bk and the value uses clr_main; when disabled, both use
        // clr_bk_30.
        if (enabled) {
            title.setTextColor(getResources().getColor(R.color.clr_bk));
            selectedText.setTextColor(getResources().getColor(R.color.clr_main));
        } else {
            title.setTextColor(getResources().getColor(R.color.clr_bk_30));
            selectedText.setTextColor(getResources().getColor(R.color.clr_bk_30));
        }

        arrowBtn.setEnabled(enabled);
    }

    public void setLinkBtnVisible(boolean linkBtnVisible) {
        linkBtn.setVisibility(linkBtnVisible ? VISIBLE : GONE);
    }

    public void setSelectedText(String txt) {
        selectedText.setText(txt);
    }

    public void setSelectedTextSelected(boolean selected) {
        selectedText.setSelected(selected);
    }

    public void setTitle(String txt) {
        title.setText(txt);
    }

    /**
     * Forces the description visible, and no setter hides it again.
     */
    public void setTitleDescription(String txt) {
        titleDescription.setText(txt);
        titleDescription.setVisibility(VISIBLE);
    }

    public void setTopMarginVisible(boolean topMarginVisible) {
        topMargin.setVisibility(topMarginVisible ? VISIBLE : GONE);
    }

    /**
     * Like setTitleDescription, this makes the upper title visible, with no setter here to hide it
     * again.
     */
    public void setUpperTitle(String txt) {
        upperTitle.setText(txt);
        upperTitle.setVisibility(VISIBLE);
    }

    public ChatRoomSettingItem(Context context, AttributeSet attrs) {
        // Used when inflating from XML. attrs are passed to init so the styleable values are
        // applied.
        super(context, attrs);
        init(context, attrs);
    }

    public ChatRoomSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
