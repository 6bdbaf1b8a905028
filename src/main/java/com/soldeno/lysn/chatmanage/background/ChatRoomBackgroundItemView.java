package com.soldeno.lysn.chatmanage.background;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.ImageUtils;

/**
 * A selectable grid cell that paints a background item's colour or tile as a preview and shows a
 * check mark when selected. setBackgroundItem stores the item and repaints; setSelect toggles the
 * check view.
 */
public class ChatRoomBackgroundItemView extends RelativeLayout {
    ChatRoomBackgroundItem applyBackground;
    boolean selected = false;
    View checkView;
    public ChatRoomBackgroundItemView(Context context) {
        super(context);
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dontalk_chatroom_background_item_view, this, true);
        checkView = findViewById(R.id.view_dontalk_chatroom_background_item_check);
    }

    /**
     * A null item or null colour leaves the current background unchanged. A string
     * Color.parseColor rejects is swallowed, which also leaves it unchanged. The image type
     * matches neither branch, so it draws nothing here.
     */
    void applyBackground() {
        if(this.applyBackground == null) {
            return;
        }
        if(this.applyBackground.getType() == ChatRoomBackgroundItem.CHATROOM_BACKGROUND_ITEM_TYPE_COLOR) {
            if(this.applyBackground.getColor() == null) return;
            try {
                setBackgroundColor(Color.parseColor(this.applyBackground.getColor()));
            } catch (Exception e) { }
        }
        else if(this.applyBackground.getType() == ChatRoomBackgroundItem.CHATROOM_BACKGROUND_ITEM_TYPE_TILE) {
            // Returns early when the thumbnail is null, but the drawable is loaded from the
            // resource field; a null from the loader also keeps the old background.
            if(this.applyBackground.getResourceThumb() == null) return;
            try {
                BitmapDrawable drawable = ImageUtils.loadAssetDrawable(getContext(), this.applyBackground.getResource());
                if(drawable!= null) {
                    setBackground(drawable);
                }
            } catch (Exception e) { }
        }
    }

    public ChatRoomBackgroundItem getBackgroundItem() {
        return applyBackground;
    }

    @Override
    public boolean isSelected()
    {
        return this.selected;
    }

    public void setBackgroundItem(ChatRoomBackgroundItem background) {
        this.applyBackground = background;
        applyBackground();
    }

    /**
     * Shows the check view only when select is true; otherwise it uses GONE, so it takes no layout
     * space.
     */
    public void setSelect(boolean select)
    {
        this.selected = select;
        if(select)
        {
            this.checkView.setVisibility(VISIBLE);
        }
        else
        {
            this.checkView.setVisibility(GONE);
        }
    }
}
