/*
 * Abstract binding for the view_live_profile_background layout. It holds final references to the
 * background and cover images, the name, status and count texts, the follower and following rows,
 * the followers count, an action row and a wait-info text. It declares no bindable variables: the
 * constructor only stores the views it receives. The static inflate methods create an instance
 * from the layout resource with the default or a given DataBindingComponent.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class LiveProfileBackgroundBinding extends ViewDataBinding {

    public final ImageView profileBackground;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView countText;

    public final LinearLayout followersLayout;

    public final LinearLayout followingLayout;

    public final TextView followersCount;

    public final LinearLayout actionLayout;

    public final TextView waitInfoText;

    public final ImageView coverImage;

    protected LiveProfileBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView profileBackground, TextView nameText, TextView statusText, TextView countText, LinearLayout followersLayout, LinearLayout followingLayout, TextView followersCount, LinearLayout actionLayout, TextView waitInfoText, ImageView coverImage) {
        // The local field count is forwarded unchanged; this class registers no observables of its
        // own.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileBackground = profileBackground;
        this.nameText = nameText;
        this.statusText = statusText;
        this.countText = countText;
        this.followersLayout = followersLayout;
        this.followingLayout = followingLayout;
        this.followersCount = followersCount;
        this.actionLayout = actionLayout;
        this.waitInfoText = waitInfoText;
        this.coverImage = coverImage;
    }

    public static LiveProfileBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the inflated root to parent; otherwise parent, if given, only
        // supplies layout params.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveProfileBackgroundBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // Passes the view_live_profile_background layout id to ViewDataBinding's inflate overload.
        return inflateInternal(inflater, R.layout.view_live_profile_background, parent, attachToParent, dataBindingComponent);
    }
}
