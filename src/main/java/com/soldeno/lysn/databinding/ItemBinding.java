/*
 * Holds typed references to an avatar, a name, an icon and a description view, plus the
 * ChatRoomViewModel bound to them. A concrete subclass passes the four views to the constructor
 * and implements setItem.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.ChatRoomViewModel;

public abstract class ItemBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameView;
    public final ImageView iconView;
    public final TextView descriptionView;
    /**
     * Null until the subclass's setItem stores an item; getItem returns it unchanged.
     */
    protected ChatRoomViewModel mItem;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView avatarView
            , TextView nameView
            , ImageView iconView
            , TextView descriptionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
    }
    public abstract void setItem(ChatRoomViewModel Item);

    public ChatRoomViewModel getItem() {
        return mItem;
    }

}
